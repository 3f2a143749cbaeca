/*
 * Builds a QR bitmap through ZXingUtils and can paint a logo over its centre.
 */
package com.lanravik.emchat.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class EncodingUtils {

    /**
     * 生成二维码，logo（可为 null）画在中间，占五分之一宽
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logo) {
        Bitmap qr = ZXingUtils.createQRImage(content, widthPix, heightPix);
        // A null QR image or a null logo returns the image as it is.
        if (qr == null || logo == null) {
            return qr;
        }
        // The logo is scaled into a box one fifth of each side and centred, so 500x500 gives a
        // 100x100 box at (200,200).
        int w = widthPix / 5;
        int h = heightPix / 5;
        int left = (widthPix - w) / 2;
        int top = (heightPix - h) / 2;
        new Canvas(qr).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        return qr;
    }
}
