/*
 * Shows an invite-to-group screen: a title bar with a back arrow and a right-hand button, above a
 * vertical list. initView fills the list with two fixed InteresChooseBean entries, so initRequest
 * has nothing to load. Tapping a row asks ChatMembersAdapter to update its chosen state for that
 * position.
 */
package com.lanravik.emchat.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.adapter.message.ChatMembersAdapter;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.mayn.emchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请入群
 */
public class InvitedGroupActivity extends BaseActivity {

    /**
     * Rows handed to the adapter, built once in initView.
     */
    private List<InteresChooseBean> mlist;
    private ChatMembersAdapter mChatMembersAdapter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.button)
    Button mButtonRight;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    public int initLayoutId() {
        return R.layout.activity_invited_group;
    }

    @Override
    public void initView() {
        super.initView();
        // The cast assumes a LinearLayout parent. The height matches the status bar so the white
        // strip sits behind it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("邀请进群");
        visible(mIvBack);
        // The right-hand button is shown and given its label here; its clicks reach onViewCilcked
        // through the binding.
        visible(mButtonRight);
        mButtonRight.setText("确定");

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mChatMembersAdapter = new ChatMembersAdapter();
        mRv.setAdapter(mChatMembersAdapter);


        // Fixed two-entry data set; no server call fills this list.
        mlist = new ArrayList<>();
        mlist.add(new InteresChooseBean("好喝的饮料群"));
        mlist.add(new InteresChooseBean("健身塑身群"));
        mChatMembersAdapter.setNewData(mlist);

        mChatMembersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection state lives in the adapter; the activity keeps no record of which rows
                // are chosen.
                mChatMembersAdapter.updateItemChoosed(position);
            }
        });
    }

    @Override
    public void initRequest() {
    }

    @OnClick({R.id.iv_back, R.id.button})
    public void onViewCilcked(View view) {
        // Both the back arrow and the right button are routed here; the back arrow's id closes the
        // screen.
        if (view.getId() == R.id.iv_back) {
            // 返回
            finish();
        }
    }
}
