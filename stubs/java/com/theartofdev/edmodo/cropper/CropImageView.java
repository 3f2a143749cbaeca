// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper): only what this app calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * An ImageView showing a bitmap with a crop frame: the largest centred region of the chosen aspect
 * ratio (the whole picture when none is set). getCroppedImage returns that region.
 */
public class CropImageView extends ImageView {
    private Bitmap mBitmap;
    private Uri mImageUri;
    private int mAspectX;
    private int mAspectY;
    private OnCropImageCompleteListener mListener;
    private final Paint mFramePaint = new Paint();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Decodes the picture on a background thread and shows it when done. */
    public void setImageUriAsync(final Uri uri) {
        mImageUri = uri;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Bitmap loaded = bitmap;
            mMainHandler.post(() -> {
                if (loaded != null && uri.equals(mImageUri)) {
                    mBitmap = loaded;
                    super.setImageBitmap(loaded);
                }
            });
        }).start();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageUri = null;
        super.setImageBitmap(bitmap);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectX = aspectRatioX;
        mAspectY = aspectRatioY;
        invalidate();
    }

    public void clearAspectRatio() {
        mAspectX = 0;
        mAspectY = 0;
        invalidate();
    }

    /** Pictures here come from a URI or a bitmap, never from a resource. */
    public int getImageResource() {
        return 0;
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    /** The crop region as a new bitmap, or null while no picture is loaded. */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        Rect r = cropRect(mBitmap.getWidth(), mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mListener = listener;
    }

    /** Tells the OnCropImageCompleteListener on the main thread; the caller takes the crop from getCroppedImage. */
    public void getCroppedImageAsync() {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onCropImageComplete(this, new CropResult());
            }
        });
    }

    private Rect cropRect(int width, int height) {
        if (mAspectX <= 0 || mAspectY <= 0) {
            return new Rect(0, 0, width, height);
        }
        int w = width;
        int h = (int) ((long) width * mAspectY / mAspectX);
        if (h > height) {
            h = height;
            w = (int) ((long) height * mAspectX / mAspectY);
        }
        w = Math.max(1, w);
        h = Math.max(1, h);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            RectF frame = new RectF(cropRect(mBitmap.getWidth(), mBitmap.getHeight()));
            getImageMatrix().mapRect(frame);
            frame.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(frame, mFramePaint);
        }
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
    }
}
