/*
 * Walks the app screen by screen, keeping one current activity at a time. Each step idles the main
 * looper, prints the screen and saves a picture through show(). If the screen is the boot guide,
 * the walk pages to the last image and clicks its visible button, which uses up a second step
 * number. It then advances the looper one second, takes the next start intent recorded by the
 * shadow application and builds that activity class. The walk ends when no intent with a component
 * was recorded or when step 6 has passed. collect gathers the texts depth-first and skips hidden
 * subtrees.
 */
package com.lanravik.emchat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.emchat.activity.BootPageActivity;
import com.lanravik.emchat.activity.SplashActivity;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command (mvn -q test -Dtest=StartApp, with native graphics for the pictures): starts the
 * HTTP API server stand-in, launches SplashActivity under Robolectric, grants what it asks, follows the
 * activities it opens, and prints each screen (activity name and visible texts), writing a PNG of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally block, so a failure anywhere in the walk still
        // releases it.
        StubServer server = StubServer.start(System.getProperty("emchat.api"));
        try {
            // Providers are installed before the splash starts, because Robolectric does not
            // install the manifest's providers itself.
            AppTest.installProviders();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // i numbers both the printed screens and the PNG file names. It is capped at 6, and a
            // boot guide screen uses two numbers.
            for (int i = 1; activity != null && i <= 6; i++) {
                shadowOf(getMainLooper()).idle();
                show(i, activity);
                if (activity instanceof BootPageActivity) {
                    // as a new user: page to the last guide image and tap its button
                    ViewPager pager = activity.findViewById(R.id.vp_image);
                    // Passing false skips the page animation, so a single idle is enough for the
                    // last page to be the current one.
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                    shadowOf(getMainLooper()).idle();
                    show(i + 1, activity);
                    // The pager can hold several page views as children at once, so every child is
                    // checked and only a button that is visible gets clicked.
                    for (int c = 0; c < pager.getChildCount(); c++) {
                        View button = pager.getChildAt(c).findViewById(R.id.tv_to_login);
                        if (button.getVisibility() == View.VISIBLE) {
                            button.performClick();
                        }
                    }
                    // This extra increment is needed because the guide has already printed two
                    // screens, numbered i and i + 1.
                    i++;
                }
                // One second of looper time lets delayed work, such as a splash timer, post its
                // start request before the intent is read.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity removes the intent it returns, so the next step only sees
                // starts that happen later.
                Intent next = shadowOf(app).getNextStartedActivity();
                // An intent without a component names no class to build, so the walk stops there.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int step, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + step + ": " + activity.getClass().getName());
        System.out.print(texts);
        // A decor view that has not been laid out reports 0 for width and height, so the picture
        // falls back to 480 by 800.
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named like "3-MainActivity.png", so a rerun overwrites the pictures from the
        // previous run.
        File png = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    private static void collect(View view, StringBuilder out) {
        // Skipping a view that is not VISIBLE also skips all its children, so texts on hidden
        // pages or panels are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
