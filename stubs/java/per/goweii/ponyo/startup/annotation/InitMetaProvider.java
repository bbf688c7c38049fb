// Stand-in for goweii Ponyo startup (per.goweii.ponyo), written for this project.
package per.goweii.ponyo.startup.annotation;

public interface InitMetaProvider {
    InitMeta getInitMeta();
}
