/*
 * Lets the user edit a grid of pictures and saves them as the user's background when leaving.
 * Pictures passed in through the "images" extra seed the grid. SelectVodPicHelper owns the grid
 * data, and onActivityResult feeds it picks from the base class's chooser and crops returned by
 * ImageCropActivity. Leaving by the back icon or the back key triggers the save. New local files
 * are first uploaded as multipart parts. The returned URLs and the kept pictures are then joined
 * into one comma-separated string and sent with the user id through userSave. The screen closes
 * when the server answers with code 1.
 */
package com.lanravik.emchat.ui.account;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.holder.SelectVodPicHelper;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseTakePhotoActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.SelectPictureBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.CProgressDialogUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageChooseActivity extends BaseTakePhotoActivity {
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rv_photos)
    RecyclerView mRvPhotos;
    private SelectVodPicHelper mSelectPicHelper;
    /**
     * Paths from the "images" extra; this same list instance is handed to the helper.
     */
    private List<String> list = new ArrayList<>();
    @Override
    public void initView() {
        super.initView();
        // The title-bar spacer is sized to the status bar height; the cast assumes its parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(params);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("上传照片");
        visible(mIvBack);
        // The extra is null when absent, leaving the list empty.
        if (getIntent().getStringArrayListExtra("images") != null) {
            list.addAll(getIntent().getStringArrayListExtra("images"));
        }
        // The helper receives 6 minus the number of pictures handed in, together with the list
        // itself; for example, two incoming pictures give 4.
        mSelectPicHelper = new SelectVodPicHelper(this,mRvPhotos, 6 - list.size(), 103,  3,list);
    }

    @Override
    public void initRequest() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so backing out of the crop or chooser leaves
        // the grid unchanged.
        if(resultCode== RESULT_OK){
            switch (requestCode){
                case 111://照片裁切页面返回的数据
                    // These keys match the ones ImageCropActivity puts in its result; position
                    // falls back to 0 when missing.
                    String imageUri=data.getStringExtra("filePath");
                    int position=data.getIntExtra("positionData",0);
                    mSelectPicHelper.setData(position, imageUri);
                    break;
                case 188:
                    mSelectPicHelper.onActivityResult(getSelectList());
                    break;
            }
        }
    }
    private void uploadImg() {
        List<MultipartBody.Part> files = new ArrayList<>();
        List<String> selectPic = new ArrayList<>();
        Log.i("mSelectPicHelper",mSelectPicHelper.getData().size()+"");
        // Type 2 items are new local files to upload, and type 3 items are pictures already
        // stored, kept as their path strings; any other type is skipped.
        for (int i = 0; i < mSelectPicHelper.getData().size(); i++) {//上传服务器
            SelectPictureBean contentsBean = mSelectPicHelper.getData().get(i);
            if (contentsBean.getItemType() == 2)//文件
            {
                File file = new File(contentsBean.getPicture());
                // Every file is sent as image/jpg under the form field "file", whatever its real
                // format.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                files.add(part);
            } else if (contentsBean.getItemType() == 3) {//3老数据
                selectPic.add(contentsBean.getPicture());
            }
        }
        // The saved list has kept pictures first and uploaded URLs appended after them, so new
        // pictures end up last whatever their place in the grid.
        if (files.size() != 0) {
            HashMap<String, RequestBody> params = NetWorkUtils.getImageMap();
            CProgressDialogUtils.showProgressDialog(mActivity);
            mApiService.uploadMultiImagesLifeMore(params, files)
                    .compose(new RxSimpleTransformer<ArrayList<String>>())
                    .subscribe(new SimpleObserver<ArrayList<String>>(mActivity) {
                        @Override
                        public void onNext(ArrayList<String> responses) {
                            selectPic.addAll(responses);
                            customerSave(selectPic);
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Turns the back icon, disabled in onViewCilcked, back on so the user
                            // can try again.
                            super.onError(e);
                            mIvBack.setClickable(true);
                        }
                    });
        } else {//就直接保存
            // With nothing new to upload, the save request is sent and the screen finishes at once
            // without waiting for its response.
            customerSave(selectPic);
            finish();
        }
    }

    private void customerSave(List<String> selectPic) {//保存资料信息，主要是背景
        String picture = "";
        // Joins with commas and no trailing separator; for example, ["a","b","c"] becomes "a,b,c".
        // A null or empty list sends an empty background string.
        if (selectPic != null && selectPic.size() > 0) {
            for (int i = 0; i < selectPic.size(); i++) {
                if (i != selectPic.size() - 1) {//如果不是最后一张，
                    picture = picture + selectPic.get(i) + ",";
                } else {
                    picture = picture + selectPic.get(i);
                }
            }
        }
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        params.put("background", picture);
        mApiService.userSave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 1 is the only success; any other code shows the server's message
                        // and keeps the screen open.
                        if (bean.getCode() == 1) {
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                        // The dialog is closed on both branches, and also on error below.
                        CProgressDialogUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mIvBack.setClickable(true);
                        CProgressDialogUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    @OnClick({R.id.iv_back})
    public void onViewCilcked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Stays disabled while saving so another tap cannot start a second upload; the
                // error callbacks turn it back on.
                mIvBack.setClickable(false);
                // A data size of exactly 1 counts as nothing to upload; with saved pictures given,
                // removing them all is still saved.
                if ((mSelectPicHelper.getData().size() - 1) == 0 && !getIntent().hasExtra("images")) {//没有任何图片可上传
                    mIvBack.setClickable(true);
                    finish();
                } else {
                    uploadImg();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled, so holding the key does not repeat
        // the save.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if ((mSelectPicHelper.getData().size() - 1) == 0 && !getIntent().hasExtra("images")) {//没有任何图片可上传没有必要上传
                finish();
            } else {
                uploadImg();
            }
            // Returning true consumes the key, so the system's default back does not also close
            // the screen; closing happens through the branches above or the save callbacks.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public int initLayoutId() {
        return R.layout.activity_image;
    }
}
