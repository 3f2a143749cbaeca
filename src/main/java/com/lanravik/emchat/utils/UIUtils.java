/*
 * Static UI helpers that read resources through the application context. They shorten a nickname
 * to its last two characters, format a string resource, and test for blank text. They also set a
 * sex icon's visibility and show a confirmation dialog that opens this app's system settings page.
 */
package com.lanravik.emchat.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanravik.emchat.ChatApplication;
import com.lanravik.emchat.widget.dialog.CommonDialog;

public class UIUtils {

    public static int getColorRes(int colorId){
        // Uses the application context, so it can be called without an activity.
        return ChatApplication.getContext().getResources().getColor(colorId);
    }

    public static String getShortName(String nick){
        // Keeps the last two characters: "Zhangsan" gives "an", while a name of two or fewer
        // characters comes back unchanged; nick must not be null.
        return nick.length()>2?nick.substring(nick.length()-2):nick;
    }

    // 弹窗提示后打开应用详情设置页以便开启权限
    public static void setPermission(final Activity context, String permissionMsg) {
        final CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle("开启权限")
                .setMessage(permissionMsg)
                .setPositive("同意")
                .setNegtive("取消")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The "package:" URI makes the settings intent open this app's details
                        // page, where the user can grant permissions.
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(permissionIntent);
                        dialog.dismiss();
                    }
                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static String formatString(int res,Object... args) {
        String src = ChatApplication.getContext().getResources().getString(res);
        // args fill the resource's format specifiers in order, e.g. "%1$s has %2$d items" with
        // ("A", 3) gives "A has 3 items".
        return String.format(src,args);
    }

    public static boolean isContentEmpty(String content){

        // content must not be null, since trim is called first; text made only of spaces counts as
        // empty.
        return TextUtils.isEmpty(content.trim());
    }


    public static void updateSexImg(ImageView sexImageView, String sex) {
        // TextUtils.equals accepts null, so a null or unknown sex hides the icon.
        if(TextUtils.equals("M",sex)){
            sexImageView.setVisibility(View.VISIBLE);

        }else if(TextUtils.equals("F",sex)){

            sexImageView.setVisibility(View.VISIBLE);

        }else{
            sexImageView.setVisibility(View.GONE);

        }

    }
}
