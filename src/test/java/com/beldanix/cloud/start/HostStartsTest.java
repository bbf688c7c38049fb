/*
 * Robolectric tests of screens started from outside the app's own flow: the WeChat reply handled
 * by WXEntryActivity in three login states, and the guide pages. weChatReplies sends the reply,
 * takes the intent that send starts and runs WXEntryActivity with it. Because it consumes that
 * intent, a later peek at started activities sees only what handling the reply started.
 */
package com.beldanix.cloud.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldanix.cloud.AppTest;
import com.beldanix.cloud.R;
import com.beldanix.cloud.common.KaierApp;
import com.beldanix.cloud.module.login.activity.AuthActivity;
import com.beldanix.cloud.module.login.activity.BindingPhoneActivity;
import com.beldanix.cloud.module.login.model.BindingWechatResponse;
import com.beldanix.cloud.module.main.activity.MainActivity;
import com.beldanix.cloud.module.mine.activity.PersonalInfoActivity;
import com.beldanix.cloud.module.mine.model.MineRequest;
import com.beldanix.cloud.module.welcome.GuideActivity;
import com.beldanix.cloud.module.welcome.WelcomeActivity;
import com.beldanix.cloud.utils.SettingUtils;
import com.beldanix.cloud.utils.UserUtils;
import com.beldanix.cloud.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** Screens that the host starts: WeChat's reply (WXEntryActivity) and the guide pages. */
public class HostStartsTest extends AppTest {

    /** WeChat's part: its SDK channel starts the app's WXEntryActivity with the SendAuth reply in the extras. */
    private static void weChatReplies(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = KaierApp.getApp().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = extras;
        assertTrue(MMessageActV2.send(KaierApp.getApp(), args));
        // getNextStartedActivity removes the intent it returns, so checks later in the test start
        // from an empty queue.
        Intent intent = shadowOf(KaierApp.getApp()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // WXEntryActivity must finish itself once it has handled the reply.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    @Test
    public void weChatReplyOnLoginPageOpensBindPhoneForUnknownCode() {
        SettingUtils.getInstance().setIsAgree(true);
        Activity auth = next(start(WelcomeActivity.class));
        assertTrue(String.valueOf(auth), auth instanceof AuthActivity);
        // A cancelled reply must start nothing. Only the ERR_OK reply with an unregistered code
        // leads to BindingPhoneActivity, which receives the code as OPTIONS_DATA.
        weChatReplies(BaseResp.ErrCode.ERR_USER_CANCEL, "");
        assertNull(shadowOf(KaierApp.getApp()).peekNextStartedActivity());
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-reply-new");
        waitFor(() -> shadowOf(KaierApp.getApp()).peekNextStartedActivity() != null);
        Activity bind = next(auth);
        assertTrue(String.valueOf(bind), bind instanceof BindingPhoneActivity);
        assertEquals("wx-reply-new", bind.getIntent().getSerializableExtra("OPTIONS_DATA"));
    }

    @Test
    public void weChatReplyOnPersonalInfoBindsIt() {
        signIn("13900000001");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, R.id.ll_profile);
        Activity info = next(main);
        assertTrue(String.valueOf(info), info instanceof PersonalInfoActivity);
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-reply-bind");
        // With the user signed in and on the personal-info screen, the same kind of reply binds
        // instead of logging in: tv_wechat must read 已绑定 and the stored login user must carry the
        // code.
        waitFor(() -> "已绑定".equals(((TextView) info.findViewById(R.id.tv_wechat)).getText().toString()));
        assertEquals("wx-reply-bind", UserUtils.getInstance().getLoginUser().me.wechat);
    }

    @Test
    public void weChatBoundToAnotherAccountKeepsLogin() {
        signIn("13900000001");
        AtomicReference<Object> done = new AtomicReference<>();
        // The code is first bound to 13900000001 directly through MineRequest, so when 13800000000
        // later sends it, the server must report it as taken.
        MineRequest.bindingWechat("wx-reply-taken", "13900000001", new Listener<BindingWechatResponse>(done) {
            @Override
            public void onSuccess(int code, BindingWechatResponse data) {
                done.set(data);
            }
        });
        waitFor(() -> done.get() != null);
        signIn("13800000000");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, R.id.ll_profile);
        Activity info = next(main);
        assertTrue(String.valueOf(info), info instanceof PersonalInfoActivity);
        weChatReplies(BaseResp.ErrCode.ERR_OK, "wx-reply-taken");
        // The refusal appears as a toast; after settling, the user must still be logged in.
        waitFor(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertTrue(UserUtils.getInstance().isLogin());
    }

    @Test
    public void guidePagesShowTheirImagesThenEnterLogin() {
        GuideActivity guide = start(GuideActivity.class);
        Banner banner = guide.findViewById(R.id.banner);
        ImageView page = guide.findViewById(R.id.iv_img);
        // The guide's first page must show icon_welcome at the banner's full width and height. The
        // enter button stays hidden until the banner reaches index 2.
        assertEquals(R.drawable.icon_welcome, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertEquals(banner.getWidth(), page.getWidth());
        assertEquals(banner.getHeight(), page.getHeight());
        TextView enter = guide.findViewById(R.id.to_application);
        assertEquals(View.GONE, enter.getVisibility());
        banner.setCurrentItem(2);
        settle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertTrue(enter.getText().length() > 0);
        shot(guide, "start_guide_last");
        click(guide, R.id.to_application);
        // The enter button must lead to AuthActivity.
        assertTrue(next(guide) instanceof AuthActivity);
    }
}
