/*
 * Shows the logged-in user's pigeonries as a list so one can be picked as the current one. A pick
 * is stored through UserUtils, announced with a sticky PigeonShedSelectEvent, and then the screen
 * closes. initView reads the list, marks the earlier choice through showSelect and then sets up
 * the action bar. With no entries, the back icon is hidden, the back key is blocked through
 * canBack, and an exit item offers logout instead. The create and join buttons open other routes,
 * and a JoinPigeonEvent received on the main thread closes this screen.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.base.BasePresenter;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.PigeonShedSelectEvent;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.pigeonhouse.adapter.HouseSelectAdapter;
import com.beldanix.cloud.module.pigeonhouse.event.JoinPigeonEvent;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.actionbarex.common.ActionBarCommon;

public class HouseSelectActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.abc)
    ActionBarCommon abc;

    private HouseSelectAdapter adapter;
    /**
     * Read by onKeyDown. It is set false only when the user has no pigeonries, so the back key
     * cannot leave the screen in that case.
     */
    boolean canBack=true;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_pigeon_shed_select;
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        List<UserInfoBean.PigeonriesBean> pigeonRyList = UserUtils.getInstance().getLoginUser().pigeonries;

        // showSelect must run before the adapter binds, because it sets the selected flags that
        // the adapter's convert reads to choose the highlighted background. Its return value is
        // the index scrolled to below.
        int showSelect = showSelect(pigeonRyList);
        adapter = new HouseSelectAdapter(pigeonRyList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.scrollToPosition(showSelect);//如果之前选择的鸽房不是第一个,就选中显示
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The callback's own adapter parameter hides the field, so the activity's typed
                // adapter is reached through HouseSelectActivity.this.
                UserInfoBean.PigeonriesBean data = HouseSelectActivity.this.adapter.getItem(position);
                //EventBus 回调给以鸽房信息
                UserUtils.getInstance().setPigeonry(data);
                // Posted sticky, so EventBus keeps the event and still delivers it to a subscriber
                // that registers after this screen has finished.
                new PigeonShedSelectEvent().postSticky();
                finish();
            }
        });
        // With an empty list there is no way back: the user can only create, join, or log out
        // through the confirmed exit item.
        if (pigeonRyList.size()>0){
            abc.getLeftIconView().setVisibility(View.VISIBLE);
            canBack=true;
            abc.getRightTextView().setVisibility(View.GONE);
        }else{
            abc.getLeftIconView().setVisibility(View.GONE);
            canBack=false;
            abc.getRightTextView().setText("退出");
            abc.getRightTextView().setVisibility(View.VISIBLE);
            abc.getRightTextView().setOnClickListener(v -> {
                // Logout runs only when the user confirms in the dialog; dismissing it leaves the
                // screen as it was.
                TipDialog.with(this).message("确定要退出登录吗？").onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void result) {
                        UserUtils.getInstance().logout();
                    }
                }).show();
            });
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used: loadData is empty and all data comes from UserUtils.
        return null;
    }

    @Override
    protected void loadData() {

    }

    /**
     * 没有加入鸽房的情况下,禁止退出
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while canBack is false. Every other key, and back
        // when allowed, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            if (!canBack){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinPigeonHouseEvent(JoinPigeonEvent event) {
        // The uuid is only logged. Any successful join ends the selection screen.
        LogUtils.d("joinPigeonHouseEvent",event.uuid);
        finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on the base class's EventBus registration, which joinPigeonHouseEvent needs in
        // order to receive anything.
        return true;
    }

    /**
     * 判断之前选择过的鸽房,用来在最初进入后,显示上次进入的鸽房
     *
     * @param pigeonRyList
     */
    private int showSelect(List<UserInfoBean.PigeonriesBean> pigeonRyList) {
        // A null or empty list returns index 0 and marks nothing.
        if (pigeonRyList == null ||pigeonRyList.size()==0) return 0;
        // When nothing was chosen before, the first entry is marked and shown.
        if (UserUtils.getInstance().getPigeonry()==null){
            pigeonRyList.get(0).selected=true;
            return 0;
        }
        UserInfoBean.PigeonriesBean pigeonry = UserUtils.getInstance().getPigeonry();
        int position=0;
        // Entries are matched by id, and every non-match is reset, so at most one stale flag is
        // cleared per pass. For example, with stored id 7 and list ids [3, 7, 9], index 1 is
        // flagged and 1 is returned. If no id matches, nothing is flagged and 0 is returned. With
        // duplicate ids, all matches are flagged and the last index is returned.
        for (int i = 0; i < pigeonRyList.size(); i++) {
            UserInfoBean.PigeonriesBean oinedSherd = pigeonRyList.get(i);
            if (pigeonry.id==oinedSherd.id){
                oinedSherd.selected=true;
                position = i;
            }else{
                oinedSherd.selected=false;
            }
        }
        return position;
    }

    @Override
    @OnClick({R.id.create_shed, R.id.join_shed})
    public void onClick(View view) {
        // Both buttons only navigate, and this screen stays open underneath them.
        switch (view.getId()) {
            case R.id.create_shed:
                RouterMap.PIGEON_HOUSE_CREATE.navigation();
                break;
            case R.id.join_shed:
                RouterMap.PIGEON_HOUSE_JOIN.navigation();
                break;
        }
    }

}
