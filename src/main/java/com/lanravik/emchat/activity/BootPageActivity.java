/*
 * Shows the first-launch guide as a swipeable ViewPager of three full-screen images, with a login
 * button on the last page only. On creation it closes any SplashActivity instance and installs an
 * adapter that inflates one page view per position. Tapping the button stores the "isSplash" flag
 * that SplashActivity checks on later launches, opens MainActivity and closes this screen.
 */
package com.lanravik.emchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanravik.emchat.widget.flyn.Eyes;
import com.lanravik.mayn.emchat.R;

/*
 * 首次启动引导页
 *
 * */
public class BootPageActivity extends AppCompatActivity {

    /**
     * These are the page images in display order. Their count drives getCount, and index 2 is the
     * last of the three.
     */
    private Integer[] mIntegers = {
            R.mipmap.ic_new_guide_one,
            R.mipmap.ic_new_guide_two,
            R.mipmap.ic_new_guide_three
    };
    private ViewPager mVpImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        Eyes.translucentStatusBar(this, false);
        setContentView(R.layout.activity_boot_page);
        // This removes the splash screen that launched this one from the back stack, so pressing
        // back cannot return to it.
        ActivityUtils.finishActivity(SplashActivity.class);
        mVpImage = (ViewPager) findViewById(R.id.vp_image);
        mVpImage.setAdapter(new ViewPagerAdapter(BootPageActivity.this, mIntegers));

    }

    public static void start(SplashActivity mActivity) {
        mActivity.startActivity(new Intent(mActivity, BootPageActivity.class));
    }

    private class ViewPagerAdapter extends PagerAdapter {

        private BootPageActivity mActivity;

        private Integer[] mIntegers;

        public ViewPagerAdapter(BootPageActivity mActivity, Integer[] mIntegers) {
            this.mActivity = mActivity;
            this.mIntegers = mIntegers;
        }

        @Override
        public int getCount() {
            return mIntegers.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key object.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so removing it undoes the addView done in
            // instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without a parent and then added to the container explicitly
            // below, because the adapter itself must put each page into the container before
            // returning it.
            FrameLayout contentView = (FrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_boot_page, null);
            ImageView ivBg = (ImageView) contentView.findViewById(R.id.iv_bg);
            TextView tvToLogin = (TextView) contentView.findViewById(R.id.tv_to_login);
            ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivBg.setImageResource(mIntegers[position]);
            // Only page index 2, the third and final image, shows the button. The other pages hide
            // it with GONE so it takes no space.
            if (position == 2) {
                tvToLogin.setVisibility(View.VISIBLE);
                tvToLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == mIntegers.length - 1) {
                            //记录引导页已看过，跳转到主界面
                            SPUtils.getInstance().put("isSplash", true);
                            MainActivity.start(mActivity);
                            finish();


                        }
                    }
                });
            } else {
                tvToLogin.setVisibility(View.GONE);
            }
            container.addView(contentView);
            return contentView;
        }
    }

}
