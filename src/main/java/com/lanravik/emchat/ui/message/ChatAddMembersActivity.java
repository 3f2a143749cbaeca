/*
 * Shows a list of groups for a given user and lets the current user pick one group to add that
 * user to. initView reads the source group ids and the two user ids from the intent, sizes the
 * title bar and starts the first list request, and the search box repeats that request with its
 * text as the group-name filter. Tapping a row records that group's id and chat group id and
 * enables the confirm button. Confirming sends one operation-1 request carrying the source ids and
 * the target ids, and the screen closes once the server answers with code 1.
 */
package com.lanravik.emchat.ui.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.message.AddInvitedGroupAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.message.InvitedGroupBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatAddMembersActivity extends BaseActivity {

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
    @BindView(R.id.et_search)
    EditText mEdtSearch;
    /**
     * Created in initView but attached to mRv only when a list response with code 1 arrives, so
     * the list shows nothing until then.
     */
    private AddInvitedGroupAdapter mInvitedGroupAdapter;
    /**
     * Group-name filter sent with every list request; it starts empty and only the keyboard search
     * action changes it.
     */
    private String keyWord = "";
    /**
     * Reused buffer of groups whose isdele is 0; each successful response clears and refills it
     * before handing it to the adapter again.
     */
    private List<InvitedGroupBean> list = new ArrayList<>();
    /**
     * Target ids copied from the last tapped row and sent by addDeleUserGroup; they keep their
     * initial values until a row is tapped, and the confirm button stays disabled until then.
     */
    private String addGroupId = "";
    private String chatAddGroupId;
    /**
     * Read from the launching intent and passed through unchanged to the add request; masterId is
     * used only as the list request's userId.
     */
    private String originGroupId;
    private String chatoriginGroupId;
    private String userid;
    private String masterId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_invited_group;
    }

    @Override
    public void initView() {
        super.initView();
        originGroupId = getIntent().getStringExtra("originGroupId");
        chatoriginGroupId = getIntent().getStringExtra("chatoriginGroupId");
        userid = getIntent().getStringExtra("userid");
        masterId = getIntent().getStringExtra("masterId");
        // Sets the spacer view's height to the status-bar height so the title sits below it; the
        // cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        linearParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(linearParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("邀请进群");
        visible(mIvBack);
        visible(mButtonRight);
        mButtonRight.setText("确定");
        // Stays disabled until a row is chosen, so confirm cannot fire without a target group.
        mButtonRight.setEnabled(false);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mInvitedGroupAdapter = new AddInvitedGroupAdapter();
        // The first load starts here because initRequest is empty; the adapter already exists, so
        // the response has somewhere to go.
        groupListByCondition();
        mInvitedGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the tapped row goes through the adapter's updateItemChoosed and
                // every other row is cleared, so only the tapped row can remain chosen.
                InvitedGroupBean bean=mInvitedGroupAdapter.getData().get(position);
                addGroupId=bean.getId()+"";
                chatAddGroupId=bean.getChatGroupId()+"";
                for (int i = 0; i < mInvitedGroupAdapter.getData().size(); i++) {
                    if (position == i) {
                        mInvitedGroupAdapter.updateItemChoosed(position);
                    } else {
                        mInvitedGroupAdapter.getData().get(i).setChoosed(false);
                    }
                }
                // The button follows the chosen state the adapter reports after the update, not
                // the tap itself.
                if (getLabelsName().equals("")) {
                    mButtonRight.setEnabled(false);
                } else {
                    mButtonRight.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initRequest() {
    }

    @OnClick({R.id.iv_back, R.id.button})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button:
                // Checks the selection again even though the button is disabled without one, and
                // shows a warning instead of sending.
                if (getLabelsName().equals("")) {
                    ToastUtils.textToast(mActivity, "请选择加入的群组！");
                } else {
                    addDeleUserGroup();
                }
                break;
        }
    }

    //群列表（根据群名搜索）
    private void groupListByCondition() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        // The current user's id is sent as masterId and the intent's masterId as userId; type is
        // always 1 here.
        map.put("masterId", AppGetSp.getUserId());
        map.put("userId", masterId);
        map.put("type", "1"); //固定输入1
        map.put("groupName", keyWord);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the views may be changed.
        mApiService.groupListByCondition(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<ArrayList<InvitedGroupBean>>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<ArrayList<InvitedGroupBean>> bean) {
                        // Any other code leaves the previous list and adapter as they were;
                        // failures go to SimpleObserver's own onError.
                        if (bean.getCode() == 1) {
                            list.clear();
                            //筛选isdele为0的群
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Example: rows with isdele 0, 1, 0 leave two groups on screen.
                                if (bean.getData().get(i).getIsdele() == 0) {
                                    list.add(bean.getData().get(i));
                                }
                            }

                            mInvitedGroupAdapter.setNewData(list);
                            // Setting the adapter on each success also attaches it the first time,
                            // since initView never does.
                            mRv.setAdapter(mInvitedGroupAdapter);
                        }
                    }
                });
    }

    //添加群成员同时转移聊天室成员
    private void addDeleUserGroup() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        // The current user's id is sent as id and the user being added as userID, along with the
        // source and target ids for both the group and its chat group.
        map.put("id", AppGetSp.getUserId());
        map.put("userID", userid);
        map.put("originGroupId", originGroupId);
        map.put("chatoriginGroupId", chatoriginGroupId);
        map.put("addGroupId", addGroupId);
        map.put("chatAddGroupId", chatAddGroupId);
        map.put("operationType", "1"); // 1：添加，2：删除
        mApiService.addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    // The empty overrides replace SimpleObserver's subscribe and completion
                    // handlers. A failed request shows its error message; the screen stays open.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // Only code 1 closes the screen; on any other code the server's message is
                        // shown and the choice stays, so confirm can be pressed again.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "添加成功！");
                            finish();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 返回加入的群id
     */
    private String getLabelsName() {
        // Joins getUserId of every chosen row with commas and drops the trailing comma, e.g.
        // chosen ids 7 and 9 build "7,9," and return "7,9"; with nothing chosen it returns an
        // empty string, which both callers treat as no selection.
        String groupId = "";
        for (int i = 0; i < mInvitedGroupAdapter.getData().size(); i++) {
            if (mInvitedGroupAdapter.getData().get(i).isChoosed()) {
                groupId += mInvitedGroupAdapter.getData().get(i).getUserId() + ",";
            }
        }
        if (groupId.length() > 1) {
            groupId = groupId.substring(0, groupId.length() - 1);
        }
        Log.e("TAG", groupId);
        return groupId;
    }

    /**
     * 键盘搜索
     */
    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action reloads the list; returning true consumes it, while
        // other actions return false and get default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box resets keyWord, so the next request sends an empty groupName.
            if (TextUtils.isEmpty(mEdtSearch.getText())) {
                //搜索传空值
                keyWord = "";
                groupListByCondition();
            } else {
                keyWord = mEdtSearch.getText().toString();
                groupListByCondition();
            }
            return true;
        }
        return false;
    }
}
