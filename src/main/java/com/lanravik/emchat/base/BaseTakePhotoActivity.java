/*
 * Adds image capture and gallery picking to BaseActivity through PictureSelector. Each launcher
 * opens the camera or gallery with compression on and request code 188. On an OK result with that
 * code, onActivityResult swaps mSelectList for the returned media, so getSelectList gives the
 * latest choice. The single-pick launchers pass mSelectList to the selector as already-selected
 * media. getPhoto shows an ObtainPhotoFragment with two choices and routes them to the gallery and
 * camera launchers. An OK result with code 101 empties the list.
 */
package com.lanravik.emchat.base;

import android.content.Intent;

import com.lanravik.emchat.widget.dialog.ObtainPhotoFragment;
import com.lanravik.mayn.emchat.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照及相册选图
 */

public abstract class BaseTakePhotoActivity extends BaseActivity {
    /**
     * Holds the latest result. On code 188 the old list is cleared and then replaced, so any
     * reference kept to the old list sees it empty.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    /**
     * 应用于拍照获取单独一张图片操作
     */
    public void getCameraPhoto(boolean isCrop) {
        // 单独拍照
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(mSelectList)// 是否传入已选图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .synOrAsy(false)// 是否异步压缩 视频不会压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 应用于从本地相册选取单独一张图片操作
     */
    public void getRadioPhoto(boolean isCrop) {
        // Same settings as getCameraPhoto, but it opens the gallery instead of the camera.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionMedia(mSelectList)// 是否传入已选图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .synOrAsy(false)// 是否异步压缩 视频不会压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 应用于从本地相册选取多张图片操作
     */
    public void getMultiselectPhoto() {
        // No selection mode, crop or preselected media is set, so those follow the library
        // defaults.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)// 是否异步压缩 视频不会压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 应用于从本地相册选取多张图片操作
     */
    public void getMultiAlbum(boolean isCrop, int maxSelectNum) {
        // maxSelectNum caps how many images can be picked. No previous selection is passed, so
        // each launch starts empty.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .circleDimmedLayer(true)// 是否圆形裁剪
                .synOrAsy(false)// 是否异步压缩 视频不会压缩
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * In this dialog, onPhotograph opens the single-image gallery and onAlbum opens the camera.
     * isCrop is final so both callbacks can capture it.
     */
    public void getPhoto(final boolean isCrop) {
        ObtainPhotoFragment fragment = new ObtainPhotoFragment();
        fragment.setAboutText("从相册选择", "拍照");
        fragment.setPhotoClickListener(new ObtainPhotoFragment.OnPhotoClickListener() {
            @Override
            public void onPhotograph() {
                getRadioPhoto(isCrop);
            }

            @Override
            public void onAlbum() {
                getCameraPhoto(isCrop);
            }
        });
        fragment.show(getFragmentManager(), "ObtainPhotoFragment");
    }

    /**
     * Same dialog, but the gallery side allows up to maxCount images; the camera side still takes
     * one photo.
     */
    public void getPhoto(final boolean isCrop, final int maxCount) {
        ObtainPhotoFragment fragment = new ObtainPhotoFragment();
        fragment.setAboutText("从相册选择", "拍照");
        fragment.setPhotoClickListener(new ObtainPhotoFragment.OnPhotoClickListener() {
            @Override
            public void onPhotograph() {
                getMultiAlbum(isCrop, maxCount);
            }

            @Override
            public void onAlbum() {
                getCameraPhoto(isCrop);
            }
        });
        fragment.show(getFragmentManager(), "ObtainPhotoFragment");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                mSelectList.clear();
                // obtainMultipleResult reads the picked media out of the result intent.
                mSelectList = PictureSelector.obtainMultipleResult(data);
            } else if (requestCode == 101) {
                //清空已选图片
                mSelectList.clear();
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<LocalMedia> getSelectList() {
        return mSelectList;
    }
}
