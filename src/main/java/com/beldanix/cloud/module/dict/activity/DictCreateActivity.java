/*
 * Screen for creating a dictionary entry. It fills its type choices from a DictTypeList passed in
 * the intent and lets the user pick a type from a bottom list dialog. Before saving it checks the
 * type and name fields, then hands type, name and remark to DictCreatePresenter. The presenter
 * answers through getDictCreateSuccess or getDictCreateFailed. On success a RefresDictEvent is
 * posted and the screen closes one second later.
 */
package com.beldanix.cloud.module.dict.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.dict.model.DictTypeList;
import com.beldanix.cloud.module.dict.model.RefresDictEvent;
import com.beldanix.cloud.module.dict.presenter.DictCreatePresenter;
import com.beldanix.cloud.module.dict.view.DictCreateView;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DictCreateActivity extends BaseActivity<DictCreatePresenter> implements DictCreateView {
    @BindView(R.id.abc)
    ActionBarCommon abc;
    @BindView(R.id.configType)
    TextInputEditText configType;//类型
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;//名称
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;//备注
    @BindView(R.id.createDict)
    TextView createDict;//保存
    /**
     * Type labels copied from the intent extra; it stays empty when no DictTypeList is passed,
     * which leaves the type dialog with no options.
     */
    private List<String> typeList = new ArrayList<>();

    @Override
    protected DictCreatePresenter initPresenter() {
        return new DictCreatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dict_create;
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("dictTypeList") != null) {
            DictTypeList dictTypeList = (DictTypeList) getIntent().getSerializableExtra("dictTypeList");
            typeList.clear();
            typeList.addAll(dictTypeList.list);
            // Index 0 leaves the type field blank, while any other index preselects that label
            // (position 2 shows typeList.get(2)); the index must be inside the list or get throws.
            if (dictTypeList.position != 0) {
                configType.setText(typeList.get(dictTypeList.position));
            }
        }
        createDict.setOnClickListener(v -> {
            save();
        });
        configType.setOnClickListener(v -> {
            showTypeListDialog();
        });
    }

    private void showTypeListDialog() {
        List<OptionsResponse.BaseOptions> data = new ArrayList<>();
        for (String demo : typeList) {
            // The "全部" (all) entry is skipped, so it can never be picked as a type.
            if (TextUtils.equals(demo, "全部")) {
                continue;
            }
            data.add(new OptionsResponse.BaseOptions(demo));
        }
        new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(),
                data,
                "请选择",
                (position, item) -> {
                    // Only the label is kept; save later reads the chosen type back from this text
                    // field, not from the position.
                    configType.setText(item.label);
                }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions item) {
                holder.setText(R.id.btn_content, item.label);
            }
        }.show();
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String type = configType.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String des = textareaDes.getText().toString().trim();
        // Type is checked before name, and only the first missing one is reported; the remark may
        // be empty here.
        if (TextUtils.isEmpty(type)) {
            ToastMaker.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastMaker.showShort("请输入字典名称");
            return;
        }
        presenter.createDict(type, name, des);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen never listens on the event bus; it only posts RefresDictEvent.
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getDictCreateSuccess(String success) {
        ToastMaker.showShort(success);
        // Posting the event lets any listening screen reload its dictionary list before this one
        // closes.
        new RefresDictEvent().post();
        // finish is delayed by 1000 ms so the success toast appears before the screen closes.
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void getDictCreateFailed(String failed) {
        // On failure only the message is shown; the screen and its inputs stay as they were, so
        // the user can retry.
        ToastMaker.showShort(failed);
    }
}
