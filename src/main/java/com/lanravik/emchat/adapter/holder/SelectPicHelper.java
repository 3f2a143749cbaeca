/*
 * Manages a grid of picked pictures followed by an add tile, with a cap of mMaxNums pictures. Taps
 * on the tile ask the activity for at most the remaining number of photos. The activity hands its
 * choices back through onActivityResult, which inserts them before the tile and drops the tile
 * once the cap is reached. Deleting a picture brings the tile back at the end. getData exposes the
 * adapter's list, which includes the tile bean while it is shown.
 */
package com.lanravik.emchat.adapter.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.SelectPictureAdapter;
import com.lanravik.emchat.base.BaseTakePhotoActivity;
import com.lanravik.emchat.bean.SelectPictureBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPicHelper {
    private BaseTakePhotoActivity mActivity;
    private RecyclerView mRv;
    private SelectPictureAdapter mAdapter;
    private int mMaxNums;

    private boolean hasAddType = true;//是否存在添加item。若上传图片达到最大数量后，没有add item

    public SelectPicHelper(BaseTakePhotoActivity activity, RecyclerView recyclerView, int maxNums, int selectType, int spanCount) {
        this.mActivity = activity;
        this.mRv = recyclerView;
        this.mMaxNums = maxNums;
        initPics(spanCount, selectType);

    }

    /**
     * 初始化选择图片
     */
    public void initPics(int span,int type) {
        // The grid starts with only the add tile, so the adapter count is 1 with zero pictures.
        mRv.setLayoutManager(new GridLayoutManager(mActivity, span));
        List<SelectPictureBean> optionsList = new ArrayList<>();
        optionsList.add(new SelectPictureBean(1, null));
        mAdapter = new SelectPictureAdapter(optionsList,type);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case com.lanravik.mayn.emchat.R.id.iv_add_img:
                        // Item count includes the tile, so free slots are mMaxNums+1 minus the
                        // count; e.g. max 9 with 4 pictures plus the tile gives 10 - 5 = 5. The
                        // floor of 1 keeps the request positive.
                        int num = Math.max(mMaxNums+1 - mAdapter.getItemCount(), 1);
                        mActivity.getPhoto(false, num);
                        break;
                    case R.id.iv_delete:
                        mAdapter.remove(position);
                        if (!hasAddType) {
                            // After one picture is removed from a full grid, mMaxNums-1 pictures
                            // remain, so this index is the end of the list.
                            mAdapter.addData(mMaxNums - 1, new SelectPictureBean(1, null));
                            hasAddType = true;
                        }
                        break;
                }
            }
        });
    }

    //设置需要上传的图片列表
    public void onActivityResult(List<LocalMedia> result) {
        // Count includes the tile: e.g. max 9, 4 pictures plus the tile is 5, and 5 results make
        // 10, which fills the cap, so the tile (always last) is removed before inserting.
        if ((mAdapter.getItemCount() + result.size()) == (mMaxNums+1)) {
            mAdapter.remove(mAdapter.getItemCount() - 1);
            hasAddType = false;
        }
        for (LocalMedia media : result) {
            String path = media.getCompressPath();
            // While the tile exists, each picture is inserted at count-1, just before it;
            // otherwise it is appended.
            mAdapter.addData(mAdapter.getItemCount() + (hasAddType ? -1 : 0), new SelectPictureBean(2, path));
        }
    }

    //获得相册选择的图片列表
    public ArrayList<SelectPictureBean> getData() {
        if(mAdapter==null){
            return new ArrayList<>();
        }
        return (ArrayList<SelectPictureBean>) mAdapter.getData();
    }
    //设置图片数据
    public void setData(int position,String path) {
        // Replaces the item at position with a type-2 picture bean; the position uses adapter
        // indexes, and the tile's index would be replaced too.
        mAdapter.setData(position,new SelectPictureBean(2, path));
    }
}
