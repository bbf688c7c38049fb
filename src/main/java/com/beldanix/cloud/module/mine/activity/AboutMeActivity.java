/*
 * Shows an about page whose avatar scales and fades in, and whose rows open the privacy policy,
 * the service agreement and a fixed filing site, or start or withdraw an account deletion. The two
 * document URLs come from the AppConfigBean carried in the launching Intent. The deletion date
 * held in delteData is set when the presenter reports user info, and it decides both which
 * deletion dialog opens and whether the warning icon shows. Clicks on the bound rows enter through
 * onClick, which calls the base class, and their ids are switched on in onClick2.
 */
package com.beldanix.cloud.module.mine.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldanix.basic.core.base.BaseActivity;
import com.beldanix.basic.core.dialog.TipDialog;
import com.beldanix.basic.core.dialog.UnregisterDialog;
import com.beldanix.basic.core.utils.listener.SimpleCallback;
import com.beldanix.cloud.R;
import com.beldanix.cloud.module.mine.model.AppConfigBean;
import com.beldanix.cloud.module.mine.model.UserInfoBean;
import com.beldanix.cloud.module.mine.presenter.AboutMePresenter;
import com.beldanix.cloud.module.mine.view.AboutMeView;
import com.beldanix.cloud.utils.ImageLoader;
import com.beldanix.cloud.utils.UrlOpenUtils;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AboutMeActivity extends BaseActivity<AboutMePresenter> implements AboutMeView {
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * These fields are filled by AboutMeActivity_ViewBinding; ll_phone holds the
     * ll_private_protcol row and ll_mail holds the ll_un_register row.
     */
    @BindView(R.id.abc)
    ActionBarCommon abc;;
    @BindView(R.id.civ_icon)
    ImageView civ_icon;
    @BindView(R.id.ll_private_protcol)
    LinearLayout ll_phone;
    @BindView(R.id.ll_un_register)
    LinearLayout ll_mail;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.warming)
    ImageView warnming;

    /**
     * An empty value means no deletion is pending; any other value is the date shown in the
     * withdrawal dialog, and only getUserInfoSuccess changes it.
     */
    private String delteData = "";

    /**
     * Read from the "appConfigBean" Intent extra in initView; onClick2 reads its privacy_policy
     * and user_agreement, so the launching Intent must carry it for those two rows to work.
     */
    AppConfigBean appConfigBean;

    @Override
    protected AboutMePresenter initPresenter() {
        return new AboutMePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initView() {
        appConfigBean = (AppConfigBean) getIntent().getSerializableExtra("appConfigBean");
        ImageView icon = civ_icon;
        // The icon stays invisible until doDelayShowAnim's onAnimationStart sets it VISIBLE, so it
        // never appears at full size before the animation.
        changeVisible(View.INVISIBLE, icon);
        ImageLoader.userIcon(icon,R.drawable.icon_welcome);
        List<View> listView = new ArrayList<>();
        listView.add(icon);

        // 延迟显示目标图片
        icon.post(new Runnable() {
            @Override
            public void run() {
                // The 300 ms scale from 0 to 1 runs alongside the 800 ms slide and fade; with one
                // view in the list, i is 0, so it gets no start delay.
                changeViewSize(icon, 0, 1, 300);
                // 开始动画
                doDelayShowAnim(800, 60, listView.toArray(new View[0]));
            }
        });
    }

    /**
     * 改变View的显示状态
     *
     * @param visible 可见性
     * @param views   所有View
     */
    private void changeVisible(int visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible);
        }
    }

    /**
     * 改变View的缩放
     *
     * @param btn      目标
     * @param from     起始缩放比例
     * @param to       结束缩放比例
     * @param duration 持续时间
     */
    private void changeViewSize(View btn, float from, float to, long duration) {
        // Each frame writes the same animated value to scaleX and scaleY, so the shape is kept;
        // with DecelerateInterpolator, halfway through the time the scale is already 0.75 (1 -
        // 0.5²).
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // A null target cancels the animator on its first update rather than throwing.
                if (btn == null) {
                    valueAnimator.cancel();
                } else {
                    float s = (float) valueAnimator.getAnimatedValue();
                    btn.setScaleX(s);
                    btn.setScaleY(s);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 延迟显示动画
     *
     * @param duration 开始动画持续时间
     * @param delay    延迟时间
     * @param views    所有显示的View
     */
    private void doDelayShowAnim(long duration, long delay, View... views) {
        // 延迟进行显示动画
        for (int i = 0; i < views.length; i++) {
            View v = views[i];
            final View showView = v;
            // Alpha is zeroed before the set starts, so the view stays transparent during its
            // start delay.
            showView.setAlpha(0);

            // Slides up from 70 px below its place to its laid-out position.
            ObjectAnimator transY = ObjectAnimator.ofFloat(showView, "translationY",
                    new float[]{70, 0});
            ObjectAnimator alpha = ObjectAnimator.ofFloat(showView, "alpha",
                    new float[]{0, 1});
            transY.setDuration(duration);
            // The fade finishes early: with duration 800, alpha runs (long)(0.618 × 800) = 494 ms
            // while translation runs the full 800.
            alpha.setDuration((long) (0.618f * duration));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(alpha, transY);
            set.setInterpolator(new DecelerateInterpolator());
            // Staggers the views: view i waits i × delay ms, so with delay 60 the third view
            // starts at 120 ms.
            set.setStartDelay(delay * i);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // Visibility is switched on only when the set starts, which reverses the
                    // INVISIBLE set in initView.
                    changeVisible(View.VISIBLE, showView);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            set.start();
        }
    }


    @Override
    protected void loadData() {

    }

    /**
     * The four clickable rows; the base onClick receives each click first.
     */
    @OnClick({R.id.ll_un_register,R.id.ll_user_agree,R.id.ll_private_protcol,R.id.filingsLayout})
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected void onClick2(View view) {
        switch (view.getId()) {
            case R.id.filingsLayout:
                // Opens the fixed filing URL with an empty title.
                UrlOpenUtils.Companion.with("https://beian.miit.gov.cn/").title("").open(getContext());
                break;
            case R.id.ll_private_protcol:
                UrlOpenUtils.Companion.with(appConfigBean.privacy_policy).title("隐私政策").open(getContext());
                break;
            case R.id.ll_user_agree:
                UrlOpenUtils.Companion.with(appConfigBean.user_agreement).title("服务协议").open(getContext());
                break;
            case R.id.ll_un_register:
                // With no pending deletion, confirming the UnregisterDialog requests deletion;
                // otherwise a TipDialog shows the stored date, and its yes button asks the
                // presenter to recover the account.
                if (TextUtils.isEmpty(delteData)) {
                    UnregisterDialog.with(getContext()).onYes(new SimpleCallback<Void>() {
                        @Override
                        public void onResult(Void data) {
                            presenter.deleteUser();
                        }
                    }).show();
                } else {
                    TipDialog.with(getContext())
                            .title("注销账户")
                            .message("您的账户将于" + delteData + "被彻底删除")
                            .yesText("撤回申请")
                            .noText("关闭")
                            .onYes(new SimpleCallback<Void>() {
                                @Override
                                public void onResult(Void data) {
                                    presenter.recoverUser();
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getUserInfoSuccess(int statusCode, UserInfoBean bean) {
        // A null bean leaves delteData and the icon unchanged; bean.me must be non-null here.
        if (bean == null) return;
        delteData = bean.me.deleteDate;

        if(TextUtils.isEmpty(delteData)){
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            warnming.setVisibility(View.INVISIBLE);
        }else{
            warnming.setVisibility(View.VISIBLE);
        }
    }
}
