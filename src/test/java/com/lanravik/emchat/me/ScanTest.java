/*
 * Drives the QR scanner end to end under Robolectric. scan clicks the scan entry and builds
 * MyCaptureActivity from the very intent MainActivity started. It then feeds preview frames
 * through the shadow camera's callback and returns the capture's result to MainActivity. qrFrame
 * makes those frames by drawing a ZXing-encoded code into the luminance plane. The tests check
 * three cases: a scanned group code opens a group chat, adds member 1 on the fake server and
 * yields a room card whose image decodes back to the same text; replies handled after MainActivity
 * is destroyed start nothing and raise no RxJava error; and with no camera registered the scanner
 * finishes and a failure toast shows.
 */
package com.lanravik.emchat.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanravik.emchat.ChatActivity;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.fragment.UserInfoFragment;
import com.lanravik.emchat.ui.me.MyCaptureActivity;
import com.lanravik.emchat.ui.me.QrCAodeaActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.mayn.emchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a room's QR code to join it, then its QR card. */
public class ScanTest extends MeTests {

    /** Taps 扫一扫 and runs the scanner that opens, handing it the frames; its result goes back to the Me tab. */
    static void scan(MainActivity main, byte[]... frames) {
        main.findViewById(R.id.ll_scan).performClick();
        // Runs the work the click posted to the main looper, so the scanner's start intent is
        // recorded before it is read.
        shadowOf(getMainLooper()).idle();
        // The same intent builds the scanner and later identifies its result, since receiveResult
        // pairs a result with the request MainActivity started.
        Intent request = nextStarted(MyCaptureActivity.class);
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, request).setup().get();
        for (byte[] frame : frames) {
            // The scanner's private camera is read by reflection, so each frame reaches the
            // preview callback that the scanner set on that camera.
            Camera camera = ReflectionHelpers.getField(capture, "mCamera");
            shadowOf(camera).invokePreviewCallback(frame);
        }
        // The scanner must have finished on its own, after the last frame or right after setup
        // when no frames are given.
        assertTrue(capture.isFinishing());
        // Delivers the scanner's result code and data to MainActivity as if it had returned from
        // startActivityForResult.
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** An NV21 frame of the camera's preview size whose Y plane is a QR code of text. */
    static byte[] qrFrame(String text) throws Exception {
        // Camera.open() yields Robolectric's shadow camera, so the frame gets the preview size
        // that camera reports.
        Camera.Size size = Camera.open().getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // A square code of side h fills the frame's height; the extra width is padded below.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
        // NV21 is a full w*h luminance plane followed by w*h/2 interleaved chroma bytes; a 640x480
        // preview gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma; the luminance plane is overwritten next, so only the chroma half
        // keeps this value.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Centres the code horizontally: with w=640 and h=480 the offset is 80, so
                // x=80..559 maps to code columns 0..479 and the columns outside it stay white.
                int qx = x - (w - h) / 2;
                // Dark modules become luminance 0 and light ones 255.
                nv21[y * w + x] = qx >= 0 && qx < h && m.get(qx, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    @Test
    public void scanJoinsTheRoomAndItsCardShowsTheCode() throws Exception {
        // Registers camera 0 with a default CameraInfo (facing back); without it the scanner has
        // no camera to open, as the last test shows.
        Camera.CameraInfo back = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        MainActivity main = openMe();
        // An all-zero frame has the right length but no code, so the scanner must reject it and go
        // on to the second frame.
        byte[] blank = new byte[qrFrame("x").length];
        scan(main, blank, qrFrame("emchat-group-1002"));

        // The join opens the group chat; the expected type and id are the values the app passes
        // for this group.
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals(3, chat.getIntExtra("chatType", 0));
        assertEquals("71000000001002", chat.getStringExtra("userId"));
        // The join reached the fake server: group 1002 now lists member 1.
        assertTrue(server.members(1002).contains(1));

        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The right title button opens the room's info page.
        room.findViewById(R.id.tv_right_button_preview).performClick();
        ChatRoomInfoActivity info = openNext(ChatRoomInfoActivity.class);
        // The group name loads asynchronously, so the test waits for it before opening the card.
        waitUntil(() -> text(info.getWindow().getDecorView(), R.id.tv_groupName).length() > 0);
        info.findViewById(R.id.rl_scan).performClick();
        QrCAodeaActivity card = openNext(QrCAodeaActivity.class);
        assertEquals("周末去哪儿", text(card.getWindow().getDecorView(), R.id.user_name));
        // The card's QR image is read back pixel by pixel and decoded with ZXing, so the test
        // checks the picture itself and not only the text it was built from.
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        assertEquals("emchat-group-1002", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void leavingBeforeTheJoinIsAnsweredOpensNothing() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Logs in directly rather than through openMe, so the test keeps the ActivityController
        // and can later pause, stop and destroy MainActivity.
        login("13800000001", "abc123");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), R.id.radio4);
        scan(main.get(), qrFrame("emchat-group-1003"));
        // back from the scanner, the Me tab asks for the profile again (its onResume), unanswered too
        ReflectionHelpers.<UserInfoFragment>getField(main.get(), "userInfoFragment").loginOrShowInfo();
        // Polls for up to 500 x 20 ms = 10 s until the fake server has added member 1 to group
        // 1003, which proves the join request went out while its reply is still unhandled.
        for (int i = 0; i < 500 && !server.members(1003).contains(1); i++) {
            Thread.sleep(20);  // the main looper stays unrun, so the answer waits in it
        }
        // A further pause gives the other outstanding request time to be answered as well.
        Thread.sleep(300);
        // Destroys MainActivity while the replies are still queued on the main looper.
        main.pause().stop().destroy();
        List<Throwable> crashes = new ArrayList<>();  // what would end the app (the thread's uncaught handler)
        // Installed only around the idle below, so any reply that fails after the destroy is
        // collected here.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The queued replies now run against the destroyed activity.
            shadowOf(getMainLooper()).idle();
        } finally {
            // Reset in finally, so later tests get RxJava's default error handling even if idle
            // throws.
            RxJavaPlugins.reset();
        }
        // Comparing the list's text puts any collected error into the failure message.
        assertEquals("[]", crashes.toString());
        // No late reply may start an activity, such as the chat.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void scanWithoutACameraFails() {
        // No camera info is registered here, so the scanner has no camera and is given no frames.
        MainActivity main = openMe();
        scan(main);
        waitForToast("扫码失败，请重试");
    }
}
