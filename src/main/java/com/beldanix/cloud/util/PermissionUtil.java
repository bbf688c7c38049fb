package com.beldanix.cloud.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission checks. The callback runs at once when every permission is already granted,
 * otherwise after the user grants all of them; a refusal runs nothing.
 */
public class PermissionUtil {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void checkAudio(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.RECORD_AUDIO);
    }

    public static void checkCameraPermission(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    /**
     * Video recording needs the camera and the microphone.
     */
    public static void checkRecordPermission(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void checkStorermission(Activity activity, PermissionCallback callback) {
        request(activity, callback, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void request(Activity activity, PermissionCallback callback, String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // The app's screens are FragmentActivities; the request goes through a hidden fragment
        // that receives the answer.
        if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", missing.toArray(new String[0]));
            fragment.setArguments(args);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Asks for the permissions once when created and removes itself after the answer.
     */
    public static class RequestFragment extends Fragment {
        private PermissionCallback callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated after a configuration change the callback is gone: just clean up.
            if (savedInstanceState == null && callback != null && getArguments() != null) {
                launcher.launch(getArguments().getStringArray("permissions"));
            } else {
                removeSelf();
            }
        }

        private void onResult(Map<String, Boolean> result) {
            boolean granted = !result.isEmpty() && !result.containsValue(false);
            PermissionCallback cb = callback;
            removeSelf();
            if (granted && cb != null) {
                cb.onGranted();
            }
        }

        private void removeSelf() {
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
