/*
 * Crops one picture for the picture screen. initView loads the image named by the "imageUri" extra
 * into a CropImageView with a starting 16:8 ratio, and the ratio buttons change or clear that
 * ratio. The use button takes the crop synchronously and writes it as a JPEG under external
 * storage. It then returns RESULT_OK with the file path and the incoming position. Back closes
 * with no result.
 */
package com.lanravik.emchat.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.mayn.emchat.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends BaseActivity {
    private CropImageView mCropImageView;
    /**
     * Index from the "position" extra, returned unchanged as "positionData" so the caller can put
     * the crop back in the same slot.
     */
    private int position;
    /**
     * Set by saveBitmap to the file last written; read only when building the result.
     */
    private File file;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.tv_16_9)
    TextView tv_16_9;
    @BindView(R.id.tv_4_3)
    TextView tv_4_3;
    @BindView(R.id.tv_3_4)
    TextView tv_3_4;
    @BindView(R.id.tv_2_1)
    TextView tv_2_1;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_right_button)
    TextView mTvRightButton;

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(params);
        visible(mIvBack);
        visible(mTvRightButton);
        mTvTitleName.setText("剪裁图片");
        mTvRightButton.setText("使用");
        //获取上一个activity给当前activity传值
        Intent intent = getIntent();
        String fileStr = intent.getStringExtra("imageUri");
        // The extra must be present, because Uri.parse needs a non-null string.
        Uri orgUri = Uri.parse(fileStr);
        position = intent.getIntExtra("position", 0);
        mCropImageView = findViewById(R.id.cropImageView);
        // Loading is asynchronous, so the view may still be empty right after this call.
        mCropImageView.setImageUriAsync(orgUri);
        //默认为16:8
        mCropImageView.setAspectRatio(16, 8);
    }

    @OnClick({R.id.iv_back, R.id.tv_right_button, R.id.tv_custom, R.id.tv_16_9, R.id.tv_4_3, R.id.tv_3_4, R.id.tv_2_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_button:
                // The synchronous crop taken here is the bitmap that gets saved and returned.
                Bitmap mBitmap = mCropImageView.getCroppedImage();
                mCropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                    @Override
                    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                    }
                });//剪切后的图像进行再处理
                mCropImageView.getCroppedImageAsync();//异步剪切后的图像进行再处理
                mCropImageView.getImageResource();//获取原图片的资源Id
                mCropImageView.getImageUri();
                // saveBitmap assigns file, so it must run before filePath is put in the bundle. A
                // crop that could not be saved is not returned; the screen stays open.
                if (!saveBitmap(mBitmap)) {
                    toast("保存图片失败！");
                    break;
                }
                mCropImageView.setImageBitmap(mBitmap);//显示剪切后的图片
                Bundle bundle = new Bundle();
                // String.valueOf gives the file's path, such as ".../peidou/<millis>.jpg", the
                // string ImageChooseActivity reads as "filePath".
                bundle.putString("filePath", String.valueOf(file));
                bundle.putInt("positionData", position);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_custom:
                // Removes the fixed ratio so the crop box can be resized freely.
                mCropImageView.clearAspectRatio();
                break;
            case R.id.tv_16_9:
                mCropImageView.setAspectRatio(16, 9);
                break;
            case R.id.tv_4_3:
                mCropImageView.setAspectRatio(4, 3);
                break;
            case R.id.tv_3_4:
                mCropImageView.setAspectRatio(3, 4);
                break;
            case R.id.tv_2_1:
                mCropImageView.setAspectRatio(2, 1);
                break;
        }
    }

    public boolean saveBitmap(Bitmap bitmap) {
        // A "peidou" folder at the external storage root; mkdir creates only this one level and
        // its result is not checked, so a failure shows up when the stream is opened.
        File appDir = new File(Environment.getExternalStorageDirectory(), "peidou");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current time in milliseconds, so two saves within the same millisecond
        // write the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        // Assigned before writing, so the field points at the new name even when the save then
        // fails.
        file = new File(appDir, fileName);
        FileOutputStream fos = null;//创建输出流
        // Quality 100 is the highest JPEG setting. Failures are printed and return false.
        try {
            fos = new FileOutputStream(file);
            //将bitmap压缩成JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //将这些数据刷出
            fos.flush();
            //关闭流
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_image_crop;
    }
}
