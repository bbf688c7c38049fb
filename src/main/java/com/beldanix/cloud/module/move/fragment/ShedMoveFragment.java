/*
 * Moves pigeons from one shed to another, optionally limited to a gender, with a free-text
 * description. The source and destination sheds are picked on a shared option-selection screen
 * opened through the router with a key. The choice comes back as an OptionSelectEvent carrying
 * that key, which decides which field it fills. The gender choices are built locally in initView,
 * and save sends the move request once both sheds are set.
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
import com.beldanix.cloud.module.move.presenter.PigeonMovePresenter;
import com.beldanix.cloud.module.move.view.PigeonMoveView;
import com.beldanix.cloud.module.pigeon.model.OptionSelectEvent;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;
import com.beldanix.cloud.utils.router.BeanParam;
import com.beldanix.cloud.utils.router.RouterMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按鸽舍移动鸽子
 */
public class ShedMoveFragment extends BaseFragment<PigeonMovePresenter> implements PigeonMoveView {

  @BindView(R.id.shedEdit)
  TextInputEditText shedEdit;
  @BindView(R.id.originalshedEdit)
  TextInputEditText originalshedEdit;
  @BindView(R.id.genderInput)
  TextInputEditText genderInput;
  @BindView(R.id.textareaDes)
  TextInputEditText textareaDes;


  private BottomListDialog<OptionsResponse.BaseOptions> genderDialog;
  /**
   * Starts empty and is sent as-is if no gender is picked. Otherwise it holds the chosen label.
   */
  private String gender = "";
  /**
   * Both shed values stay 0 until an option is chosen, and save treats 0 as "not selected".
   */
  private double originalShed;
  private double shedValue;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_pigeon_move_byshed;
  }

  @Override
  protected PigeonMovePresenter initPresenter() {
    return new PigeonMovePresenter();
  }

  @Override
  protected boolean isRegisterEventBus() {
    return true;
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveOptionsData(OptionSelectEvent event) {
    LogUtils.d(" receiveOptionsData  ", event.data.label + event.data.value);

    // The keys match the strings passed to OPTIONS_SELECT in onClick2. A selection with any other
    // key is ignored here.
    switch (event.optionsKey) {
      case "shed":
        shedEdit.setText(event.data.label);
        shedValue = (double) event.data.value;
        break;
      case "originalShed":
        originalshedEdit.setText(event.data.label);
        originalShed = (double) event.data.value;
        break;

    }


  }

  @Override
  protected void initView() {
    // The three gender options are built in code, so genderDialog exists as soon as the view is
    // set up. Unlike the reason dialog in the out-stock screen, it does not wait for a load.
    List<OptionsResponse.BaseOptions> genderData = new ArrayList<>();
    genderData.add(new OptionsResponse.BaseOptions("雄性"));
    genderData.add(new OptionsResponse.BaseOptions("雌性"));
    genderData.add(new OptionsResponse.BaseOptions("未知"));

    genderDialog = new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(), genderData, "请选择性别", (integer, options) -> {

      genderInput.setText(options.label);
      // The label itself is what the move request receives for gender.
      gender = options.label;
    }) {
      @Override
      public void setContentData(BaseViewHolder helper, OptionsResponse.BaseOptions item) {
        helper.setText(R.id.btn_content, item.label);
      }
    };
  }

  @Override
  protected void loadData() {

  }

  @OnClick({R.id.save, R.id.shedEdit, R.id.originalshedEdit, R.id.genderInput})
  @Override
  public void onClick(View v) {
    super.onClick(v);
  }

  @Override
  protected void onClick2(View v) {
    switch (v.getId()) {
      case R.id.genderInput:
        if (genderDialog != null && !genderDialog.isShowing()) {
          genderDialog.show();
        }
        break;
      case R.id.shedEdit:
        // The key tells the selection screen which list to show, and it returns in the event so
        // receiveOptionsData knows to fill the destination shed.
        RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "shed"));
        break;
      case R.id.originalshedEdit:
        RouterMap.OPTIONS_SELECT.navigationWithBean(new BeanParam("OPTIONS_DATA", "originalShed"));
        break;
      case R.id.save:
        save();
        break;
    }
  }

  private void save() {
    // The source shed is checked before the destination. If both are missing, only the source
    // prompt appears.
    if (originalShed == 0) {
      ToastMaker.showShort("请选择原始鸽棚");
      return;
    }
    if (shedValue == 0) {
      ToastMaker.showShort("请选择移入鸽棚");
      return;
    }
    // Both shed values are narrowed to int, for example 12.0 becomes 12, and gender may still be
    // the empty string.
    presenter.stockMoveByShed((int) originalShed, (int) shedValue, gender, textareaDes.getText().toString());
  }

  /**
   * This screen does not request options from the presenter, so the callback has nothing to do.
   */
  @Override
  public void getOptionsList(OptionsResponse optionsResponse) {

  }

  @Override
  public void movePigeonSuccess() {
    ToastMaker.showShort("更新成功");

    finish();
  }

}
