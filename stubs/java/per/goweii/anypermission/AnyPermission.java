// Stand-in for goweii AnyPermission (per.goweii.anypermission), written for this project.
package per.goweii.anypermission;

import android.content.Context;

/** Entry point: AnyPermission.with(context).runtime(requestCode).permissions(...).request(listener). */
public final class AnyPermission {

    private final Context context;

    private AnyPermission(Context context) {
        this.context = context;
    }

    public static AnyPermission with(Context context) {
        return new AnyPermission(context);
    }

    public RuntimeRequester runtime(int requestCode) {
        return new RuntimeRequester(context, requestCode);
    }
}
