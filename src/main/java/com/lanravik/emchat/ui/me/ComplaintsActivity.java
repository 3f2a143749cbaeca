/*
 * Report form for a group given by the "groupId" extra. The user picks a reason from a list loaded
 * from the server, writes a description and an optional contact, and attaches one to six photos.
 * The photo grid's adapter holds the pictures followed by one add slot of item type 1 while fewer
 * than six are chosen, and hasAddType records whether that slot exists. The add, delete and
 * picker-result paths keep the counter and the slot consistent. Submitting validates the form,
 * uploads the photos in one multipart request, and then sends the report with the returned strings
 * joined by commas.
 */
package com.lanravik.emchat.ui.me;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.SelectPictureAdapter;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseTakePhotoActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.SelectPictureBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;
import com.luck.picture.lib.entity.LocalMedia;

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

public class ComplaintsActivity extends BaseTakePhotoActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.rv_photos)
    RecyclerView mRvPhotos;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.edt_content)
    EditText mContent;
    @BindView(R.id.edt_note_Num)
    TextView edtNoteNum;
    @BindView(R.id.pictureNum)
    TextView mPictureNum;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    /**
     * Reason dictionary from initRequest; chooseList holds the display names in the same order and
     * feeds the picker.
     */
    private List<InteresChooseBean> list = new ArrayList<>();
    private List<String> chooseList = new ArrayList<>();
    private SelectPictureAdapter mAdapter;
    /**
     * Maximum photo count; the adapter can hold one more item, the add slot.
     */
    private int mMaxNums = 6;
    private boolean hasAddType = true;//列表末尾是否有添加按钮
    private String groupId;

    /**
     * Built on first use by getPvOptions and reused afterwards.
     */
    private OptionsPickerView mPvOption;


    @Override
    public void initView() {
        super.initView();
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        titleParams.height = (AppUtils.getStatusBarHeight(mActivity.getApplicationContext()));
        mVTitleBar.setLayoutParams(titleParams);
        mVTitleBar.setBackgroundColor(this.getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);

        mTvTitleName.setText("举报");
        visible(mIvBack);
        groupId = getIntent().getStringExtra("groupId");

        // Three-column grid that starts with only the add slot (type 1, no picture).
        mRvPhotos.setLayoutManager(new GridLayoutManager(mActivity, 3));
        List<SelectPictureBean> dataList = new ArrayList<>();
        dataList.add(new SelectPictureBean(1, null));
        mAdapter = new SelectPictureAdapter(dataList, 102);
        mRvPhotos.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_img:
                        // How many more photos the picker may return: the maximum plus the add
                        // slot minus current items, and at least 1. With 3 photos and the slot, 6
                        // + 1 - 4 = 3.
                        int sum = Math.max(mMaxNums + 1 - mAdapter.getItemCount(), 1);
                        getPhoto(false, sum);
                        break;
                    case R.id.iv_delete:
                        // Removing a photo always leaves room. If the add slot was dropped at six
                        // photos, it is put back at index 5, which is the end of the remaining
                        // five.
                        mAdapter.remove(position);
                        if (!hasAddType) {
                            mAdapter.addData(mMaxNums - 1, new SelectPictureBean(1, null));
                            hasAddType = true;
                        }
                        // The counter excludes the add slot, which is always present after the
                        // block above.
                        mPictureNum.setText((mAdapter.getItemCount() - 1) + "/6");
                        break;
                }
            }
        });
    }


    public ArrayList<SelectPictureBean> getData() {
        // Before initView creates the adapter, callers get an empty list.
        if (mAdapter == null) return new ArrayList<>();
        return (ArrayList<SelectPictureBean>) mAdapter.getData();
    }

    public void setData(int position, String img) {
        // Replaces the item at position with a picture item of type 2.
        mAdapter.setData(position, new SelectPictureBean(2, img));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Handles only request code 188 with RESULT_OK; getSelectList supplies the picked
            // media.
            if (requestCode == 188) {
                //未达到最大数量时更新计数
                if (mAdapter.getItemCount() + getSelectList().size() < mMaxNums + 1) {
                    mPictureNum.setText(((mAdapter.getItemCount() + getSelectList().size()) - 1) + "/6");
                } else if (mAdapter.getItemCount() + getSelectList().size() == 7) {
                    mPictureNum.setText(6 + "/6");
                }

                // A total of exactly seven means six photos, so the add slot is removed before the
                // new items go in, and hasAddType turns false.
                if (mAdapter.getItemCount() + getSelectList().size() == mMaxNums + 1) {
                    //达到最大数量时移除加号
                    mAdapter.remove(mAdapter.getItemCount() - 1);
                    hasAddType = false;
                }

                ArrayList<LocalMedia> mAddSelectList = (ArrayList<LocalMedia>) getSelectList();
                for (LocalMedia media : mAddSelectList) {
                    String compressPath = media.getCompressPath();
                    //加入选择的图片
                    mAdapter.addData(mAdapter.getItemCount() + (hasAddType ? -1 : 0), new SelectPictureBean(2, compressPath));
                }
            }
        }
    }


    @Override
    public int initLayoutId() {
        return R.layout.activity_complains;
    }

    @Override
    public void initRequest() {
        // Asks for the report_type dictionary with organId 0. On code 1, each entry's detail name
        // is appended to chooseList; otherwise the server's message is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("organId", "0");
        map.put("masterCode", "report_type");
        mApiService.getLifeDictTreeByMasterCode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<ArrayList<InteresChooseBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<ArrayList<InteresChooseBean>> bean) {
                        if (bean.getCode() == 1) {
                            list = bean.getData();
                            for (int i = 0; i < list.size(); i++) {
                                chooseList.add(list.get(i).getDetailName());
                            }
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    // A failed load shows the network message and chooseList stays empty.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_submit,R.id.ll_reason,R.id.tv_reason})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                String con = mContent.getText().toString();
                mPhone.getText().toString();
                // Checks stop at the first failure: no reason shown, empty description, then a
                // grid holding only the add slot, meaning no photo.
                if (tv_reason.getText().equals("")){
                    ToastUtils.textToast(mActivity,"选择举报原因！");
                    return;
                }
                if (TextUtils.isEmpty(con)) {
                    ToastUtils.textToast(mActivity, "请输入投诉描述！");
                    return;
                }
                if (getData().size() == 1) {
                    ToastUtils.textToast(mActivity, "至少选择一张图片！");
                    return;
                }
                // The report itself is sent only after the upload returns.
                uploadImg();
                break;
            case R.id.ll_reason:
                // Both the row and its text open the same picker, which writes the chosen name
                // into tv_reason.
                getPvOptions(chooseList).show(tv_reason);
                break;
            case R.id.tv_reason:
                getPvOptions(chooseList).show(tv_reason);
                break;
        }
    }

    @OnTextChanged(value = R.id.edt_content,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void edtNoteChanged(Editable s) {
        String noteReport = s.toString();
        // Shows the typed length against 300, e.g. 42/300; no limit is enforced here.
        edtNoteNum.setText(noteReport.length() + "/" + 300);
    }

    //上传图片
    private void uploadImg() {
        List<MultipartBody.Part> imgs = new ArrayList<>();
        // Photos always precede the add slot, so the loop stops at the first type 1 item. Each
        // picture becomes a part named file with type image/jpg.
        for (int i = 0; i < getData().size(); i++) {
            SelectPictureBean bean = getData().get(i);
            if (bean.getItemType() == 1) break;
            File file = new File(bean.getPicture());
            imgs.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file)));
        }
        // The other form parts come from NetWorkUtils.getImageMap.
        HashMap<String, RequestBody> imageMap = NetWorkUtils.getImageMap();
        mApiService.uploadMultiImagesLifeMore(imageMap, imgs)
                .compose(new RxSimpleTransformer<ArrayList<String>>())
                .subscribe(new SimpleObserver<ArrayList<String>>(mActivity) {
                    @Override
                    public void onNext(ArrayList<String> list) {
                        // The returned strings are joined into the report's imgs field.
                        report(list);
                    }
                });
    }


    /**
     * 创建Picker
     *
     * @param options 选择的数据
     * @return optionsPickerView
     */
    public OptionsPickerView getPvOptions(final List options) {
        // The picker is created once, with the options list and listener from the first call.
        // Later calls ignore their argument and return the same picker.
        if (mPvOption == null) {
            mPvOption = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    ((TextView) v).setText(options.get(options1).toString());
                }
            })
                    .setSubmitColor(getResources().getColor(R.color.text))
                    .setCancelColor(getResources().getColor(R.color.text))
                    .setTitleText("请选择举报原因")
                    .setLineSpacingMultiplier(2.5f)
                    .build();
            mPvOption.setPicker(options);
        }
        return mPvOption;
    }


    private void report(List<String> imgList) {
        // Joins the strings with commas and no trailing comma: [a, b, c] becomes a,b,c. A null or
        // empty list gives an empty string.
        String imgs = "";
        if (imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i != imgList.size() - 1) {
                    imgs += imgList.get(i) + ",";
                } else {
                    imgs += imgList.get(i);
                }
            }
        }
        // reasonCode carries the shown reason name, type is fixed at 2, and connectType is the
        // contact field's text, which may be empty.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", AppGetSp.getUserId());
        map.put("reasonCode", tv_reason.getText().toString());
        map.put("type", "2");
        map.put("groupId", groupId);
        map.put("content", mContent.getText().toString());
        map.put("connectType",mPhone.getText().toString());
        map.put("imgs", imgs);
        mApiService.report(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Code 1 closes the form after a toast; any other code keeps it open and
                        // shows the server's message.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "提交成功！");
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    // A failed submit shows the network message and leaves the screen open.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }
}
