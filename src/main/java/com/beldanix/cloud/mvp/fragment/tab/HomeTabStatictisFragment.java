/*
 * Builds the statistics page: a two-page ViewPager2 (bloodline statistics and book statistics)
 * switched by a pair of segmented buttons. Swiping is turned off, so page changes come from the
 * buttons. Every change goes through setCurrentItem, which swaps the buttons' text colors and
 * backgrounds and moves the pager. A page-change callback re-applies the styling for any page the
 * pager reports.
 */
package com.beldanix.cloud.mvp.fragment.tab;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.mvp.fragment.tab.statistics.BloodStatisticsFragment;
import com.beldanix.cloud.mvp.fragment.tab.statistics.BookStatisticsFragment;
import com.beldanix.cloud.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab资料首页面
 */
public class HomeTabStatictisFragment extends BaseFragment  {
    /**
     * The left and right halves of the segmented toggle; they are found before initViewPager
     * because setCurrentItem styles them.
     */
    private TextView btn_bloodline_statistics , btn_library_statictis ;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_home_tab_statictis_main_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        btn_bloodline_statistics = (TextView) containerView.findViewById(R.id.bloodline_statistics);
        btn_library_statictis = (TextView) containerView.findViewById(R.id.library_statistics);
        // The pager has to be assigned before initViewPager attaches the adapter to it.
        viewPager = (ViewPager2) containerView.findViewById(R.id.viewpager_pigeon_statictis);
        initViewPager();
    }

    private ViewPager2 viewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private void initViewPager(){
        mFragments.add(new BloodStatisticsFragment());
        mFragments.add(new BookStatisticsFragment());
        // With user input disabled, a swipe cannot change pages; only the buttons below (through
        // setCurrentItem) do.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new TabAdapter(this));
        // Keeps the button styling matched to whatever page the pager reports as selected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentItem(position);
            }
        });
        // Sets the initial styling and page, with bloodline statistics first.
        setCurrentItem(0);

        btn_bloodline_statistics.setOnClickListener(view -> {
            setCurrentItem(0);
        });
        btn_library_statictis.setOnClickListener(view -> {
            setCurrentItem(1);
        });
    }

    public class TabAdapter extends FragmentStateAdapter {

        public TabAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // With an empty list this returns null; otherwise position must be below
            // mFragments.size(), which is 2 after initViewPager.
            if (mFragments.isEmpty()) {
                return null;
            }
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }
    /**
     * The selected half gets white text on the solid background, and the other gets blue text on
     * the white background; left and right drawables match each button's side. Indices other than
     * 0 and 1 change nothing.
     */
    private void setCurrentItem(int index) {
        switch (index) {
            case 0:

                btn_bloodline_statistics.setTextColor(ResourceUtil.getColor(R.color.white));
                btn_library_statictis.setTextColor(ResourceUtil.getColor(R.color.blue_007BFF));
                btn_bloodline_statistics.setBackground(ResourceUtil.getDrawable(R.drawable.shape_solid_theme_10dp_corner_left));
                btn_library_statictis.setBackground(ResourceUtil.getDrawable(R.drawable.shape_solid_white_10dp_theme_corner_1dp_right));

                // The one-argument setCurrentItem smooth-scrolls to the page, unlike the files
                // tab, which jumps.
                viewPager.setCurrentItem(0);
                break;
            case 1:
                btn_bloodline_statistics.setTextColor(ResourceUtil.getColor(R.color.blue_007BFF));
                btn_library_statictis.setTextColor(ResourceUtil.getColor(R.color.white));
                btn_bloodline_statistics.setBackground(ResourceUtil.getDrawable(R.drawable.shape_solid_white_10dp_theme_corner_1dp_left));
                btn_library_statictis.setBackground(ResourceUtil.getDrawable(R.drawable.shape_solid_theme_10dp_corner_right));

                viewPager.setCurrentItem(1);
                break;
        }
    }
}
