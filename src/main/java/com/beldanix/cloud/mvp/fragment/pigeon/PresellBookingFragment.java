/*
 * Lets the user enter booking text for one pigeon and then either save that booking or delete the
 * existing one on the server. The pigeon id comes from the "PIGEON_ID" argument read in getExtras,
 * and the edit box's watcher keeps info equal to the box's contents. Each button first opens a
 * confirmation dialog, and only that dialog's confirm callback sends reserveSave or reserveDel. A
 * response that HttpResponseUtils accepts shows a toast and closes the screen, and onError
 * messages are shown as toasts.
 */
package com.beldanix.cloud.mvp.fragment.pigeon;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.beldanix.cloud.R;
import com.beldanix.cloud.base.fragment.BaseFragment;
import com.beldanix.cloud.http.HttpLoader;
import com.beldanix.cloud.http.callback.HttpListener;
import com.beldanix.cloud.model.response.BaseResponse;
import com.beldanix.cloud.ui.dialog.CommonConfirmDialog;
import com.beldanix.cloud.util.HttpResponseUtils;
import com.beldanix.cloud.util.toast.ToastUtils;

/**
 * description 预售订阅
 */
public class PresellBookingFragment extends BaseFragment {

    /**
     * Replaced by a new dialog on every delete or save tap, so it only refers to the most recently
     * created one.
     */
    private CommonConfirmDialog confirmDialog;

    /**
     * Stays empty when the argument is absent, and is sent unchanged to both requests.
     */
    private String gid = "";
    /**
     * Mirrors the edit box text, and an empty value stops the save flow before any dialog opens.
     */
    private String info = "";

    @Override
    protected void getExtras() {
        // getExtras leaves gid at its default unless the arguments exist and contain the key.
        if (getArguments() != null) {
            if (getArguments().containsKey("PIGEON_ID")) {
                gid = getArguments().getString("PIGEON_ID");
            }
        }
    }

    @Override
    protected void onInitView(View containerView) {


        ((EditText) containerView.findViewById(R.id.edit)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged receives the whole current text, not only the changed part, so
                // info always holds the full contents.
                info = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        containerView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            // The dialog gets only a title, and its second text argument is empty.
            confirmDialog = new CommonConfirmDialog(getActivity(), getString(R.string.string_delete_confirm), "");
            confirmDialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {
                    reserveDel();
                }

                @Override
                public void onCancleClick() {

                }
            });
            confirmDialog.show();
        });
        containerView.findViewById(R.id.tv_save).setOnClickListener(v -> {

            // The check runs before the confirmation dialog, so the user is never asked to confirm
            // saving empty text.
            if (TextUtils.isEmpty(info)) {
                ToastUtils.show(R.string.string_presell_booking_info);
                return;
            }

            confirmDialog = new CommonConfirmDialog(getActivity(), getString(R.string.string_save_confirm), "");
            confirmDialog.setClickListner(new CommonConfirmDialog.ClickListner() {
                @Override
                public void onConfirmClick() {
                    // info is read when confirm is pressed, so it holds whatever the box contains
                    // at that moment.
                    reserveSave();
                }

                @Override
                public void onCancleClick() {

                }
            });
            confirmDialog.show();
        });
    }

    private void reserveDel() {

        // A failed request shows its error message and the screen stays open.
        HttpLoader.getInstance().reserveDel(gid, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

                // Only a response accepted by HttpResponseUtils counts as deleted and closes the
                // screen.
                if (HttpResponseUtils.isSuccess(baseResponse)) {
                    ToastUtils.show(R.string.string_delete_success);
                    PresellBookingFragment.this.finish();
                } else {
                    // The server message is shown only when it is non-empty, and the screen stays
                    // open.
                    if (!TextUtils.isEmpty(baseResponse.message)) {
                        ToastUtils.show(baseResponse.message);
                    }
                }
            }

        });

    }

    private void reserveSave() {

        HttpLoader.getInstance().reserveSave(gid, info, new HttpListener<BaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {

                // A success closes the screen; any other response leaves the screen open with no
                // message.
                if (HttpResponseUtils.isSuccess(baseResponse)) {
                    ToastUtils.show(R.string.string_save_success);
                    PresellBookingFragment.this.finish();
                }
            }

        });
    }

    @Override
    protected int onSetContainerViewId() {
        return R.layout.fragment_presell_booking_layout;
    }
}
