/*
 * Screen where the user types a share code to preview the shared pigeons and then add them. A
 * VerificationCodeView holds the code, and a CodeViewEvent received over EventBus sends it to
 * presenter.shareDetail. The add button checks the code length before calling
 * presenter.shareAccept. Results come back through the ShareAddView callbacks: a preview fills the
 * list, and an accepted share posts a RefreshEvent and closes the screen a second later.
 */
package com.beldanix.cloud.module.pigeon.activity;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.event.CodeViewEvent;
import com.beldanix.cloud.module.pigeon.adapter.PigeonShareListAdapter;
import com.beldanix.cloud.module.pigeon.model.PigeonAcceptResponse;
import com.beldanix.cloud.module.pigeon.model.PigeonShareResponse;
import com.beldanix.cloud.module.pigeon.model.RefreshEvent;
import com.beldanix.cloud.module.pigeon.presenter.ShareAddPresenter;
import com.beldanix.cloud.module.pigeon.view.ShareAddView;
import com.beldanix.cloud.widget.VerificationCodeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAddActivity extends BaseActivity<ShareAddPresenter> implements ShareAddView {

    @BindView(R.id.share_code_view)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_total)
    TextView tv_total;
    private PigeonShareListAdapter mAdapter = null;

    @Override
    protected ShareAddPresenter initPresenter() {
        return new ShareAddPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_add;
    }

    /**
     * Nothing is fetched when the screen opens; the first request waits for a code event.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // The adapter is created here and not with the field, so the success callbacks rely on
        // initView having run first.
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PigeonShareListAdapter();
        rv.setAdapter(mAdapter);

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, a new View is used so the call still has a View to read a window
        // token from.
        View view = getCurrentFocus();
        if (view == null)
            view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 这里接收eventbus事件，也是一个订阅者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeViewEvent(CodeViewEvent event) {
        // The code is read from verificationCodeView rather than from the event, and it is sent
        // without the six-character check that the add button applies.
        presenter.shareDetail(verificationCodeView.getPhoneCode());
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void getPigeonShareSuccess(PigeonShareResponse data) {
        hideKeyboard();
        // A null or empty pigeons list clears the adapter and hides the list container. Otherwise
        // tv_total shows the list size; for example, 3 pigeons show "3".
        if (data.pigeons != null && data.pigeons.size() > 0) {
            mAdapter.setNewData(data.pigeons);
            tv_total.setText(data.pigeons.size() + "");
            ll_list.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setNewData(null);
            ll_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPigeonAcceptSuccess(PigeonAcceptResponse data) {
        ToastMaker.showShort("添加成功");
        // RefreshEvent is posted before the screen closes. finish then runs 1000 ms later through
        // a Handler on the calling thread's looper.
        new RefreshEvent().post();
        new Handler().postDelayed(
                () -> {
                    finish();
                },
                1000
        );
    }

    @Override
    public void getPigeonShareFailed(String error) {
        ToastMaker.showShort(error);
    }


    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View view) {
        // @OnClick ties tv_add to this method; the tv_add logic itself is in onClick2 below.
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        int id = view.getId();
        if (id == R.id.tv_add) {
            // A code shorter than 6 characters stops here with a toast asking for the share code.
            // For example, 5 characters shows the toast and 6 are sent to shareAccept.
            if (verificationCodeView.getPhoneCode().length() < 6) {
                ToastMaker.showShort("请输入分享码");
                return;
            }
            presenter.shareAccept(verificationCodeView.getPhoneCode());
        }
    }
}
