/*
 * Lets the user edit a pigeon house's name, owner, description, logo image, join method,
 * invite-code expiry and default role, then save it. loadData asks the presenter for the house
 * info, and getPigeonRyInfoSuccess fills the form and the fields that updatePigeonHouse sends
 * back. Only after that does it ask for the role list, which creates the role picker. The
 * join-method and expiry pickers are built locally in initView. The owner comes from a sticky
 * ContactSelectEvent after the contact screen is opened. The logo comes from an upload started in
 * onActivityResult whose result is added to uploadImageAdapter.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.ContactSelectEvent;
import com.beldanix.cloud.module.main.dialog.BottomListDialog;
import com.beldanix.cloud.module.pigeonhouse.adapter.UploadImageAdapter;
import com.beldanix.cloud.module.pigeonhouse.event.ManagePigeonEvent;
import com.beldanix.cloud.module.pigeonhouse.model.Constants;
import com.beldanix.cloud.module.pigeonhouse.model.ExpireTimeSelectBean;
import com.beldanix.cloud.module.pigeonhouse.model.InvitewaySelectBean;
import com.beldanix.cloud.module.pigeonhouse.model.Mediabean;
import com.beldanix.cloud.module.pigeonhouse.model.PigeonInfoResponse;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.pigeonhouse.presenter.ManagePigeonShedPresenter;
import com.beldanix.cloud.module.pigeonhouse.view.ManagePigeonHouseView;
import com.beldanix.cloud.module.role.model.RoleResponse;
import com.beldanix.cloud.utils.MatisseUtil;
import com.beldanix.cloud.utils.router.RouterMap;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseManageActivity extends BaseActivity<ManagePigeonShedPresenter> implements ManagePigeonHouseView {

    @BindView(R.id.invite_role)
    TextInputEditText inviteRole;
    @BindView(R.id.invite_way)
    TextInputEditText inviteWay;
    @BindView(R.id.invite_timeline)
    TextInputEditText inviteTimeLine;
    @BindView(R.id.layout2_3)
    LinearLayout expireTiemLayout;
    @BindView(R.id.line2_3)
    View lineview;
    @BindView(R.id.textareaDes)
    TextInputEditText textareaDes;
    @BindView(R.id.textSum)
    TextView textSum;
    @BindView(R.id.nameEdit)
    TextInputEditText nameEdit;
    @BindView(R.id.ownerEdit)
    TextInputEditText ownerEdit;
    @BindView(R.id.nameEditSum)
    TextView nameEditSum;
    @BindView(R.id.imgRv)
    RecyclerView recyclerView;

    /**
     * Id of the default role for new members, taken from the house info or the role picker and
     * sent on save.
     */
    private int inviteRoleId;
    /**
     * Join method: "code" shows the invite-code expiry row, and any other value hides it.
     */
    private String way;
    /**
     * Owner user id from the house info or from a picked contact, sent on save.
     */
    private int onwerId;
    /**
     * Expiry value from the house info or the picker, matching the day counts of its labels: 1, 3,
     * 7, 30 or 36500.
     */
    private long expireTime;
    private UploadImageAdapter uploadImageAdapter;
    private BottomListDialog<RoleResponse.DataBean> roleSelectDialog;
    private BottomListDialog<InvitewaySelectBean> waySelectDialog;
    private BottomListDialog<ExpireTimeSelectBean> expireTimeSelectDialog;

    /**
     * Because the subscription is sticky, an event posted before this screen subscribed is still
     * delivered, on the main thread. It sets the owner id that save sends and shows the contact's
     * nickname.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveContactor(ContactSelectEvent event) {
        onwerId = event.data.userId;
        ownerEdit.setText(event.data.nickname);
        event.removeSticky();
    }

    @Override
    protected ManagePigeonShedPresenter initPresenter() {
        return new ManagePigeonShedPresenter();
    }

    @Override
    protected void initView() {

        List<Mediabean> mediabeans = new ArrayList<>();
        // The adapter starts with one entry that has an empty url and true as its last flag,
        // unlike the logo entries added later, which pass false.
        Mediabean mediabean = new Mediabean(0, "", null, true);
        mediabeans.add(mediabean);
        uploadImageAdapter = new UploadImageAdapter(this,
                Constants.REQUEST_UPLOAD_IMG_COMMON,
                R.layout.item_media_upload_layout,
                true,
                1,
                mediabeans);
        uploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    // Removes the entry at the tapped item's adapter position when its delete icon
                    // is pressed.
                    uploadImageAdapter.remove(position);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(uploadImageAdapter);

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
                    // Shows the current length against 128, so "hello" gives "5/128".
                    textSum.setText(s.toString().length() + "/" + String.valueOf(128));
                }
            }
        });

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
                    // The same kind of counter for the name, against 16, so a 4-character name
                    // shows "4/16".
                    nameEditSum.setText(s.toString().length() + "/" + String.valueOf(16));
                }
            }
        });

        // roleSelectDialog is created only in getRoleListSuccess, so this click does nothing until
        // the role list has loaded.
        inviteRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roleSelectDialog != null) {
                    roleSelectDialog.show();
                }
            }
        });

        ownerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the contact screen; the chosen contact comes back through
                // receiveContactor.
                RouterMap.SHED_CONTACT.navigation();
            }
        });

        inviteWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // waySelectDialog is assigned later in this method, but a click can only arrive
                // after initView returns, so it is set by then.
                waySelectDialog.show();
            }
        });

        inviteTimeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expireTimeSelectDialog.show();
            }
        });

        List<ExpireTimeSelectBean> expireTimeSelectBeans = new ArrayList<>();
        expireTimeSelectBeans.add(new ExpireTimeSelectBean("一天", 1L));
        expireTimeSelectBeans.add(new ExpireTimeSelectBean("三天", 3L));
        expireTimeSelectBeans.add(new ExpireTimeSelectBean("七天", 7L));
        expireTimeSelectBeans.add(new ExpireTimeSelectBean("一个月", 30L));
        // 100 × 365 = 36500, the value used as the top tier when getPigeonRyInfoSuccess turns a
        // stored expiry back into a label.
        expireTimeSelectBeans.add(new ExpireTimeSelectBean("永不过期", 100L * 365L));

        expireTimeSelectDialog = new BottomListDialog<ExpireTimeSelectBean>(getContext(),
                expireTimeSelectBeans, "选择邀请码有效期", new BottomListDialog.OnClickListener<ExpireTimeSelectBean>() {
            @Override
            public void onContentClick(Integer index, ExpireTimeSelectBean item) {
                inviteTimeLine.setText(item.title);
                // Only the value is stored here; it is sent when the user saves.
                expireTime = item.value;
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, ExpireTimeSelectBean item) {
                helper.setText(R.id.btn_content, item.title);
            }
        };

        List<InvitewaySelectBean> invitewaySelectBeans = new ArrayList<>();
        invitewaySelectBeans.add(new InvitewaySelectBean("邀请码加入", "code"));
        invitewaySelectBeans.add(new InvitewaySelectBean("禁止任何人加入", "nobody"));

        waySelectDialog = new BottomListDialog<InvitewaySelectBean>(getContext(),
                invitewaySelectBeans, "选择加入方式", new BottomListDialog.OnClickListener<InvitewaySelectBean>() {
            @Override
            public void onContentClick(Integer index, InvitewaySelectBean item) {
                // The title set here is immediately replaced by one of the two labels below, the
                // same labels getPigeonRyInfoSuccess uses, so both paths show identical text.
                inviteWay.setText(item.title);
                way = item.value;
                // "code" shows the expiry row and its divider; "nobody" hides them, though
                // expireTime keeps its last value.
                if ("code".equals(way)) {
                    inviteWay.setText("通过邀请码加入");
                    expireTiemLayout.setVisibility(View.VISIBLE);
                    lineview.setVisibility(View.VISIBLE);
                } else {
                    inviteWay.setText("禁止任何人加入");
                    expireTiemLayout.setVisibility(View.GONE);
                    lineview.setVisibility(View.GONE);
                }
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, InvitewaySelectBean item) {
                helper.setText(R.id.btn_content, item.title);
            }
        };
    }

    @Override
    protected void loadData() {
        // The role name is looked up from inviteRoleId in getRoleListSuccess, so the role list is
        // asked for once the house info has set the id (getPigeonRyInfoSuccess).
        presenter.getPigeonHouseInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pigeon_house_manage;
    }

    @Override
    @OnClick({R.id.save_shed})
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void onClick2(View v) {
        if (v.getId() == R.id.save_shed) {
            updatePigeonHouse();
        }
    }

    private void updatePigeonHouse() {
        // TextUtils.isEmpty rejects a null or zero-length name, but a name made only of spaces
        // passes.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastMaker.showShort("请输入鸽舍名称");
            return;
        }

        TipDialog.with(getContext())
                .message("确定要保存？")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void data) {
                        // Sends an empty string instead of failing when the description Editable
                        // is null.
                        String des = textareaDes.getText() == null ? "" : textareaDes.getText().toString();
                        // Only the first image string is sent as the logo; with no images the logo
                        // is "".
                        String imageUrl = uploadImageAdapter.getAllImageString().size() > 0 ? uploadImageAdapter.getAllImageString().get(0) : "";

                        // Sends the current field values, whether they came from the loaded house
                        // info or from later picks in the dialogs and the contact screen.
                        presenter.updatePigeonHouse(nameEdit.getText().toString(),
                                onwerId, des, way, expireTime, inviteRoleId, imageUrl);
                    }
                })
                .show();

    }

    @Override
    public void getRoleListSuccess(RoleResponse response) {
        LogUtils.d("getRoleListSuccess", "" + inviteRoleId);
        // Finds the role matching inviteRoleId by linear search. If none matches, the role field
        // keeps its previous text.
        for (RoleResponse.DataBean d : response.data) {
            if (d.id == (inviteRoleId)) {
                inviteRole.setText(d.name);
                break;
            }
        }

        // The role picker is rebuilt on each successful role load, replacing any earlier instance;
        // picking a role updates both the shown name and inviteRoleId.
        roleSelectDialog = new BottomListDialog<RoleResponse.DataBean>(getContext(),
                response.data, "选择默认角色", new BottomListDialog.OnClickListener<RoleResponse.DataBean>() {
            @Override
            public void onContentClick(Integer index, RoleResponse.DataBean item) {
                inviteRole.setText(item.name);
                inviteRoleId = item.id;
            }
        }) {
            @Override
            public void setContentData(BaseViewHolder helper, RoleResponse.DataBean item) {
                helper.setText(R.id.btn_content, item.name);
            }
        };

    }

    @Override
    public void getResFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void getPigeonRyInfoSuccess(PigeonInfoResponse response) {
        // Its reply comes after the fields below are set.
        presenter.getRoleList(1, "");

        // The role list has already been requested by this point, so a missing info block still
        // builds the role picker, with inviteRoleId left at its current value.
        if (response == null || response.info == null) {
            return;
        }
        // These are stored before the role-list reply arrives, so getRoleListSuccess can match
        // inviteRoleId to a name.
        inviteRoleId = response.info.inviteRole;
        expireTime = response.info.expire;
        onwerId = response.info.owner;
        way = response.info.way;

        nameEdit.setText(response.info.name);
        ownerEdit.setText(response.info.owner_name);
        textareaDes.setText(response.info.description);

        if ("code".equals(response.info.way)) {
            inviteWay.setText("通过邀请码加入");
            expireTiemLayout.setVisibility(View.VISIBLE);
            lineview.setVisibility(View.VISIBLE);
        } else {
            inviteWay.setText("禁止任何人加入");
            expireTiemLayout.setVisibility(View.GONE);
            lineview.setVisibility(View.GONE);
        }

        //过期时间展示
        if (response.info.expire >= (100 * 365)) {
            inviteTimeLine.setText("永不过期");
        } else if (response.info.expire >= 30) {
            inviteTimeLine.setText("一个月");
        } else if (response.info.expire >= 7) {
            inviteTimeLine.setText("七天");
        } else if (response.info.expire >= 3) {
            inviteTimeLine.setText("三天");
        } else {
            inviteTimeLine.setText("一天");
        }

        // The guard on uploadImageAdapter avoids a crash if this reply arrives before initView has
        // created it. An empty logo adds nothing.
        if (!TextUtils.isEmpty(response.info.logo) && uploadImageAdapter != null) {
            uploadImageAdapter.addImages(new Mediabean(0, response.info.logo, null, false));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick stops here, before any path is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 10002 is handled. A camera path from MatisseUtil wins; otherwise the
        // first path from the Matisse album result is uploaded.
        if (requestCode == 10002) {
            String cameraFile = MatisseUtil.getCameraImagePath(resultCode);

            if (cameraFile != null) {
                LogUtils.d("onActivityResult", "Camera path: " + cameraFile);
                presenter.uploadImage(cameraFile);
            } else {
                List<String> list = Matisse.obtainPathResult(data);
                if (list != null && !list.isEmpty()) {
                    String imagePath = list.get(0);
                    LogUtils.d("onActivityResult", "Album path: " + imagePath);
                    presenter.uploadImage(imagePath);
                }
            }
        }
    }

    @Override
    public void updatePigeonHouseSuccess(String msg) {
        // Posts a ManagePigeonEvent with an empty string and closes the screen; the success
        // message is not shown.
        new ManagePigeonEvent("").post();
        finish();
    }

    @Override
    public void updatePigeonHouseFailed(String msg) {
        ToastMaker.showShort(msg);
    }

    @Override
    public void uploadImageSuccess(UploadResponse response) {
        LogUtils.d("uploadImageSuccess", response.uri);
        // The uploaded image's uri is added to the adapter, and save later sends the first image
        // string as the logo.
        uploadImageAdapter.addImages(new Mediabean(0, response.uri, null, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // roleSelectDialog is still null if the role list never loaded, hence the check; the other
        // two are checked the same way.
        if (roleSelectDialog != null) {
            roleSelectDialog.dismiss();
        }

        if (waySelectDialog != null) {
            waySelectDialog.dismiss();
        }

        if (expireTimeSelectDialog != null) {
            expireTimeSelectDialog.dismiss();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the EventBus registration that receiveContactor
        // depends on.
        return true;
    }
}
