/*
 * Builds a full-screen prize-draw dialog from its fragment arguments. It fills the prize panel
 * from a parcelable prize bean and shows three cards under a 45-second countdown. Tapping a card
 * stops the countdown and sends a signed draw request. A response with code 1 spins the tapped
 * card for one second, and a delayed runnable then swaps the draw area for the prize panel. If the
 * countdown ends first, the cards and activity area give way to the failure layout. The timer,
 * handler and drawing flag are shared by the click handlers, the network callback and
 * onDestroyView.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PraiseInfoBean;
import com.lanravik.emchat.ui.me.PrizeListActivity;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.views.Rotate3dAnimation;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ActivityDialog extends DialogFragment {
    private static final int PERMISSION_REQUEST_CODE = 1000;
    private TextView tv_countdown;
    private ImageView luckDraw;
    private LinearLayout ll_card;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private LinearLayout rl_activity_failure;
    private RelativeLayout rl_activity;
    private TextView money;
    private TextView money_type;
    private TextView peice_des;
    private TextView tv_type;
    private TextView tv_type1;
    private TextView tv_detail;
    private String skipParam;
    private String button;
    private String imgUrl;
    private String url;
    private String titleName;
    private String description;
    /**
     * Prize read from the "bean" argument; its money, name, type name and introduction fill the
     * prize panel once in onCreateDialog.
     */
    private PraiseInfoBean.PraiseBean mBean;
    private String praiseId;
    private String recordId;
    private String activityId;
    private String praiseType;
    /**
     * Prize panel, hidden until mRunnable makes it visible after a successful draw.
     */
    RelativeLayout rl_get_activity;
    /**
     * Created in onCreateDialog on the main thread, so mRunnable posted through it runs on the
     * main thread and may touch views.
     */
    private Handler handler;
    private CountDownTimer timer;
    /** Set while a draw is asked for or once one succeeded, so a card draws only once. */
    private boolean drawing;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every value comes from the arguments bundle under these keys; praiseType must be
        // present, since equals is called on it below.
        Bundle args = getArguments();
        skipParam = args.getString("skipParam");
        button = args.getString("button");
        url = args.getString("url");
        imgUrl = args.getString("imgUrl");
        titleName = args.getString("titleName");
        description = args.getString("description");
        praiseId = args.getString("praiseId");
        recordId = args.getString("recordId");
        activityId = args.getString("activityId");
        praiseType = args.getString("praiseType");
        mBean = args.getParcelable("bean");
        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_activity);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ProjectAnimation); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // FILL_VERTICAL with MATCH_PARENT width and height makes the window cover the whole
        // screen.
        wl.gravity = Gravity.FILL_VERTICAL;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lin);
        animation.setInterpolator(new LinearInterpolator());
        handler = new Handler();
        luckDraw = dialog.findViewById(R.id.luckDraw);
        image1 = dialog.findViewById(R.id.image1);
        image2 = dialog.findViewById(R.id.image2);
        image3 = dialog.findViewById(R.id.image3);
        tv_countdown = dialog.findViewById(R.id.tv_countdown);
        ll_card = dialog.findViewById(R.id.ll_card);
        rl_activity_failure = dialog.findViewById(R.id.rl_activity_failure);
        rl_activity = dialog.findViewById(R.id.rl_activity);
        // Each card tap cancels the countdown so onFinish cannot swap in the failure layout during
        // a draw, hides the countdown text, and passes the card number "1" to "3" that drawPraise
        // uses to pick the card to spin; timer is assigned further down, before the dialog can
        // take taps.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                tv_countdown.setVisibility(View.GONE);
                drawPraise("1");
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                tv_countdown.setVisibility(View.GONE);
                drawPraise("2");
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                tv_countdown.setVisibility(View.GONE);
                drawPraise("3");
            }
        });
        rl_get_activity = dialog.findViewById(R.id.rl_get_activity);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        money = dialog.findViewById(R.id.money);
        money_type = dialog.findViewById(R.id.money_type);
        tv_type = dialog.findViewById(R.id.tv_type);
        tv_type1 = dialog.findViewById(R.id.tv_type1);
        peice_des = dialog.findViewById(R.id.peice_des);
        tv_detail = dialog.findViewById(R.id.tv_detail);
        // Dismisses first, then opens PrizeListActivity with praiseType passed as the "tag" extra.
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ActivityUtils.from(getActivity())
                        .to(PrizeListActivity.class)
                        .extra("tag", praiseType)
                        .defaultAnimate()
                        .go();
            }
        });
        // Five fixed type codes each choose the unit suffix shown after the amount, and all of
        // them fill the same four other texts; any other code leaves the prize views as the layout
        // defines them.
        if (praiseType.equals("1553571479017")) {
            money.setText(mBean.getMoney());
            money_type.setText("分");
            tv_type.setText(mBean.getPraiseName());
            tv_type1.setText(mBean.getPraiseTypeName());
            peice_des.setText(mBean.getIntroduce());
        } else if (praiseType.equals("1553571479018")) {
            money.setText(mBean.getMoney());
            money_type.setText("元");
            tv_type.setText(mBean.getPraiseName());
            tv_type1.setText(mBean.getPraiseTypeName());
            peice_des.setText(mBean.getIntroduce());
        } else if (praiseType.equals("1553571479021")) {
            money.setText(mBean.getMoney());
            money_type.setText("元");
            tv_type.setText(mBean.getPraiseName());
            tv_type1.setText(mBean.getPraiseTypeName());
            peice_des.setText(mBean.getIntroduce());
        } else if (praiseType.equals("1553571479019")) {
            money.setText(mBean.getMoney());
            money_type.setText("折");
            tv_type.setText(mBean.getPraiseName());
            tv_type1.setText(mBean.getPraiseTypeName());
            peice_des.setText(mBean.getIntroduce());
        }else if (praiseType.equals("1553571479020")) {
            money.setText(mBean.getMoney());
            money_type.setText("");
            tv_type.setText(mBean.getPraiseName());
            tv_type1.setText(mBean.getPraiseTypeName());
            peice_des.setText(mBean.getIntroduce());
        }
        // Runs 45000 ms in 1000 ms steps; onTick truncates to whole seconds, so 44600 ms remaining
        // shows "44s".
        timer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_countdown.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_countdown.setVisibility(View.GONE);
                luckDraw.setVisibility(View.GONE);
                ll_card.setVisibility(View.GONE);
                rl_activity_failure.setVisibility(View.VISIBLE);
                rl_activity.setVisibility(View.GONE);
            }
        }.start();
        return dialog;
    }

    /**
     * Posted 1000 ms after a spin starts, matching the rotation's 1000 ms duration, so the prize
     * panel replaces the draw button just as the flip ends.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            luckDraw.setVisibility(View.GONE);
            rl_get_activity.setVisibility(View.VISIBLE);
        }
    };

    /**
     * typeImage is "1", "2" or "3" for the tapped card; the drawing flag drops taps while a
     * request is pending or after a win.
     */
    protected void drawPraise(final String typeImage) {
        if (drawing) {
            return;
        }
        drawing = true;
        // Request parameters: the base map from NetWorkUtils plus the activity, prize and record
        // ids.
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("activityId", activityId);
        map.put("praiseId", praiseId);
        map.put("recordId", recordId);
        // The secret is computed over the map before the "secret" key is added, so it does not
        // cover itself.
        String secret = NetWorkUtils.getSecret(map);
        map.put("secret", secret);
        // The call runs on the io scheduler and delivers on the main thread, where the callback
        // changes views and posts to handler.
        RetrofitManager.sApiService().drawPraise(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<PraiseInfoBean>>(getActivity()) {
                    @Override
                    public void onNext(BaseBean<PraiseInfoBean> baseBean) {
                        // Only code 1 flips a card. Any other code leaves the cards shown, with
                        // the countdown already stopped and hidden, and a card can be tapped again.
                        drawing = baseBean.getCode() == 1;
                        if (baseBean.getCode() == 1) {
                            luckDraw.setVisibility(View.GONE);
                            // The pivot is the card's centre, e.g. a 300 by 400 px card spins
                            // about (150, 200); only the tapped card is animated.
                            if (typeImage.equals("1")) {
                                float centerX = image1.getWidth() / 2.0f;
                                float centerY = image1.getHeight() / 2.0f;
                                // A full 0 to 360 degree turn about the Y axis, so the card ends
                                // facing the same way it started.
                                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0f, Rotate3dAnimation.ROTATE_Y_AXIS, true);
                                rotation.setDuration(1000);
                                image1.startAnimation(rotation);
                                handler.postDelayed(mRunnable, 1000);

                            }
                            if (typeImage.equals("2")) {
                                float centerX = image2.getWidth() / 2.0f;
                                float centerY = image2.getHeight() / 2.0f;
                                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0f, Rotate3dAnimation.ROTATE_Y_AXIS, true);
                                rotation.setDuration(1000);
                                image2.startAnimation(rotation);
                                handler.postDelayed(mRunnable, 1000);
                            }
                            if (typeImage.equals("3")) {
                                float centerX = image3.getWidth() / 2.0f;
                                float centerY = image3.getHeight() / 2.0f;
                                Rotate3dAnimation rotation = new Rotate3dAnimation(0, 360, centerX, centerY, 0f, Rotate3dAnimation.ROTATE_Y_AXIS, true);
                                rotation.setDuration(1000);
                                image3.startAnimation(rotation);
                                handler.postDelayed(mRunnable, 1000);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer's error handling, the flag is cleared so another
                        // card tap can retry the draw.
                        super.onError(e);
                        drawing = false;
                    }
                });
    }

    /** The countdown and the prize panel's delayed show end with the dialog's views. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
        handler.removeCallbacks(mRunnable);
    }
}
