package com.lanravik.emchat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMHub;
import com.lanravik.emchat.SharedPreferences.LoginSharedPreferences;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.mayn.emchat.R;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the HTTP API server stand-in on the emchat.api address for each test class,
 * fresh API and chat clients for each test, and waits that run the main looper while requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(System.getProperty("emchat.api"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshClients() {
        installProviders();
        // the app's preference singletons outlive each test's application: start each test logged out
        SPUtils.getInstance().clear();
        LoginSharedPreferences.getInstance().setLoginStatus(false);
        RetrofitManager.resetRetrofit();
        EMHub.reset();
        // a test that ended right after a ButterKnife click leaves its debounce shut (its reopening was queued)
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Robolectric, the Android host here, does not install the manifest's content providers itself. */
    static void installProviders() {
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.lanravik.mayn.emchat.chuck.provider");
    }

    /**
     * Logs in through the real login screen's account panel, as a user would, and waits for the main
     * screen to be asked for.
     */
    protected static void login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_account).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_phone_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        nextStarted(MainActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks, idling the main looper around it (ButterKnife lets one click through per frame). */
    protected static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The list's item at that adapter position, the list laid out first. */
    public static View item(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out phone-wide and tall enough that the items a test reads have views. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /** The text of a view in parent, or null while there is none (e.g. a list's empty view). */
    protected static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until a toast with this text has been shown: a plain one (ShadowToast's text) or a
     * ToastUtils.textToast one (its custom view's tv_toast).
     */
    protected static void waitForToast(String text) {
        waitUntil(() -> {
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (toast.getView() != null && text.equals(text(toast.getView(), R.id.tv_toast))) {
                    return true;
                }
            }
            return ShadowToast.showedToast(text);
        });
    }

    /** The activity that the app asked to start next, which must be of the given type. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity that the app asked to start next, as the system would. */
    protected static <T extends Activity> T openNext(Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().get();
    }
}
