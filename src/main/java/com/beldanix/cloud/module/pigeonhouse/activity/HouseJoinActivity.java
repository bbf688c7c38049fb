/*
 * Screen that joins an existing pigeon house with an invite code, either typed into a verification
 * view or filled in from a scan. Both scan controls open ScanActivity for result
 * PIGEON_HOUSE_JOIN. The returned JSON is parsed into an InviteCode, and its code is placed in the
 * view. The join button needs at least six characters before it calls presenter.joinPigeonry. A
 * successful join posts a JoinPigeonEvent and closes the screen, and a failure shows the message.
 * The presenter and view interface are shared with the create screen, so the create and upload
 * callbacks are left empty.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.main.activity.ScanActivity;
import com.beldanix.cloud.module.pigeonhouse.event.JoinPigeonEvent;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.pigeonhouse.presenter.CreatePigeonShedPresenter;
import com.beldanix.cloud.module.pigeonhouse.view.CreatePigeonHouseView;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.widget.VerificationCodeView;

/**
 * Name: HouseJoinActivity
 * Desc: 加入鸽舍
 */
public class HouseJoinActivity extends BaseActivity<CreatePigeonShedPresenter> implements CreatePigeonHouseView {
   /**
    * Request code that ties the scan result back to this screen in onActivityResult.
    */
   private static final int PIGEON_HOUSE_JOIN = 10001;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_pigeon_house_join;
   }

   @Override
   protected CreatePigeonShedPresenter initPresenter() {
      return new CreatePigeonShedPresenter();
   }

   @BindView(R.id.verify_code_view)
   VerificationCodeView verificationCodeView;

   @Override
   protected void initView() {

   }

   @Override
   protected void loadData() {
   }

   @OnClick({R.id.scan_img, R.id.scan_text, R.id.join_shed})
   @Override
   public void onClick(View view) {
      super.onClick(view);
   }

   @Override
   protected void onClick2(View view) {
      // scan_img and scan_text share one case, so both start the same scan.
      switch (view.getId()) {
         case R.id.scan_img:
         case R.id.scan_text:
            ScanActivity.startForResult(this, PIGEON_HOUSE_JOIN);
            break;
         case R.id.join_shed:
            // Codes shorter than six characters are rejected with a toast; longer codes are sent
            // as they are.
            if (verificationCodeView.getPhoneCode().length() < 6) {
               ToastMaker.showShort("请输入邀请码");
               return;
            }
            presenter.joinPigeonry(verificationCodeView.getPhoneCode());
            break;
         default:
      }
   }

   /**
    * The upload and create callbacks below are unused because this screen only joins.
    */
   @Override
   public void uploadImageSuccess(UploadResponse item) {

   }

   @Override
   public void joinPigeonHouseSuccess(InviteCode dataBeans) {
      // A null uuid skips the event, but the screen still closes.
      if (dataBeans.uuid != null) {
         new JoinPigeonEvent(dataBeans.uuid).post();
      }
      finish();
   }

   @Override
   public void joinPigeonHouseFailed(String msg) {
      ToastMaker.showShort(msg);
   }

   @Override
   public void createPigeonHouseSuccess(InviteCode dataBeans) {

   }

   @Override
   public void createPigeonHouseFailed(String msg) {

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled scan returns here and leaves the typed code unchanged.
      if (resultCode != RESULT_OK) {
         return;
      }
      switch (requestCode) {
         case PIGEON_HOUSE_JOIN:
            // The scan is expected to return an "inviteCode" extra holding InviteCode JSON; only
            // its code field is copied into the verification view.
            String resultStr = data.getStringExtra("inviteCode");
            InviteCode inviteCode = new Gson().fromJson(resultStr, InviteCode.class);
            verificationCodeView.setCodes(inviteCode.code);
            break;
         default:
      }
   }
}
