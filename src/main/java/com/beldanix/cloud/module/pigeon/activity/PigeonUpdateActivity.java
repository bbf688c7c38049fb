/*
 * Edits one existing pigeon record across three tabs in a ViewPager2: basic info, stock info and
 * price info. initView reads the record id from the intent and builds the pager. loadData asks the
 * presenter for the detail and the option lists, and the callbacks pass them to the three
 * fragments. Save checks the stock tab, lets each fragment write into a new PigeonDataBean
 * carrying the id, and sends an update. Delete asks for confirmation first. After a successful
 * save or delete, a RefreshEvent is posted so the list screen reloads, and the screen finishes.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeon.fragment.BaseInfoUpdateFragment;
import com.beldanix.cloud.module.pigeon.fragment.PriceInfoFragmentUpdate;
import com.beldanix.cloud.module.pigeon.fragment.StockInfoUpdateFragment;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonDataBean;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeon.presenter.PigeonUpdatePresenter;
import com.beldanix.cloud.module.pigeon.view.PigeonUpateView;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonUpdateActivity extends BaseActivity<PigeonUpdatePresenter> implements PigeonUpateView {
    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.ll_delete)
    LinearLayout delete;

    //Tab的内容
    private String[] titleList = new String[]{"基本信息", "库存信息", "价格信息"};
    private BaseInfoUpdateFragment baseInfoFragment;
    private PriceInfoFragmentUpdate priceInfoFragment;
    private StockInfoUpdateFragment stockInfoFragment;
    private int id;

    @Override
    protected PigeonUpdatePresenter initPresenter() {
        return new PigeonUpdatePresenter();
    }

    @Override
    protected void initView() {
        // The cast unboxes the "PIGEON_ID" extra, so a missing extra throws a NullPointerException
        // here.
        id = (Integer) getIntent().getSerializableExtra("PIGEON_ID");
        initViewPager();
    }

    private void initViewPager() {
        // After recreation the pager restores its pages under the tags "f" + position; reuse them.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f0");
        baseInfoFragment = page instanceof BaseInfoUpdateFragment ? (BaseInfoUpdateFragment) page : new BaseInfoUpdateFragment();
        page = getSupportFragmentManager().findFragmentByTag("f1");
        stockInfoFragment = page instanceof StockInfoUpdateFragment ? (StockInfoUpdateFragment) page : new StockInfoUpdateFragment();
        page = getSupportFragmentManager().findFragmentByTag("f2");
        priceInfoFragment = page instanceof PriceInfoFragmentUpdate ? (PriceInfoFragmentUpdate) page : new PriceInfoFragmentUpdate();
        // A limit of 2 keeps all three pages created, so their views exist for the detail callback
        // and typed input survives tab switches.
        viewPager.setOffscreenPageLimit(2);
        // Swiping is off; pages change only through the tabs or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returning the held instances keeps the activity's fields pointing at the pages
                // on screen. Position 0 is basic, 1 is stock and anything else is price.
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
                return 3;
            }
        });

        // attach creates one tab per page, each with the custom view from getTabView.
        new TabLayoutMediator(tableLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setCustomView(getTabView(position));
            }
        }).attach();
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.d("onTabSelected", " " + tab.getPosition());
                // Selection only swaps the text style of the custom view; the title set in
                // getTabView stays.
                TextView txt = tab.getCustomView().findViewById(R.id.tab_item_textview);
                txt.setTextAppearance(R.style.tab_select_style);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView txt = tab.getCustomView().findViewById(R.id.tab_item_textview);
                txt.setTextAppearance(R.style.tab_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePigeon();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePigeon();
            }
        });
    }

    private void deletePigeon() {
        TipDialog.with(getActivity())
                .message("确认删除？")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void aVoid) {
                        presenter.deletePigeon(id);
                    }
                }).show();
    }

    private void updatePigeon() {
        // Taking the bird out of stock, which is getInventory false, needs a reason other than -1.
        // Use and use year must be both set or both empty. For example, a use with no year gives a
        // toast and jumps to the stock tab without sending.
        if (!stockInfoFragment.getInventory() && stockInfoFragment.getIreason() == -1) {
            ToastMaker.showShort("请选择出库原因");
            viewPager.setCurrentItem(1);
            return;
        }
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
        // The bean starts with only the id. Each fragment's seSubmit adds its tab's fields before
        // the update is sent.
        PigeonDataBean dataBean = new PigeonDataBean();
        dataBean.id = id;
        baseInfoFragment.seSubmit(dataBean);
        stockInfoFragment.seSubmit(dataBean);
        priceInfoFragment.seSubmit(dataBean);
        presenter.updatePigeon(dataBean);
    }

    private View getTabView(int currentPosition) {
        String str = titleList[currentPosition];
        // The view is inflated without a parent, so the tab lays it out itself.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView txt = tabView.findViewById(R.id.tab_item_textview);
        txt.setText(str);
        // Tab 0 is the first selected tab, so its text starts in the selected style.
        if (currentPosition == 0) {
            txt.setTextAppearance(R.style.tab_select_style);
        }
        return tabView;
    }

    @Override
    protected void loadData() {
        // The two requests are independent, and their answers may arrive in either order.
        presenter.getPigeonDetail(id);
        presenter.getOptions(1, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_update;
    }

    @Override
    public void getPigeonDetailSuccess(PigeonDataBean pigeonDetail) {
        if (pigeonDetail == null) return;
        // The detail can arrive before the pager has created the tabs' views; try again then.
        if (baseInfoFragment.getView() == null || stockInfoFragment.getView() == null || priceInfoFragment.getView() == null) {
            // The post retries on a later main-loop pass. It repeats until all three fragment
            // views exist, and then the data is applied once.
            viewPager.post(() -> getPigeonDetailSuccess(pigeonDetail));
            return;
        }
        if (baseInfoFragment != null) {
            baseInfoFragment.setData(pigeonDetail.pigeon);
        }
        if (priceInfoFragment != null) {
            priceInfoFragment.setData(pigeonDetail.price);
        }
        if (stockInfoFragment != null) {
            stockInfoFragment.setData(pigeonDetail.pigeon);
        }
    }

    @Override
    public void updatePigeonSuccess(String msg) {
        ToastMaker.showShort("更新成功");
        // PigeonManagementActivity subscribes to RefreshEvent and reloads its first page.
        new RefreshEvent().post();
        PigeonUpdateActivity.this.finish();
    }

    @Override
    public void deletePigeonSuccess(String msg) {
        ToastMaker.showShort("删除成功");
        new RefreshEvent().post();
        PigeonUpdateActivity.this.finish();
    }

    @Override
    public void updatePigeonFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getOptionsList(OptionsResponse data) {
        if (data == null) return;
        if (baseInfoFragment != null) {
            baseInfoFragment.setOptionData(this, data);
        }
        if (priceInfoFragment != null) {
            priceInfoFragment.setOptionData(this, data.saleState);
        }
        if (stockInfoFragment != null) {
            stockInfoFragment.setOptionData(this, data);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only to the basic-info fragment.
        if (baseInfoFragment != null) {
            baseInfoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void uploadImageSuccess(UploadResponse data, int type) {

    }
}
