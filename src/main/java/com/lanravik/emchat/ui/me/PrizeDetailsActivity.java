/*
 * Shows one prize: its price, dates, description, status text, picture and a QR image built from
 * its code. The prize arrives as a parcelable extra put in by start and is read in initData. It is
 * kept in mPrize so the deferred QR runnable can read it later. No network request is made.
 */
package com.lanravik.emchat.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.me.MyPraiseBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.ZXingUtils;
import com.lanravik.mayn.emchat.R;

public class PrizeDetailsActivity extends BaseActivity {


    @BindView(R.id.v_title_bar)
    View mVTitleBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.rl_layout_title)
    RelativeLayout mRlLayoutTitle;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_use_date)
    TextView mTvUseDate;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    private int mHeight;
    private int mWidth;
    private MyPraiseBean mPrize;
    private int width;
    private int height;
    private Bitmap bitmap;

    @Override
    public int initLayoutId() {
        return R.layout.activity_prize_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // 状态栏高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        layoutParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(layoutParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("奖品详情");
        visible(mIvBack);
    }

    @Override
    public void initData() {
        // Null if the activity is started without a "prize" extra, in which case the next line
        // throws; start is the path that supplies it.
        mPrize = getIntent().getParcelableExtra("prize");
        mTvPrice.setText(mPrize.getMoney());
        mTvIntroduce.setText(mPrize.getIntroduce());
        mTvExplain.setText(mPrize.getPraiseName());
        // Start and end are joined with a hyphen: a start of A and an end of B show "A-B".
        mTvUseDate.setText(mPrize.getValidityStart()+"-" +mPrize.getValidityEnd());
        mTvCode.setText("核销码："+ mPrize.getQrCode());
        GlideUtils.loadImageViewLoading(mPrize.getPraiseImg(),mIvPicture);
        // Statuses 0, 1 and 2 map to the pending, used and expired labels; any other value leaves
        // tv_state with the layout's text.
        switch (mPrize.getPraiseStatus()) {
            case 0:
                mTvState.setText("待使用");
                break;
            case 1:
                mTvState.setText("已使用");
                break;
            case 2:
                mTvState.setText("过期");
                break;
            default:
                break;
        }
        // Deferred with post so the ImageView has been laid out before its size is read; read
        // directly in initData, the width and height can still be 0 and the QR image would be
        // built at that size.
        mIvCode.post(new Runnable() {
            @Override
            public void run() {
                // 获取的就是ImageView占据的大小
                width = mIvCode.getWidth();
                height = mIvCode.getHeight();
                // The runnable runs once, so the bitmap matches the view's size at that moment and
                // is not rebuilt if the view is later resized.
                bitmap = ZXingUtils.createQRImage(mPrize.getQrCode(), width, height);
                mIvCode.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    public void initRequest() {

    }
    @OnClick(R.id.iv_back)
    public void onViewCilcked(View view) {
        // Only iv_back is bound to this handler, so the binding never reaches the default branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Activity activity, MyPraiseBean praise) {
        Intent intent = new Intent(activity, PrizeDetailsActivity.class);
        // The key must match the "prize" key that initData reads.
        intent.putExtra("prize", praise);
        activity.startActivity(intent);
    }
}
