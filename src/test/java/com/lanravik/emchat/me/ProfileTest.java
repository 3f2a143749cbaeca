/*
 * Checks profiles on the account screen, and editing one's own profile through InfomationActivity
 * and ImageChooseActivity, against what the stub server stored. After each dialog or picker the
 * cases idle the main looper so the next views exist. They pass results between activities with
 * receiveResult, as the system would. openOwnProfile reaches the own profile from the Me tab and
 * waits for the level to load. choosePhoto taps one button in the photo sheet dialog fragment.
 */
package com.lanravik.emchat.me;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.server.StubServer;
import com.lanravik.emchat.ui.account.AccountInfoActivity;
import com.lanravik.emchat.ui.account.ImageChooseActivity;
import com.lanravik.emchat.ui.account.ImageCropActivity;
import com.lanravik.emchat.ui.me.ShowBigPicActivity;
import com.lanravik.emchat.ui.me.setting.InfomationActivity;
import com.lanravik.emchat.ui.message.ChatRoomInfoActivity;
import com.lanravik.mayn.emchat.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profiles, editing one's own, and its background photos. */
public class ProfileTest extends MeTests {

    /**
     * The level text, not the name, is taken as the sign that the profile has loaded.
     */
    static AccountInfoActivity openOwnProfile(String phone) {
        MainActivity main = openMe(phone);
        main.findViewById(R.id.rl_Info).performClick();
        AccountInfoActivity info = openNext(AccountInfoActivity.class);
        waitUntil(() -> text(info.getWindow().getDecorView(), R.id.tv_level).length() > 0);
        return info;
    }

    /** Taps one of the photo sheet's buttons (tv_photograph: 从相册选择, tv_select_photos: 拍照). */
    static void choosePhoto(Activity activity, int button) {
        // The sheet is looked up by tag in the framework fragment manager, not the support one,
        // and its dialog must already be showing.
        DialogFragment sheet = (DialogFragment) activity.getFragmentManager().findFragmentByTag("ObtainPhotoFragment");
        sheet.getDialog().findViewById(button).performClick();
    }

    @Test
    public void ownAndAnotherMembersProfile() {
        AccountInfoActivity own = openOwnProfile("13800000001");
        assertEquals("小兰", text(own.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("V3", text(own.getWindow().getDecorView(), R.id.tv_level));
        assertEquals("女", text(own.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("上海上海市", text(own.getWindow().getDecorView(), R.id.tv_address));
        assertEquals("1995-06-18", text(own.getWindow().getDecorView(), R.id.tv_constellation));
        // bt_my shows on one's own profile. On another member's profile bt_invite shows and bt_my
        // is gone.
        assertEquals(View.VISIBLE, own.findViewById(R.id.bt_my).getVisibility());

        // Another member's profile is reached from a room's member list, with groupId passed as
        // the string 1001.
        Intent roomInfo = new Intent(RuntimeEnvironment.getApplication(), ChatRoomInfoActivity.class).putExtra("groupId", "1001");
        ChatRoomInfoActivity room = Robolectric.buildActivity(ChatRoomInfoActivity.class, roomInfo).setup().get();
        row(room.findViewById(R.id.rv), R.id.tv_name, "老王").performClick();
        AccountInfoActivity other = openNext(AccountInfoActivity.class);
        waitUntil(() -> "老王".equals(text(other.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("男", text(other.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals(View.VISIBLE, other.findViewById(R.id.bt_invite).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.bt_my).getVisibility());
    }

    @Test
    public void editProfileAndSave() throws Exception {
        // User 3 is edited here, so the saved changes do not touch the users the other cases read.
        openOwnProfile("13800000003").findViewById(R.id.bt_my).performClick();
        InfomationActivity edit = openNext(InfomationActivity.class);
        waitUntil(() -> "阿杰".equals(text(edit.getWindow().getDecorView(), R.id.name_edt)));
        ((EditText) edit.findViewById(R.id.name_edt)).setText("杰哥");
        edit.findViewById(R.id.btnWoman).performClick();
        shadowOf(getMainLooper()).idle();

        edit.findViewById(R.id.choose_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date dialog's wheels come in layout order: year, month, day.
        NumberPicker[] wheels = views(picker, NumberPicker.class).toArray(new NumberPicker[0]);
        wheels[0].setValue(1996);
        wheels[1].setValue(3);
        wheels[2].setValue(9);
        // The confirm button is found by its text among all the dialog's TextViews.
        views(picker, TextView.class).stream().filter(t -> "确定".equals(t.getText().toString())).findFirst().get().performClick();
        shadowOf(getMainLooper()).idle();

        edit.findViewById(R.id.info_address).performClick();
        shadowOf(getMainLooper()).idle();
        // The area picker is a support fragment tagged staff. Each tap moves down one level, and
        // the confirm closes the choice.
        Fragment area = edit.getSupportFragmentManager().findFragmentByTag("staff");
        RecyclerView levels = area.getView().findViewById(R.id.rv_content);
        row(levels, R.id.tv_value, "北京").performClick();
        row(levels, R.id.tv_value, "北京市").performClick();
        row(levels, R.id.tv_value, "朝阳区").performClick();
        area.getView().findViewById(R.id.tv_confirm).performClick();
        // The address text joins the three level names with no separator.
        assertEquals("北京北京市朝阳区", text(edit.getWindow().getDecorView(), R.id.tv_address));
        shadowOf(getMainLooper()).idle();

        // A real 40x40 JPEG is written to the cache, so the picked URI points at a readable file
        // that can be uploaded.
        File photo = new File(edit.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        edit.findViewById(R.id.head_image).performClick();
        shadowOf(getMainLooper()).idle();
        // tv_photograph takes the gallery path, so the answer carries the file's URI as data.
        choosePhoto(edit, R.id.tv_photograph);
        pickPicture(edit, new Intent().setData(Uri.fromFile(photo)));

        edit.findViewById(R.id.tv_right_button_preview).performClick();
        waitForToast("保存信息成功！");
        StubServer.User me = server.user(3);
        assertEquals("杰哥", me.nickName);
        // The woman button saves sex 1, the wheels save the birthday as padded year-month-day, and
        // the three area picks save the province, city and area ids 11, 1101 and 110105.
        assertEquals(Integer.valueOf(1), me.sex);
        assertEquals("1996-03-09", me.birthday);
        assertEquals(Integer.valueOf(11), me.provinceId);
        assertEquals(Integer.valueOf(1101), me.cityId);
        assertEquals(Integer.valueOf(110105), me.areaId);
        // The uploaded avatar keeps its file name under the server's upload path.
        assertTrue(me.icon.startsWith(server.baseUrl() + "upload/") && me.icon.endsWith("avatar.jpg"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        openOwnProfile("13800000001").findViewById(R.id.bt_my).performClick();
        InfomationActivity edit = openNext(InfomationActivity.class);
        waitUntil(() -> "小兰".equals(text(edit.getWindow().getDecorView(), R.id.name_edt)));
        ((EditText) edit.findViewById(R.id.name_edt)).setText("");
        edit.findViewById(R.id.tv_right_button_preview).performClick();
        waitForToast("请输入昵称！");
        assertEquals("小兰", server.user(1).nickName);
    }

    @Test
    public void backgroundPhotosAddCropPreviewDeleteAndSave() {
        openOwnProfile("13800000002").findViewById(R.id.rec_image).performClick();
        ImageChooseActivity choose = openNext(ImageChooseActivity.class);
        RecyclerView photos = choose.findViewById(R.id.rv_photos);
        // Each round taps the add button of item i, takes the camera path, and returns a 64x48
        // bitmap in the data extra. After two rounds the grid holds 3 items.
        for (int i = 0; i < 2; i++) {
            item(photos, i).findViewById(R.id.iv_add_img).performClick();
            shadowOf(getMainLooper()).idle();
            choosePhoto(choose, R.id.tv_select_photos);
            pickPicture(choose, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(3, photos.getAdapter().getItemCount());

        item(photos, 1).findViewById(R.id.iv_crop).performClick();
        Intent cropRequest = nextStarted(ImageCropActivity.class);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropRequest).setup().get();
        CropImageView cropView = crop.findViewById(R.id.cropImageView);
        // The crop view loads its image asynchronously, and getCroppedImage stays null until then.
        waitUntil(() -> cropView.getCroppedImage() != null);
        // At 3:4 the crop keeps the full height of 48, so the width is 48 * 3 / 4 = 36.
        tap(crop, R.id.tv_3_4);
        assertEquals(36, cropView.getCroppedImage().getWidth());  // 3:4 of the 64x48 picture
        // Switching to 4:3 before confirming decides the crop that is saved.
        crop.findViewById(R.id.tv_4_3).performClick();
        shadowOf(getMainLooper()).idle();
        crop.findViewById(R.id.tv_right_button).performClick();
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("filePath");
        assertTrue(new File(cropped).length() > 0);
        // The chooser gets the crop's result only through this call, which updates item 1.
        shadowOf(choose).receiveResult(cropRequest, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        item(photos, 1).findViewById(R.id.iv_selected).performClick();
        // Previewing item 1 must open the big picture with the cropped file's path.
        assertEquals(cropped, nextStarted(ShowBigPicActivity.class).getStringExtra("imgUrl"));
        shadowOf(getMainLooper()).idle();
        // Deleting item 0 removes the first photo and leaves 2 items.
        item(photos, 0).findViewById(R.id.iv_delete).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, photos.getAdapter().getItemCount());

        // Going back saves the list, so the stored background ends with the cropped file's name.
        // For a path ending in /x.jpg, the text after the last slash is x.jpg.
        choose.findViewById(R.id.iv_back).performClick();
        waitUntil(choose::isFinishing);
        String background = server.user(2).background;
        assertTrue(background, background.startsWith(server.baseUrl() + "upload/") && background.endsWith(cropped.substring(cropped.lastIndexOf('/') + 1)));
    }

    @Test
    public void removingEverySavedBackgroundPhotoSavesNone() {
        login("13800000001", "abc123");
        // User 1 starts with one saved background photo, which is passed in the images extra.
        server.user(1).background = server.baseUrl() + "img/bg-1.png";
        Intent request = new Intent(RuntimeEnvironment.getApplication(), ImageChooseActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(server.user(1).background)));
        ImageChooseActivity choose = Robolectric.buildActivity(ImageChooseActivity.class, request).setup().get();
        tap(item(choose.findViewById(R.id.rv_photos), 0).findViewById(R.id.iv_delete));
        tap(choose, R.id.iv_back);
        // Deleting the only photo and going back must store an empty string, not keep the old URL.
        waitUntil(() -> "".equals(server.user(1).background));
    }

    @Test
    public void cropThatCannotBeSavedIsNotReturned() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "peidou").createNewFile());  // its folder can't be made
        Intent request = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class).putExtra("imageUri", Uri.fromFile(photo).toString());
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, request).setup().get();
        waitUntil(() -> ((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage() != null);
        // The failed save must toast and keep the screen open instead of finishing with a result.
        tap(crop, R.id.tv_right_button);
        waitForToast("保存图片失败！");
        assertFalse(crop.isFinishing());
    }
}
