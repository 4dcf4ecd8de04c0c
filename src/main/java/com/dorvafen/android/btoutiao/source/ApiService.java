/*
 * A Retrofit service interface declaring the app's HTTP endpoints for posts, news flashes,
 * comments, boards and their moderation, user accounts, login, wallets, coin markets and
 * navigation cards. Each method pairs an HTTP verb and a relative path with its parameters. Each
 * returns an unexecuted Call wrapping an HttpResult, so nothing is sent until the caller runs
 * execute or enqueue on it. Arguments travel as URL query parameters (@Query), as form fields
 * (@Field, only on the two @FormUrlEncoded login calls), or as a multipart body (@Body
 * MultipartBody) for uploads. Several endpoints have two methods, one taking a multipart body and
 * one without it, so callers can skip sending images.
 */
package com.dorvafen.android.btoutiao.source;

import com.dorvafen.android.btoutiao.adapter.NavigationCardResult;
import com.dorvafen.android.btoutiao.model.ActivityResult;
import com.dorvafen.android.btoutiao.model.AppAboutResult;
import com.dorvafen.android.btoutiao.model.BanWuResult;
import com.dorvafen.android.btoutiao.model.BannerResult;
import com.dorvafen.android.btoutiao.model.BillResult;
import com.dorvafen.android.btoutiao.model.BtwSupportCoinResult;
import com.dorvafen.android.btoutiao.model.ClassroomResult;
import com.dorvafen.android.btoutiao.model.CmyBigClassResult;
import com.dorvafen.android.btoutiao.model.CmyRecommendResult;
import com.dorvafen.android.btoutiao.model.CoinDetailsDataResult;
import com.dorvafen.android.btoutiao.model.CoinResult;
import com.dorvafen.android.btoutiao.model.CommentBean;
import com.dorvafen.android.btoutiao.model.CommentResult;
import com.dorvafen.android.btoutiao.model.CommunityResult;
import com.dorvafen.android.btoutiao.model.CountryCodeResult;
import com.dorvafen.android.btoutiao.model.DaShenResult;
import com.dorvafen.android.btoutiao.model.EliteResult;
import com.dorvafen.android.btoutiao.model.FengJinResult;
import com.dorvafen.android.btoutiao.model.GeetestInfoResult;
import com.dorvafen.android.btoutiao.model.GradeResult;
import com.dorvafen.android.btoutiao.model.GrowUpHistoryResult;
import com.dorvafen.android.btoutiao.model.HistoryResult;
import com.dorvafen.android.btoutiao.model.HttpResult;
import com.dorvafen.android.btoutiao.model.HttpResultList;
import com.dorvafen.android.btoutiao.model.InvestmentResult;
import com.dorvafen.android.btoutiao.model.InviteFriendResult;
import com.dorvafen.android.btoutiao.model.JuBaoResult;
import com.dorvafen.android.btoutiao.model.JuBaoShenSuResult;
import com.dorvafen.android.btoutiao.model.KaoHeResult;
import com.dorvafen.android.btoutiao.model.KuaiXunResult;
import com.dorvafen.android.btoutiao.model.LaHeiResult;
import com.dorvafen.android.btoutiao.model.LikeResult;
import com.dorvafen.android.btoutiao.model.LoginResult;
import com.dorvafen.android.btoutiao.model.MedalBean;
import com.dorvafen.android.btoutiao.model.MedalResult;
import com.dorvafen.android.btoutiao.model.MessageBean;
import com.dorvafen.android.btoutiao.model.MessageResult;
import com.dorvafen.android.btoutiao.model.MyCommunityResult;
import com.dorvafen.android.btoutiao.model.MyWalletResult;
import com.dorvafen.android.btoutiao.model.NavigationTabResult;
import com.dorvafen.android.btoutiao.model.OkamiHotListResult;
import com.dorvafen.android.btoutiao.model.RegisterResult;
import com.dorvafen.android.btoutiao.model.RewardResult;
import com.dorvafen.android.btoutiao.model.SearchResult;
import com.dorvafen.android.btoutiao.model.ShenFenChuLiResult;
import com.dorvafen.android.btoutiao.model.SplashBean;
import com.dorvafen.android.btoutiao.model.SplashResult;
import com.dorvafen.android.btoutiao.model.TIbiPageResult;
import com.dorvafen.android.btoutiao.model.TaskResult;
import com.dorvafen.android.btoutiao.model.TibiJiluResult;
import com.dorvafen.android.btoutiao.model.TieZiResult;
import com.dorvafen.android.btoutiao.model.UpdateAppResult;
import com.dorvafen.android.btoutiao.model.UserAccount;
import com.dorvafen.android.btoutiao.model.UserInfo;
import com.dorvafen.android.btoutiao.model.XiaoBanZhuLogResult;
import com.dorvafen.android.btoutiao.service.CoinChatDataResult;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The trailing slash matters. Retrofit requires a base URL that has path segments to end in
     * "/", and it resolves each relative path (none of these start with "/") after the last
     * segment. Against this value, "v1/user/info/get" resolves to the base followed by
     * v1/user/info/get, staying under app/. The unversioned paths at the end, such as
     * "systype/v1/selectAll", also land under app/. A path written with a leading "/" would drop
     * the app/ segment and resolve from the host root instead.
     */
    String BASE_URL = "https://api.news-app.example/app/";
    /**
     * Like every field in an interface, this is implicitly public static final. No method here
     * refers to it, and it has no path segment, so a relative path appended to it sits directly
     * under the host root rather than under app/. Callers that build full image addresses from
     * relative server paths must concatenate it themselves, because Retrofit never applies it.
     */
    String BASE_IMG_URL = "https://data.news-app.example/";


    //获取过去24小时热门帖子
    @GET("v1/community/topicPost/get24Hot")
    Call<HttpResult<List<TieZiResult>>> getHot();

    //获取当前用户的关注列表
    @GET("v1/user/attention/listAttentionByPage")
    Call<HttpResult<HttpResultList<LikeResult>>> myFollowList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取当前用户的粉丝列表
    @GET("v1/user/attention/listFollowByPage")
    Call<HttpResult<HttpResultList<LikeResult>>> myLikeList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取首页帖子
    @GET("v1/community/topicPost/listViewTopicPosts")
    Call<HttpResult<HttpResultList<TieZiResult>>> viewPointList(@Query("type") String type, @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);

    //获取首页帖子(深度，达卡，老司机)
    @GET("v1/community/topicPost/listRecommend")
    Call<HttpResult<HttpResultList<TieZiResult>>> shenDuDaKaLaoSiJi(@Query("type") String type, @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    //获取首页帖子(快讯)
    @GET("v1/social/newsFlash/listNewsFlashByParams")
    Call<HttpResult<HttpResultList<KuaiXunResult>>> kuaiXunList(@Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    //模糊搜索帖子(快讯)
    @GET("v1/social/newsFlash/listDimNewsFalsh")
    Call<HttpResult<HttpResultList<KuaiXunResult>>> kxSearch(@Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize, @Query("content") String content);

    //获取首页帖子(专栏)
    @GET("v1/community/topicPost/listHomePage")
    Call<HttpResult<HttpResultList<TieZiResult>>> dongTai(@Query("postsType") String postsType, @Query("userId") String userId,
                                                          @Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取置顶帖子
    @GET("v1/community/topicPost/listTopPost")
    Call<HttpResult<List<TieZiResult>>> tieZiTop(@Query("id") String userId, @Query("pageNo") String pageNo,
                                                 @Query("pageSize") String pageSize);

    //获取板块置顶帖子列表
    @GET("v1/community/topicPost/listSectionTopPost")
    Call<HttpResult<HttpResultList<TieZiResult>>> talkTieZiList(@Query("id") String id, @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);

    //获取帖子详情
    @GET("v1/community/topicPost/getTopicPostDetailed")
    Call<HttpResult<TieZiResult>> tieZiDetail(@Query("id") String tieZiId);

    //帖子点赞
    @GET("v1/community/topicPost/addTopicLikeRecord")
    Call<HttpResult<String>> tieZiDianZhan(@Query("id") String tieZiId);

    //帖子收藏
    @GET("v2/community/topicPost/addTopicAddition")
    Call<HttpResult<String>> tieZiCollect(@Query("topicPostId") String tieZiId);

    //快讯点赞
    @GET("v1/social/newsFlash/addNewsFlashGreat")
    Call<HttpResult<String>> kuaiXunZan(@Query("id") String tieZiId);

    //快讯收藏
    @GET("v2/community/topicPost/addTopicAddition")
    Call<HttpResult<String>> listCollect(@Query("topicId") String tieZiId);

    //置顶要闻
    @GET("v1/community/topicPost/listTopTopicNews")
    Call<HttpResult<List<TieZiResult>>> importantNews();

    //收藏的帖子列表
    @GET("v1/community/topicPost/listCollectTopic")
    Call<HttpResult<HttpResultList<TieZiResult>>> collect(@Query("userId") String userId, @Query("pageNo") String pageNo,
                                                                       @Query("pageSize") String pageSize);

    //搜索帖子和用户
    @GET("v1/community/topicPost/selectSynthesis")
    Call<HttpResult<SearchResult>> search(@Query("type") String type,
                                          @Query(value = "content", encoded = true) String content,
                                          @Query("pageNo") String pageNo,
                                          @Query("pageSize") String pageSize);

    //社区精英列表
    @GET("v1/user/info/listCommunityElite")
    Call<HttpResult<HttpResultList<EliteResult>>> eliteList(@Query("pageNo") int pageNo,
                                                          @Query("pageSize") int pageSize);
    //用户登录
    @FormUrlEncoded
    @POST("v1/user/account/loginByPwd")
    Call<HttpResult<LoginResult>> loginPwd(@Field("countryCode") String countryCode, @Field("mobile") String mobile, @Field("pass") String pass);

    //用户登录（极验校验）
    @FormUrlEncoded
    @POST("v2/user/account/loginByPwd/v2")
    Call<HttpResult<LoginResult>> loginByPwdV2(@Field("countryCode") String countryCode
            , @Field("mobile") String mobile
            , @Field("pass") String pass
            , @Field(value = "geetest_seccode", encoded = true) String geetestSeccode
            , @Field(value = "geetest_challenge", encoded = true) String geetestChallenge
            , @Field(value = "geetest_validate", encoded = true) String geetestValidate);

    //获取极验信息
    @GET("v2/user/account/getGeetestInfo")
    Call<HttpResult<GeetestInfoResult>> getGeetestInfo();

    //登录验证码
    @POST("v1/sms/code/sendLoginSms")
    Call<HttpResult<String>> loginCode(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    //登录验证码（极验校验）
    @POST("v2/sms/code/sendLoginSms/v2")
    Call<HttpResult<String>> loginCodeV2(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile
            , @Query(value = "geetest_seccode", encoded = true) String geetestSeccode
            , @Query(value = "geetest_challenge", encoded = true) String geetestChallenge
            , @Query(value = "geetest_validate", encoded = true) String geetestValidate);

    /**
     * This is verification-code login. All three values go as query parameters on a GET, so the
     * mobile number and the code appear in the request URL. The validRegisterCode argument is the
     * SMS code the user received. The calls declared here that ask the server to send a login SMS
     * are loginCode and loginCodeV2, and those must succeed before this call has a code to submit.
     * Like the password logins, it answers with a LoginResult.
     */
    @GET("v1/user/account/dynamicLogin")
    Call<HttpResult<LoginResult>> codeLogin(@Query("countryCode") String countryCode, @Query("mobile") String mobile, @Query("validRegisterCode") String validRegisterCode);

    //微信登录
    @GET("v1/user/account/weChat/login")
    Call<HttpResult<LoginResult>> wxAuth(@Query("accessToken") String accessToken
            , @Query("openId") String openId
            , @Query("unionid") String unionId);
    //查询用户详细信息
    @GET("v1/user/info/get")
    Call<HttpResult<UserInfo>> getUserInfo();

    //登出
    @GET("v1/user/account/logout")
    Call<HttpResult<String>> loginOut();

    //更新用户头像
    @POST("v1/user/info/updateHeadImage")
    Call<HttpResult<String>> updateUserHead(@Body MultipartBody multipartBody);

    //编辑用户侧边栏信息
    @POST("v1/user/info/updateInfo")
    Call<HttpResult<String>> updateUserInfo(@Query("sex") String sex,
                                            @Query(value = "nickName", encoded = true) String nickName,
                                            @Query(value = "selfdomSign", encoded = true) String selfdomSign);

    //实名认证
    @POST("v1/user/info/applyVerifiedCard")
    Call<HttpResult<String>> verifiedCard(@Query("realName") String userName, @Query("certificateNo") String certificateNo, @Body MultipartBody multipartBody);

    //查询用户账目
    @GET("v1/user/account/get")
    Call<HttpResult<UserAccount>> getUserAccount();

    //其他用户信息
    @GET("v1/user/info/getUserSocialInfo")
    Call<HttpResult<UserInfo>> otherUserInfo(@Query("userId") String userId);

    //搜索用户
    @GET("v1/user/info/findUserByName")
    Call<HttpResult<HttpResultList<UserInfo>>> searchAllUser(@Query(value = "name", encoded = true) String nickName
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);

    //屏蔽用户列表
    @GET("v1/user/shield/list")
    Call<HttpResult<HttpResultList<UserInfo>>> shieldUserList(@Query("pageNo") String pageNo
                                                        , @Query("pageSize") String pageSize);

    //屏蔽用户
    @GET("v1/user/shield/shield")
    Call<HttpResult<String>> shieldUser(@Query("userId") String userId);

    //取消屏蔽用户
    @GET("v1/user/shield/delete")
    Call<HttpResult<String>> cancelShield(@Query("userId") String userId);

    //用户注册发送验证码
    @POST("v1/sms/code/sendRegisterSms")
    Call<HttpResult<String>> getRegisterCode(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    //校验验证码
    @GET("v2/sms/code/checkCodeValid")
    Call<HttpResult<String>> checkCode(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile
            , @Query("validRegisterCode") String validRegisterCode
            , @Query("sendType") String sendType);

    //用户注册
    @POST("v1/user/account/register")
    Call<HttpResult<RegisterResult>> register(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile, @Query("validRegisterCode") String validRegisterCode
            , @Query("pass") String pass, @Query("recommendUserId") String recommendUserId);

    //发布帖子
    @POST("v1/community/topicPost/addTopicPost")
    Call<HttpResult<String>> sendShortText(@Body MultipartBody multipartBody,
                                           @Query("postsType") String postsType,
                                           @Query("editType") String editType,
                                           @Query(value = "title", encoded = true) String title,
                                           @Query(value = "content", encoded = true) String content,
                                           @Query("pertainSection") String pertainSection,
                                           @Query("additionSectionId") String additionSectionId,
                                           @Query("atUserId") String atUserId);
    @POST("v1/community/topicPost/addTopicPost")
    Call<HttpResult<String>> sendShortTextNoPic(@Query("postsType") String postsType,
                                           @Query("editType") String editType,
                                           @Query(value = "title", encoded = true) String title,
                                           @Query(value = "content", encoded = true) String content,
                                           @Query("pertainSection") String pertainSection,
                                           @Query("additionSectionId") String additionSectionId,
                                           @Query("atUserId") String atUserId);

    //发布快讯
    @POST("v1/social/newsFlash/addNewsFlash")
    Call<HttpResult<String>> sendKuaiXunPic(@Body MultipartBody multipartBody,
                                                @Query(value = "title", encoded = true) String title,
                                                @Query(value = "content", encoded = true) String content,
                                                @Query("createTime") String createTime,
                                                @Query("allowCrucial") String allowCrucial);

    //发布快讯
    @POST("v1/social/newsFlash/addNewsFlash")
    Call<HttpResult<String>> sendKuaiXun(@Query(value = "title", encoded = true) String title,
                                                @Query(value = "content", encoded = true) String content,
                                                @Query("createTime") String createTime,
                                                @Query("allowCrucial") String allowCrucial);

    //长文章图片上传
    @POST("v1/community/topicPost/uploadClassImages")
    Call<HttpResult<List<String>>> uploadLongPic(@Body MultipartBody multipartBody);

    //发布文章
    @POST("v1/community/topicPost/addLongTopicPost")
    Call<HttpResult<String>> sendLongText(@Body MultipartBody multipartBody,
                                          @Query("postsType") String postsType,
                                          @Query("editType") String editType,
                                          @Query("title") String title,
                                          @Query("content") String content,
                                          @Query("additionSectionId") String additionSectionId,
                                          @Query("atUserId") String atUserId);

    //搜索板块列表
    @GET("v1/community/section/listByName")
    Call<HttpResult<HttpResultList<CommunityResult>>> searchCmyList(@Query("sectionName") String sectionName,
                                                                    @Query("pageNo") String pageNo,
                                                                    @Query("pageSize") String pageSize);

    //帖子软删除
    @POST("v1/community/topicPost/deletePost")
    Call<HttpResult<String>> deleteTieZi(@Query("id") String id,
                                         @Query(value = "delCause", encoded = true) String delCause);

    //模糊搜索帖子
    @GET("v1/community/topicPost/listTopicPostDim")
    Call<HttpResult<HttpResultList<TieZiResult>>> searchTieZi(@Query("sectionId") String sectionId,
                                                              @Query("content") String content,
                                                              @Query("pageNo") String pageNo,
                                                              @Query("pageSize") String pageSize);

    //搜索关注列表用户
    @GET("v1/user/attention/listUserAttention")
    Call<HttpResult<HttpResultList<UserInfo>>> searchUser(@Query("nickName") String nickName,
                                                          @Query("pageNo") String pageNo,
                                                          @Query("pageSize") String pageSize);

    //按类型获取banner列表
    @GET("v1/sys/banner/listByType")
    Call<HttpResult<List<BannerResult>>> banner(@Query("type") String type);

    //后台获取banner列表
    @GET("v1/sys/banner/listBySection")
    Call<HttpResult<List<BannerResult>>> bannerManageList(@Query("section") String section);


    //后台修改banner
    @POST("v1/sys/banner/update")
    Call<HttpResult<String>> changeBanner(@Query("id") String id, @Query("cnImageUrl") String cnImageUrl,
                                          @Query("linkType") String linkType, @Query("linkUrl") String linkUrl,
                                          @Query("sort") String sort, @Query("cnTitle") String cnTitle,
                                          @Query("showed") Boolean show);

    //后台新增banner
    @POST("v1/sys/banner/add")
    Call<HttpResult<String>> addBanner(@Query("sectionId") String sectionId,
                                       @Query("cnImageUrl") String cnImageUrl,
                                       @Query("linkType") String linkType,
                                       @Query("linkUrl") String linkUrl,
                                       @Query("sort") String sort);

    //后台板块上传banner图片
    @POST("v1/sys/banner/uploadBannerImage")
    Call<HttpResult<String>> upPic(@Body MultipartBody multipartBody, @Query("id") String id);

    //后台板块删除banner图片
    @POST("v1/sys/banner/deleteSectionBanner")
    Call<HttpResult<String>> deleteBanner(@Query("id") String id, @Query("sd") String sd);

    //国家区号列表
    @GET("v1/sys/init/areaCode")
    Call<HttpResult<List<CountryCodeResult>>> countryCode();


    //活动弹窗
    @GET("v2/sys/page/activityPop")
    Call<HttpResult<List<ActivityResult>>> activitys();
    //抽奖活动信息
    @GET("v1/active/activeApi/lotteryInfo")
    Call<HttpResult<ActivityResult>> activity();
    //开屏页
    @GET("v2/sys/page/startInfoV2")
    Call<HttpResult<SplashResult>> splashInfo();
    //意见反馈
    @POST("v1/sys/adviceFeedback/add")
    Call<HttpResult<String>> feedback(@Query(value = "content", encoded = true) String content,
                                      @Query("mobile") String mobile);
    //推荐板块
    @POST("v1/community/section/recommendMain")
    Call<HttpResult<CmyRecommendResult>> cmyRecommend(@Query("elitePageSize") int size);
    //推荐板块列表
    @GET("v1/community/section/listRecommend")
    Call<HttpResult<HttpResultList<CommunityResult>>> cmyRecommendList(@Query("pageNo") String pageNo, @Query("pageSize")String pageSize);
    //优质板块列表
    @GET("v1/community/section/listHighSection")
    Call<HttpResult<List<CommunityResult>>> goodCmyList();
    //专栏号签到
    @POST("v1/community/section/sectionSignIn")
    Call<HttpResult<String>> cmySign(@Query("sectionId") String cmyId);

    //专栏或帖子举报列表
    @GET("v1/social/topicInform/listBySection")
    Call<HttpResult<HttpResultList<TieZiResult>>> juBaoList(@Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize, @Query("sectionId") String sectionId);

    //用户举报列表
    @GET("v1/social/userInform/listBySection")
    Call<HttpResult<HttpResultList<JuBaoResult>>> juBaoList(@Query("sectionId") String sectionId
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("whetherModerator") String whetherModerator);

    //举报帖子
    @POST("v1/social/topicInform/add")
    Call<HttpResult<String>> reportTieZi(@Query("topicId") String topicId
            , @Query(value = "informContent", encoded = true) String informContent
            , @Query("sectionId") String sectionId);

    //举报用户
    @POST("v1/social/userInform/add")
    Call<HttpResult<String>> reportUser(@Query("passiveUserId") String passiveUserId
            , @Query("sectionId") String sectionId
            , @Query("topicId") String topicId
            , @Query(value = "informContent", encoded = true) String informContent);

    //帖子举报或申诉的详情
    @GET("v1/social/topicInform/get")
    Call<HttpResult<JuBaoShenSuResult>> juBaoDetail(@Query("id") String id);

    //处理用户举报
    @POST("v1/social/userInform/dispose")
    Call<HttpResult<String>> chuLiJuBaoUser(@Query("id") String id
            , @Query("disposeResult") String disposeResult
            , @Query(value = "disposeRemark", encoded = true) String disposeRemark
            , @Query("userId") String userId
            , @Query("passiveUserId") String passiveUserId
            , @Query(value = "informContent", encoded = true) String informContent
            , @Query("sectionId") String sectionId
            , @Query("whetherModerator") String whetherModerator
            , @Query("disposeType") String disposeType
            , @Query("banSayOverdue") String banSayOverdue);

    //处理帖子举报
    @POST("v1/social/topicInform/dispose")
    Call<HttpResult<String>> chuLiJuBao(@Query("id") String id
                                        , @Query("userId") String userId
                                        , @Query("topicId") String topicId
                                        , @Query("sectionId") String sectionId
                                        , @Query("disposeResult") String disposeResult
                                        , @Query(value = "disposeRemark", encoded = true) String disposeRemark
                                        , @Query(value = "informContent", encoded = true) String informContent);

    //处理申诉
    @POST("v1/social/appealRecord/dispose")
    Call<HttpResult<String>> chuLiShenSu(@Query("id") String id
            , @Query("userId") String userId
            , @Query("topicId") String topicId
            , @Query("sectionId") String sectionId
            , @Query("disposeResult") String disposeResult
            , @Query(value = "disposeRemark", encoded = true) String disposeRemark);

    //举报申诉列表
    @GET("v1/social/appealRecord/listBySection")
    Call<HttpResult<HttpResultList<TieZiResult>>> shenSuList(@Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize, @Query("sectionId") String sectionId);

    //专栏或帖子申诉详情
    @GET("v1/social/appealRecord/get")
    Call<HttpResult<JuBaoShenSuResult>> shenSuDetail(@Query("id") String id);

    //申诉
    @POST("v1/social/appealRecord/add")
    Call<HttpResult<String>> addShenSu(@Query("topicId") String topicId, @Query("sectionId") String sectionId
            , @Query(value = "appealReason", encoded = true) String appealReason);



    //小版主申请详情
    @GET("v1/social/moderator/get")
    Call<HttpResult<ShenFenChuLiResult>> smallDetail(@Query("id") String id);
    //大神
    @POST("v1/community/section/bigGod")
    Call<HttpResult<DaShenResult>> bigGod(@Query("sid") String id);
    //认证/审核用户的用户申请查询详情
    @POST("v1/user/medal/applyInfo")
    Call<HttpResult<ShenFenChuLiResult>> shenHeDetail(@Query("id") String id);
    //身份认证/审核
    @POST("v1/user/medal/auth")
    Call<HttpResult<String>> shenHeShenFen(@Query("id") String id, @Query(value = "refuseReason", encoded = true) String refuseReason
            , @Query("authFlag") boolean authFlag);
    //身份申请列表
    @GET("v1/community/section/identityApplyList")
    Call<HttpResult<List<ShenFenChuLiResult>>> shenFenChuLiList(@Query("id") String id);
    //勋章墙
    @POST("v1/user/medal/list")
    Call<HttpResult<MedalResult>> medalWall();

    //申请辞职
    @POST("v1/social/moderator/applyResign")
    Call<HttpResult<String>> ciZhi(@Query("sectionId") String sectionId);
    //审批版主
    @POST("v1/social/moderator/checkSmallApply")
    Call<HttpResult<String>> passOrRefuseSmall(@Query("id") String id, @Query(value = "rejectCause", encoded = true) String rejectCause
            , @Query("sectionId") String sectionId
            , @Query("userId") String userId
            , @Query("applyType") String applyType, @Query("type") String type);
    //申请版主
    @POST("v1/social/moderator/apply")
    Call<HttpResult<String>> addJob(@Query("sectionId") String sectionId, @Query("applyType") String applyType, @Query(encoded = true,value = "applyReason") String applyReason);
    //撤职版主
    @POST("v1/social/moderator/resign")
    Call<HttpResult<String>> recallSmall(@Query("section") String section, @Query("userId") String userId);
    //小版主操作日志
    @POST("v1/social/moderator/disposeLog")
    Call<HttpResult<XiaoBanZhuLogResult>> xiaoBanZhuLog(@Query("sectionId") String sectionId
            , @Query("userId") String userId
            , @Query("beginTimeStr") String beginTimeStr
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("type") String type);

    //已删除帖子列表
    @GET("v1/community/topicPost/listDeletePost")
    Call<HttpResult<HttpResultList<TieZiResult>>> tieZiDeleteList(@Query("pageNo") String pageNo
                                                                    , @Query("pageSize") String pageSize
                                                                    , @Query("delTag") String delTag
                                                                    , @Query("pertainSection") String pertainSection);
    //管理的板块列表
    @GET("v1/social/SectionAttentionRelation/listManageSection")
    Call<HttpResult<List<CommunityResult>>> manageCmyList();
    //添加板块
    @POST("v1/community/section/addSection")
    Call<HttpResult<String>> creatCommunity(@Query("classifyId") String classifyId
            , @Query(value = "sectionName", encoded = true) String sectionName
            , @Query(value = "applyExplan", encoded = true) String applyExplan
            , @Body MultipartBody multipartBody);

    //退出板块
    @POST("v1/social/SectionAttentionRelation/exit")
    Call<HttpResult<String>> quitCmy(@Query("sid") String id);

    //加入板块
    @POST("v1/social/SectionAttentionRelation/add")
    Call<HttpResult<String>> joinCmy(@Query("sid") String id);

    //封禁用户
    @POST("v1/social/SectionAttentionRelation/banSay")
    Call<HttpResult<String>> fengJin(@Query("sectionId") String cmyId
            , @Query("userId") String userId
            , @Query("banSayOverdue") String time
            , @Query(encoded = true, value = "reason") String reason);
    //解除封禁
    @POST("v1/social/SectionAttentionRelation/say")
    Call<HttpResult<String>> removeFengJin(@Query("sectionId") String cmyId
            , @Query("userId") String userId);
    //拉黑用户
    @POST("v1/social/SectionAttentionRelation/noJoin")
    Call<HttpResult<String>> laHei(@Query("sectionId") String cmyId
            , @Query("userId") String userId
            , @Query(encoded = true, value = "reason") String reason);
    //移除黑名单
    @POST("v1/social/SectionAttentionRelation/cancelNoJoin")
    Call<HttpResult<String>> removeLaHei(@Query("sectionId") String cmyId
            , @Query("userId") String userId);
    //查看被禁言人员
    @GET("v1/social/SectionAttentionRelation/listBanSay")
    Call<HttpResult<List<FengJinResult>>> fengJinList(@Query("sid") String id);
    //查看被加入黑名单人员
    @GET("v1/social/SectionAttentionRelation/listNoJoin")
    Call<HttpResult<List<LaHeiResult>>> laHeiList(@Query("sid") String id);

    //编辑资料
    @POST("v1/community/section/update")
    Call<HttpResult<String>> updateCmyInfo(@Query("id") String id
            , @Query(encoded = true, value = "sectionName") String sectionName
            , @Query(value = "sectionIntro", encoded = true) String sectionIntro
            , @Body MultipartBody multipartBody);

    //编辑资料不带图
    @POST("v1/community/section/update")
    Call<HttpResult<String>> updateCmyInfoNoPic(@Query("id") String id
            , @Query(encoded = true, value = "sectionName") String sectionName
            , @Query(value = "sectionIntro", encoded = true) String sectionIntro
            , @Query("sectionIcon") String sectionIcon);

    //用户的板块列表
    @GET("v2/social/SectionAttentionRelation/listSectionByUserV2")
    Call<HttpResult<List<MyCommunityResult>>> personalCmy(@Query("uid") String userId);

    //我的板块
    @GET("v2/social/SectionAttentionRelation/listMySectionV2")
    Call<HttpResult<MyCommunityResult>> myCommunity();

    //可申请的勋章
    @POST("v1/user/medal/listCommunityMedal")
    Call<HttpResult<List<MedalBean>>> canRequestMedal();

    //申请勋章
    @POST("v1/user/medal/apply")
    Call<HttpResult<String>> requestMedal(@Query("sectionId") String communityId
            , @Query("medalTemplateId") String medalTemplateId
            , @Query(encoded = true, value = "applyReason") String applyReason);

    //根据板块id获取板块详情
    @GET("v1/community/section/sectionMain")
    Call<HttpResult<CommunityResult>> communityDetail(@Query("sid") String sid);

    //用户加入的板块列表
    @GET("v1/social/SectionAttentionRelation/listSectionByUser")
    Call<HttpResult<HttpResultList<CommunityResult>>> communityList(@Query("uid") String uid, @Query("pageNo") String pageNo, @Query("pageSize")String pageSize);

    //帖子置顶
    @GET("v1/community/topicPost/topTopic")
    Call<HttpResult<String>> topTieZi(@Query("id") String id, @Query("sectionId") String sectionId);

    //消息列表
    @GET("v1/social/message/messageList")
    Call<HttpResult<List<MessageBean>>> msgList(@Query("type") String type
            , @Query("pageNo") String pageNo);
    //帖子加精
    @GET("v1/community/topicPost/addEssence")
    Call<HttpResult<String>> jiaJing(@Query("topicId") String topicId, @Query("whetherElite") boolean whetherElite, @Query("sectionId") String sectionId);

    //未读消息列表
    @GET("v1/social/message/unreadList")
    Call<HttpResult<MessageResult>> noReadMsgList();

    //点击大神规区获取的帖子列表
    @GET("v1/community/topicPost/listCollectionTopics")
    Call<HttpResult<OkamiHotListResult>> okamiHotList(@Query("id") String id);

    //课堂列表
    @POST("v1/sys/class/list")
    Call<HttpResult<HttpResultList<ClassroomResult>>> yiDengClassroom(@Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);

    //发送编辑评论(图)
    @POST("v1/community/topicPost/addCommentsPosts")
    Call<HttpResult<CommentBean>> sendComment(@Query(value = "content", encoded = true) String content, @Query("topicId") String topicId, @Query("userId") String userId
                                              , @Body MultipartBody multipartBody);

    //发送编辑评论
    @POST("v1/community/topicPost/addCommentsPosts")
    Call<HttpResult<CommentBean>> sendComment(@Query(value = "content", encoded = true) String content, @Query("topicId") String topicId, @Query("userId") String userId);

    //获取当前浏览的点击帖子的评论列表
    @GET("v1/community/topicPost/listCommentsPost")
    Call<HttpResult<HttpResultList<CommentResult>>> getComment(@Query("id") String tieZiId, @Query("userId") String userId, @Query("type") String type, @Query("childPageSize") String childPageSize, @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);

    //获取评论的回复列表
    @GET("v1/community/topicPost/listReplyPost")
    Call<HttpResult<CommentResult>> commentDetail(@Query("commentId") String commentId, @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);

    //回复评论
    @GET("v1/community/topicPost/addReplyPosts")
    Call<HttpResult<CommentBean>> replyComment(@Query(value = "topicId") String topicId
            , @Query(value = "commentId") String commentId
            , @Query("parentId") String parentId
            , @Query(encoded = true, value = "replyContent") String replyContent
            , @Query("userId") String userId);

    //删除评论
    @GET("v1/community/topicPost/deleteCommentPost")
    Call<HttpResult<String>> deleteComment(@Query(value = "id") String id, @Query(value = "delTag") boolean delTag);


    //删除回复
    @GET("v1/community/topicPost/deleteReplyPost")
    Call<HttpResult<String>> deleteReply(@Query("id") String id, @Query("delTag") boolean delTag);

    //修改密码
    @POST("v1/user/account/updateLoginPass")
    Call<HttpResult> updateLoginPass(@Query("oldPass") String oldPass, @Query("newPass") String newPass
            , @Query("smsCode") String smsCode);


    //忘记密码
    @POST("v1/user/account/getBackLoginPass")
    Call<HttpResult<String>> forgetPwd(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile, @Query("validRegisterCode") String validRegisterCode
            , @Query("pass") String pass);

    //忘记密码验证码
    @POST("v1/sms/code/sendRetrieveLoginPassSms")
    Call<HttpResult<String>> forgetPwdCode(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    //我的钱包
    @GET("v1/user/asset/list")
    Call<HttpResult<MyWalletResult>> myWallet();

    //获取用户资产列表
    @GET("v1/assetApi/listUserAsset")
    Call<HttpResult<List<CoinResult>>> listUserAsset();

    //提币页面
    @GET("v1/user/coinOut/info")
    Call<HttpResult<TIbiPageResult>> tibiPage(@Query("coinId") String coinId);

    //提币申请
    @POST("v1/user/coinOut/apply")
    Call<HttpResult> tibi(
                @Query("coinId") String coinId
                , @Query("coinOutAddress") String coinOutAddress
                , @Query("amount") String amount
                , @Query("remark") String remark
                , @Query("code") String code);

    //帐目明细
    @GET("v1/user/bill/list")
    Call<HttpResult<HttpResultList<BillResult>>> bills(
            @Query("coinId") String coinId
            , @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    //获取提币记录列表
    @GET("v1/user/coinOut/list")
    Call<HttpResult<HttpResultList<TibiJiluResult>>> getTibiJilu(
            @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    //提币短信验证码
    @POST("v1/sms/code/coinOut")
    Call<HttpResult> coinOutSmsCode();

    //检查支付密码状态
    @GET("v1/user/info/checkPayStatus")
    Call<HttpResult<String>> checkPayStatus();

    //币种详情
    @GET("v1/community/coinMarketApi/coinBaseInfo")
    Call<HttpResult<CoinDetailsDataResult>> coinDetailsInfo(@Query("id") String id);

    //币种详情图表数据
    @GET("v1/community/coinMarketApi/coinChart")
    Call<HttpResult<CoinChatDataResult>> coinChart(@Query("coinId") String id,@Query("from") String from
            ,@Query("to") String to);

    //根据用户收藏获取币种基础信息
    @GET("v1/community/coinMarketApi/coinMarketsInfoByUserId")
    Call<HttpResult<HttpResultList<CoinResult>>> coinMarketsInfoByUserId(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize);

    //获取币种基础信息,分页
    @GET("v1/community/coinMarketApi/coinMarketsInfo")
    Call<HttpResult<HttpResultList<CoinResult>>> coinMarketsInfo(@Query("pageNo") int pageNo
            ,@Query("pageSize") int pageSize
            ,@Query("search") String search);

    //收藏币种
    @GET("v1/community/coinMarketApi/collectCoin")
    Call<HttpResult> coinCollect(@Query("ids") String ids);

    //取消收藏币种
    @GET("v1/community/coinMarketApi/cancelCollectCoin")
    Call<HttpResult> coinCancelCollect(@Query("ids") String ids);

    //币种排序
    @GET("v1/community/coinMarketApi/collectSort")
    Call<HttpResult> collectSort(@Query("ids") String ids);

    //设置支付密码
    @POST("v1/user/info/setPayPass")
    Call<HttpResult<String>> setPayPwd(@Query("payPass") String payPass);

    //修改支付密码
    @POST("v1/user/info/updatePayPass")
    Call<HttpResult<String>> updatePayPwd(@Query("oldPass") String oldPass
            , @Query("newPass") String newPass);

    //检查支付密码
    @POST("v1/user/info/checkPayPass")
    Call<HttpResult<String>> checkPayPwd(@Query("payPass") String payPass);

    //发送支付密码短信验证
    @POST("v2/sms/code/sendGetBackPayPassSms")
    Call<HttpResult<String>> sendPayPwdSms(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile);

    //支付密码通过短信重置
    @POST("v1/user/info/resetPayPassByPhone")
    Call<HttpResult<String>> resetPayPwdByPhone(@Query("pass") String pass);

    //启动页信息
    @GET("v1/sys/page/startInfo")
    Call<HttpResult<SplashBean>> startInfo();

    //关于应用
    @GET("v1/sys/init/appAbout")
    Call<HttpResult<AppAboutResult>> appAbout();

    //板块成员列表
    @GET("v2/social/SectionAttentionRelation/listUser")
    Call<HttpResult<HttpResultList<LikeResult>>> cmyLikeList(@Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize
            , @Query("sectionId") String sectionId);

    //版主考核结果
    @GET("v1/social/moderator/getAssessmentResult")
    Call<HttpResult<KaoHeResult>> kaoHe(@Query("sid") String sid);

    //获取板块banner列表
    @GET("v1/sys/banner/listBySection")
    Call<HttpResult<List<BannerResult>>> cmyDetailBanner(@Query("section") String section);

    //获取支持的币种
    @GET("v1/assetApi/listBtwCoin")
    Call<HttpResult<BtwSupportCoinResult>> listBtwCoin();

    //获取BTW应用地址
    @POST("v1/assetApi/getUrl")
    Call<HttpResult<String>> getBtwAppUrl();

    //获取手机验证码（微信登陆绑定手机号）
    @POST("v1/sms/code/bindWeiXin")
    Call<HttpResult<String>> getBindWxCode(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    //绑定手机号码
    @POST("v1/user/account/weChat/bind")
    Call<HttpResult<LoginResult>> bindPhone(@Query("countryCode") String countryCode
            , @Query("mobile") String mobile, @Query("validRegisterCode") String validRegisterCode
            , @Query("pass") String pass, @Query("recommendUserId") String recommendUserId
            , @Query("code") String code);

    //解绑
    @POST("v1/user/account/weChat/unBind")
    Call<HttpResult<String>> unBindPhone(@Query("smsCode") String smsCode);


    //推荐关注用户
    @GET("v1/user/attention/listRcAttention")
    Call<HttpResult<HttpResultList<UserInfo>>> recommnedUser(@Query("pageNo") String userId
            , @Query("pageSize") String pageSize);

    //关注用户
    @GET("v1/user/attention/addUserAttention")
    Call<HttpResult<String>> followUser(@Query("attentionUserId") String userId);
    //取消关注用户
    @GET("v1/user/attention/deleteUserAttention")
    Call<HttpResult<String>> cancelFollow(@Query("attentionUserId") String userId);

    //获取H5地址
    @GET("v1/h5/get")
    Call<HttpResult<String>> getH5(@Query("type") int type);

    //帖子分享记录
    @GET("v1/community/topicPost/shareTopicRecord")
    Call<HttpResult<String>> shareCount(@Query("id") String id);

    //恢复帖子
    @GET("v1/community/topicPost/recoverPost")
    Call<HttpResult<String>> recoveryTieZi(@Query("id") String id
            , @Query("disposer") String disposer);

    //获取最新版本信息
    @GET("v1/sys/app/version/info")
    Call<HttpResult<UpdateAppResult>> updateApp();

    //按分类获取板块列表
    @POST("v1/community/section/listByClassifyId")
    Call<HttpResult<List<CommunityResult>>> classifyCmyList(@Query("classifyId") String classifyId);

    //板块分类
    @GET("v1/community/section/classify/cache/list")
    Call<HttpResult<List<CmyBigClassResult>>> cmyClassify();


    //获取小版主列表
    @POST("v1/social/moderator/listModerator")
    Call<HttpResult<BanWuResult>> banWuTeam(@Query("sid") String sid);

    //获取个人奖赏列表
    @GET("v1/assetApi/listUsableReward")
    Call<HttpResult<RewardResult>> listUsableReward(@Query("coinId") String coinId, @Query("toUserId") String userId);


    //检测手机号
    @POST("v1/assetApi/checkPhone")
    Call<HttpResult<String>> checkPhone(@Query("countryCode") String countryCode, @Query("mobile") String mobile);

    //钱包转入
    @GET("v1/assetApi/rechargeByBtw")
    Call<HttpResult<String>> rechargeByBtw(@Query("userId") String userId
        , @Query("coinId") String coinId
        , @Query("payType") String payType
        , @Query("coins") String coins);

    //打赏
    @GET("v1/assetApi/reward")
    Call<HttpResult<String>> reward(@Query("userId") String userId
            , @Query("toUserId") String toUserId
            , @Query("coinId") String coinId
            , @Query("payType") String payType
            , @Query("coins") String coins
            , @Query("bizId") String bizId
            , @Query("payPass") String payPass);

    //钱包转出
    @POST("v1/assetApi/transerByBtw")
    Call<HttpResult<String>> transerByBtw(@Query("userId") String userId
            , @Query("coinId") String coinId
            , @Query("payType") String payType
            , @Query("coins") String coins
            , @Query("payPass") String payPass
            , @Query("countryCode") String countryCode
            , @Query("account") String account);

    //我的等级
    @GET("v1/user/grade/myGrade")
    Call<HttpResult<GradeResult>> gradeInfo();
    //成长履历
    @GET("v1/user/grade/listGrowthRecord")
    Call<HttpResult<HttpResultList<GrowUpHistoryResult>>> growUpHistory(@Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);
    //每日任务
    @GET("v1/promotion/dailyTask/list")
    Call<HttpResult<List<TaskResult>>> dayTask();
    //添加履历
    @POST("v1/social/sectionHistory/add")
    Call<HttpResult<String>> addHistory(@Query("eventTimeStr") String eventTimeStr
            , @Query("sectionId") String sectionId
            , @Query("userIds") String userIds
            , @Query("nickname") String nickname
            , @Query(value = "eventContent", encoded = true) String eventContent
            , @Query("type") String type);
    //编辑履历
    @POST("v1/social/sectionHistory/update")
    Call<HttpResult<String>> updateHistory(@Query("eventTimeStr") String eventTimeStr
            , @Query("id") String id
            , @Query("sectionId") String sectionId
            , @Query("userIds") String userIds
            , @Query("nickname") String nickname
            , @Query(value = "eventContent", encoded = true) String eventContent
            , @Query("type") String type);
    //履历列表
    @POST("v1/social/sectionHistory/list")
    Call<HttpResult<HttpResultList<HistoryResult>>> history(@Query("sectionId") String sectionId
            , @Query("type") String type
            , @Query("pageNo") String pageNo
            , @Query("pageSize") String pageSize);
    //删除履历
    @POST("v1/social/sectionHistory/delete")
    Call<HttpResult<String>> deleteHistory(@Query("id") String id);
    //邀请绑定送币查询
    @POST("v1/user/commendRelation/inviteFriendInfo")
    Call<HttpResult<InviteFriendResult>> inviteFriendInfo();

    //投资介绍列表
    @GET("investintroduction/v1/selectAllInvestIntroductionByisshowuseApp")
    Call<HttpResult<ArrayList<InvestmentResult>>> investment();

    //导航分类
    @GET("systype/v1/selectAll")
    Call<HttpResult<HttpResultList<NavigationTabResult>>> selectAllType();

    //按分类获取导航卡片
    @GET("syscard/v1/selectCardsByType")
    Call<HttpResult<ArrayList<NavigationCardResult>>> selectCardsByType(@Query("typeId") String typeId);
}
