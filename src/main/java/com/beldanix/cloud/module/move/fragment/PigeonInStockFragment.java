/*
 * Puts a batch of pigeons into stock: the user picks pigeons on the search screen, a shed on the
 * options screen and an inbound reason from a dialog, adds a note, and save() sends them through
 * presenter.stockInStockByRing. Results from the other screens arrive as EventBus events on the
 * main thread, and the reason dialog is built once loadData's option request returns. Pigeons,
 * shed and reason are all required before sending.
 */
package com.beldanix.cloud.module.move.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseFragment;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.move.model.SelectPigeonEvent;
import com.beldanix.cloud.module.move.model.SelectPigeonForMove;
import com.beldanix.cloud.module.move.presenter.PigeonMovePresenter;
import com.beldanix.cloud.module.move.view.PigeonMoveView;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 批量入库
 */
public class PigeonInStockFragment extends BaseFragment<PigeonMovePresenter> implements PigeonMoveView{

    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.shedEdit)
    TextInputEditText shedEdit;

    private BottomListDialog<OptionsResponse.BaseOptions> reasonDialog;

    /**
     * Copies of the pigeons chosen on the search screen, replaced on each accepted
     * SelectPigeonEvent.
     */
    private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
    @BindView(R.id.reasonEdit)
    TextInputEditText reasonEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    /**
     * Both hold Double option values; 0 marks "not picked", which save() checks for each.
     */
    private double shedValue;
    private double reasonValue;

    @Override
    protected PigeonMovePresenter initPresenter() {
        return new PigeonMovePresenter();
    }

    @Override
    protected void initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectPigeon(SelectPigeonEvent event) {
        // Events that arrive while the fragment is detached are dropped.
        if(isDetached()) {
            return;
        }

        LogUtils.d("receiveSelectPigeon", event.inventory);
        // Only events tagged inventory 0 are taken; this screen opens the search with 0 in
        // onClick2, so selections made for other flows leave this list unchanged.
        if(event.inventory == 0) {
            selectPigeons.clear();
            selectPigeons.addAll(event.selectPigeons);
            if(selectPigeons.isEmpty()) {
                ringEdit.setText("");
            } else {
                ringEdit.setText("查看已选");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" receiveOptionsData  ", event.data.label + event.data.value);
        // Only the shed choice is handled; a non-Double value would fail the cast with
        // ClassCastException.
        switch (event.optionsKey) {
            case "shed":
                shedEdit.setText(event.data.label);
                shedValue = (Double)event.data.value;
                break;
        }
    }

    @Override
    protected void loadData() {
        presenter.getOptions(1,"");
    }

    @OnClick({R.id.ringEdit,R.id.shedEdit,R.id.reasonEdit,R.id.save})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.ringEdit:// 选择环号
                // The 0 passed here is the same tag receiveSelectPigeon requires on the returning
                // event.
                SelectPigeonForMove selectPigeonForMove = new SelectPigeonForMove(selectPigeons,0);
                RouterMap.PIGEON_MOVE_SEARCH.navigationWithBean(new BeanParam("selectPigeons",selectPigeonForMove));
                break;
            case R.id.shedEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA","shed"));
                break;
            case R.id.reasonEdit:
                // Does nothing until getOptionsList has created the dialog, and avoids showing it
                // twice.
                if(reasonDialog != null && !reasonDialog.isShowing()) {
                    reasonDialog.show();
                }
                break;
            case R.id.save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // All three checks must pass, in this order, before anything is sent; the first missing
        // item is the one the user is told about.
        if(selectPigeons.isEmpty()) {
            ToastMaker.showShort("请先选择环号");
            return;
        }
        if(shedValue == 0) {
            ToastMaker.showShort("请选择移入鸽棚");
            return;
        }
        if(reasonValue == 0) {
            ToastMaker.showShort("请选择入库原因");
            return;
        }
        // Values are truncated by the casts, e.g. shed 12.0 becomes 12L and reason 3.0 becomes 3.
        presenter.stockInStockByRing(selectPigeons,(long)shedValue,(int)reasonValue,textareaDes.getText().toString());

    }

    @Override
    public void getOptionsList(OptionsResponse optionsResponse) {
        // With no response the dialog is never built, the reason stays 0 and save() keeps refusing
        // with the reason prompt.
        if(optionsResponse == null) {
            return;
        }

        // Only the inbound reasons from ireason are offered; choosing one shows its label and
        // stores its value for save().
        reasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(),optionsResponse.ireason,"请选择入库原因",(integer, iReasonOptions) -> {
            LogUtils.d(" iReasonValue  ", iReasonOptions.label + iReasonOptions.value);
            reasonEdit.setText(iReasonOptions.label);
            reasonValue = (Double)iReasonOptions.value;
        }) {

            @Override
            public void setContentData(BaseViewHolder baseViewHolder, OptionsResponse.BaseOptions baseOptions) {
                baseViewHolder.setText(R.id.btn_content,baseOptions.label);
            }
        };
    }

    @Override
    public void movePigeonSuccess() {
        ToastMaker.showShort("更新成功");
        // Closes the screen once stock-in succeeds.
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_bat_int_stock;
    }
}
