// Stand-in for goweii AnyPermission (per.goweii.anypermission), written for this project.
package per.goweii.anypermission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** Headless fragment that receives the permission answer and removes itself. */
public class PermissionFragment extends Fragment {

    static final String TAG = "AnyPermission:";

    RuntimeRequester requester;

    @SuppressWarnings("deprecation")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (requester != null) {
            requester.onPermissionsResult();
            requester = null;
        }
    }
}
