/*
 * Shows a web page inside the app under the user agreement title. start puts the page address into
 * the launching intent. initData styles the title bar, then hands that address to AgentWeb, which
 * builds its web view inside llDetails. Only the back button has a handler, and it closes the
 * screen.
 */
package com.lanravik.emchat.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.mayn.emchat.R;
import com.just.agentweb.AgentWeb;

/**
 * 类描述：用户协议
 */

public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.v_title_bar)
    View vTitleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_right_button_preview)
    TextView tvRightButtonPreview;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.rl_layout_title)
    RelativeLayout rlLayoutTitle;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    /**
     * Created in initData and kept for the life of the activity.
     */
    private AgentWeb mAgentWeb;

    @Override
    public int initLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
        // The cast requires the spacer's parent to be a LinearLayout; the spacer's height is set
        // to the status bar height.
        LinearLayout.LayoutParams rlTitle = (LinearLayout.LayoutParams) vTitleBar.getLayoutParams();
        rlTitle.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        vTitleBar.setLayoutParams(rlTitle);
        // The white color comes from AgentWeb's own resources rather than this app's.
        vTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        tvTitleName.setText("用户协议");
        visible(ivBack);

        // Reads the same "url" key that start writes.
        String url = getIntent().getStringExtra("url");
        // AgentWeb adds its web view to llDetails at full width and height and starts loading url
        // at once.
        mAgentWeb = AgentWeb.with(mActivity)
                .setAgentWebParent(llDetails, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void initRequest() {

    }

    /**
     * @param mActivity
     * @param url       要打开的页面地址
     */
    public static void start(Activity mActivity, String url) {
        // The url is the only extra; callers that launch this activity another way must set the
        // same key for initData to get an address.
        Intent intent = new Intent(mActivity, UserAgreementActivity.class);
        intent.putExtra("url", url);
        mActivity.startActivity(intent);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
