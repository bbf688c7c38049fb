/*
 * Starts an activity that shows one fragment, chosen by class name in the intent, in the window
 * content area. It has no layout and no presenter. initView creates the fragment unless the
 * fragment manager already holds one, and every activity result is posted on EventBus for the
 * fragment to pick up.
 */
package com.beldanix.basic.core.surface.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.event.PigeonPhotoEvent;
import com.beldanix.basic.core.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts one fragment full screen. start() names the fragment class and its arguments; activity
 * results are passed on to the fragment as a PigeonPhotoEvent.
 */
public class SingleFragActivity extends BaseActivity<MvpPresenter> {

    private static final String EXTRA_FRAGMENT = "fragment_class";
    private static final String EXTRA_ARGS = "fragment_args";

    public static void start(Context context, Class<? extends Fragment> fragment, Bundle args) {
        Intent intent = new Intent(context, SingleFragActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        intent.putExtra(EXTRA_ARGS, args);
        // A non-activity context such as the application context has no task to start into, so
        // Android requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // 0 makes BaseActivity skip setContentView and ButterKnife, and the fragment goes straight
        // into android.R.id.content.
        return 0;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // A null presenter means BaseActivity neither attaches nor detaches one.
        return null;
    }

    @Override
    protected void initView() {
        // After a re-creation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }
        String className = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // FragmentFactory instantiates the class by name, so the fragment class needs a public
        // no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), className);
        // When start() got null args, the fragment gets null arguments.
        fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The event carries every result, whatever its request code, so each subscriber has to
        // check requestCode itself.
        EventBus.getDefault().post(new PigeonPhotoEvent(requestCode, resultCode, data));
    }
}
