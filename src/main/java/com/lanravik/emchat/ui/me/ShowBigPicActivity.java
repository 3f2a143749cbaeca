/*
 * Displays one image full screen: initView has Glide load the imgUrl intent extra into the bound
 * view, and tapping the image finishes the activity.
 */
package com.lanravik.emchat.ui.me;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanravik.emchat.base.ActivityFinish;
import com.lanravik.mayn.emchat.R;

//大图片显示
public class ShowBigPicActivity extends ActivityFinish {


    @BindView(R.id.iv_big_pic)
    ImageView ivBigPic;


    @Override
    public int initLayoutId() {
        return R.layout.activity_show_big_pic;
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).into(ivBigPic);
    }


    /**
     * The picture itself is the only control; any tap on it closes the screen.
     */
    @OnClick(R.id.iv_big_pic)
    public void onViewClicked() {
        finish();
    }
}
