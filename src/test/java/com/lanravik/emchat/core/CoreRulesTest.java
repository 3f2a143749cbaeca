/*
 * Checks the rules that the screens rest on. The code in a reply decides between passing the data
 * on and toasting the server's message, and an expired token opens a dialog. Phone and password
 * input are checked before login and registration. The page and list transformers and
 * SimpleObserver must cope without an adapter, with only a state layout, or with no screen. The
 * screen cases poll for their outcome, and the Rx cases wait until the TestObserver terminates.
 */
package com.lanravik.emchat.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanravik.emchat.AppTest;
import com.lanravik.emchat.api.ApiException;
import com.lanravik.emchat.api.simple.RxListPageTransformer;
import com.lanravik.emchat.api.simple.RxPageTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.ui.account.RegistActivity;
import com.lanravik.emchat.widget.StateLayout;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The rules beneath every screen: the reply envelope, the input checks. */
public class CoreRulesTest extends AppTest {

    /**
     * Opens the profile screen for an id passed as a string in the "id" extra.
     */
    private Activity profile(String id) {
        Intent intent = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
    }

    @Test
    public void envelopeCodeOnePassesTheDataOnAndAnotherCodeShowsTheServersMessage() {
        login("13800000001", "abc123");
        Activity own = profile("1");
        // A seeded id leads to the name being shown; the test polls because the load is
        // asynchronous.
        waitUntil(() -> "小兰".contentEquals(((TextView) own.findViewById(R.id.tv_name)).getText()));

        // 999 is not a seeded user, so the reply carries another code and its message is toasted.
        profile("999");
        waitForToast("用户不存在");
    }

    @Test
    public void expiredTokenOpensTheSwitchDialog() {
        login("13800000001", "abc123");
        // With user 1's tokens expired, the next request fails. The screen must then add the
        // dialog fragment tagged ActivityDialog.
        server.expireTokens(1);
        Activity own = profile("1");
        waitUntil(() -> own.getFragmentManager().findFragmentByTag("ActivityDialog") != null);
    }

    @Test
    public void aPhoneThatIsNoMobileAndALettersOnlyPasswordAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_account);
        // Ten digits, one short of a mobile number, must be refused before any login request.
        type(login, R.id.et_phone_account, "1380000000");
        type(login, R.id.edt_pwd, "abc123");
        tap(login, R.id.btn_login);
        waitForToast("请输入正确手机号！");

        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_phone, "13900000003");
        type(regist, R.id.smsCodeEt, "123456");
        // Eight letters fall within the 6 to 20 length, yet they are refused because the password
        // has no digit.
        type(regist, R.id.edt_pwd, "abcdefgh");
        type(regist, R.id.edt_pwd_new, "abcdefgh");
        tap(regist, R.id.btn_regist);
        waitForToast("密码必须为6-20位的数字和字母的组合");
    }

    @Test
    public void aPageTransformerWithoutAnAdapterPassesThePageOn() {
        // An empty page built by Gson: code 1, no rows, total 0.
        BaseBean<PagesBean<Object>> page = new Gson().fromJson("{\"code\":1,\"data\":{\"data\":[],\"total\":0}}",
                new TypeToken<BaseBean<PagesBean<Object>>>() { }.getType());
        // The transformer gets only the argument 1 and no adapter. The stream must still end
        // without an error.
        TestObserver<PagesBean<Object>> seen = Observable.just(page).compose(new RxPageTransformer<Object>(1)).test();
        waitUntil(() -> seen.isTerminated());
        seen.assertNoErrors();
    }

    @Test
    public void aListTransformerWithOnlyAStateLayoutShowsItsEmptyViewForAnEmptyList() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication(), null);
        BaseBean<ArrayList<Object>> empty = new Gson().fromJson("{\"code\":1,\"data\":[]}",
                new TypeToken<BaseBean<ArrayList<Object>>>() { }.getType());
        // Given only a StateLayout, an empty list must leave the layout and its first child
        // visible.
        TestObserver<ArrayList<Object>> seen = Observable.just(empty).compose(new RxListPageTransformer<Object>(layout)).test();
        waitUntil(() -> seen.isTerminated());
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
    }

    @Test
    public void anObserverWithoutAScreenTakesAnExpiredToken() {
        // With no screen attached, a token-expired error must not throw; the test passes just by
        // returning.
        new SimpleObserver<Object>().onError(new ApiException(0, "Token Expired"));
    }
}
