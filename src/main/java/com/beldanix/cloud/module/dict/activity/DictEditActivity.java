/*
 * Screen for editing or deleting an existing dictionary entry, which arrives in the intent as a
 * DictTypeList carrying the entry bean. initView fills the three fields from the bean; for a
 * system entry it locks them and hides the bottom bar. Saving checks type, name and remark, then
 * calls DictEditPresenter.updateDict with the bean's id. Deleting asks for confirmation and then
 * calls deleteDict. Both results come back through the view callbacks, where success posts
 * RefresDictEvent and closes the screen after one second.
 */
package com.beldanix.cloud.module.dict.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.dict.model.DictResponse;
import com.beldanix.cloud.module.dict.model.DictTypeList;
import com.beldanix.cloud.module.dict.model.RefresDictEvent;
import com.beldanix.cloud.module.dict.presenter.DictEditPresenter;
import com.beldanix.cloud.module.dict.view.DictEditView;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeon.model.OptionsResponse;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class DictEditActivity extends BaseActivity<DictEditPresenter> implements DictEditView {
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
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Type labels from the intent extra, used only to build the choices in the type dialog.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Entry being edited. It is set only from the intent extra, and initView, save and delete all
     * read it, so this screen expects that extra to be present.
     */
    private DictResponse.DataBean dataBean;

    @Override
    protected DictEditPresenter initPresenter() {
        return new DictEditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dict_edit;
    }

    @Override
    protected void initView() {
        if (getIntent().getSerializableExtra("dictTypeList") != null) {
            DictTypeList dictTypeList = (DictTypeList) getIntent().getSerializableExtra("dictTypeList");
            typeList.clear();
            typeList.addAll(dictTypeList.list);
            dataBean = dictTypeList.bean;
            // The fields start with the bean's values, so saving without changes sends the same
            // kind, name and description back.
            configType.setText(dataBean.kind);
            nameEdit.setText(dataBean.name);
            textareaDes.setText(dataBean.description);
        }
        createDict.setOnClickListener(v -> {
            save();
        });
        configType.setOnClickListener(v -> {
            showTypeListDialog();
        });
        ll_delete.setOnClickListener(v -> {
            showDeleteDialog();
        });
        //状态为true 不可编辑
        configType.setClickable(!dataBean.system);
        // Clickable, enabled and focusable are all set from the same flag, so a system entry can
        // neither open the type dialog nor accept typing.
        configType.setEnabled(!dataBean.system);
        configType.setFocusable(!dataBean.system);
        nameEdit.setClickable(!dataBean.system);
        nameEdit.setEnabled(!dataBean.system);
        nameEdit.setFocusable(!dataBean.system);
        textareaDes.setClickable(!dataBean.system);
        textareaDes.setEnabled(!dataBean.system);
        textareaDes.setFocusable(!dataBean.system);

        // GONE hides the bottom bar for system entries and also removes the space it took in the
        // layout.
        ll_bottom.setVisibility(dataBean.system ? View.GONE : View.VISIBLE);
    }

    /**
     * 删除弹窗
     */
    private void showDeleteDialog() {
        // deleteDict is sent only when the user confirms, and it uses the id of the bean loaded in
        // initView.
        TipDialog.with(getContext())
                .message("确定要删除？")
                .onYes((v) -> presenter.deleteDict(dataBean.id))
                .show();
    }

    /**
     * 类型弹窗
     */
    private void showTypeListDialog() {
        List<OptionsResponse.BaseOptions> data = new ArrayList<>();
        for (String demo : typeList) {
            // The "全部" (all) entry is left out, so it can never become an entry's type.
            if (TextUtils.equals(demo, "全部")) {
                continue;
            }
            data.add(new OptionsResponse.BaseOptions(demo));
        }
        new BottomListDialog<OptionsResponse.BaseOptions>(getActivity(),
                data,
                "请选择",
                (position, item) -> {
                    // Only the label is written back; save reads the type from this field.
                    configType.setText(item.label);
                }) {
            @Override
            public void setContentData(BaseViewHolder holder, OptionsResponse.BaseOptions item) {
                holder.setText(R.id.btn_content, item.label);
            }
        }.show();
    }

    private void save() {
        String type = configType.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String des = textareaDes.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            ToastMaker.showShort("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastMaker.showShort("请输入字典名称");
            return;
        }
        // Unlike creation, an empty remark blocks saving here, and each check reports only the
        // first missing field.
        if (TextUtils.isEmpty(des)) {
            ToastMaker.showShort("请输入备注信息");
            return;
        }
        // The bean's id tells the presenter which existing entry to overwrite with the new type,
        // name and remark.
        presenter.updateDict(type, name, des, dataBean.id);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getUpdateDictSuccess(String success) {
        ToastMaker.showShort(success);
        // Update and delete both post the same refresh event and close after 1000 ms, so listeners
        // reload either way.
        new RefresDictEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void getDeleteDictSuccess(String success) {
        ToastMaker.showShort(success);
        new RefresDictEvent().post();
        new Handler().postDelayed(() -> {
            finish();
        }, 1000);
    }

    @Override
    public void getUpdateDictFailed(String failed) {
        // Failures only show the message; the screen stays open with the user's edits in place.
        ToastMaker.showShort(failed);
    }

    @Override
    public void getDeleteDictFailed(String failed) {
        ToastMaker.showShort(failed);
    }

}
