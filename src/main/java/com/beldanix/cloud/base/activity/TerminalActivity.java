package com.beldanix.cloud.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;

/**
 * Hosts one fragment screen, named by class in the intent, with the given Bundle as its
 * arguments. Back goes to the fragment first (BaseFragment.onBackPressed), and results of
 * activities started from this activity (showFragmentForResult, camera, file chooser) are passed
 * on to the fragment.
 */
public class TerminalActivity extends BaseFragmentActivity {

    private static final String EXTRA_FRAGMENT_CLASS = "TERMINAL_FRAGMENT_CLASS";
    private static final String EXTRA_FRAGMENT_ARGS = "TERMINAL_FRAGMENT_ARGS";
    private static final String EXTRA_ADJUST_RESIZE = "TERMINAL_ADJUST_RESIZE";

    private Fragment mFragment;

    public static void showFragment(Context context, Class<? extends Fragment> fragment) {
        showFragment(context, fragment, null, false);
    }

    public static void showFragment(Context context, Class<? extends Fragment> fragment, Bundle bundle) {
        showFragment(context, fragment, bundle, false);
    }

    /**
     * adjustResize: the window shrinks above the soft keyboard instead of panning.
     */
    public static void showFragment(Context context, Class<? extends Fragment> fragment, Bundle bundle, boolean adjustResize) {
        context.startActivity(buildIntent(context, fragment, bundle, adjustResize));
    }

    public static void showFragmentForResult(Context context, Class<? extends Fragment> fragment, Bundle bundle, int requestCode) {
        showFragmentForResult(context, fragment, bundle, requestCode, false);
    }

    /**
     * The result goes to the calling activity, which must be an Activity context; from any other
     * context the screen is only opened.
     */
    public static void showFragmentForResult(Context context, Class<? extends Fragment> fragment, Bundle bundle, int requestCode, boolean adjustResize) {
        Intent intent = buildIntent(context, fragment, bundle, adjustResize);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private static Intent buildIntent(Context context, Class<? extends Fragment> fragment, Bundle bundle, boolean adjustResize) {
        Intent intent = new Intent(context, TerminalActivity.class);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getName());
        if (bundle != null) {
            intent.putExtra(EXTRA_FRAGMENT_ARGS, bundle);
        }
        intent.putExtra(EXTRA_ADJUST_RESIZE, adjustResize);
        // Started from the Application (no activity task), e.g. a link on a dialog.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        if (getIntent().getBooleanExtra(EXTRA_ADJUST_RESIZE, false)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (savedInstanceState != null) {
            // The fragment manager restored the screen itself.
            mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (className == null) {
            finish();
            return;
        }
        mFragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
        mFragment.setArguments(getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, mFragment, className)
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof BaseFragment && ((BaseFragment) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests the fragment started itself come back through the fragment manager with codes
        // above 0xFFFF; only the activity's own requests are passed on here.
        if (mFragment != null && (requestCode & 0xffff0000) == 0) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
