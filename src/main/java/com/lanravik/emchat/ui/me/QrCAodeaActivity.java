/*
 * Shows a QR code card for a group. initView reads the group name, QR text and head image from the
 * launching intent, and sizes the title spacer to the status bar. It then fills in the name and
 * avatar and renders the QR text as a bitmap into mIvCode. The back button finishes the activity.
 */
package com.lanravik.emchat.ui.me;

import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.DensityUtils;
import com.lanravik.emchat.utils.EncodingUtils;
import com.lanravik.emchat.widget.CustomRoundImageView;
import com.lanravik.mayn.emchat.R;

//我的二维码（群）
public class QrCAodeaActivity extends BaseActivity {


    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.head_image)
    CustomRoundImageView mHeadImage;
    @BindView(R.id.user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_code)
    ImageView mIvCode;

    /**
     * Filled from intent extras in initView and read only there.
     */
    private String groupName;
    private String qrCodeString;
    private String head;


    @Override
    public int initLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initView() {
        super.initView();
        groupName = getIntent().getStringExtra("groupName");
        qrCodeString = getIntent().getStringExtra("qrCode");
        head =getIntent().getStringExtra("head");

        // The cast requires the spacer's parent in activity_code to be a LinearLayout; the
        // spacer's height becomes the status bar height.
        LinearLayout.LayoutParams rlTitle = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        rlTitle.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(rlTitle);
        visible(mIvBack);

        mTvTitleName.setText("聊闲室二维码名片");
        mTvUserName.setText(groupName);

        // An empty head string shows the bundled icon_my as background; any other value is handed
        // to Glide to load into the round image.
        if (head.equals("")) {
            mHeadImage.setBackgroundResource(R.mipmap.icon_my);
        } else {
            Glide.with(mActivity).load(head).into(mHeadImage);
        }

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // The same dp2px result for 400 is passed as both width and height, so the requested
        // bitmap is square.
        Bitmap mBitmap = EncodingUtils.createQRCode(qrCodeString, DensityUtils.dp2px(mActivity, 400.0f), DensityUtils.dp2px(mActivity, 400.0f), null);
        mIvCode.setImageBitmap(mBitmap);
    }


    /**
     * Only iv_back is routed here; any other id falls through the switch with no action.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
