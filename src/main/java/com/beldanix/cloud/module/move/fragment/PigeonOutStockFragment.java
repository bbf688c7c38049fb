/*
 * Screen for taking a batch of selected pigeons out of stock. Chosen pigeons arrive as an event
 * from a separate search screen, and the list of reasons comes from the presenter through
 * getOptionsList, which builds the reason dialog. Save checks that both pigeons and a reason are
 * set before it sends the request, and movePigeonSuccess closes the screen. The layout has no shed
 * field, unlike the in-stock binding.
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
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.module.search.model.PigeonSearchReponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PigeonOutStockFragment extends BaseFragment<PigeonMovePresenter> implements PigeonMoveView {

  @BindView(R.id.ringEdit)
  TextInputEditText ringEdit;
  @BindView(R.id.textareaDes)
  TextInputEditText textareaDes;
  @BindView(R.id.reasonEdit)
  TextInputEditText reasonEdit;

  /**
   * Holds the current selection, which each accepted event replaces in full. It is also handed
   * back to the search screen so that screen can start from what was already chosen.
   */
  private List<PigeonSearchReponse.DataBean> selectPigeons = new ArrayList<>();
  private BottomListDialog<OptionsResponse.BaseOptions> reasonDialog;
  /**
   * Holds the value of the chosen option, and stays 0 until a reason is picked. save treats 0 as
   * "not chosen".
   */
  private double reasonValue;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_pigeon_bat_out_stock;
  }

  @Override
  protected PigeonMovePresenter initPresenter() {
    return new PigeonMovePresenter();
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }

  /**
   * Only events whose inventory is 1 are applied; any other value leaves the selection unchanged.
   * An empty list clears ringEdit, and a non-empty one shows a fixed label in place of the ring
   * numbers.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveSelectPigeon(SelectPigeonEvent event) {
    if (isDetached()) {
      return;
    }
    LogUtils.d("receiveSelectPigeon", event.inventory);
    if (event.inventory == 1) {
      selectPigeons.clear();
      selectPigeons.addAll(event.selectPigeons);
      if (selectPigeons.isEmpty()) {
        ringEdit.setText("");
      } else {
        ringEdit.setText("查看已选");
      }
    }
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void loadData() {
    // The reason options come back asynchronously through getOptionsList, so reasonDialog stays
    // null until then.
    presenter.getOptions(1, "");

  }

  @OnClick({R.id.save, R.id.ringEdit, R.id.reasonEdit})
  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
  protected void onClick2(View v) {
    switch (v.getId()) {
      case R.id.ringEdit:
        SelectPigeonForMove selectPigeonForMove = new SelectPigeonForMove(selectPigeons);
        RouterMap.PIGEON_MOVE_SEARCH.navigationWithBean(new BeanParam("selectPigeons", selectPigeonForMove));
        break;
      case R.id.reasonEdit:
        // Tapping reasonEdit before the options have loaded does nothing, because the dialog does
        // not exist yet. The isShowing check stops a second show call on a dialog that is already
        // open.
        if (reasonDialog != null && !reasonDialog.isShowing()) {
          reasonDialog.show();
        }
        break;
      case R.id.save:
        save();
        break;
    }
  }

  private void save() {
    // The checks run in order, so a missing selection is reported before a missing reason. Either
    // one stops the request.
    if (selectPigeons.isEmpty()) {
      ToastMaker.showShort("请先选择环号");
      return;
    }
    if (reasonValue == 0) {
      ToastMaker.showShort("请选择出库原因");
      return;
    }
    // reasonValue is narrowed to int for the request, for example 4.0 becomes 4.
    presenter.stockOutStockByRing(selectPigeons, (int) reasonValue, textareaDes.getText().toString());
  }

  @Override
  public void getOptionsList(OptionsResponse optionsResponse) {
    if (optionsResponse == null) {
      return;
    }

    // Each time options arrive, a new dialog over optionsResponse.oreason replaces the old one.
    // Picking an item writes its label into reasonEdit and stores its value for save.
    reasonDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), optionsResponse.oreason, "请选择出库原因", (integer, options) -> {
      reasonEdit.setText(options.label);
      reasonValue = (double) options.value;
    }) {
      @Override
      public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions item) {

        helper.setText(R.id.btn_content, item.label);
      }
    };


  }

  @Override
  public void movePigeonSuccess() {
    ToastMaker.showShort("更新成功");
    finish();
  }

}
