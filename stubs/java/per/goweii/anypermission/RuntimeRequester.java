// Stand-in for goweii AnyPermission (per.goweii.anypermission), written for this project.
package per.goweii.anypermission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Requests runtime permissions. Already granted: onSuccess at once. From a FragmentActivity the
 * answer comes back through a headless fragment; from a plain Activity the host must pass its
 * onActivityResult request code to onActivityResult(int), which then re-checks the grants.
 */
public class RuntimeRequester {

    private final Context context;
    private final int requestCode;
    private String[] permissions = new String[0];
    private RequestListener listener;
    private boolean waiting;

    RuntimeRequester(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    public RuntimeRequester permissions(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /**
     * A refusal goes straight to onFailed, with no rationale or settings-page step in between,
     * unlike AnyPermission, which can run such steps through interceptors set before request.
     */
    public RuntimeRequester request(RequestListener listener) {
        this.listener = listener;
        if (allGranted()) {
            deliver();
            return this;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!fm.isStateSaved()) {
                waiting = true;
                PermissionFragment fragment = new PermissionFragment();
                fragment.requester = this;
                fm.beginTransaction().add(fragment, PermissionFragment.TAG + requestCode).commitNow();
                fragment.requestPermissions(permissions, requestCode);
                return this;
            }
        }
        if (activity != null) {
            waiting = true;
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            deliver();
        }
        return this;
    }

    /** Re-checks the grants when the host returns with this requester's code. */
    public void onActivityResult(int requestCode) {
        if (waiting && requestCode == this.requestCode) {
            deliver();
        }
    }

    void onPermissionsResult() {
        if (waiting) {
            deliver();
        }
    }

    private void deliver() {
        waiting = false;
        if (listener == null) {
            return;
        }
        if (allGranted()) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
