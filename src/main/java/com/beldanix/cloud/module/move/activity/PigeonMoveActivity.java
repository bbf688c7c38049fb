/*
 * Hosts two fragment pages, a batch-move page and a shed-move page, in a ViewPager2 that is linked
 * to a TabLayout with custom tab views. initView calls initViewPager, which builds both fragments,
 * configures the pager, sets the adapter and then attaches the mediator; the mediator calls
 * getTabView once per page. Swiping is turned off, so only tab selection changes pages. A listener
 * switches each tab's text between the selected and normal styles, and the first tab is pre-styled
 * when its view is inflated.
 */
package com.beldanix.cloud.module.move.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.mvp.MvpPresenter;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.move.fragment.PigeonBatMoveFragment;
import com.beldanix.cloud.module.move.fragment.ShedMoveFragment;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 鸽-移库
 */
public class PigeonMoveActivity extends BaseActivity {

    /**
     * These three views are assigned by PigeonMoveActivity_ViewBinding, which throws if an id is
     * absent from the layout, and they are set to null by its unbind.
     */
    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;

    @BindView(R.id.tabLayout)
    TabLayout tableLayout;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    /**
     * Created in initViewPager; the adapter returns this instance for page 0.
     */
    PigeonBatMoveFragment pigeonBatMoveFragment;
    /**
     * Returned by the adapter for every position other than 0, which with two items means page 1.
     */
    ShedMoveFragment shedMoveFragment;
    /**
     * Tab labels indexed by page position; getTabView reads this array directly, so it needs at
     * least getItemCount() entries.
     */
    private String[] titleList = {"批量移库", "鸽棚迁移"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_move;
    }

    @Override
    protected MvpPresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Order matters: the fragments must exist before the adapter returns them, and the adapter
     * must be set before TabLayoutMediator.attach, which throws if the ViewPager2 has no adapter.
     */
    private void initViewPager() {

        pigeonBatMoveFragment = new PigeonBatMoveFragment();
        shedMoveFragment = new ShedMoveFragment();

        // Keeps one neighbouring page alive, so with two pages both fragments remain created once
        // laid out.
        viewPager.setOffscreenPageLimit(1);
        // With gestures off, pages change only through tab selection, which the mediator forwards
        // to the pager.
        viewPager.setUserInputEnabled(false);//设置是否允许用户手势滑动切换页面


        //viewPager 关联适配器
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 maps to the second fragment.
                if (position == 0) {
                    return pigeonBatMoveFragment;
                } else {
                    return shedMoveFragment;
                }
            }

            @Override
            public int getItemCount() {
                // Fixed count that must match titleList's length and the branches in
                // createFragment.
                return 2;
            }
        });

        //viewPager 与tableLayout 关联
        new TabLayoutMediator(tableLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Every tab receives its own inflated custom view, which the selection listener
                // below depends on.
                tab.setCustomView(getTabView(position));
            }
        }).attach();

        // Added after attach, so the initial selection of tab 0 made during attach never reaches
        // this listener; getTabView supplies that first highlight.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected", " " + tab.getPosition());
                // onConfigureTab set a custom view on every tab, so view is non-null here.
                View view = tab.getCustomView();
                TextView tabTextView = view.findViewById(R.id.tab_item_textview);
                // setTextAppearance(int) is the single-argument overload available from API 23.
                tabTextView.setTextAppearance(R.style.tab_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tabTextView = view.findViewById(R.id.tab_item_textview);
                // Reverts to the normal style so that only the selected tab stays highlighted.
                tabTextView.setTextAppearance(R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Inflates item_tab without a parent and labels it from titleList; a position past the array's
     * end throws ArrayIndexOutOfBoundsException. Example: position 1 gets the second label in the
     * layout's default style.
     */
    private View getTabView(int position) {
        String str = titleList[position];
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView tab_item_textview = view.findViewById(R.id.tab_item_textview);
        tab_item_textview.setText(str);
        // Pre-styles the first tab as selected because the pager starts on page 0 and the listener
        // is not yet registered while tabs are built.
        if (position == 0) {
            tab_item_textview.setTextAppearance(R.style.tab_select_style);
        }
        return view;
    }

}
