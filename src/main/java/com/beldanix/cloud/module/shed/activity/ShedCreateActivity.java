/*
 * Form screen that creates a pigeon shed or, when it is launched with a ShedListResponse.DataBean
 * under "COMMON_DATA", edits that shed. The id field decides the mode: it stays 0 for a new shed
 * and is copied from the passed entry otherwise. createShed asks for confirmation before it calls
 * the presenter's create or update method. The owner is chosen on another screen reached through
 * RouterMap.SHED_CONTACT, and the choice comes back as a sticky ContactSelectEvent that sets coach
 * and the owner field. When the view is told of success, the screen closes and posts
 * ShedCreatEvent.
 */
package com.beldanix.cloud.module.shed.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.ContactSelectEvent;
import com.beldanix.cloud.module.shed.model.ShedCreatEvent;
import com.beldanix.cloud.module.shed.model.ShedListResponse;
import com.beldanix.cloud.module.shed.presenter.ShedCreatePresenter;
import com.beldanix.cloud.module.shed.view.ShedCreateView;
import com.beldanix.cloud.utils.router.RouterMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShedCreateActivity extends BaseActivity<ShedCreatePresenter> implements ShedCreateView {

    /**
     * User id of the shed's owner. It is 0 until an existing shed or a contact choice supplies
     * one, and it is sent to the presenter as it stands.
     */
    private int coach = 0;

    /**
     * Shed id: 0 means create mode, and any other value makes createShed call updateShed with it.
     */
    private int id;

    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.numEdit)
    TextInputEditText numEdit;
    @BindView(R.id.ownerEdit)
    TextInputEditText ownerEdit;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.textSum)
    TextView textSum;
    @BindView(R.id.nameEditSum)
    TextView nameEditSum;
    @BindView(R.id.createShed)
    TextView createShed;

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets receiveContactor get the ContactSelectEvent from the contact
        // screen.
        return true;
    }

    @Override
    protected ShedCreatePresenter initPresenter() {
        return new ShedCreatePresenter();
    }

    @Override
    protected void initView() {
        ShedListResponse.DataBean dataBean = null;
        // The extra is read only when it is present. A plain launch leaves dataBean null, the form
        // empty and the screen in create mode.
        if (getIntent().getSerializableExtra("COMMON_DATA") != null) {
            dataBean = (ShedListResponse.DataBean) getIntent().getSerializableExtra("COMMON_DATA");
        }
        // The watchers are attached before the prefill below, so setText on an existing shed
        // already updates the counters. A 9-character name shows 9/20.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // The counter only shows the length. The 20 is display text, and this code
                    // does not cut input to it.
                    nameEditSum.setText(s.toString().length() + "/20");
                }
            }
        });
        textareaDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Same pattern for the description. A 40-character text shows 40/128.
                    textSum.setText(s.toString().length() + "/128");
                }
            }
        });
        // Tapping the owner field opens contact selection instead of accepting typed input. The
        // result arrives in receiveContactor.
        ownerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterMap.SHED_CONTACT.navigation();
            }
        });
        createShed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShed();
            }
        });
        // The prefill copies coach and id as well as the visible fields, so a save without a new
        // contact choice keeps the existing owner.
        if (dataBean != null) {
            coach = dataBean.coach;
            id = dataBean.id;
            nameEdit.setText(dataBean.name);
            // Concatenating with "" turns hut into text before setText.
            numEdit.setText(dataBean.hut + "");
            ownerEdit.setText(dataBean.coachName);
            textareaDes.setText(dataBean.description);
        }
    }


    /**
     * sticky lets a ContactSelectEvent posted before this screen registered still be delivered
     * when it registers. MAIN runs the handler on the UI thread, so the owner field can be set
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveContactor(ContactSelectEvent contactSelectEvent) {
        coach = contactSelectEvent.data.userId;
        ownerEdit.setText(contactSelectEvent.data.nickname);
        // A sticky event stays stored for later subscribers until it is removed. The removal
        // follows the copying of the user id and nickname.
        contactSelectEvent.removeSticky();
    }

    private void createShed() {
        // Only the name is required. The number, owner and description may be left empty.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastMaker.showShort("请输入鸽棚名称");
            return;
        }
        // Example: a fresh screen has id 0 and shows the create prompt. Opening shed 7 gives id 7,
        // shows the save prompt and then calls updateShed(7, ...).
        if (id == 0) {
            TipDialog.with(getContext())
                    .message("确定要创建鸽棚？")
                    .onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void data) {
                            // The values are read only after the user taps Yes in the dialog.
                            String optStr = numEdit.getText().toString();
                            // A null description is sent as an empty string.
                            String discStr = textareaDes.getText() != null ? textareaDes.getText().toString() : "";
                            int opt;
                            try {
                                // An empty number becomes 0 and "12" becomes 12. A value that is
                                // not an integer or exceeds int range, such as "3000000000",
                                // throws, shows a toast and sends nothing.
                                opt = TextUtils.isEmpty(optStr) ? 0 : Integer.parseInt(optStr);
                            } catch (NumberFormatException e) {
                                ToastMaker.showShort("请输入正确的鸽棚编号");
                                return;
                            }
                            presenter.createShed(nameEdit.getText().toString(), opt, coach, discStr);
                        }
                    }).show();
        } else {
            TipDialog.with(getContext())
                    .message("确认保存？")
                    .onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void data) {
                            // Same reading and parsing as in the create branch. Only the presenter
                            // call differs, passing id first.
                            String optStr = numEdit.getText().toString();
                            String discStr = textareaDes.getText() != null ? textareaDes.getText().toString() : "";
                            int opt;
                            try {
                                opt = TextUtils.isEmpty(optStr) ? 0 : Integer.parseInt(optStr);
                            } catch (NumberFormatException e) {
                                ToastMaker.showShort("请输入正确的鸽棚编号");
                                return;
                            }
                            presenter.updateShed(id, nameEdit.getText().toString(), opt, coach, discStr);
                        }
                    }).show();
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_shed_create;
    }

    @Override
    public void createShedSuccess(String data) {
        // The form closes and then posts ShedCreatEvent, so its subscribers elsewhere learn that a
        // shed changed.
        ToastMaker.showShort("创建成功");
        finish();
        new ShedCreatEvent().post();
    }

    @Override
    public void createShedFailed(String error) {
        // The form stays open with its input, so the user can correct it and confirm again.
        ToastMaker.showShort(error);
    }
}
