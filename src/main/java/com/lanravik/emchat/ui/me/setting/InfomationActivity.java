/*
 * Profile editing screen for the signed-in user. On start it fetches the profile with queryOneByPk
 * and fills the nickname, signature, birthday, address and sex fields, keeping the sex code and
 * the province, city and area ids in fields. Clicks change the sex code, open a date or area
 * picker, or pick an avatar. Saving uploads a newly chosen image first and passes the returned URL
 * to customerSave; without one, the stored photo URL is sent. A successful save fetches the
 * profile again to refresh preferences and the user cache; the label "请选择" marks an unset birthday
 * or address.
 */
package com.lanravik.emchat.ui.me.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseTakePhotoActivity;
import com.lanravik.emchat.bean.AreaBean;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.CustomerInforBean;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.views.MultiSelectFactory;
import com.lanravik.emchat.views.MultiSelectRvAreaFragment;
import com.lanravik.mayn.emchat.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑个人信息界面
 * 头像，生日
 */
public class InfomationActivity extends BaseTakePhotoActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_right_button_preview)
    TextView mTvRightButtonPreview;
    @BindView(R.id.choose_date)
    TextView mDate;
    @BindView(R.id.btnMan)
    RadioButton mbtnMan;
    @BindView(R.id.head_image)
    ImageView mHeadImage;
    @BindView(R.id.tv_right_button)
    TextView mRightBtn;
    @BindView(R.id.name_edt)
    EditText mEdtName;
    @BindView(R.id.sing_edt)
    EditText mEdtSing;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    TimePickerView mTimePickerView;
    @BindView(R.id.btnWoman)
    RadioButton btnWoman;

    /**
     * Sex code sent to userSave as is: "0" when the man button is clicked or the profile says 0,
     * "1" for the woman button or any other non-null profile value.
     */
    private String sex="0";
    /**
     * Area ids sent by customerSave, where an empty string means no choice; filled from the loaded
     * profile or from onAreaChoosed.
     */
    private String provinceId="",careaId="",cityId = "";
    /**
     * Shown at the start of customerSave and dismissed on success, on a failure code and on error.
     */
    ZLoadingDialog dialog;
    @Override
    public int initLayoutId()
    {
        return R.layout.activity_info;
    }

    @Override
    public void initView()
    {
        super.initView();
        // The cast requires the title bar's parent to give it LinearLayout.LayoutParams; otherwise
        // it throws ClassCastException. The spacer's height is then set to the status bar height.
        LinearLayout.LayoutParams statusbar_params = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        statusbar_params.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(statusbar_params);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("个人信息");
        visible(mIvBack);
        visible(mTvRightButtonPreview);
        mTvRightButtonPreview.setText("保存");
        mDate.setText("请选择");
        // The address label starts from the "belongLocation" preference and is overwritten once
        // the profile arrives.
        tv_address.setText(SPUtils.getInstance().getString("belongLocation"));
        // setCancelable(false) keeps the dialog on screen while a save request is in flight.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(R.color.retry_color)
                .setHintText("")
                .setCancelable(false);
    }

    @Override
    public void initRequest() {
        // Loads the saved profile so the form opens with the current values.
        queryOneByCondition();
    }

    /**
     * Handles every bound click; tv_right_button is bound but has no case, so its clicks reach the
     * default branch and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_button_preview, R.id.choose_date, R.id.head_image, R.id.tv_right_button, R.id.btnMan, R.id.btnWoman, R.id.info_address})
    public void onViewCilcked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.head_image:
                getPhoto(false);
                break;
            case R.id.btnMan:
                sex="0";
                break;
            case R.id.btnWoman:
                sex="1";
                break;
            case R.id.choose_date:
                getPvTime().show();
                break;
            case R.id.info_address:
                // The area choice comes back through onAreaChoosed, which updates the label and
                // the id fields.
                MultiSelectFactory.show(1002, "staff", onAreaChoosed, getSupportFragmentManager());
                break;
            // Saving requires a non-empty nickname and returns before any request if it is blank.
            case R.id.tv_right_button_preview:
                if (TextUtils.isEmpty(mEdtName.getText().toString())) {
                    ToastUtils.textToast(mActivity, "请输入昵称！");
                    return;
                }
                // With an image selected, the upload runs first and customerSave is then called
                // from the upload callback with the URL the server returns.
                if (getSelectList().size() != 0 && getSelectList() != null){
                    uploadImg();
                }
                else {
                    if (!mDate.getText().toString().equals("请选择")){

                    }
                    // The placeholder label means no address, so all three ids are cleared and not
                    // sent with older values.
                    if (tv_address.getText().toString().equals("请选择")){
                        provinceId = "";
                        careaId = "";
                        cityId = "";
                    }
                    // With no new image, the current photo URL from AppGetSp is sent unchanged as
                    // the icon.
                    customerSave(AppGetSp.getUserPhoto());
                }
                break;
            default:
                break;
        }
    }
    /**
     * A result without a city counts as no choice: the ids and the label are reset.
     */
    MultiSelectRvAreaFragment.OnChooseMultiSelection onAreaChoosed = new MultiSelectRvAreaFragment.OnChooseMultiSelection() {
        @Override
        public void onChoosedValue(String result, AreaBean province, AreaBean city, AreaBean area) {
            tv_address.setText(result);
            mProvince = province;
            mCity = city;
            mArea = area;
            provinceId = province.getId()+"";
            cityId = city == null ? "" : city.getId() + "";
            careaId = area == null ? "" : area.getId() + "";
            if (city==null){
                ToastUtils.textToast(mActivity,"请选择地区");
                cityId="";
                provinceId = "";
                tv_address.setText("请选择");
            }
        }
    };
    private AreaBean mProvince, mCity, mArea;
    /**
     * Built on first use and cached in mTimePickerView; later calls return the same picker.
     */
    public TimePickerView getPvTime()
    {
        if (mTimePickerView == null)
        {
            mTimePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener()
            {
                @Override
                public void onTimeSelect(Date date, View v)
                {
                    // Formats the pick as yyyy-MM-dd, e.g. 5 March 1990 becomes "1990-03-05".
                    // customerSave later sends this text as the birthday.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    String dateText = formatter.format(date);
                    mDate.setText(dateText);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setSubmitColor(getResources().getColor(R.color.orange))
                    .setCancelColor(getResources().getColor(R.color.orange))
                    .setLineSpacingMultiplier(2.5f)
                    .build();
        }
        return mTimePickerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code 188 previews the chosen avatar; 1011
        // reads the "cityName" extra, stores it in preferences and shows it.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 188:
                    showChosenAvatar();
                    break;
                case 1011:
                    if (data == null) return;
                    String cityName = data.getStringExtra("cityName");
                    SPUtils.getInstance().put("cityName",cityName);
                    tv_address.setText(cityName);
                    break;
            }
        }
    }


    /**选择的图片
     */
    private void showChosenAvatar() {
        List<LocalMedia> selectList = getSelectList();
        List<String> photoPaths = new ArrayList<>();
        for (LocalMedia localMedia : selectList) {
            photoPaths.add(localMedia.getCompressPath());
        }
        // Only the first compressed path is shown, so the selection must hold at least one item or
        // get(0) throws.
        GlideUtils.loadAvatarLoading(photoPaths.get(0),mHeadImage);
        Log.i("image",getSelectList().size()+"");

    }

    /**
     * 上传头像
     */
    private void uploadImg() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Only the first selected image is uploaded, taken from its original path rather than the
        // compressed path used for the preview.
        File mFile = new File(getSelectList().get(0).getPath());
        // Sent as a multipart part named "file" with content type image/jpg.
        parts.add(MultipartBody.Part.createFormData("file", mFile.getName(), RequestBody.create(MediaType.parse("image/jpg"), mFile)));
        HashMap<String, RequestBody> params = NetWorkUtils.getImageMap();
        mApiService.uploadMultiImagesLifeMore(params, parts)
                .compose(new RxSimpleTransformer<>())
                .subscribe(new SimpleObserver<ArrayList<String>>(mActivity) {
                    @Override
                    public void onNext(ArrayList<String> data) {
                        // The first URL in the response becomes the icon saved with the profile.
                        customerSave(data.get(0).toString());
                    }
                });
    }


    /**
     * Builds the profile form from the current widgets and fields and posts it with userSave;
     * imgUrl becomes the icon.
     */
    private void customerSave(String imgUrl){
        dialog.show();
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        params.put("sex",sex);
        params.put("nickName",mEdtName.getText().toString());
        params.put("icon",imgUrl);
        // The placeholder becomes an empty birthday: "请选择" is sent as "", while "1990-03-05" is
        // sent unchanged.
        params.put("birthday","请选择".equals(mDate.getText().toString()) ?  "" :mDate.getText().toString());
        params.put("mobile",AppGetSp.getMobile());
        params.put("sign",mEdtSing.getText().toString());
        params.put("provinceId",provinceId);
        params.put("cityId",cityId);
        params.put("careaId",careaId);
        mApiService.userSave(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(BaseBean data) {
                        // Code 1 is success; only then is refreshUserCache called. Any other code
                        // shows the server's message.
                        if (data.getCode()==1){
                            ToastUtils.textToast(mActivity,"保存信息成功！");
                            dialog.dismiss();
                            refreshUserCache();

                        }else{
                            ToastUtils.textToast(mActivity,data.getMsg());
                            dialog.dismiss();
                        }

                    }


                    @Override
                    public void onComplete() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show a generic failure toast instead of a
                        // server message.
                        dialog.dismiss();
                        ToastUtils.textToast(mActivity,"保存信息失败！");
                    }
                });
    }

    private void queryOneByCondition(){
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        // getSecret receives the map after id is added, so the id has to be put before this call.
        params.put("secret", NetWorkUtils.getSecret(params));

        mApiService.queryOneByPk(params)
                .compose(new RxSimpleTransformer<>())
                .subscribe(new SimpleObserver<CustomerInforBean>(mActivity) {
                    @Override
                    public void onNext(CustomerInforBean data) {
                        super.onNext(data);
                        // Keeps the preference copies of the photo and nickname in step with the
                        // server.
                        SPUtils.getInstance().put("userPhoto",data.getIcon());
                        SPUtils.getInstance().put("username",data.getNickName());
                        GlideUtils.loadAvatarLoading(data.getIcon(),mHeadImage);
                        mEdtName.setText(data.getNickName());
                        mEdtSing.setText(data.getSign());
                        if (data.getBirthday() != null  && !data.getBirthday().equals("")){
                            mDate.setText(data.getBirthday());
                        }else {
                            mDate.setText("请选择");
                        }
                        provinceId = data.getProvinceId()+"";
                        // A null city or area id becomes an empty string, the same as no choice.
                        cityId = data.getCityId() ==null? "" : data.getCityId()+"";
                        careaId = data.getAreaId() ==null? "" : data.getAreaId()+"";

                        // The address shows only when a province name exists. A missing city or
                        // area name is left out.
                        if (data.getProvinceName() != null && !data.getProvinceName().equals("")){
                            String careaName = (data.getAreaName()==null)?"":data.getAreaName();
                            tv_address.setText((data.getProvinceName()) + (data.getCityName()==null?"":data.getCityName()) + careaName);
                        }else {
                            tv_address.setText("请选择");
                        }
                        // A null sex leaves the radio buttons and the sex code as they are.
                        if (data.getSex() != null ){
                            if (data.getSex() == 0){
                                btnWoman.setChecked(false);
                                mbtnMan.setChecked(true);
                                sex="0";
                            }else {
                                btnWoman.setChecked(true);
                                mbtnMan.setChecked(false);
                                sex="1";
                            }
                        }

                    }

                });

    }
    /**
     * Runs after a successful save. It fetches the profile again and writes the nickname and icon
     * to preferences and to UserCacheManager under the key "USER" followed by the user id.
     */
    private void refreshUserCache(){
        HashMap<String, String> params = NetWorkUtils.getMap();
        params.put("id", AppGetSp.getUserId());
        params.put("secret", NetWorkUtils.getSecret(params));

        mApiService.queryOneByPk(params)
                .compose(new RxSimpleTransformer<>())
                .subscribe(new SimpleObserver<CustomerInforBean>(mActivity) {
                    @Override
                    public void onNext(CustomerInforBean data) {
                        super.onNext(data);
                        SPUtils.getInstance().put("userPhoto",data.getIcon());
                        SPUtils.getInstance().put("username",data.getNickName());
                        UserCacheManager.save("USER" + AppGetSp.getUserId(), data.getNickName(), data.getIcon());
                    }

                });

    }

}
