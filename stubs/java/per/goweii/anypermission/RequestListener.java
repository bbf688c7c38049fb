// Stand-in for goweii AnyPermission (per.goweii.anypermission), written for this project.
package per.goweii.anypermission;

public interface RequestListener {
    void onSuccess();

    void onFailed();
}
