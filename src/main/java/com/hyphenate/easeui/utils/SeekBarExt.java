/*
 * Draws a SeekBar itself instead of calling super.onDraw: a thin track centred vertically, a
 * filled part from the left edge to the thumb's left bound, and a bitmap marker at that same x.
 * The thumb drawable is never painted; only its bounds, which SeekBar sets from the progress, are
 * read. Paints and the marker bitmap are created once in init, which every constructor calls, and
 * onDraw records the width so a later width change yields changeSizeScale.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.RegionIterator;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.hyphenate.easeui.R;

@SuppressLint("AppCompatCustomView")
public class SeekBarExt extends SeekBar {
    /**
     * 绘图paint，背景颜色、进度颜色、缓存进度颜色、控制点的bitmap Bitmap
     */
    private Bitmap controlPointBitmap;
    Paint bgPaint;
    Paint progressPaint;
    /**
     * 设置seekbar的背景高度
     */
    int seekBarBgHeight = 2;
    /**
     * Width seen in the previous onDraw; 0 until the first draw, which keeps changeSizeScale from
     * being computed then.
     */
    int progressBarWidth = 0;
    int progressBarHeight = 0;
    /**
     * 原始尺寸与当前控件的缩放比例
     */
    private float changeSizeScale;
    /**
     * 当前colProgress的rect对象
     */
    private Rect currentRect;
    /**
     * 总的cachRegion 对象
     */
    private Region cachRegion;
    private int lastCachProg = 0;
    Paint cachPaint;

    public SeekBarExt(Context context) {
        super(context);
        init(context);
    }

    public SeekBarExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekBarExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {

        // Decoded once here so each onDraw reuses the same marker bitmap.
        controlPointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.yuandian);
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.btn_gray_pressed_status));
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.gray_normal));
        // Alpha 180 of 255 makes the track partly transparent over whatever lies behind it.
        bgPaint.setAlpha(180);

        cachPaint = new Paint();
        cachPaint.setColor(getResources().getColor(R.color.gray_normal));
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Example: a width going from 300 to 600 between draws gives changeSizeScale 2.0; an
        // unchanged width leaves the last value in place.
        if (progressBarWidth != 0 && progressBarWidth != getWidth()) {
            changeSizeScale = (float) getWidth() / progressBarWidth;
        }
        //重新获取宽、高
        progressBarWidth = getWidth();
        progressBarHeight = getHeight();
        //设置精度条的矩形位置 startY-endY
        final int startY = (progressBarHeight - seekBarBgHeight) / 2;
        final int endY = (progressBarHeight - seekBarBgHeight) / 2 + seekBarBgHeight;
        //获取检点的drawable对象
        Drawable thumb = getThumb();
        //bgRect
        canvas.drawRect(new Rect(0, startY, progressBarWidth, endY), bgPaint);
        //colRect
        canvas.drawRect(new Rect(0 , startY, thumb.getBounds().left, endY), progressPaint);
        //控制点
        canvas.drawBitmap(controlPointBitmap, thumb.getBounds().left,
                progressBarHeight / 2 - controlPointBitmap.getWidth() / 2, null);
    }

    private void drawCachProgress(Canvas canvas, int progressWidth, int startY, int endY) {
        if (changeSizeScale != 0) {
            Region mreg = getCachRegion(startY, endY);
            cachRegion = new Region(10, startY, 20, endY);
            RegionIterator iterator = new RegionIterator(mreg);
            Rect r = new Rect();
            while (iterator.next(r)) {
                r.set((int) (r.left * changeSizeScale), r.top, (int) (r.right * changeSizeScale), r.bottom);
                cachRegion.op(r, Region.Op.UNION);
            }
            changeSizeScale = 0;
        }

        int progress = getSecondaryProgress();
        int max = getMax();

        int left = 0;
        float percentage = (float) progress / max;
        int right = (int) (percentage * progressWidth);
        int top = startY;
        int bottom = endY;

        currentRect = new Rect(left, top, right, bottom);

        if (currentRect != null) {
            currentRect.right = right;
        }
        lastCachProg = progress;
        if (currentRect != null) {
            getCachRegion(startY, endY).op(currentRect, Region.Op.UNION);
        }
        Region region = getCachRegion(startY, endY);
        drawRegion(canvas, region, cachPaint);
    }

    private void drawRegion(Canvas canvas, Region reg, Paint paint) {
        RegionIterator iterator = new RegionIterator(reg);
        Rect r = new Rect();
        while (iterator.next(r)) {
            canvas.drawRect(r, paint);
        }
    }


    private Region getCachRegion(int startY, int endY) {
        if (cachRegion == null) {
            cachRegion = new Region(10, startY, 20, endY);
        }
        return cachRegion;
    }

}
