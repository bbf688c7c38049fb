/*
 * Screen that creates a pigeon house from a required name, an optional description and an optional
 * image. initView sets up the image strip and the live character counters. The create button
 * reaches onClick2, which validates the name, asks for confirmation in a TipDialog and only then
 * calls presenter.createPigeonHouse. Images picked for request 10002 are uploaded through the same
 * presenter, and uploadImageSuccess appends each returned uri to the adapter. Only the first image
 * string is sent with the create request. On success a JoinPigeonEvent carrying the new uuid is
 * posted and the screen closes.
 */
package com.beldanix.cloud.module.pigeonhouse.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.basic.core.utils.LogUtils;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.pigeonhouse.adapter.UploadImageAdapter;
import com.beldanix.cloud.module.pigeonhouse.event.JoinPigeonEvent;
import com.beldanix.cloud.module.pigeonhouse.model.Constants;
import com.beldanix.cloud.module.pigeonhouse.model.Mediabean;
import com.beldanix.cloud.module.pigeonhouse.model.UploadResponse;
import com.beldanix.cloud.module.pigeonhouse.presenter.CreatePigeonShedPresenter;
import com.beldanix.cloud.module.pigeonhouse.view.CreatePigeonHouseView;
import com.beldanix.cloud.module.usermanage.model.InviteCode;
import com.beldanix.cloud.utils.MatisseUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: HouseCreateActivity
 */
public class HouseCreateActivity extends BaseActivity<CreatePigeonShedPresenter> implements CreatePigeonHouseView {

   @BindView(R.id.textareaDes)
   TextInputEditText textareaDes;
   @BindView(R.id.textSum)
   TextView textSum;
   @BindView(R.id.nameEdit)
   TextInputEditText nameEdit;
   @BindView(R.id.nameEditSum)
   TextView nameEditSum;
   @BindView(R.id.imgRv)
   RecyclerView recyclerView;
   /**
    * Holds the picked images; createPigeonHouse reads the uploaded image strings back from it, so
    * it must be set in initView before any click.
    */
   private UploadImageAdapter uploadImageAdapter;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_pigeon_house_create;
   }

   @Override
   protected CreatePigeonShedPresenter initPresenter() {
      return new CreatePigeonShedPresenter();
   }

   @Override
   protected void initView() {
      List<Mediabean> list = new ArrayList<>();
      // Starts the list with one entry that has an empty path, a null third argument and the flag
      // true, so the adapter has an item before anything is uploaded.
      list.add(new Mediabean(0, "", null, true));
      uploadImageAdapter = new UploadImageAdapter(this, Constants.REQUEST_UPLOAD_IMG_COMMON, R.layout.item_media_upload_layout, true, 1, list);
      // A tap on iv_del removes the entry at that position; taps on any other child view fall to
      // default and do nothing.
      uploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
         switch (view.getId()) {
            case R.id.iv_del:
               uploadImageAdapter.remove(position);
               break;
            default:
         }
      });
      // Lays the image entries out in a single horizontal row.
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
            // The counter only displays the length and does not cut the text; for example, 5 typed
            // characters show "5/128".
            if (s != null) {
               textSum.setText(s.toString().length() + "/128");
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
            // Same display-only counter for the name; for example, "abc" shows "3/16".
            if (s != null) {
               nameEditSum.setText(s.toString().length() + "/16");
            }
         }
      });
   }

   /**
    * Nothing is fetched on open; the screen starts empty apart from the seed image entry.
    */
   @Override
   protected void loadData() {

   }

   @Override
   @OnClick({R.id.create_house})
   public void onClick(View view) {
      super.onClick(view);
   }

   @Override
   protected void onClick2(View view) {
      // Only create_house is handled; clicks from any other id are ignored here.
      if (view.getId() == R.id.create_house) {
         createPigeonHouse();
      }
   }

   private void createPigeonHouse() {
      // TextUtils.isEmpty is true for a null or zero-length name, so a name made only of spaces
      // still passes.
      if (TextUtils.isEmpty(nameEdit.getText())) {
         ToastMaker.showShort("请输入鸽舍名称");
         return;
      }
      // Creation runs only from the dialog's yes callback, so declining leaves all inputs
      // untouched.
      TipDialog.with(getContext())
              .message("确定要创鸽舍？")
              .onYes(new SimpleCallback<Void>() {
                 @Override
                 public void onResult(Void aVoid) {
                    // A null description is sent as an empty string rather than null.
                    String des = textareaDes.getText() == null ? "" : textareaDes.getText().toString();
                    // Only the first uploaded image string is used; with none uploaded an empty
                    // string is sent.
                    String img = uploadImageAdapter.getAllImageString().size() > 0 ? uploadImageAdapter.getAllImageString().get(0) : "";
                    presenter.createPigeonHouse(nameEdit.getText().toString(), des, img);
                 }
              })
              .show();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // A cancelled or failed pick returns here, so nothing is uploaded.
      if (resultCode != RESULT_OK) {
         return;
      }
      switch (requestCode) {
         case 10002:
            // A camera path is tried first; only when it is null are the album results read from
            // the intent.
            String cameraPath = MatisseUtil.getCameraImagePath(resultCode);
            if (cameraPath != null) {
               LogUtils.d("onActivityResult", "Camera path: " + cameraPath);
               presenter.uploadImage(cameraPath);
            } else {
               List<String> pathList = Matisse.obtainPathResult(data);
               // A null or empty album result uploads nothing; otherwise only the first chosen
               // path is uploaded.
               if (pathList != null && !pathList.isEmpty()) {
                  String imagePath = pathList.get(0);
                  LogUtils.d("onActivityResult", "Album path: " + imagePath);
                  presenter.uploadImage(imagePath);
               }
            }
            break;
         default:
      }
   }

   /**
    * The join callbacks are left empty because this screen only creates a house.
    */
   @Override
   public void joinPigeonHouseSuccess(InviteCode dataBeans) {
   }

   @Override
   public void joinPigeonHouseFailed(String msg) {
   }

   @Override
   public void createPigeonHouseSuccess(InviteCode dataBeans) {
      // A null uuid skips the event, but the screen still closes.
      if (dataBeans.uuid != null) {
         new JoinPigeonEvent(dataBeans.uuid).post();
      }
      finish();
   }

   @Override
   public void createPigeonHouseFailed(String msg) {
      // On failure the message is shown and the screen stays open with its inputs, so the user can
      // retry.
      ToastMaker.showShort(msg);
   }

   @Override
   public void uploadImageSuccess(UploadResponse item) {
      LogUtils.d("uploadImageSuccess", item.uri);
      // Each successful upload is added as a new entry with the flag false, unlike the seed entry
      // created in initView.
      uploadImageAdapter.addImages(new Mediabean(0, item.uri, null, false));
   }
}
