/*
 * Shows one pigeon's details as five tabbed pages in a ViewPager2, with the tabs linked to the
 * pages by a TabLayoutMediator. Each page fragment is built from the pigeon id that initView reads
 * from the launching intent. Base data does not come through the presenter callbacks, which are
 * empty here; it arrives as an EventBus event on the main thread and is kept in the base field.
 * That field drives both the background colours and the share content. The share icon opens a
 * bottom dialog; option 1 loads the pigeon photo as a bitmap, falling back to a bundled image, and
 * shares a WeChat mini program page built from base's fields.
 */
package com.beldanix.cloud.module.search.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomShareDialog;
import com.beldanix.cloud.module.search.fragment.BaseInfoFragment;
import com.beldanix.cloud.module.search.fragment.BreedingFragment;
import com.beldanix.cloud.module.search.fragment.MatchInfoFragment;
import com.beldanix.cloud.module.search.fragment.OpreateLogFragment;
import com.beldanix.cloud.module.search.fragment.OrderInfoFragment;
import com.beldanix.cloud.module.search.model.PigeonDetailLog;
import com.beldanix.cloud.module.search.model.PigeonDetailResponse;
import com.beldanix.cloud.module.search.presenter.PigeonDetailPresenter;
import com.beldanix.cloud.module.search.view.PigeonDetailView;
import com.beldanix.cloud.utils.ImageLoadUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.WechatShareManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class PigeonDetailActivity extends BaseActivity<PigeonDetailPresenter> implements PigeonDetailView {

    @BindView(R.id.abc)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    @BindView(R.id.rootView)
    RelativeLayout rootView;


    /**
     * Read from the "PIGEON_ID" extra before setAdapter, so every fragment the adapter creates
     * gets the real id.
     */
    private int id;

    /**
     * Tab labels indexed by page position; the length must match the adapter's count of 5 or
     * getTabView would index past the end.
     */
    private String[] titleList={"基本信息","作育信息","赛事信息","操作日志","销售订单"};

    /**
     * Latest base info from the event bus; it stays null until the first event arrives, which is
     * why the share dialog checks it before sharing.
     */
    PigeonDetailResponse.BaseBean base;

    @Override
    protected PigeonDetailPresenter initPresenter() {
        return new PigeonDetailPresenter();
    }

    @Override
    public void getPigeonListFailed(String msg) {

    }

    @Override
    public void getPigeonistSuccess(PigeonDetailResponse data) {

    }

    @Override
    public void getPigeonLogSuccess(PigeonDetailLog log) {

    }


    /**
     * Each posted BaseBean replaces the stored one and recolours the screen, so the newest event
     * always wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPigeonDetailBaseEvent(PigeonDetailResponse.BaseBean base) {
        this.base = base;
        setBgColor();
    }

    /**
     * If either string match holds, the root gets the red drawable and both bars go transparent so
     * it shows through; otherwise the root is light gray and both bars are white. All three views
     * are set on every call, so a later event can switch the look back.
     */
    private void setBgColor() {
        if(TextUtils.equals(base.health,"生病")||TextUtils.equals(base.saleStateName,"禁售")){
            //状态生病和禁售的信鸽
            rootView.setBackgroundResource(R.drawable.bg_red_light_red);
            actionBarCommon.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            tableLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        }else{
            rootView.setBackgroundColor(getResources().getColor(R.color.gray_f4));
            actionBarCommon.setBackgroundColor(getResources().getColor(R.color.white));
            tableLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initView() {
        initViewPager();
    }

    private void initViewPager() {
        actionBarCommon.getRightIconView().setImageResource(R.mipmap.icon_share);
        actionBarCommon.getRightIconView().setVisibility(View.VISIBLE);
        actionBarCommon.getRightIconView().setOnClickListener(v ->  showShareDialog());
        // The extra must hold an Integer: the cast unboxes it, so a missing extra or another type
        // throws here.
        id = (int) getIntent().getSerializableExtra("PIGEON_ID");
        // Keeps one page on each side of the current one alive; with swiping turned off next,
        // pages change only through tab taps.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setUserInputEnabled(false);
        // Each fragment is built with the pigeon id, and the adapter builds a fresh instance
        // each time a page is created.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Positions 0 to 3 map to the base, breeding, match and log pages; any other
                // position, in practice 4, falls through to the order page.
                if(position==0){
                    return new BaseInfoFragment(id);
                }else if(position==1){
                    return new BreedingFragment(id);
                }else if(position==2){
                    return new MatchInfoFragment(id);
                }else if(position==3){
                    return new OpreateLogFragment(id);
                }
                return new OrderInfoFragment(id);
            }

            @Override
            public int getItemCount() {
                return 5;
            }
        });

        // attach() creates one tab per adapter item and calls onConfigureTab for each, so every
        // tab gets the custom view from getTabView.
        new TabLayoutMediator(tableLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setCustomView(getTabView(position));
                    }
                }).attach();

         // Swaps the label style between selected and normal; this needs every tab to carry the
         // custom view set by the mediator.
         tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
             @Override
             public void onTabSelected(TabLayout.Tab tab) {
                 LogUtils.d("onTabSelected", " "+tab.getPosition());
                 View tabView =tab.getCustomView();
                 TextView tab_textview = tabView.findViewById(R.id.tab_item_textview);
                 tab_textview.setTextAppearance(R.style.tab_select_style);
             }

             @Override
             public void onTabUnselected(TabLayout.Tab tab) {
                 View tabView =tab.getCustomView();
                 TextView tab_textview = tabView.findViewById(R.id.tab_item_textview);
                 tab_textview.setTextAppearance(R.style.tab_normal_style);
             }

             @Override
             public void onTabReselected(TabLayout.Tab tab) {

             }

         });

    }

    private void showShareDialog() {
        BottomShareDialog dialog =
                new BottomShareDialog(getContext(), integer -> {
                    // Only option 1 shares, and only after base has arrived; any other option does
                    // nothing here.
                    if(integer==1 && base!=null){
                        ImageLoadUtils.loadBitmapAsync(base.photo1, new ImageLoadUtils.BitmapCallback() {
                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                shareToWechat(bitmap);
                            }

                            @Override
                            public void onError(String error) {
                               // If the photo fails to load, the default pigeon image is shared
                               // instead, so the share still goes out.
                               Bitmap bitmap = ImageLoadUtils.getBitmapFromResource( PigeonDetailActivity.this, R.mipmap.common_pigeon_default);
                               shareToWechat(bitmap);
                            }
                        });
                    }
                });
        dialog.show();
    }


    final void shareToWechat(Bitmap bitmap) {
        // TextUtils.isEmpty treats null as empty, so a missing code or gid becomes an empty value;
        // for example, code "A1" with no gid gives "...?code=A1&gid=&uuid=" followed by the
        // pigeonry uuid.
        String path = "/pages/sharePage/main?code="+(TextUtils.isEmpty(base.code)?"":base.code)+"&gid="+(TextUtils.isEmpty(base.gid)?"":base.gid)+"&uuid="+ UserUtils.getInstance().getPigeonry().uuid;

        // The title joins shed name, gid and name, skipping any that are empty; for example, shed
        // "S", gid "G" and a null name give "SG".
        WechatShareManager.getInstance(this)
                .shareMiniProgram("https://share.example","YOUR_MINI_PROGRAM_ID",
                        path,
                        (TextUtils.isEmpty(base.shedName)?"":base.shedName)+(TextUtils.isEmpty(base.gid)?"":base.gid)+(!TextUtils.isEmpty(base.name)?base.name:""),
                        "",bitmap,0
                );
    }

    /**
     * Each tab view is inflated without a parent. Position 0 starts in the selected style because
     * the tab listener is added only after attach, so it never sees the first tab's initial
     * selection.
     */
    private View getTabView(int position) {
        String title = titleList[position];
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_tab, null);
        TextView tab_textview =v.findViewById(R.id.tab_item_textview);
        tab_textview.setText(title);
        if(position==0){
            tab_textview.setTextAppearance( R.style.tab_select_style);
        }
        return v;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_detail;
    }
}
