/*
 * Runs a QR-code scanner screen: onResume opens the camera and starts preview, surfaceCreated
 * points the preview at the SurfaceView, and each preview frame goes to onPreviewFrame for
 * decoding. A decoded text, a decode error or a camera problem all end in finishWith, which always
 * returns RESULT_OK and puts the real outcome in the "result_type" and "result_string" extras.
 * onPause unhooks and releases the camera so another screen can open it.
 */
package com.lanravik.emchat.ui.me;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.mayn.emchat.R;

import java.io.IOException;

/**
 * 扫一扫：从相机预览帧中识别二维码，返回 result_type（1 成功，2 失败）和 result_string。
 */
public class MyCaptureActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Values of the "result_type" extra; the activity result code itself stays RESULT_OK in both
     * cases.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private Camera mCamera;
    /**
     * One reader reused for every frame, so it is reset after each decode attempt.
     */
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    public int initLayoutId() {
        return R.layout.activity_my_capture;
    }

    @Override
    public void initView() {
        super.initView();
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
    }

    @Override
    public void initRequest() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no camera the screen returns the failure result at once, with an empty text.
        if (Camera.getNumberOfCameras() == 0) {
            finishWith(RESULT_FAILED, "");
            return;
        }
        mCamera = Camera.open();
        mCamera.setPreviewCallback(this);
        mCamera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing so no frame reaches
            // onPreviewFrame on a released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame size is read from the camera each time so the luminance source matches the
        // buffer's layout.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The region is the whole frame from (0,0), unmirrored; only the leading width*height
        // luminance bytes of the preview buffer are used.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            finishWith(RESULT_SUCCESS, text);
        } catch (NotFoundException e) {
            // 本帧没有二维码，继续扫描
        } catch (ReaderException e) {
            // Other reader errors, such as a format or checksum failure, end the scan with the
            // failure result.
            finishWith(RESULT_FAILED, "");
        } finally {
            mReader.reset();
        }
    }

    private void finishWith(int type, String text) {
        Intent intent = new Intent();
        intent.putExtra("result_type", type);
        intent.putExtra("result_string", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview display is attached only while a camera is open; otherwise the call does
        // nothing.
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                finishWith(RESULT_FAILED, "");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @OnClick(R.id.iv_back)
    void onViewClicked() {
        finish();
    }
}
