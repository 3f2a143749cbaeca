/*
 * Lists the members of one group so the current user can choose several of them and remove them.
 * initRequest loads the member list for the intent's group id, filtered by the search text, and
 * each load also stores the group's id and chat group id that the delete request needs. Each row
 * tap is passed to the adapter's updateItemChoosed, and the delete button is enabled while any row
 * reports itself chosen. Pressing delete sends the chosen user ids as one comma-separated
 * operation-2 request, and a success reloads the list with the current filter instead of closing
 * the screen.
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
import com.lanravik.emchat.adapter.message.InvitedGroupAdapter;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.utils.AppUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.ToastUtils;
import com.lanravik.mayn.emchat.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatMembersActivity extends BaseActivity {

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
     * Attached to mRv only when a member list with code 1 arrives.
     */
    private InvitedGroupAdapter mInvitedGroupAdapter;
    private String keyWord = "";
    /**
     * list holds every member from the last response, the current user included, and the adapter
     * shows the same objects minus that user; listSelect is rebuilt from list on each delete press
     * and only decides whether the request is sent.
     */
    private List<GroupDetailBean.user> list = new ArrayList<>();
    private List<GroupDetailBean.user> listSelect = new ArrayList<>();
    /**
     * Both are null until groupDetail succeeds, and the delete request sends whatever they hold.
     */
    private String chatoriginGroupId;
    private String originGroupId;
    private String groupId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_invited_group;
    }

    @Override
    public void initView() {
        super.initView();
        // The only intent extra this screen reads; every member request is keyed by it.
        groupId = getIntent().getStringExtra("groupId");
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVTitleBar.getLayoutParams();
        linearParams.height = AppUtils.getStatusBarHeight(mActivity.getApplicationContext());
        mVTitleBar.setLayoutParams(linearParams);
        mVTitleBar.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitleName.setText("聊闲室成员删除");
        visible(mIvBack);
        visible(mButtonRight);
        mButtonRight.setText("删除");
        // Stays disabled until a row is chosen.
        mButtonRight.setEnabled(false);

        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mInvitedGroupAdapter = new InvitedGroupAdapter();
        mInvitedGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No other rows are cleared here, so several members can be chosen at once.
                mInvitedGroupAdapter.updateItemChoosed(position);
                if (getChosenUserIds().equals("")) {
                    mButtonRight.setEnabled(false);
                } else {
                    mButtonRight.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initRequest() {
        // The first member load is requested here; the search box repeats it with a filter.
        groupDetail();
    }

    @OnClick({R.id.iv_back, R.id.button})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button:
                // listSelect only decides whether the request goes out; the ids actually sent are
                // read again from the adapter by getChosenUserIds.
                listSelect.clear();
                if (list != null) {
                    for (GroupDetailBean.user userBean : list) {
                        if (userBean.isChoosed()) {
                            listSelect.add(userBean);
                        }
                    }
                }
                if (listSelect.size() != 0) {
                    addDeleUserGroup();
                } else {
                    ToastUtils.textToast(mActivity, "请选择删除成员！");
                }
                break;
        }
    }

    //获取群组成员
    private void groupDetail() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        // userName carries the search text; an empty keyWord sends an empty filter.
        map.put("groupId", groupId);
        map.put("userName", keyWord);
        mApiService.groupDetail(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean<GroupDetailBean>>(mActivity) {
                    @Override
                    public void onNext(BaseBean<GroupDetailBean> bean) {
                        if (bean.getCode() == 1) {
                            //排除掉后台返回的自己
                            List<GroupDetailBean.user> tempList = new ArrayList<>();
                            // list is replaced by the server's full member list without filtering,
                            // so it still contains the current user.
                            list = bean.getData().getUserList();
                            for (int i = 0; i < list.size(); i++) {
                                // Ids are compared as strings because the stored user id is a
                                // String; e.g. a stored id of 12 drops the row whose userId is 12.
                                if (!String.valueOf(list.get(i).getUserId()).equals(AppGetSp.getUserId())) {
                                    tempList.add(list.get(i));
                                }
                            }

                            // The count comes from list and so includes the current user: five
                            // members including yourself show (5) above four rows.
                            mTvTitleName.setText("聊闲室成员删除(" + list.size() + ")");
                            mInvitedGroupAdapter.setNewData(tempList);
                            mRv.setAdapter(mInvitedGroupAdapter);
                            // The delete request needs these ids, so it can carry them only after
                            // at least one successful load.
                            originGroupId = String.valueOf(bean.getData().getId());
                            chatoriginGroupId = bean.getData().getChatGroupId();
                        }
                    }

                    // The empty override replaces SimpleObserver's completion; errors still show
                    // SimpleObserver's message.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //删除群组成员
    private void addDeleUserGroup() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        // userID holds the comma-joined chosen ids, e.g. 12,15, so several members are removed in
        // one request; no target group ids are sent for a delete.
        map.put("id", AppGetSp.getUserId());
        map.put("userID", getChosenUserIds());
        map.put("originGroupId", originGroupId);
        map.put("chatoriginGroupId", chatoriginGroupId);
        map.put("operationType", "2"); // 1：添加，2：删除
        mApiService.addDeleUserGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // On success the list is reloaded with the current keyWord, which
                        // refreshes the rows, the title count and the stored ids; on any other
                        // code the server's message is shown and the selection stays.
                        if (bean.getCode() == 1) {
                            ToastUtils.textToast(mActivity, "删除成功！");
                            groupDetail();
                        } else {
                            ToastUtils.textToast(mActivity, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * 返回删除的成员id
     */
    private String getChosenUserIds() {
        // Joins getUserId of each chosen row in adapter order, e.g. chosen rows 12 and 15 build
        // "12,15," and return "12,15"; with nothing chosen it returns an empty string, which keeps
        // the button disabled.
        String userIds = "";
        for (int i = 0; i < mInvitedGroupAdapter.getData().size(); i++) {
            if (mInvitedGroupAdapter.getData().get(i).isChoosed()) {
                userIds += mInvitedGroupAdapter.getData().get(i).getUserId() + ",";
            }
        }
        if (userIds.length() > 1) {
            userIds = userIds.substring(0, userIds.length() - 1);
        }
        Log.e("TAG", userIds);
        return userIds;
    }

    /**
     * 键盘搜索
     */
    @OnEditorAction(R.id.et_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action reloads the list; returning true consumes it, and other actions
        // return false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty box clears keyWord, so the request goes out without a name filter.
            if (TextUtils.isEmpty(mEdtSearch.getText())) {
                //搜索传空值
                keyWord = "";
                groupDetail();
            } else {
                keyWord = mEdtSearch.getText().toString();
                groupDetail();
            }
            return true;
        }
        return false;
    }
}
