/*
 * Moves a batch of pigeons to another shed: the user picks pigeons on a search screen, a shed and
 * a usage on an options screen, a year, a reason from a dialog and a note, then save() sends them
 * all through presenter.stockMoveByRing. Choices from the other screens come back as EventBus
 * events handled on the main thread. loadData requests the option lists, and getOptionsList builds
 * the reason dialog from them. Success shows a toast and closes the screen.
 */
package com.beldanix.cloud.module.move.fragment;

import android.view.View;
import android.widget.TextView;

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
import com.beldanix.cloud.widget.OnPickYearClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PigeonBatMoveFragment extends BaseFragment<PigeonMovePresenter> implements PigeonMoveView{

    @BindView(R.id.ringEdit)
    TextInputEditText ringEdit;
    @BindView(R.id.shedEdit)
    TextInputEditText shedEdit;
    @BindView(R.id.useEdit)
    TextView useEdit;
    @BindView(R.id.useyearEdit)
    TextInputEditText useyearEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.reasonEdit)
    TextInputEditText reasonEdit;

    private BottomListDialog<OptionsResponse.BaseOptions> reasonDialog;

    /**
     * Copies of the chosen pigeons; replaced wholesale on each SelectPigeonEvent and passed back
     * to the search screen so it can show what is already chosen.
     */
    private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
    /**
     * Option values arrive as Double; 0 means nothing picked yet, which save() uses to reject a
     * missing shed.
     */
    private double shedValue;
    /**
     * Reason and usage default to 0 and are sent as 0 when never picked, since save() does not
     * check them.
     */
    private double reasonValue;
    private double usageValue;

    @Override
    protected PigeonMovePresenter initPresenter() {
        return new PigeonMovePresenter();
    }

    @Override
    protected void initView() {
        useyearEdit.setOnClickListener(new OnPickYearClickListener(getContext(),useyearEdit,false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectPigeon(SelectPigeonEvent event) {
        // Skips the update when the fragment is detached from its activity.
        if(isDetached()) {
            return;
        }
        // Clearing and then adding keeps this list object but replaces its contents, so an empty
        // event empties the selection and blanks the ring field.
        selectPigeons.clear();
        selectPigeons.addAll(event.selectPigeons);
        if(selectPigeons.isEmpty()) {
            ringEdit.setText("");
        } else {
            // The ring field shows a fixed placeholder, not the ring numbers; the actual selection
            // lives in selectPigeons.
            ringEdit.setText("查看已选");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOptionsData(OptionSelectEvent event) {
        LogUtils.d(" receiveOptionsData  ", event.data.label + event.data.value);
        // The keys match those sent to OPTIONS_SELECT in onClick2; other keys are ignored. The
        // (Double) cast throws ClassCastException if an option value is not a Double.
        switch (event.optionsKey) {
            case "shed":
                shedEdit.setText(event.data.label);
                shedValue = (Double)event.data.value;
                break;
            case "usage":
                useEdit.setText(event.data.label);
                usageValue = (Double)event.data.value;
                break;
        }
    }

    @Override
    protected void loadData() {
        // The response arrives later in getOptionsList, which creates reasonDialog.
        presenter.getOptions(1,"");
    }

    @OnClick({R.id.ringEdit,R.id.shedEdit,R.id.useEdit,R.id.reasonEdit,R.id.save})
    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.ringEdit:
                SelectPigeonForMove selectPigeonForMove = new SelectPigeonForMove(selectPigeons);
                RouterMap.PIGEON_MOVE_SEARCH.navigationWithBean(new BeanParam("selectPigeons",selectPigeonForMove));
                break;
            case R.id.save:
                save();
                break;
            case R.id.shedEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA","shed"));
                break;
            case R.id.useEdit:
                RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA","usage"));
                break;
            case R.id.reasonEdit:
                // reasonDialog stays null until getOptionsList runs, so taps before the options
                // arrive do nothing; the isShowing check stops a second show.
                if(reasonDialog != null && !reasonDialog.isShowing()) {
                    reasonDialog.show();
                }
                break;
            default:
                break;
        }

    }

    private void save() {
        // Only pigeons and shed are required, checked in that order, so with neither picked the
        // user is prompted for pigeons first.
        if(selectPigeons.isEmpty()) {
            ToastMaker.showShort("请先选择环号");
            return;
        }
        if(shedValue == 0) {
            ToastMaker.showShort("请选择移入鸽棚");
            return;
        }

        // The casts truncate, e.g. a shed value of 12.0 becomes 12L and a reason of 3.0 becomes 3;
        // unset reason and usage go out as 0.
        presenter.stockMoveByRing(selectPigeons,(long)shedValue,useyearEdit.getText().toString(),(int)reasonValue,(int)usageValue,textareaDes.getText().toString());
    }

    @Override
    public void getOptionsList(OptionsResponse optionsResponse) {
        // The dialog offers both lists, entries from ireason first and then oreason.
        List<OptionsResponse.BaseOptions> allReasons = new ArrayList<>();
        allReasons.addAll(optionsResponse.ireason);
        allReasons.addAll(optionsResponse.oreason);
        // Each call builds a new dialog that replaces the previous one; picking an entry shows its
        // label and stores its value for save().
        reasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(),allReasons,"请选择出入库原因",(integer, iReasonOptions) -> {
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
        // Closes the screen once the move has gone through.
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pigeon_bat_move;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
