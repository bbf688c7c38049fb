/*
 * Builds the files home page: a two-page ViewPager2 (carrier pigeon list and sale list) under two
 * tab labels with underline indicators. Tab taps and swipes both end in setCurrentItem, which
 * restyles the labels and moves the pager, so the header and the page stay in step. onStart sends
 * a logged-out user to login and closes the activity; otherwise it shows the first character of
 * the user name in the avatar text. The avatar opens settings (or login), and the search bar opens
 * search. Views must be looked up before initViewPager runs, because setCurrentItem uses them.
 */
package com.beldanix.cloud.mvp.fragment.tab;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.activity.TerminalActivity;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.mvp.fragment.login.LoginFragment;
import com.beldanix.cloud.mvp.fragment.me.SettingMainFragment;
import com.beldanix.cloud.mvp.fragment.search.SearchMainFragment;
import com.beldanix.cloud.mvp.fragment.tab.files.CarrierPigeonListFragment;
import com.beldanix.cloud.mvp.fragment.tab.files.SellPigeonListFragment;
import com.beldanix.cloud.util.ResourceUtil;
import com.beldanix.cloud.util.SettingManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab文件首页面
 */
public class HomeTabFilesFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The two tab labels plus the avatar text view that shows the user's initial.
     */
    private TextView btn_carrier_pigeon , btn_scale_pigeon , nameText;
    /**
     * Underline indicators under the labels; after setCurrentItem, exactly one of them is visible.
     */
    private View indicator_scale_pigeon  , indicator_carrier_pigeon ;

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_home_tab_files_main_layout;
    }

    @Override
    protected void onInitView(View containerView) {
        btn_carrier_pigeon  = (TextView) containerView.findViewById(R.id.btn_carrier_pigeon);
        btn_scale_pigeon  = (TextView) containerView.findViewById(R.id.btn_scale);
        btn_carrier_pigeon.setOnClickListener(this);
        btn_scale_pigeon.setOnClickListener(this);
        indicator_scale_pigeon  = containerView.findViewById(R.id.indicator_scale);
        indicator_carrier_pigeon  = containerView.findViewById(R.id.indicator_carrier_pigeon);
        // The viewPager field is declared further down but has to be assigned here, before
        // initViewPager uses it.
        viewPager = (ViewPager2) containerView.findViewById(R.id.viewpager_pigeon_mian);
        nameText = (TextView) containerView.findViewById(R.id.name_text);
        // Order matters: initViewPager ends with setCurrentItem(0), which dereferences the labels,
        // indicators and pager found above. initLisenter needs nameText to be set already.
        initViewPager();
        initLisenter(containerView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out user gets the login screen, and the hosting activity is finished. The early
        // return skips the name update.
        if(!SettingManager.getInstance().isLogin()){
            LoginFragment.show( getActivity());
            getActivity().finish();
            return;
        }
        String userName = SettingManager.getInstance().getUserName();
        if(!TextUtils.isEmpty(userName)){
            // Only the first character is shown, e.g. "abc" becomes "a". The isEmpty check keeps
            // substring from throwing on an empty or null name.
            nameText.setText(userName.substring(0,1));
        }
    }

    private ViewPager2 viewPager;
    /**
     * Page order: index 0 is the carrier pigeon list and index 1 is the sale list. These indices
     * match the cases in setCurrentItem.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private void initViewPager() {
        mFragments.add(new CarrierPigeonListFragment());
        mFragments.add(new SellPigeonListFragment());
        // The adapter is attached after both fragments are added, so its item count is 2 from the
        // start.
        viewPager.setAdapter(new TabAdapter(this));
        // Keeps the tab styling in step when the user swipes. When a swipe lands on page 1,
        // setCurrentItem(1) asks the pager for the page it already shows.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentItem(position);
            }
        });
        // Applies the initial styling, because no page-selected event has restyled the labels at
        // this point.
        setCurrentItem(0);
    }

    private void initLisenter(View containerView) {
        // The avatar opens login-for-result when logged out and the settings screen otherwise.
        nameText.setOnClickListener(view -> {
            if(!SettingManager.getInstance().isLogin()) {
                LoginFragment.showForResult(getContext());
                return;
            }
            TerminalActivity.showFragment(getContext(), SettingMainFragment.class);
        });
        containerView.findViewById(R.id.ll_search).setOnClickListener(view -> {
            TerminalActivity.showFragment(getContext(), SearchMainFragment.class);
        });
    }

    /**
     * Inner class so it can read the outer mFragments list; the page count follows that list's
     * size.
     */
    public class TabAdapter extends FragmentStateAdapter {

        public TabAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // With an empty list this returns null; otherwise position must be below
            // mFragments.size().
            if (mFragments.isEmpty()) {
                return null;
            }
            // Hands back the instances created in initViewPager rather than building new ones per
            // call.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }
    /**
     * Only 0 and 1 are handled; any other index changes nothing. The selected label gets the blue
     * color, 18sp and bold, plus a visible indicator. The other label gets the grey color, 17sp,
     * normal weight, and a hidden indicator.
     */
    private void setCurrentItem(int index) {
        switch (index) {
            case 0:
                indicator_carrier_pigeon .setVisibility(View.VISIBLE);
                indicator_scale_pigeon .setVisibility(View.GONE);
                btn_carrier_pigeon.setTextColor(ResourceUtil.getColor(R.color.blue_007BFF));
                btn_scale_pigeon.setTextColor(ResourceUtil.getColor(R.color.black_505152));
                btn_carrier_pigeon.setTextSize(18);
                btn_scale_pigeon.setTextSize(17);
                btn_carrier_pigeon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn_scale_pigeon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // false jumps to the page without the scroll animation.
                viewPager.setCurrentItem(0, false);
                break;
            case 1:
                indicator_scale_pigeon .setVisibility(View.VISIBLE);
                indicator_carrier_pigeon .setVisibility(View.GONE);
                btn_scale_pigeon.setTextColor(ResourceUtil.getColor(R.color.blue_007BFF));
                btn_carrier_pigeon.setTextColor(ResourceUtil.getColor(R.color.black_505152));
                btn_scale_pigeon.setTextSize(18);
                btn_carrier_pigeon.setTextSize(17);
                btn_scale_pigeon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                btn_carrier_pigeon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viewPager.setCurrentItem(1, false);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Only the two tab labels are registered with this listener; any other id is ignored.
        int id = view.getId();
        switch (id) {
            case  R.id.btn_carrier_pigeon:
                setCurrentItem(0);
                break;

            case  R.id.btn_scale:
                setCurrentItem(1);
                break;

            default:
                break;
        }
    }
}
