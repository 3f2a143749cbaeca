/*
 * Lists the group categories loaded from the server and shows a CategoryFragment for the selected
 * one in fragment_container. After the load, the first category is selected and shown. Tapping
 * another category marks the matching entries as selected and replaces the fragment. The new
 * fragment gets that category, the isRecommend extra and the current search text. A keyboard
 * search does not replace the fragment; it posts a RoomClassifyMessage on the default EventBus for
 * any subscriber.
 */
package com.lanravik.emchat.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.message.CategoryRecyclerAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.event.RoomClassifyMessage;
import com.lanravik.emchat.fragment.message.CategoryFragment;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomClassifyActivity extends BaseActivity {

    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.follow_category_rv)
    RecyclerView mRv;
    @BindView(R.id.et_search)
    EditText et_search;
    private CategoryRecyclerAdapter mAdapter;
    private List<InteresChooseBean> list = new ArrayList<>();
    private List<InteresChooseBean> mlist;
    private CategoryFragment myFragment;

    /**
     * Read from the launching intent, so it is null when no extra was given. It is passed
     * unchanged to every fragment this screen creates.
     */
    private String isRecommend;

    @Override
    public void initView() {
        super.initView();
        isRecommend = getIntent().getStringExtra("isRecommend");
        // The adapter is attached to mRv only once the category request succeeds, in initRequest.
        mAdapter = new CategoryRecyclerAdapter(mActivity);
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from listinfoInfos rather than from the adapter. This relies on it being
                // the same list that initRequest handed to the adapter.
                InteresChooseBean data = listinfoInfos.get(position);
                // Selection matches on detailName, so every entry sharing the tapped entry's name
                // becomes selected. For example, with names A, B, A, tapping the third marks both
                // the first and the third.
                for (int i = 0; i < listinfoInfos.size(); i++) {
                    if (listinfoInfos.get(i).getDetailName().equals(data.getDetailName())) {
                        listinfoInfos.get(i).setChick(true);
                    } else {
                        listinfoInfos.get(i).setChick(false);
                    }
                }
                adapter.notifyDataSetChanged();

                // Each tap builds a new fragment, and replace removes the previous one from the
                // container. commitAllowingStateLoss lets the commit go through even after the
                // activity state is saved, at the cost of it possibly not being restored.
                myFragment = new CategoryFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // 将CategoryFragment 添加到Activity中
                transaction.replace(R.id.fragment_container, myFragment);
                // 数据传递Bundle是键值对的形式
                Bundle bundle = new Bundle();
                bundle.putParcelable("info", listinfoInfos.get(position));
                bundle.putString("isRecommend", isRecommend);
                // The current search text is passed along, possibly as an empty string. The
                // fragment shown after the load gets no search text.
                bundle.putString("search", et_search.getText().toString());
                // 将CategoryFragment和值绑定
                myFragment.setArguments(bundle);
                // 事务提交
                transaction.commitAllowingStateLoss();
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 判断按键是不是输入法上定义的搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(et_search.getText().toString())) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View view = getWindow().peekDecorView();
                        if (v != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // Hands the query to EventBus subscribers, which are then responsible for
                        // acting on it.
                        EventBus.getDefault().post(new RoomClassifyMessage(et_search.getText().toString()));
                        return true;
                    } else {
                        toast("请输入搜素关键字");
                        return false;
                    }

                }
                return false;
            }
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_room_classify;
    }

    @OnClick({R.id.iv_back})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            // Only the back icon is bound here; it closes the screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Empty until the category request succeeds, when it is replaced by the server's list.
     */
    List<InteresChooseBean> listinfoInfos = new ArrayList<>();

    @Override
    public void initRequest() {
        // Built as a plain map, without NetWorkUtils.getMap and without a secret.
        HashMap<String, String> map = new HashMap<>();
        map.put("organId", "0");
        map.put("masterCode", "group_type");
        mApiService.getLifeDictTreeByMasterCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<ArrayList<InteresChooseBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<ArrayList<InteresChooseBean>> bean) {
                        // Code 1 means success. Any other code only shows the server's message as
                        // a toast.
                        if (bean.getCode() == 1) {
                            mlist = new ArrayList<>();
                            listinfoInfos = bean.getData();
                            mAdapter.setNewData(listinfoInfos);
                            // The adapter is attached here, after its data is set.
                            mRv.setAdapter(mAdapter);
                            // With no category there is none to select or show.
                            if (listinfoInfos.isEmpty()) {
                                return;
                            }

                            // Marks the first entry as selected without clearing any other entry,
                            // then shows it with the same arguments a tap would pass, minus the
                            // search text.
                            listinfoInfos.get(0).setChick(true);
                            myFragment = new CategoryFragment();
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            // 将CategoryFragment 添加到Activity中
                            transaction.replace(R.id.fragment_container, myFragment);
                            // 数据传递Bundle是键值对的形式
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("info", listinfoInfos.get(0));
                            bundle.putString("isRecommend", isRecommend);
                            // 将CategoryFragment和值绑定
                            myFragment.setArguments(bundle);
                            // 事务提交
                            transaction.commitAllowingStateLoss();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }


}
