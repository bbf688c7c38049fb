/*
 * Lets the user enter a new pigeon across three tabs, for basic, stock and price information, each
 * held by its own fragment, and submits it through the presenter. loadData requests the option
 * lists, and getOptionsList hands them to all three fragments. Tapping save runs createPigeon,
 * which checks required fields in order and jumps to the tab holding the first problem. If every
 * check passes, each fragment writes its part into one PigeonDataBean. On success a RefreshEvent
 * is posted and the screen closes.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.fragment.BaseInfoFragment;
import com.beldanix.cloud.module.pigeon.fragment.PriceInfoFragment;
import com.beldanix.cloud.module.pigeon.fragment.StockInfoFragment;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeon.presenter.PigeonCreatePresenter;
import com.beldanix.cloud.module.pigeon.view.PigeonCreateView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonCreateActivity extends BaseActivity<PigeonCreatePresenter> implements PigeonCreateView {

    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    @BindView(R.id.save)
    TextView save;

    /**
     * Tab titles by page index; their order must match createFragment, and there must be as many
     * titles as the three pages getItemCount reports.
     */
    private String[] titleList = new String[]{"基本信息", "库存信息", "价格信息"};

    private BaseInfoFragment baseInfoFragment;
    private StockInfoFragment stockInfoFragment;
    private PriceInfoFragment priceInfoFragment;

    @Override
    protected PigeonCreatePresenter initPresenter() {
        return new PigeonCreatePresenter();
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    private void initViewPager() {
        // The same fragment instances are returned by the adapter and called directly by
        // createPigeon and getOptionsList, so they are created once here. After recreation the
        // pager restores its pages under the tags "f" + position; those are reused.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f0");
        baseInfoFragment = page instanceof BaseInfoFragment ? (BaseInfoFragment) page : new BaseInfoFragment();
        page = getSupportFragmentManager().findFragmentByTag("f1");
        stockInfoFragment = page instanceof StockInfoFragment ? (StockInfoFragment) page : new StockInfoFragment();
        page = getSupportFragmentManager().findFragmentByTag("f2");
        priceInfoFragment = page instanceof PriceInfoFragment ? (PriceInfoFragment) page : new PriceInfoFragment();
        viewPager.setOffscreenPageLimit(1);
        // Swiping is off, so pages change only when a tab is tapped or when createPigeon calls
        // setCurrentItem on a missing field.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(PigeonCreateActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 or 1 returns the price page.
                if (position == 0) {
                    return baseInfoFragment;
                } else if (position == 1) {
                    return stockInfoFragment;
                } else {
                    return priceInfoFragment;
                }
            }

            @Override
            public int getItemCount() {
                // Must stay equal to titleList.length, because getTabView indexes titleList by
                // position.
                return 3;
            }
        });
        new TabLayoutMediator(tableLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @SuppressLint("WrongConstant")
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Each tab gets an inflated custom view instead of plain text, and the selection
                // listener below restyles that view.
                tab.setCustomView(getTabView(position));
            }
        }).attach();
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected", " " + tab.getPosition());
                View view = tab.getCustomView();
                TextView tv = (TextView) view.findViewById(R.id.tab_item_textview);
                tv.setTextAppearance(R.style.tab_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tv = (TextView) view.findViewById(R.id.tab_item_textview);
                tv.setTextAppearance(R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPigeon();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and moves to
     * the tab that holds the field.
     */
    private void createPigeon() {
        // A ring number is required unless the no-ring option is set; in that case a pigeon name
        // is required instead.
        if (!baseInfoFragment.isNoRingNum() && TextUtils.isEmpty(baseInfoFragment.getPigeonGid())) {
            ToastMaker.showShort("请填写鸽环号");
            viewPager.setCurrentItem(0);
            return;
        }
        if (baseInfoFragment.isNoRingNum() && TextUtils.isEmpty(baseInfoFragment.getPigeonName())) {
            ToastMaker.showShort("无环号，请填写鸽名");
            viewPager.setCurrentItem(0);
            return;
        }
        //库存信息模块校验
        if (stockInfoFragment.getInventory()) {
            //在库
            if (stockInfoFragment.getIreason() == -1) {
                // While the pigeon is marked as in stock, a value of -1 for either the reason or
                // the shed is rejected.
                ToastMaker.showShort("请选择入库原因");
                viewPager.setCurrentItem(1);
                return;
            }
            if (stockInfoFragment.getShed() == -1) {
                ToastMaker.showShort("请选择所在鸽棚");
                viewPager.setCurrentItem(1);
                return;
            }
        }
        // Use and use year must both be empty or both be filled: a use with no year stops here,
        // and a year with no use stops at the next check.
        if (TextUtils.isEmpty(stockInfoFragment.getUseYear()) && !TextUtils.isEmpty(stockInfoFragment.getUse())) {
            ToastMaker.showShort("请选择参赛年份");
            viewPager.setCurrentItem(1);
            return;
        }
        if (!TextUtils.isEmpty(stockInfoFragment.getUseYear()) && TextUtils.isEmpty(stockInfoFragment.getUse())) {
            ToastMaker.showShort("请选择用途");
            viewPager.setCurrentItem(1);
            return;
        }
        // One bean is filled by each fragment in turn, base, then stock, then price, and sent as a
        // single create request.
        PigeonDataBean pigeonDataBean = new PigeonDataBean();
        baseInfoFragment.seSubmit(pigeonDataBean);
        stockInfoFragment.seSubmit(pigeonDataBean);
        priceInfoFragment.seSubmit(pigeonDataBean);
        presenter.createPigeon(pigeonDataBean);
    }

    private View getTabView(int position) {
        //Tab标题
        String title = titleList[position];
        //给Tab设置布局
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the layout parameters of the item layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.item_tab, null);
        //给Tab布局的文本内容
        TextView tv = (TextView) view.findViewById(R.id.tab_item_textview);
        tv.setText(title);
        // The first tab starts styled as selected to match the page the pager opens on; later
        // style changes come from the tab listener.
        if (position == 0) {
            tv.setTextAppearance(R.style.tab_select_style);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_create;
    }

    @Override
    protected void loadData() {
        // Requests the option lists, passing 1 and an empty string; the result comes back through
        // getOptionsList.
        presenter.getOptions(1, "");
    }

    @Override
    public void getOptionsList(OptionsResponse model) {
        // A null result is ignored, and the fragments keep the data they already had.
        if (model == null) {
            return;
        }
        if (baseInfoFragment != null) {
            baseInfoFragment.setOptionData(PigeonCreateActivity.this, model);
        }
        if (priceInfoFragment != null) {
            // The price page receives only the saleState list; the other two pages receive the
            // whole response.
            priceInfoFragment.setOptionData(PigeonCreateActivity.this, model.saleState);
        }
        if (stockInfoFragment != null) {
            stockInfoFragment.setOptionData(PigeonCreateActivity.this, model);
        }
    }

    @Override
    public void createPigeonSuccess( String message) {
        // Shows a fixed success text instead of the passed message, then posts RefreshEvent before
        // closing.
        ToastMaker.showShort("创建成功");
        new RefreshEvent().post();
        finish();
    }

    @Override
    public void createPigeonFailed(String message) {
        // A failure keeps the screen open with the entered data, so the user can tap save again.
        ToastMaker.showShort(message);
    }

    @Override
    public void uploadImageSuccess(UploadResponse model,int key) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are forwarded only to baseInfoFragment; the other two
        // pages do not receive them.
        if (baseInfoFragment != null) {
            baseInfoFragment.onActivityResult(requestCode,resultCode,data);
        }
    }
}
