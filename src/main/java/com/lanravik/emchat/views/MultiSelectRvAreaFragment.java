package com.lanravik.emchat.views;

import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanravik.emchat.api.simple.RxListTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.bean.AreaBean;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Area picker: province, then city, then district, each level loaded from chatCommon/areaList
 * with the parent's id (pId 0 gives the provinces). Confirm reports the chosen names joined and
 * the chosen bean of each level; city and area are null when that level was not chosen.
 */
public class MultiSelectRvAreaFragment extends MultiSelectRvBaseFragment<AreaBean> {

    /**
     * Province, city and district.
     */
    private static final int LEVELS = 3;

    @Override
    public void initData() {
        super.initData();
        // The panel sits over the screen that opened it; touches must not reach that screen.
        mRootView.setClickable(true);
    }

    @Override
    public void initRequest() {
        loadAreas(0, -1);
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        return new BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.recycler_multi_select_area) {
            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                Resources resources = getResources();
                helper.setText(R.id.tv_value, item.getName());
                helper.setTextColor(R.id.tv_value, item.isChoosed() ? resources.getColor(R.color.text_green) : resources.getColor(R.color.gray_Typeface));
            }
        };
    }

    @Override
    protected String getTitle() {
        return "选择地区";
    }

    @Override
    protected void onItemClicked(int position, AreaBean data, int index) {
        // The base class has already dropped the levels and titles after this one.
        mTitles.get(index).setContent(data.getName());
        mTitleAdapter.notifyDataSetChanged();
        if (index < LEVELS - 1) {
            loadAreas(data.getId(), index);
        }
    }

    /**
     * Loads the children of parentId and shows them as the level after parentLevel (-1 for the
     * first level). A parent without children stays the last level.
     */
    private void loadAreas(int parentId, final int parentLevel) {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("pId", String.valueOf(parentId));
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.getArear(map)
                .compose(new RxListTransformer<AreaBean>())
                .subscribe(new SimpleObserver<ArrayList<AreaBean>>(mActivity) {
                    @Override
                    public void onNext(ArrayList<AreaBean> list) {
                        super.onNext(list);
                        // A reply for a level that is no longer the last one (another item was
                        // picked meanwhile) is dropped.
                        if (!isAdded() || mData.size() != parentLevel + 1 || list.isEmpty()) {
                            return;
                        }
                        if (parentLevel >= 0) {
                            updateTitle();
                        }
                        updateDatas(list);
                    }
                });
    }

    @Override
    protected void onConfirmClicked() {
        AreaBean province = chosen(0);
        if (province == null) {
            ToastUtils.textToast(mActivity, "请选择地区");
            return;
        }
        AreaBean city = chosen(1);
        AreaBean area = chosen(2);
        StringBuilder result = new StringBuilder(province.getName());
        if (city != null) {
            result.append(city.getName());
        }
        if (area != null) {
            result.append(area.getName());
        }
        if (mOnChooseListener instanceof OnChooseMultiSelection) {
            ((OnChooseMultiSelection) mOnChooseListener).onChoosedValue(result.toString(), province, city, area);
        }
        hide(mTag, mFragmentManager);
    }

    /**
     * The chosen item of a level, or null.
     */
    private AreaBean chosen(int level) {
        if (level >= mData.size()) {
            return null;
        }
        List<AreaBean> list = mData.get(level);
        for (AreaBean bean : list) {
            if (bean.isChoosed()) {
                return bean;
            }
        }
        return null;
    }

    public interface OnChooseMultiSelection extends MultiSelectRvBaseFragment.OnChooseMultiSelection {
        void onChoosedValue(String result, AreaBean province, AreaBean city, AreaBean area);
    }
}
