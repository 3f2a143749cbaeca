/*
 * Files a complaint about room 1001 through ComplaintsActivity, opened from the room info screen's
 * report cell. It checks the toast for a missing reason, then picks the second reason from a
 * NumberPicker dialog and fills the description and phone fields. One picture is added through
 * PictureSelectorActivity, with the gallery's answer and the selector's result passed along by
 * hand through Robolectric shadows. Finally it submits and checks the report the stub server
 * saved, field by field.
 */
package com.lanravik.emchat.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lanravik.emchat.ui.me.ComplaintsActivity;
import com.lanravik.mayn.emchat.R;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a room from its info, with a reason, a description and a picture from the gallery. */
public class ComplaintsTest extends RoomTest {

    @Test
    public void reportsTheRoomWithAPicture() throws Exception {
        login("13800000001", "abc123");
        roomInfo(enterRoom("71000000001001")).findViewById(R.id.rl_report).performClick();
        ComplaintsActivity report = openNext(ComplaintsActivity.class);
        report.findViewById(R.id.btn_submit).performClick();
        // A submit with no reason must be refused before anything is filled in.
        waitForToast("选择举报原因！");

        // The reason picker (a wheel under 取消 / title / 确定), tapped again until the reasons have come.
        ViewGroup[] picker = new ViewGroup[1];
        // Reasons come from the server, so ll_reason is clicked again on each poll. The loop ends
        // only once the latest dialog holds a wheel whose maxValue is above 0, meaning at least
        // two reasons have loaded.
        waitUntil(() -> {
            report.findViewById(R.id.ll_reason).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // No dialog exists before the first click has shown one. The content view's child 0 is
            // the picker layout; its child 0 is the title bar and its child 1 is the wheel.
            picker[0] = dialog == null ? null : (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            return picker[0] != null && ((NumberPicker) picker[0].getChildAt(1)).getMaxValue() > 0;
        });
        ((NumberPicker) picker[0].getChildAt(1)).setValue(1);
        ((ViewGroup) picker[0].getChildAt(0)).getChildAt(2).performClick();
        // setValue(1) selects the second reason, and child 2 of the title bar is the confirm
        // button. After that click, 广告骚扰 must be written into tv_reason.
        assertEquals("广告骚扰", text(report.getWindow().getDecorView(), R.id.tv_reason));
        ((EditText) report.findViewById(R.id.edt_content)).setText("群里有人发广告");
        ((EditText) report.findViewById(R.id.et_phone)).setText("13800000001");

        // 从相册选择 → the picture stand-in → the system gallery answers with a file.
        RecyclerView photos = report.findViewById(R.id.rv_photos);
        // Row 0 of the photo list holds the add button while no picture has been chosen.
        row(photos, 0).findViewById(R.id.iv_add_img).performClick();
        // Runs the main looper so the dialog that the add button opens is showing before it is
        // looked up.
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photograph).performClick();
        // The intent that started the selector is kept, because the result must be handed back to
        // the report screen under that same request.
        Intent pick = nextStarted(PictureSelectorActivity.class);
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // A real 32 by 32 JPEG is written to the cache directory, so the file URI returned below
        // points at a decodable image.
        File jpg = new File(report.getCacheDir(), "ad.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The selector has itself started an activity for a result. That request is answered with
        // RESULT_OK and the file URI, and the selector then sets its own result.
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // The selector's result code and intent are forwarded to the report screen. The counter
        // reading 1/6 shows one picture taken out of six places.
        shadowOf(report).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        assertEquals("1/6", text(report.getWindow().getDecorView(), R.id.pictureNum));

        // Lets any work posted to the main thread after the picture arrived finish before
        // submitting.
        shadowOf(getMainLooper()).idle();
        report.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交成功！");
        // A successful submit closes the report screen.
        assertTrue(report.isFinishing());
        Map<String, Object> saved = server.reports().get(0);
        // The report stores the numeric room id 1001, not the chat id 71000000001001 that was used
        // to enter the room.
        assertEquals("1001", saved.get("groupId"));
        assertEquals("广告骚扰", saved.get("reasonCode"));
        assertEquals("群里有人发广告", saved.get("content"));
        // imgs must equal the first URL the stub server handed out for an upload.
        assertEquals(server.uploadedUrls().get(0), saved.get("imgs"));
    }
}
