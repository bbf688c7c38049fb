// Stand-in for goweii Ponyo startup (per.goweii.ponyo), written for this project.
package per.goweii.ponyo.startup.annotation;

/** Description of one initializer, as produced by a generated InitMetaProvider. */
public class InitMeta {
    public final String className;
    public final boolean async;
    public final int priority;
    public final String[] dependencies;
    public final String[] processes;

    public InitMeta(String className, boolean async, int priority, String[] dependencies, String[] processes) {
        this.className = className;
        this.async = async;
        this.priority = priority;
        this.dependencies = dependencies;
        this.processes = processes;
    }
}
