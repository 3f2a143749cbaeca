/*
 * Drives the Me tab and the screens it opens, using MeTests helpers to log in, find views by type
 * and wait for list rows. The cases read the balances and switch the account screen between cash
 * and points. They follow a coupon and the prize tabs to the redeem details and decode the drawn
 * QR code with ZXing. They also check the web pages' URLs and the script handed to them, and page
 * through joined and created rooms. webUrl reads the last URL loaded into a screen's first
 * WebView.
 */
package com.lanravik.emchat.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.IntegralAccountActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.me.MyCouponActivity;
import com.lanravik.emchat.ui.me.PrizeDetailsActivity;
import com.lanravik.emchat.ui.me.PrizeListActivity;
import com.lanravik.emchat.ui.me.UserAgreementActivity;
import com.lanravik.emchat.ui.message.MyChatRoomActivity;
import com.lanravik.emchat.utils.JsToAndroid;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the screens it opens. */
public class MeTest extends MeTests {

    /**
     * Takes the first WebView in layout order under the decor view, and reads the load that its
     * shadow recorded.
     */
    static String webUrl(android.app.Activity a) {
        return shadowOf(views(a.getWindow().getDecorView(), WebView.class).get(0)).getLastLoadedUrl();
    }

    @Test
    public void mePageShowsTheBalances() {
        MainActivity main = openMe();
        // Only the cash balance is waited on; once it shows, the other fields from the same load
        // are asserted directly.
        waitUntil(() -> "12.50".equals(text(main.getWindow().getDecorView(), R.id.tv_cash_account)));
        assertEquals("小兰", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("喜欢音乐和旅行", text(main.getWindow().getDecorView(), R.id.tv_sign));
        assertEquals("120", text(main.getWindow().getDecorView(), R.id.tv_bean_sprouts_numbers));
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tv_card));
    }

    @Test
    public void cashThenPointsAccount() {
        // ll_account opens the account screen, which starts in cash mode.
        openMe().findViewById(R.id.ll_account).performClick();
        IntegralAccountActivity account = openNext(IntegralAccountActivity.class);
        RecyclerView rows = account.findViewById(R.id.rv_integral);
        waitUntil(() -> "12.50".equals(text(account.getWindow().getDecorView(), R.id.tv_integral_account)));
        assertEquals("账户金额", text(account.getWindow().getDecorView(), R.id.tv_type));
        // row waits until a matching row appears, so each check also waits for the list to load.
        row(rows, R.id.tv_increase, "+2.00");
        row(rows, R.id.tv_luck_draw_name, "新人红包");

        // rl_integral switches the same screen to points. The same RecyclerView must swap its
        // rows, which the following row checks wait for.
        account.findViewById(R.id.rl_integral).performClick();
        waitUntil(() -> "120".equals(text(account.getWindow().getDecorView(), R.id.tv_integral_account)));
        assertEquals("当前积分", text(account.getWindow().getDecorView(), R.id.tv_type));
        row(rows, R.id.tv_increase, "+110");
        row(rows, R.id.tv_luck_draw_name, "每日签到");
    }

    @Test
    public void couponOpensItsRedeemDetails() {
        openMe().findViewById(R.id.ll_coupons).performClick();
        MyCouponActivity coupons = openNext(MyCouponActivity.class);
        // The coupon row is found by its description, and its state button opens the redeem
        // details.
        row(coupons.findViewById(R.id.rv), R.id.tv_describe, "5元代金券").findViewById(R.id.bt_state).performClick();
        PrizeDetailsActivity details = openNext(PrizeDetailsActivity.class);
        assertEquals("核销码：EMQR-00000001", text(details.getWindow().getDecorView(), R.id.tv_code));
        assertEquals("待使用", text(details.getWindow().getDecorView(), R.id.tv_state));
        assertEquals("2024-01-01-2099-12-31", text(details.getWindow().getDecorView(), R.id.tv_use_date));
    }

    @Test
    public void prizeTabsAndRedeemQr() throws Exception {
        openMe().findViewById(R.id.ll_prize).performClick();
        PrizeListActivity prizes = openNext(PrizeListActivity.class);
        RecyclerView rows = prizes.findViewById(R.id.rv);
        row(rows, R.id.tv_describe, "5元代金券");
        prizes.findViewById(R.id.rl_has_used).performClick();
        // On the used tab, the points row shows a fixed note where other rows show a date.
        assertEquals("积分已转入积分账户", ((TextView) row(rows, R.id.tv_describe, "积分奖励").findViewById(R.id.tv_date)).getText().toString());
        // The main looper is drained before the next tab is tapped.
        shadowOf(getMainLooper()).idle();
        prizes.findViewById(R.id.rl_overdue).performClick();
        View overdue = row(rows, R.id.tv_describe, "奶茶8.8折券");
        assertEquals("已过期", ((TextView) overdue.findViewById(R.id.bt_state)).getText().toString());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.tv_function).getVisibility());  // the used row hid it
        shadowOf(getMainLooper()).idle();
        prizes.findViewById(R.id.rl_to_used).performClick();
        row(rows, R.id.tv_describe, "5元代金券").findViewById(R.id.bt_state).performClick();

        PrizeDetailsActivity details = openNext(PrizeDetailsActivity.class);
        shadowOf(getMainLooper()).idle();
        // The drawn QR image is read back as pixels and decoded, so the test checks the encoded
        // content rather than its look.
        Bitmap code = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        assertEquals("EMQR-00000001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void webPagesInviteAboutAndAgreement() {
        MainActivity main = openMe();
        // ll_friend is not shown at once, so the tap waits until it is.
        waitUntil(() -> main.findViewById(R.id.ll_friend).isShown());
        main.findViewById(R.id.ll_friend).performClick();
        com.lanravik.emchat.base.WebViewActivity invite = openNext(com.lanravik.emchat.base.WebViewActivity.class);
        // The invite URL carries user 1's id and current token, and ends with a clear_cache value
        // that is not checked.
        assertTrue(webUrl(invite).startsWith("http://h5.app.example/#/inviteActive?platform=1&share=0&userId=1&token=" + server.tokenOf(1) + "&clear_cache="));
        ShadowWebView web = shadowOf(views(invite.getWindow().getDecorView(), WebView.class).get(0));
        // The page gets a JsToAndroid bridge named android and a loginCallback call carrying code
        // 1, the user id and the token.
        assertTrue(web.getJavascriptInterface("android") instanceof JsToAndroid);
        assertEquals("loginCallback({'code':1,'userId':1,'token':'" + server.tokenOf(1) + "'})", web.getLastEvaluatedJavascript());
        shadowOf(getMainLooper()).idle();

        main.findViewById(R.id.ll_about).performClick();
        // About opens a different WebViewActivity, from the ui.me package, and shows a fixed URL.
        com.lanravik.emchat.ui.me.WebViewActivity about = openNext(com.lanravik.emchat.ui.me.WebViewActivity.class);
        assertEquals("关于", text(about.getWindow().getDecorView(), R.id.tv_title_name));
        assertEquals("http://h5.app.example/link/aboutUs.html", webUrl(about));

        // The agreement is reached from the login screen's link, with no login at all.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_user_agreement).performClick();
        UserAgreementActivity agreement = openNext(UserAgreementActivity.class);
        assertEquals("用户协议", text(agreement.getWindow().getDecorView(), R.id.tv_title_name));
        assertEquals("http://agreement.example/link/agreement.html?", webUrl(agreement));
    }

    @Test
    public void aPageOfAnotherSiteIsNotHandedTheToken() {
        // The screen starts on the invite page, whose setup hands over the token. After another
        // site is loaded, a pause and resume must not evaluate script again.
        login("13800000001", "abc123");
        Intent intent = new Intent().putExtra("mUrl", "http://h5.app.example/#/inviteActive?");
        ActivityController<com.lanravik.emchat.base.WebViewActivity> invite =
                Robolectric.buildActivity(com.lanravik.emchat.base.WebViewActivity.class, intent).setup();
        WebView web = views(invite.get().getWindow().getDecorView(), WebView.class).get(0);
        ValueCallback<String> handed = shadowOf(web).getLastEvaluatedJavascriptCallback();
        web.loadUrl("http://other.example/");
        invite.pause().resume();
        // assertSame compares identity: any new evaluateJavascript call would record a different
        // callback object.
        assertSame(handed, shadowOf(web).getLastEvaluatedJavascriptCallback());
    }

    @Test
    public void myRoomsJoinedAndCreatedLoadMoreAndOpen() {
        // Sixteen extra rooms for user 1 bring the created list to 17: these sixteen plus one
        // seeded room. The list must load down to the last one added.
        for (int i = 1; i <= 16; i++) {
            server.addGroup(1, "小兰的房间" + i);
        }
        openMe().findViewById(R.id.ll_chatRoom).performClick();
        // The activity is built from the started intent through a controller, which is kept so the
        // screen can be paused and resumed later.
        ActivityController<MyChatRoomActivity> controller = Robolectric.buildActivity(MyChatRoomActivity.class, nextStarted(MyChatRoomActivity.class)).setup();
        MyChatRoomActivity rooms = controller.get();
        row(rooms.findViewById(R.id.rv_joined), R.id.tv_room, "读书会");
        // User 1 has joined two rooms.
        assertEquals(2, rooms.<RecyclerView>findViewById(R.id.rv_joined).getAdapter().getItemCount());

        rooms.findViewById(R.id.rl_created).performClick();
        RecyclerView created = rooms.findViewById(R.id.rv_created);
        row(created, R.id.tv_room, "小兰的房间16");
        assertEquals(17, created.getAdapter().getItemCount());
        row(created, R.id.tv_room, "篮球约起来").performClick();
        assertEquals("71000000001004", nextStarted(ChatActivity.class).getStringExtra("userId"));

        // After a pause and resume, the created list must still hold the room that was opened.
        controller.pause().resume();
        row(created, R.id.tv_room, "篮球约起来");
    }
}
