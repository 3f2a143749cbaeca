/*
 * Lets the user pick a city and returns it to the calling activity through setResult, also saving
 * the name (and sometimes the cityId) in SPUtils preferences. initData fills a fixed popular-city
 * list, builds the city RecyclerView and stacks three header views above its rows: an area
 * switcher, the lately located city and a popular-city grid. Pressing the search key in the text
 * box calls initRequest, which fetches matching cities and replaces cityList. cityList is the list
 * the adapter shows and the one the row click reads from. The side letter bar scrolls that list,
 * and start is the entry point that passes in the located city name the headers display.
 */
package com.lanravik.emchat.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.message.AllCityAdapter;
import com.lanravik.emchat.adapter.message.LocationAreaAdapter;
import com.lanravik.emchat.adapter.message.PopularCityAdapter;
import com.lanravik.emchat.api.simple.RxListTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.message.AllCityBean;
import com.lanravik.emchat.bean.message.AreaListBean;
import com.lanravik.emchat.bean.message.PopularCityBean;
import com.lanravik.emchat.ui.account.LoginActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.emchat.widget.SideBar;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationActivity extends BaseActivity {
    /**
     * Result codes passed to setResult. 101 means a city picked from the list or from the popular
     * grid (name only); 102 means the lately located city (name plus cityId).
     */
    private static final int RESULT_POPULAR = 101;
    private static final int RESULT_CITY_ID = 102;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_city_pinyin)
    EditText mEtCityPinyin;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.rv_all_city)
    RecyclerView mRvAllCity;

    private boolean isShowArea = false;
    /**
     * Name passed in by start under the "latelyCityName" extra. It may be null, in which case the
     * lately-city header shows a fallback label instead.
     */
    private String mLatelyCityName;
    /**
     * Fixed entries filled in initData and shown, unchanged, by the popular-city grid header.
     */
    private List<PopularCityBean> mPopularList;
    private AllCityAdapter mCityAdapter;
    private List<AllCityBean> mCityBeanList;
    private AllCityBean allCityBean;

    private LocationAreaAdapter mAreaAdapter;
    /**
     * Flattened search results. The same instance is handed to mCityAdapter by setNewData, so a
     * row position doubles as an index here. It starts empty, so the list shows only the headers
     * until the first successful search.
     */
    private List<AllCityBean.DataBean.ListBean> cityList = new ArrayList<>();

    @Override
    public int initLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void initView() {
        // The cast requires the bar's parent to be a LinearLayout, otherwise it throws
        // ClassCastException; the bar is then given the status bar's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);

        visible(mIvBack);
    }

    @Override
    public void initData() {
        mCityBeanList = new ArrayList<>();
        mPopularList = new ArrayList<>();
        // Read before the headers are built further down, because addAreaView and
        // addLatelyCityView copy this value into their text views once.
        mLatelyCityName = getIntent().getStringExtra("latelyCityName");

        mPopularList.add(new PopularCityBean("北京市"));
        mPopularList.add(new PopularCityBean("上海市"));
        mPopularList.add(new PopularCityBean("广州市"));
        mPopularList.add(new PopularCityBean("深圳市"));
        mPopularList.add(new PopularCityBean("杭州市"));
        mPopularList.add(new PopularCityBean("石家庄市"));
        mPopularList.add(new PopularCityBean("武汉市"));
        mPopularList.add(new PopularCityBean("南阳市"));
        mPopularList.add(new PopularCityBean("成都市"));

        mRvAllCity.setLayoutManager(new LinearLayoutManager(mActivity));
        mCityAdapter = new AllCityAdapter();
        mRvAllCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_city:
                        Intent intent = new Intent();
                        // position is used as an index into cityList, the list bound by
                        // setNewData, so it must be the data position and must not count the
                        // header views.
                        intent.putExtra("cityName", cityList.get(position).getName());
                        setResult(RESULT_POPULAR, intent);
                        // The choice is also saved under "cityName", so later reads of that
                        // preference see it.
                        SPUtils.getInstance().put("cityName",cityList.get(position).getName());
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        //字母条
        mSideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getPositionForSection returns -1 when no row matches the letter, and otherwise a
                // data index. That index is offset by the header count because the three headers
                // take the first adapter positions; for example, a letter matching data row 5
                // scrolls to position 8.
                int position = mCityAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mRvAllCity.scrollToPosition(position + mCityAdapter.getHeaderLayoutCount());
                } else {
                    // With no match, the list falls back to the top, where the headers are.
                    mRvAllCity.scrollToPosition(0);
                }
            }
        });

        //添加header布局
        //切换区域
        mCityAdapter.addHeaderView(addAreaView());

        //最近定位城市
        mCityAdapter.addHeaderView(addLatelyCityView());

        //热门城市列表
        mCityAdapter.addHeaderView(addPopularCityView());


        mEtCityPinyin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key triggers a request; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    initRequest();
                    // 隐藏软键盘
                    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                        // getCurrentFocus can be null, and its window token is needed to hide the
                        // keyboard.
                        if (getCurrentFocus() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }


    //切换区域列表
    private View addAreaView() {
        getLayoutInflater();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.location_switch_area_item, null);
        RecyclerView rvArea = (RecyclerView) view.findViewById(R.id.rv_area);
        TextView tvSwitchArea = (TextView) view.findViewById(R.id.tv_switch_area);
        TextView tvCurrentCity = (TextView) view.findViewById(R.id.tv_current_city);
        tvCurrentCity.setText(mLatelyCityName);

        // Areas are laid out three per row. mAreaAdapter is kept in a field so getAreaTree can
        // hand it to its transformer.
        rvArea.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAreaAdapter = new LocationAreaAdapter();
        rvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaListBean areaListBean = mAreaAdapter.getData().get(position);
                Intent intent = new Intent();
            }
        });
        return view;
    }


    //热门城市列表
    private View addPopularCityView() {
        getLayoutInflater();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_popular_city_item, null);
        RecyclerView rvPopularCity = (RecyclerView) view.findViewById(R.id.rv_popular_city);
        // Three popular cities per row; with the nine fixed entries this gives three rows.
        rvPopularCity.setLayoutManager(new GridLayoutManager(mActivity, 3));
        PopularCityAdapter popularCityAdapter = new PopularCityAdapter();
        rvPopularCity.setAdapter(popularCityAdapter);
        popularCityAdapter.setNewData(mPopularList);
        popularCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is untyped here, so the item is cast back to PopularCityBean.
                PopularCityBean popularCityBean = (PopularCityBean) adapter.getData().get(position);
                Intent intent = new Intent();
                //返回热门城市名称
                intent.putExtra("cityName", popularCityBean.getPopularCityName());
                SPUtils.getInstance().put("cityName",popularCityBean.getPopularCityName());
                SPUtils.getInstance().put("cityId",SPUtils.getInstance().getString("cityId"));
                // setResult must come before finish for the caller to receive this intent.
                setResult(RESULT_POPULAR, intent);
                finish();
            }
        });
        return view;
    }

    //最近定位城市
    private View addLatelyCityView() {
        getLayoutInflater();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_lately_city_item, null);
        TextView tvLatelyCity = (TextView) view.findViewById(R.id.tv_current_city);
        // Falls back to a fixed label when no located city name was passed.
        if (TextUtils.isEmpty(mLatelyCityName)) {
            tvLatelyCity.setText("全国");
        } else {
            tvLatelyCity.setText(mLatelyCityName);
        }

        tvLatelyCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //传递城市id和城市名称
                intent.putExtra("cityName", tvLatelyCity.getText().toString());
                // cityId is read from the value already stored in preferences, not taken from
                // anything on this screen.
                intent.putExtra("cityId", SPUtils.getInstance().getString("cityId"));
                SPUtils.getInstance().put("cityName",tvLatelyCity.getText().toString());
                SPUtils.getInstance().put("cityId",SPUtils.getInstance().getString("cityId"));
                setResult(RESULT_CITY_ID, intent);
                finish();
            }
        });
        return view;
    }

    @Override
    public void initRequest() {
        // The search text is sent as areaName, even when empty. getSecret is given the map after
        // areaName is in, so the order of these puts matters.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("areaName", mEtCityPinyin.getText().toString());
        map.put("secret", NetWorkUtils.getSecret(map));
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where the adapter can be updated.
        mApiService.getCityList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<AllCityBean>(mActivity) {
                    @Override
                    public void onNext(AllCityBean allCityBean) {
                        if (allCityBean != null && allCityBean.getCode() == 1) {
                            // Cleared as the answer arrives, so each search replaces the previous
                            // results instead of appending to them, and until then they stay shown.
                            cityList.clear();
                            // Each data group contributes its whole list, in group order; for
                            // example, groups of 3 and 2 cities give 5 rows.
                            for (int i = 0; i < allCityBean.getData().size(); i++) {
                                cityList.addAll(allCityBean.getData().get(i).getList());
                            }
                            // The same cityList instance is passed each time, cleared and refilled
                            // above.
                            mCityAdapter.setNewData(cityList);
                        } else if (allCityBean.getCode() == 1403) {
                            //账号已被禁用--跳转登录界面
                            LoginActivity.start(LocationActivity.this);
                        } else {
                            // Any other code shows the server message as a toast and leaves the
                            // current list as it was.
                            ToastUtils.textToast(LocationActivity.this, allCityBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests the areas under the current city id and passes mAreaAdapter to RxListTransformer
     * for the result.
     */
    private void getAreaTree() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("pId", AppUtils.getCityId());
        map.put("secret", NetWorkUtils.getSecret(map));
        //切换区域
        mApiService.getAreaTree(map)
                .compose(new RxListTransformer<>(mAreaAdapter, null))
                .subscribe(new SimpleObserver(mActivity));
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Finishing without setResult leaves the caller with the default cancelled result.
        if (R.id.iv_back == view.getId()) {
            finish();
        }

    }

    /**
     * 跳转方法
     */
    public static void start(Activity activity, String latelyCityName,int requestCode) {
        // Opens this screen for a result. The caller receives cityName (plus cityId for the lately
        // city) in onActivityResult with the given requestCode.
        Intent intent = new Intent(activity, LocationActivity.class);
        intent.putExtra("latelyCityName", latelyCityName);
        activity.startActivityForResult(intent,requestCode);
    }
}
