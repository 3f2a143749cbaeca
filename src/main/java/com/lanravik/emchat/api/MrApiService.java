/*
 * Declares the chat backend's HTTP endpoints as a Retrofit interface, implemented at runtime by
 * RetrofitManager.sApiService(). Each method posts either URL-encoded form fields built from a
 * HashMap or, for the two upload methods, multipart parts, and returns an RxJava Observable of a
 * Gson-parsed bean. Every method except getApkVersion carries the request header urlname:chat,
 * which passes through the interceptors added to the client in RetrofitManager. Most responses are
 * wrapped in BaseBean, typed by its data payload or left raw when only the envelope is read.
 */
package com.lanravik.emchat.api;

import com.lanravik.emchat.bean.AddGroupBean;
import com.lanravik.emchat.bean.AppVersionBean;
import com.lanravik.emchat.bean.AreaBean;
import com.lanravik.emchat.bean.BaseBean;
import com.lanravik.emchat.bean.CityIdBean;
import com.lanravik.emchat.bean.PagesBean;
import com.lanravik.emchat.bean.PraiseInfoBean;
import com.lanravik.emchat.bean.RegistBean;
import com.lanravik.emchat.bean.SearchHistoryListBean;
import com.lanravik.emchat.bean.inLogBean;
import com.lanravik.emchat.bean.me.CustomerInforBean;
import com.lanravik.emchat.bean.me.IntegralAccountBean;
import com.lanravik.emchat.bean.me.InteresChooseBean;
import com.lanravik.emchat.bean.me.MyPraiseBean;
import com.lanravik.emchat.bean.me.UserBean;
import com.lanravik.emchat.bean.message.AllCityBean;
import com.lanravik.emchat.bean.message.AreaListBean;
import com.lanravik.emchat.bean.message.GroupDetailBean;
import com.lanravik.emchat.bean.message.GroupIdQueryOneByPkBean;
import com.lanravik.emchat.bean.message.InvitedGroupBean;
import com.lanravik.emchat.bean.message.LatelySearchBean;
import com.lanravik.emchat.bean.message.MyVhatRoomBean;
import com.lanravik.emchat.bean.message.PopularSearchBean;
import com.lanravik.emchat.bean.praiseRecord;
import com.lanravik.emchat.bean.quanzi.AdvertInfoVo1;
import com.lanravik.emchat.bean.quanzi.RecommList;
import com.lanravik.emchat.bean.queryRule;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Relative paths resolve against Constant.API_BASE_URL, and each returned Observable is cold: the
 * HTTP call runs only when it is subscribed, and again on each new subscription.
 */
public interface MrApiService {

    /**
     * 聊天 资料
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("user/save")
    Observable<BaseBean> userSave(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The map's entries become form fields in the request body; the response data is a list of
     * InteresChooseBean inside the BaseBean envelope.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/getLifeDictTreeByMasterCode")
    Observable<BaseBean<ArrayList<InteresChooseBean>>> getLifeDictTreeByMasterCode(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 登陆
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("login/login")
    Observable<BaseBean<UserBean>> login(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 版本更新
     */
    @FormUrlEncoded
    @POST("https://s.chatapp.example/auth/appVersion/appVersion")
    Observable<BaseBean<AppVersionBean>> getApkVersion(@FieldMap HashMap<String, String> stringHashMap);


    /**
     * 注册
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("register/registerChat")
    Observable<BaseBean<RegistBean>> register(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 验证码
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/sendSms")
    Observable<BaseBean> sendSms(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 校验验证码
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("login/checkVerifyCode")
    Observable<BaseBean> checkVerifyCode(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 重置密码
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("login/resetPassword")
    Observable<BaseBean> resetPassword(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 修改密码
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("login/resetPasswordByOld")
    Observable<BaseBean> changePwd(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Returns the area list as BaseBean data, unlike getCityId just below, which is not wrapped in
     * BaseBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/areaList")
    Observable<BaseBean<ArrayList<AreaBean>>> getArear(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Gson maps the whole JSON body straight onto CityIdBean, so that bean must carry any status
     * fields itself.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("common/getCityId")
    Observable<CityIdBean> getCityId(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Shares the path chatCommon/getCityArea with getAreaTree; the same body is parsed into
     * AllCityBean here, so a change to this path or its JSON affects both methods.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/getCityArea")
    Observable<AllCityBean> getCityList(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Same endpoint as getCityList, parsed instead as a BaseBean whose data is a list of
     * AreaListBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/getCityArea")
    Observable<BaseBean<ArrayList<AreaListBean>>> getAreaTree(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The response data parses into inLogBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("inLog/save")
    Observable<BaseBean<inLogBean>> inLog(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Adverts for the place code in the form fields come back as a list of AdvertInfoVo1.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("advert/getByPlaceCode")
    Observable<BaseBean<ArrayList<AdvertInfoVo1>>> findAdvertByPlaceCode(@FieldMap HashMap<String, String> stringHashMap);


    /**
     * 更新赞助规则信息
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("inLog/updatePraiseRule")
    Observable<BaseBean> updatePraiseRule(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 兴趣标签提交
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("hobby/batchSave")
    Observable<BaseBean> batchSave(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Raw BaseBean, so any data field is left untyped and callers can check only the envelope.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("sendChatMessage/send")
    Observable<BaseBean> sendChatMessage(@FieldMap HashMap<String, String> stringHashMap);


    /**
     * Like sendChatMessage, only the BaseBean envelope is parsed.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("register/saveCustomerInfoFromWeixin")
    Observable<BaseBean> saveCustomerInfoFromWeixin(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The response data parses into AddGroupBean, unlike addDeleUserGroup below, whose response is
     * a raw BaseBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("user/qRaddDeleUserGroup")  /*拉群接口*/
    Observable<BaseBean<AddGroupBean>> addGroup(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Raw BaseBean response; the caller reads only the envelope.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("user/addDeleUserGroup")    /*移除群*/
    Observable<BaseBean> addDeleUserGroup(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Path is group/deletek as written; raw BaseBean response.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("group/deletek")    /*移除群*/
    Observable<BaseBean> groupDelete(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * A single user's details parse into CustomerInforBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("user/queryOneByPk")        /*获取用户详情*/
    Observable<BaseBean<CustomerInforBean>> queryOneByPk(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Returns the whole matching list, while userGroupListPage below returns the same kind of
     * items wrapped in PagesBean for paging.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("userGroup/listByCondition")        /*用户所在群列表*/
    Observable<BaseBean<ArrayList<MyVhatRoomBean>>> userGroupList(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Paged variant of userGroupList; the paging parameters go in the form map.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("userGroup/list4Page")
    Observable<BaseBean<PagesBean<MyVhatRoomBean>>> userGroupListPage(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 获取热门赞助数据
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("praiseRule/queryRule")
    Observable<BaseBean<queryRule>> queryRule(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 发送热门赞助
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("praiseRecord/praiseSendByPoint")
    Observable<BaseBean<IntegralAccountBean>> praiseSendByPoint(@FieldMap HashMap<String, String> stringHashMap);


    /**
     * 上传图片
     */
    @Headers("urlname:chat")
    @Multipart
    @POST("upload/uploadImg")
    Observable<BaseBean<ArrayList<String>>> uploadMultiImage(@PartMap HashMap<String, RequestBody> baseModelMap, @Part List<MultipartBody.Part> file);

    /**
     * 多图上传
     */
    @Headers("urlname:chat")
    @Multipart
    @POST("upload/uploadImgs")
    Observable<BaseBean<ArrayList<String>>> uploadMultiImagesLifeMore(@PartMap HashMap<String, RequestBody> baseModelMap, @Part List<MultipartBody.Part> file);

    /**
     * 群详情
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("group/groupDetail")
    Observable<BaseBean<GroupDetailBean>> groupDetail(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 按条件查询群信息
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("group/listByCondition")
    Observable<BaseBean<ArrayList<InvitedGroupBean>>> groupListByCondition(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The response has the same PagesBean of RecommList shape as groupList4Page.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("user/addGroupUserTag")
    Observable<BaseBean<PagesBean<RecommList>>> addGroupUserTag(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Raw BaseBean; any payload is left untyped in the envelope.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("chatCommon/genQR")
    Observable<BaseBean> genQR(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 搜索部分
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("searchHistory/listByConditionHotkeyword")
    Observable<BaseBean<ArrayList<PopularSearchBean>>> listByConditionHotkeyword(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * 搜索部分
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("search/listByCondition")
    Observable<BaseBean<ArrayList<LatelySearchBean>>> listByCondition(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Shares the path group/listByCondition with groupListByCondition, but the items are parsed as
     * SearchHistoryListBean instead of InvitedGroupBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("group/listByCondition")  /*搜索群*/
    Observable<BaseBean<ArrayList<SearchHistoryListBean>>> searchHistoryList(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The paged response has the same PagesBean of RecommList type as addGroupUserTag.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("group/list4Page")  /*我的群*/
    Observable<BaseBean<PagesBean<RecommList>>> groupList4Page(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Submitting a report returns only the BaseBean envelope.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("report/save")  /*举报*/
    Observable<BaseBean> report(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Despite the list4Page path, the data is parsed as a plain list of InteresChooseBean, not as
     * a PagesBean.
     */
    @Headers("urlname:chat")
    @FormUrlEncoded
    @POST("report/list4Page")  /*举报*/
    Observable<BaseBean<ArrayList<InteresChooseBean>>> reportList4Page(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The order of the annotations makes no difference to Retrofit; the header and form encoding
     * still apply.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("group/chatGroupIdQueryOneByPk")  /*am扫群 根据key*/
    Observable<BaseBean<GroupIdQueryOneByPkBean>> chatGroupIdQueryOneByPk(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * The data parses into PraiseInfoBean, the same type that drawPraise returns.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("activityPraise/getPraiseInfo")  /*获取赞助信息*/
    Observable<BaseBean<PraiseInfoBean>> getPraiseInfo(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Shares the path praiseRecord/list4Page with praiseRecordList4Page; here the page items are
     * parsed as MyPraiseBean.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("praiseRecord/list4Page")  /*我的赞助记录*/
    Observable<BaseBean<PagesBean<MyPraiseBean>>> myPraise(@FieldMap HashMap<String, String> stringHashMap);



    /**
     * The result has the same PraiseInfoBean shape as getPraiseInfo.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("activityPraise/drawPraise")  /*抽奖*/
    Observable<BaseBean<PraiseInfoBean>> drawPraise(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Same endpoint as myPraise, with the page items parsed as praiseRecord instead.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("praiseRecord/list4Page")  /*赞记录*/
    Observable<BaseBean<PagesBean<praiseRecord>>> praiseRecordList4Page(@FieldMap HashMap<String, String> stringHashMap);

    /**
     * Raw BaseBean, so the status has to be read from the envelope's own fields.
     */
    @FormUrlEncoded
    @Headers("urlname:chat")
    @POST("group/chatGroupIdQueryStatus")  /*群验证查询*/
    Observable<BaseBean> chatGroupIdQueryStatus(@FieldMap HashMap<String, String> stringHashMap);

}
