/*
 * Builds a full-screen dialog that shows rule text and fills it from the server. onCreateDialog
 * copies the fragment arguments into fields, sets up the window, wires the close button and finds
 * the four text views, then calls queryRule. queryRule sends the request on an IO thread. When the
 * response code is 1, it writes the four lines on the main thread, so the text views must be found
 * before queryRule is called.
 */
package com.lanravik.emchat.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanravik.emchat.api.RetrofitManager;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.PraiseInfoBean;
import com.lanravik.emchat.bean.queryRule;
import com.lanravik.emchat.bean.ruleBean;
import com.lanravik.emchat.bean.ruleBean1;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class StrategyDialog extends DialogFragment {
    private static final int PERMISSION_REQUEST_CODE = 1000;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private String skipParam;
    private String button;
    private String url;
    private Button btn;
    private String imgUrl;
    private String titleName;
    private String description;
    private String praiseId;
    private String recordId;
    private String activityId;
    private String praiseType;
    private PraiseInfoBean.PraiseBean mBean;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments must be non-null here. Any key that was never put leaves its field null,
        // and "bean" is read as a Parcelable.
        Bundle arguments = getArguments();
        skipParam = arguments.getString("skipParam");
        button = arguments.getString("button");
        url = arguments.getString("url");
        imgUrl = arguments.getString("imgUrl");
        titleName = arguments.getString("titleName");
        description = arguments.getString("description");
        praiseId = arguments.getString("praiseId");
        recordId = arguments.getString("recordId");
        activityId = arguments.getString("activityId");
        praiseType = arguments.getString("praiseType");
        mBean=arguments.getParcelable("bean");
        // The style, window animation, FILL_VERTICAL gravity and MATCH_PARENT width and height are
        // the same as in the submit and switch dialogs; together they make the window cover the
        // screen.
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.dialog_s);
        //设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.ProjectAnimation);
        //设置对话框布局
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置对话框显示位置，此处为纵向填充
        lp.gravity = Gravity.FILL_VERTICAL;

        //设置弹窗宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.lin);
        animation.setInterpolator(new LinearInterpolator());
        btn = (Button) dialog.findViewById(R.id.btn);
        // Tapping this button or touching outside the window closes the dialog.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv1 = (TextView) dialog.findViewById(R.id.tv1);
        tv2 = (TextView) dialog.findViewById(R.id.tv2);
        tv3 = (TextView) dialog.findViewById(R.id.tv3);
        tv4 = (TextView) dialog.findViewById(R.id.tv4);

        // Called last, after tv1 to tv4 are assigned, because the response handler writes to them.
        queryRule();
        return dialog;
    }

    private void queryRule() {
        // The request is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        RetrofitManager.sApiService().queryRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<queryRule>>(getActivity()) {
                    @Override
                    public void onNext(BaseBean<queryRule> bean) {
                        // Any other code leaves the four text views as the layout set them.
                        if (bean.getCode() == 1) {
                            // The data carries two JSON strings that are parsed separately. The
                            // activity string goes into ruleBean, which feeds the chat-count lines
                            // tv2 to tv4. The online string goes into ruleBean1, which feeds the
                            // online-time line tv1.
                            ruleBean activityRule = new Gson().fromJson(bean.getData().getActivity(), ruleBean.class);
                            ruleBean1 onlineRule = new Gson().fromJson(bean.getData().getOnline(), ruleBean1.class);
                            // Each value is spliced into a fixed sentence; for example, an
                            // onlineTime of 30 puts 30 into the minutes slot of the first line.
                            tv1.setText("单次在线时长" + onlineRule.getOnlineTime() + "分钟，即可获得一次抽奖机会。");
                            tv2.setText(activityRule.getOnlineTime() + "分钟内，达到有效聊天" + activityRule.getChatNum() + "条，即可获得一次抽奖机会。");
                            tv3.setText("有效聊天记录之间的时间间隔不得超过" + activityRule.getSpaceTime() + "分钟，否则重新计算。");
                            tv4.setText("有效聊天记录至少达到" + activityRule.getFontNum() + "个字符，且不可重复，否则不予计算。");

                        }
                    }
                });

    }
}
