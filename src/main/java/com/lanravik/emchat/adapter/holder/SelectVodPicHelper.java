/*
 * Variant of the picture-grid helper that is seeded with existing image paths and keeps mlist in
 * step with the adapter. Here mMaxNums counts remaining free slots: it drops by the number picked
 * in onActivityResult and rises by one on each delete. Seed paths become type-3 beans and new
 * picks become type-2 beans. The add tile is appended after them only while slots remain. Taps
 * open a full-size viewer, delete a picture from both lists, or start the crop screen for a
 * result, passing the tapped position.
 */
package com.lanravik.emchat.adapter.holder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.SelectPictureAdapter;
import com.lanravik.emchat.base.BaseTakePhotoActivity;
import com.lanravik.emchat.bean.SelectPictureBean;
import com.lanravik.emchat.ui.account.ImageCropActivity;
import com.lanravik.emchat.ui.me.ShowBigPicActivity;
import com.lanravik.mayn.emchat.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectVodPicHelper {
    private BaseTakePhotoActivity mActivity;
    private RecyclerView mRv;
    private SelectPictureAdapter mAdapter;
    private int mMaxNums;
    /**
     * Paths in the same order as the adapter's pictures; clicks and setData use one position for
     * both lists.
     */
    private List<String> mlist;
    private boolean hasAddType = true;//是否存在添加item。若上传图片达到最大数量后，没有add item

    public SelectVodPicHelper(BaseTakePhotoActivity activity, RecyclerView recyclerView, int maxNums, int selectType, int spanCount,List<String> list) {
        this.mActivity = activity;
        this.mRv = recyclerView;
        this.mMaxNums = maxNums;
        // Stored by reference, so the adds, removes and sets below also change the caller's list.
        mlist = list;
        initPics(spanCount, selectType);

    }

    /**
     * 初始化选择图片
     */
    public void initPics(int span, int type) {
        mRv.setLayoutManager(new GridLayoutManager(mActivity, span));
        List<SelectPictureBean> optionsList = new ArrayList<>();
        // Existing paths are placed first as type-3 beans, ahead of the add tile.
        if (mlist != null && mlist.size() != 0) {
            for (int i = 0; i < mlist.size(); i++) {
                String path = mlist.get(i);
                optionsList.add(new SelectPictureBean(3, path));
            }
        }
        // With zero free slots the grid starts without the add tile.
        if (mMaxNums == 0) {
            hasAddType = false;
        }else {
            optionsList.add(new SelectPictureBean(1, null));
        }
        mAdapter = new SelectPictureAdapter(optionsList, type);
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add_img:
                        // mMaxNums already holds the remaining slots, so it is requested directly.
                        mActivity.getPhoto(false, mMaxNums);
                        break;
                    case R.id.iv_selected:
                        Intent intent = new Intent(mActivity,ShowBigPicActivity.class);
                        // The tapped position indexes mlist because both lists hold the pictures
                        // in the same order.
                        intent.putExtra("imgUrl",mlist.get(position));
                        mActivity.startActivity(intent);
                        break;
                    case R.id.iv_delete:
                        mAdapter.remove(position);
                        mlist.remove(position);
                        // Deleting frees one slot; the tile can be appended at the end because
                        // pictures always come before it.
                        mMaxNums++;
                        if (!hasAddType) {
                            mAdapter.addData(new SelectPictureBean(1, null));
                            hasAddType = true;
                        }
                        break;
                    case R.id.iv_crop:
                        // The crop screen receives a file URI string and the position so that its
                        // result can be written back to that slot; 111 is the request code
                        // returned to the activity.
                        File file = new File(mAdapter.getData().get(position).getPicture());
                        Uri path = Uri.fromFile(new File(file+""));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("uri",path);
                        Intent cropIntent = new Intent(mActivity, ImageCropActivity.class);
                        cropIntent.putExtra("imageUri",path.toString());
                        cropIntent.putExtra("position",position);
                        mActivity.startActivityForResult(cropIntent,111);
                        break;
                }
            }
        });
    }

    //设置需要上传的图片列表
    public void onActivityResult(List<LocalMedia> result) {

        // When the picks use up every remaining slot (e.g. 3 slots and 3 results), the tile, which
        // is last, is removed before inserting.
        if (result.size() == mMaxNums) {
            mAdapter.remove(mAdapter.getItemCount() - 1);
            hasAddType = false;
        }
        // Free slots shrink by the number picked, e.g. 5 - 2 = 3.
        mMaxNums = mMaxNums - result.size();

        for (LocalMedia media : result) {
            String path = media.getCompressPath();
            // The bean goes just before the tile while it exists; appending to mlist matches,
            // since mlist holds pictures only.
            mAdapter.addData(mAdapter.getItemCount() + (hasAddType ? -1 : 0), new SelectPictureBean(2, path));
            mlist.add(path);
        }

    }

    //获得相册选择的图片列表
    public ArrayList<SelectPictureBean> getData() {
        if (mAdapter == null) {
            return new ArrayList<>();
        }
        return (ArrayList<SelectPictureBean>) mAdapter.getData();
    }


    /**
     * 设置图片
     *
     * @param position
     * @param urls
     */
    public void setData(int position, String urls) {
        // Replaces both the adapter bean (now type 2) and the mlist path at the same position, so
        // both lists must already have an entry there.
        mAdapter.setData(position,new SelectPictureBean(2, urls));
        mlist.set(position, urls);

    }
}
