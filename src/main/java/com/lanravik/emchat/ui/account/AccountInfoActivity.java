/*
 * Shows one user's profile, identified by the id passed in the intent, and lets the viewer invite
 * that user or, on their own profile, edit it. initView reads the intent extras and picks which
 * button to show. Each onResume reloads the profile from the server through queryOneByCondition,
 * so changes made on other screens appear when the user returns. The response fills the text
 * views, the tag list and the background banner, whose image list mImgs also feeds the banner
 * click, and refreshes the nickname and avatar in UserCacheManager. The banner's autoplay follows
 * onStart and onStop.
 */
package com.lanravik.emchat.ui.account;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanravik.emchat.SharedPreferences.AppGetSp;
import com.lanravik.emchat.adapter.me.TagsAdapter;
import com.lanravik.emchat.api.simple.RxSimpleTransformer;
import com.lanravik.emchat.api.simple.SimpleObserver;
import com.lanravik.emchat.base.BaseActivity;
import com.lanravik.emchat.bean.me.CustomerInforBean;
import com.lanravik.emchat.cache.UserCacheInfo;
import com.lanravik.emchat.cache.UserCacheManager;
import com.lanravik.emchat.ui.me.setting.InfomationActivity;
import com.lanravik.emchat.ui.message.ChatAddMembersActivity;
import com.lanravik.emchat.utils.GlideUtils;
import com.lanravik.emchat.utils.NetWorkUtils;
import com.lanravik.emchat.utils.launcher.ActivityUtils;
import com.lanravik.emchat.views.GlideImageLoader;
import com.lanravik.mayn.emchat.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountInfoActivity extends BaseActivity{
    @BindView(R.id.rv_01)
    RecyclerView mRecyclerView01;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.bt_invite)
    Button mBtInvite;
    @BindView(R.id.bt_my)
    Button mBtMy;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_constellation)
    TextView mTvConstellation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tag)
    TextView mTvTags;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rec_image)
    ImageView rec_image;

    @BindView(R.id.rec_banner)
    Banner mRecBanner;//轮播图


    private TagsAdapter tagsAdapter;
    private String id;//用户id
    /**
     * This and the two group ids are passed unchanged to ChatAddMembersActivity by the invite
     * button.
     */
    private String masterId;
    private String originGroupId;
    private String chatoriginGroupId;
    //轮播图
    private List<String> mImgs;
    @Override
    public void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        masterId = getIntent().getStringExtra("masterId");
        originGroupId = getIntent().getStringExtra("originGroupId");
        chatoriginGroupId = getIntent().getStringExtra("chatoriginGroupId");
        // The viewer's own profile shows bt_my, and anyone else's shows bt_invite. The other
        // button keeps its layout default visibility.
        if (AppGetSp.getUserId().equals(id)){
            mBtMy.setVisibility(View.VISIBLE);
        }else {
            mBtInvite.setVisibility(View.VISIBLE);
        }
        // Horizontal list for tags. The adapter is attached only once tags arrive in
        // queryOneByCondition.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false);
        tagsAdapter = new TagsAdapter(mActivity);
        mRecyclerView01.setLayoutManager(layoutManager);

        mRecBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (AppGetSp.getUserId().equals(id)){
                    // mImgs stays null until a response with background images arrives, so clicks
                    // before that do nothing.
                    if (mImgs!=null){
                        Intent intent = new Intent(mActivity,ImageChooseActivity.class);
                        // The cast holds because mImgs is only ever assigned an ArrayList.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) mImgs);
                        startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initRequest() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Running the query here rather than in initView reloads the profile every time the page
        // comes back into view.
        queryOneByCondition();

    }

    @OnClick({R.id.iv_back, R.id.bt_invite, R.id.bt_my,R.id.rec_image,R.id.rl_back})
    public void onViewCilcked(View v){
        switch (v.getId()){
            // Both back views fall through to the same finish call.
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_invite:
                // The viewed user's id is sent under the key userid, together with the three ids
                // received in the intent.
                ActivityUtils.from(mActivity).to(ChatAddMembersActivity.class)
                        .extra("masterId",masterId)
                        .extra("originGroupId",originGroupId)
                        .extra("chatoriginGroupId",chatoriginGroupId)
                        .extra("userid",id)
                        .defaultAnimate()
                        .go();
                break;
            case R.id.bt_my:
                ActivityUtils.from(mActivity).to(InfomationActivity.class).defaultAnimate().go();

                break;

            case R.id.rec_image:
                // Only the owner can open ImageChooseActivity from the placeholder. Unlike the
                // banner click, this path passes no image list.
                if (AppGetSp.getUserId().equals(id)){
                ActivityUtils.from(mActivity).to(ImageChooseActivity.class).defaultAnimate().go();}
                break;
        }
    }

    private void queryOneByCondition() {
        HashMap<String, String> map = NetWorkUtils.getMap();
        map.put("id",id);
        // The secret is computed after id is put, so getSecret sees the id entry. It is added
        // last, so it is not part of its own input.
        map.put("secret", NetWorkUtils.getSecret(map));
        mApiService.queryOneByPk(map)
                .compose(new RxSimpleTransformer<CustomerInforBean>())
                .subscribe(new SimpleObserver<CustomerInforBean>(mActivity){
                    @Override
                    public void onNext(CustomerInforBean bean) {
                        super.onNext(bean);
                        // All view updates are skipped if the activity is already finishing when
                        // the response arrives.
                        if (!isFinishing()){
                            GlideUtils.loadAvatarLoading(bean.getIcon(),mIvPhoto);
                            mTvName.setText(bean.getNickName());
                            mTvDes.setText(bean.getSign());
                            if (bean.getSex()!=null){
                                // Sex code 0 shows 男, any other non-null value shows 女, and null
                                // shows nothing.
                                if (bean.getSex()==0){
                                    mTvSex.setText("男");
                                }else {
                                    mTvSex.setText("女");
                                }
                            }else {
                                mTvSex.setText("");
                            }

                            // Only the city is checked. When a city is present, province and city
                            // are joined with no separator.
                            if (TextUtils.isEmpty(bean.getCityName())){
                                mTvAddress.setText("");
                            }else {
                                mTvAddress.setText(bean.getProvinceName()+bean.getCityName());
                            }
                            if (TextUtils.isEmpty(bean.getTag())){
                                mTvTags.setText("");
                            }else {
                                // Comma-separated tags become list entries, e.g. "music,travel"
                                // yields two items. An empty tag string clears the text view but
                                // leaves any earlier list in the RecyclerView.
                                String[] strings = bean.getTag().split(",");
                                List<String> lists = new ArrayList<String>();
                                for (int i = 0; i < strings.length; i++) {
                                    lists.add(strings[i]);
                                }
                                tagsAdapter.setNewData(lists);
                                mRecyclerView01.setAdapter(tagsAdapter);
                            }

                            // With no background images, the banner is hidden and rec_image is
                            // shown as a placeholder instead.
                            if (bean.getBackground()==null||bean.getBackground().equals("")){
                                mRecBanner.setVisibility(View.GONE);
                                rec_image.setVisibility(View.VISIBLE);
                            }else {
                                // The list is rebuilt on each load, so repeated onResume calls do
                                // not accumulate old URLs.
                                mImgs=new ArrayList<>();
                                String[] split = bean.getBackground().split(",");
                                for (int i = 0; i < split.length; i++) {
                                    mImgs.add(split[i]);
                                }
                                mRecBanner.setImageLoader(new GlideImageLoader());
                                //设置图片集合
                                mRecBanner.setImages(mImgs);
                                //设置轮播时间
                                mRecBanner.setDelayTime(3000);
                                //设置指示器位置
                                mRecBanner.setIndicatorGravity(BannerConfig.RIGHT);
                                //banner设置方法全部调用完毕时最后调用
                                mRecBanner.start();
                            }
                            if (TextUtils.isEmpty(bean.getBirthday())){
                                mTvConstellation.setText("");
                            }else {
                                if (bean.getBirthday()!=null){
                                    mTvConstellation.setText(bean.getBirthday());
                                }
                            }

                            // A level of 3 is shown as V3.
                            mTvLevel.setText("V"+bean.getLevel());
                            // The cache is rewritten only when an entry already exists for this
                            // user and its avatar or nickname differs from the server's. With no
                            // entry, nothing is saved.
                            UserCacheInfo userCacheInfo = UserCacheManager.get("USER" + id);
                            if (userCacheInfo!=null) {
                                if (!(userCacheInfo.getAvatarUrl().equals(bean.getIcon()))||
                                        !(userCacheInfo.getNickName().equals(bean.getNickName()))) {
                                    UserCacheManager.save("USER" + id, bean.getNickName(), bean.getIcon());
                                }
                            }
                        }
                    }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Autoplay pauses while the page is not visible and resumes when it returns.
        mRecBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mRecBanner.stopAutoPlay();
    }
}
