/*
 * Lets a user pick interests from a three-column grid and save them. initRequest loads the choices
 * from the dictionary API, stores them in list, and attaches the adapter. Tapping an item toggles
 * it through the adapter. Submitting joins the chosen detail codes into one comma-separated string
 * and posts it with batchSave. Skip goes to MainActivity without saving, and back simply closes
 * the screen.
 */
package com.lanravik.emchat.ui.account;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.activity.MainActivity;
import com.lanravik.emchat.adapter.me.InteresChooseAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseInterestActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRv;

    /**
     * The adapter that renders the choices and records taps. It is attached to the RecyclerView
     * only after a successful load.
     */
    private InteresChooseAdapter interesChooseAdapter;
    /**
     * Holds the loaded choices for the submit loop. It starts empty, so submitting before data
     * arrives finds nothing chosen and shows the prompt.
     */
    private List<InteresChooseBean> list = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.activity_choose_interest;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast requires a LinearLayout parent. The height is set to the status bar height so
        // the title row sits below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("");
        visible(mIvBack);

        interesChooseAdapter = new InteresChooseAdapter(mActivity);

        // Every item takes one of three spans, so the grid shows three items per row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRv.setLayoutManager(manager);
        interesChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap only toggles state through updateItemChoosed. Nothing is sent until
                // submit.
                interesChooseAdapter.updateItemChoosed(position);
            }
        });
    }

    @Override
    public void initRequest() {
        HashMap<String, String> map = new HashMap<>();
        // The request asks for entries under master code "group_type" with organ id "0".
        map.put("organId", "0");
        map.put("masterCode", "group_type");
        mApiService.getLifeDictTreeByMasterCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<ArrayList<InteresChooseBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<ArrayList<InteresChooseBean>> bean) {
                        // Code 1 means success. The data is stored in list and given to the
                        // adapter, and only then is the adapter set on the RecyclerView.
                        if (bean.getCode() == 1) {
                            list = bean.getData();
                            interesChooseAdapter.setNewData(bean.getData());
                            mRv.setAdapter(interesChooseAdapter);
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_pass, R.id.btn_submit})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
                // Skip opens MainActivity and closes this screen without saving anything.
                MainActivity.start(mActivity);
                finish();
                break;
            case R.id.btn_submit://保存
                // Builds "code1,code2," from each bean in list whose isChoosed() is true, then
                // drops the trailing comma. For example, chosen codes A and C give "A,C," and then
                // "A,C".
                String value = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChoosed()) {
                        value += list.get(i).getDetailCode() + ",";
                    }
                }
                if (value.length() > 1) {
                    value = value.substring(0, value.length() - 1);
                }

                // With nothing chosen the string is empty, so a prompt is shown and no request is
                // made.
                if (value.equals("")) {
                    ToastUtils.textToast(mActivity, "请选择兴趣！");
                    return;
                } else {
                    batchSave(value);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Starts from the shared parameter map returned by NetWorkUtils.getMap and adds the user id
     * and the joined hobby codes.
     */
    private void batchSave(String value) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("userId", AppGetSp.getUserId());
        map.put("hobbies", value);
        mApiService.batchSave(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // On code 1 a success toast is shown and the screen closes. Otherwise the
                        // server msg is shown and the screen stays open.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "保存兴趣成功！");
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // These empty overrides replace SimpleObserver's own onSubscribe and
                    // onComplete handling for this request. Only onError still defers to the base
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
