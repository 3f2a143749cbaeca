/*
 * Drives a cascading picker where each pick opens a deeper level. A horizontal title row shows one
 * tab per level and a vertical list shows the items of the current level. Subclasses supply the
 * list adapter and the heading, and answer item clicks by calling updateTitle and updateDatas to
 * add the next level. mData and mTitles are kept parallel by index, one entry per level. initData
 * must run first: it builds both adapters and adds the first placeholder title before initRequest
 * can load data.
 */
package com.lanravik.emchat.views;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.base.BaseRxFragment;
import com.lanravik.emchat.bean.SimpleChoosed;
import com.lanravik.emchat.bean.me.MultiSelectTitleBean;
import com.lanravik.mayn.emchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * T must extend SimpleChoosed because selection is stored on the items themselves through
 * isChoosed and setChoosed.
 */
public abstract class MultiSelectRvBaseFragment<T extends SimpleChoosed> extends BaseRxFragment {


    /**
     * 标题控件
     */
    @BindView(R.id.rv_title)
    RecyclerView mRvTitle;

    /**
     * 内容控件
     */
    @BindView(R.id.rv_content)
    RecyclerView mRvItem;

    /**
     * 标题栏的文字控件
     */
    @BindView(R.id.tv_multi_choose_title)
    TextView mTvTitle;

    /**
     * 主要的数据适配器
     */
    protected BaseQuickAdapter mAdapter;

    /**
     * 标题栏的适配器
     */
    protected BaseQuickAdapter mTitleAdapter;

    /**
     * 标题集合
     */
    protected ArrayList<MultiSelectTitleBean> mTitles = new ArrayList<>();


    /**
     * 监听器
     */
    protected OnChooseMultiSelection mOnChooseListener;

    /**
     * 数据集合
     */
    protected ArrayList<List<T>> mData = new ArrayList<>();

    /**
     * 当前的TAG
     */
    protected String mTag;

    /**
     * 当前的 FragmentManager
     */
    protected FragmentManager mFragmentManager;


    @Override
    public int initViews() {
        return R.layout.fragment_multi_select_rv;
    }


    @Override
    public void initData() {
        mTvTitle.setText(getTitle());
        initRv();
        initTitle();
        initRequest();
    }

    /**
     * 初始化主要的数据控件
     */
    private void initRv() {
        // mActivity is assumed to be set by the base fragment before initData runs.
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = initAdapter();
        mRvItem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This cast only works if the subclass adapter holds an ArrayList, and it is the
                // same list object stored in mData by updateDatas.
                ArrayList<T> dataList = (ArrayList<T>) mAdapter.getData();
                // Single choice per level: the first selected item found is cleared and the loop
                // stops, so at most one flag is reset.
                for (int i = 0; i < dataList.size(); i++) {
                    SimpleChoosed choosed = dataList.get(i);
                    if (choosed.isChoosed()) {
                        choosed.setChoosed(false);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                T data = dataList.get(position);
                data.setChoosed(true);
                mAdapter.notifyItemChanged(position);
                // The result is the level of the list being shown, and it is also the value passed
                // to onItemClicked.
                int index = mData.indexOf(dataList);
                if (index <= mData.size() - 1) {
                    // 移除当前层级之后的所有数据和标题
                    for (int i = index + 1; i < mData.size(); i++) {
                        List<T> list = mData.remove(i);
                        for (T t : list) {
                            // Removed items are left unselected in case the same objects are
                            // passed in again.
                            t.setChoosed(false);
                        }
                        mTitles.remove(i);
                        i--;
                    }
                }
                onItemClicked(position, data, index);

            }
        });

    }

    /**
     * 当内容被点击之后
     */
    protected abstract void onItemClicked(int position, T data, int index);

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTitle.setLayoutManager(manager);
        mTitleAdapter = new BaseQuickAdapter<MultiSelectTitleBean, BaseViewHolder>(R.layout.recycler_hosp_multi_select_title) {
            @Override
            protected void convert(BaseViewHolder helper, MultiSelectTitleBean item) {
                // Titles with null or empty content show the placeholder text, as the pending tab
                // added by initTitle and updateTitle does.
                if (TextUtils.isEmpty(item.getContent())) {
                    helper.setText(R.id.tv_value, "请选择");
                } else {
                    helper.setText(R.id.tv_value, item.getContent());
                }
                // The selected tab hides its divider and turns green; the others stay gray.
                helper.setGone(R.id.v_title_divider, item.isChoosed());
                Resources resources = getResources();
                helper.setTextColor(R.id.tv_value, item.isChoosed() ? resources.getColor(R.color.text_green) : resources.getColor(R.color.gray_Typeface));
            }
        };
        mTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (MultiSelectTitleBean title : mTitles) {
                    if (title.isChoosed()) {
                        title.setChoosed(false);
                        break;
                    }
                }
                // Only one tab is selected at a time. The list switches to the stored level at the
                // same position, which requires mData to have that index.
                mTitles.get(position).setChoosed(true);
                mTitleAdapter.notifyDataSetChanged();
                mAdapter.setNewData(mData.get(position));
            }
        });
        // Seeds the first pending tab, already selected, so updateTitle always has a last title to
        // unselect.
        mTitles.add(new MultiSelectTitleBean(null, true));

        mTitleAdapter.setNewData(mTitles);
        mRvTitle.setAdapter(mTitleAdapter);

    }


    /**
     * 当确认被点击时
     */
    protected abstract void onConfirmClicked();


    @OnClick({R.id.tv_cancel, R.id.v_outer, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.v_outer:
                // hide is static and only acts if mTag and mFragmentManager have been set, which
                // nothing in this class does.
                this.hide(mTag, mFragmentManager);
                break;
            case R.id.tv_confirm:
                onConfirmClicked();
                break;
        }
    }


    /**
     * 设置适配器
     */
    protected abstract BaseQuickAdapter initAdapter();

    /**
     * 获取标题
     */
    protected abstract String getTitle();

    /**
     * 隐藏
     */
    public static void hide(String tag, FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // The fragment is hidden rather than removed, so its levels and selections survive.
            // commitAllowingStateLoss avoids an exception if this runs after the host's state was
            // saved.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }


    /**
     * 更新标题栏：取消最后一个标题的选中，并添加一个新的待选标题
     */
    public void updateTitle() {
        // This throws if called before initTitle has added the first title.
        mTitles.get(mTitles.size() - 1).setChoosed(false);
        mTitles.add(new MultiSelectTitleBean(null, true));
        mTitleAdapter.notifyDataSetChanged();
    }

    /**
     * 添加一层新的数据并显示
     */
    public void updateDatas(List list) {
        // Appends the list as the new deepest level and shows it. Keeping this same reference is
        // what lets indexOf in the item click handler find the level.
        mData.add(list);
        mAdapter.setNewData(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置监听器
     */
    public void setListener(OnChooseMultiSelection listener) {
        mOnChooseListener = listener;
    }

    /**
     * Empty hook run last in initData, after both adapters exist, so an override can call
     * updateDatas for the first level.
     */
    public void initRequest() {

    }

    /**
     * Marker type for the value kept in mOnChooseListener; it declares no methods.
     */
    public interface OnChooseMultiSelection {

    }
}
