package com.beldanix.cloud.module.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.toast.ToastMaker;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.presenter.FeedbackPresenter;
import com.beldanix.cloud.module.mine.view.FeedbackView;

/**
 * Feedback form. No feedback endpoint exists (FeedbackPresenter is empty), so submitting checks
 * the text, thanks the user and closes.
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    private EditText et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter initPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView() {
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastMaker.showShort("请输入反馈内容");
            return;
        }
        ToastMaker.showShort("感谢您的反馈");
        finish();
    }

    @Override
    protected void loadData() {

    }
}
