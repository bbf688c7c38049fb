/*
 * Builds a tab strip for a ViewPager. Each overload creates a CommonNavigator whose adapter reads
 * the page count and titles from the pager adapter and makes one colored text title per page with
 * no indicator. It then installs the navigator on the MagicIndicator and binds it to the pager so
 * swipes and taps stay in step. Tapping a title switches the pager and then reports the index to
 * the optional callback. The overloads differ only in the adapter type accepted and the dimension
 * resource used for title text size.
 */
package com.beldanix.cloud.utils;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beldanix.basic.core.adapter.MultiFragmentPagerAdapter;
import com.beldanix.basic.core.utils.ResUtils;
import com.beldanix.basic.core.utils.display.DisplayInfoUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicatorUtils {

    /**
     * 适用于MultiFragmentPagerAdapter+ViewPager，绑定后返回创建的CommonNavigator
     */
    public static <E, F extends Fragment> CommonNavigator commonNavigator(MagicIndicator magicIndicator, ViewPager vp, MultiFragmentPagerAdapter< E, F > adapter, SimpleCallback<Integer> onClickCallback) {
        CommonNavigator commonNavigator = new CommonNavigator(vp.getContext());
        // 8 dp converted to whole pixels, used as padding at both ends of the strip.
        int value = (int) DisplayInfoUtils.getInstance().dp2px(8.0f);
        commonNavigator.setLeftPadding(value);
        commonNavigator.setRightPadding(value);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read straight from the pager adapter, so there is one title per page.
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Titles are parsed as HTML, so markup in a page title shows as styled text;
                // getPageTitle must not return null here because toString is called on it.
                titleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                // The dimension resource yields pixels, hence COMPLEX_UNIT_PX rather than sp.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimens(R.dimen.actionbarex_common_title_bar_text_size_def));
                // Selected and unselected colors come from theme attributes resolved on the
                // title's context, so they follow the active theme.
                titleView.setSelectedColor(ResUtils.getThemeColor(context, R.attr.colorOnMainOrSurface));
                titleView.setNormalColor(ResUtils.getThemeColor(context, R.attr.colorOnMainOrSurfaceAlpha));
                int value = (int) DisplayInfoUtils.getInstance().dp2px(8f);
                int value1 = (int) DisplayInfoUtils.getInstance().dp2px(5f);
                // 8 dp left and right, 5 dp top and bottom around each title.
                titleView.setPadding(value, value1, value, value1);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page switches before the callback runs, so the callback sees the new
                        // current item.
                        vp.setCurrentItem(index);
                        if (onClickCallback != null) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip with no underline or other indicator; only the
                // title colors mark the selected page.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page-change events to the indicator, so title
        // colors also track swipes, not only taps.
        ViewPagerHelper.bind(magicIndicator, vp);
        // Returned so the caller can keep working with the navigator after it is bound.
        return commonNavigator;
    }

    /**
     * 适用于FragmentPagerAdapter+ViewPager，绑定后返回创建的CommonNavigator
     */
    public static CommonNavigator commonNavigator(MagicIndicator magicIndicator, ViewPager vp, FragmentPagerAdapter adapter, SimpleCallback<Integer> onClickCallback) {
        // Same construction as the overload above, for a plain FragmentPagerAdapter.
        CommonNavigator commonNavigator = new CommonNavigator(vp.getContext());
        int value = (int) DisplayInfoUtils.getInstance().dp2px(8.0f);
        commonNavigator.setLeftPadding(value);
        commonNavigator.setRightPadding(value);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(Html.fromHtml(adapter.getPageTitle(index).toString()));
                // Unlike the other overload, this reads the title_text_size dimension rather than
                // text_size.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimens(R.dimen.actionbarex_common_title_bar_title_text_size_def));
                titleView.setSelectedColor(ResUtils.getThemeColor(context, R.attr.colorOnMainOrSurface));
                titleView.setNormalColor(ResUtils.getThemeColor(context, R.attr.colorOnMainOrSurfaceAlpha));
                int value = (int) DisplayInfoUtils.getInstance().dp2px(8f);
                int value1 = (int) DisplayInfoUtils.getInstance().dp2px(5f);
                titleView.setPadding(value, value1, value, value1);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp.setCurrentItem(index);
                        if (onClickCallback != null) {
                            onClickCallback.onResult(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp);
        return commonNavigator;
    }
}
