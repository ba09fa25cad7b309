/*
 * Declares the app's HTTP endpoints for profile, login, live rooms, payments, rankings, PK,
 * moderation and video comments. Retrofit generates the implementation at runtime and turns each
 * method call into a request against the base URL of whichever Retrofit instance creates it. Every
 * method except getWxOpenid returns an RxJava Observable of ReponseData wrapping a response
 * entity. Nothing is sent until a subscriber attaches, and each new subscription sends the request
 * again. getWxOpenid instead returns a Retrofit Call whose body is a bare WXAccessToken with no
 * wrapper.
 */
package com.lanrivo.live.net.service;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.ui.DirectMessages.entity.CommentEntity;
import com.lanrivo.live.ui.DirectMessages.entity.PariseEntity;
import com.lanrivo.live.ui.DirectMessages.entity.PublishCommentEntity;
import com.lanrivo.live.ui.DirectMessages.entity.VideoEntity;
import com.lanrivo.live.ui.HomePage.entity.AdminListEntity;
import com.lanrivo.live.ui.HomePage.entity.BadgeEnity;
import com.lanrivo.live.ui.HomePage.entity.FirstFlagEntity;
import com.lanrivo.live.ui.HomePage.entity.HotListEntity;
import com.lanrivo.live.ui.HomePage.entity.ListEntity;
import com.lanrivo.live.ui.HomePage.entity.MusicEntity;
import com.lanrivo.live.ui.HomePage.entity.MuteAndBlackListEntity;
import com.lanrivo.live.ui.HomePage.entity.NobleListEntity;
import com.lanrivo.live.ui.HomePage.entity.PkAnchorEntity;
import com.lanrivo.live.ui.HomePage.entity.RequestGuardianEntity;
import com.lanrivo.live.ui.HomePage.entity.SearchEntity;
import com.lanrivo.live.ui.HomePage.entity.SendGiftEntity;
import com.lanrivo.live.ui.HomePage.entity.ShListEntity;
import com.lanrivo.live.ui.HomePage.entity.SplashImgEntity;
import com.lanrivo.live.ui.HomePage.entity.WXAccessToken;
import com.lanrivo.live.ui.HomePage.entity.WeekStarEntity;
import com.lanrivo.live.ui.HomePage.entity.WeekStarItemEntity;
import com.lanrivo.live.ui.Lobby.entity.LobbyEntity;
import com.lanrivo.live.ui.Mine.entity.AccountEntity;
import com.lanrivo.live.ui.Mine.entity.AliPayEntity;
import com.lanrivo.live.ui.Mine.entity.CancleAttentionEntity;
import com.lanrivo.live.ui.Mine.entity.CertificationEntity;
import com.lanrivo.live.ui.Mine.entity.CodeEntity;
import com.lanrivo.live.ui.Mine.entity.ContributionEntity;
import com.lanrivo.live.ui.Mine.entity.FaceBack;
import com.lanrivo.live.ui.Mine.entity.FocusOnEntity;
import com.lanrivo.live.ui.Mine.entity.MineEntity;
import com.lanrivo.live.ui.Mine.entity.NobleOpenEntity;
import com.lanrivo.live.ui.Mine.entity.RecordInpureEntity;
import com.lanrivo.live.ui.Mine.entity.RecordOutEntity;
import com.lanrivo.live.ui.Mine.entity.RegisterEntity;
import com.lanrivo.live.ui.Mine.entity.UserAccountEntity;
import com.lanrivo.live.ui.Mine.entity.WxPayEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MineService {
    /**
     * 获取个人主页的编辑信息
     *
     * @return
     */
    @GET("user/grzx/")
    Observable<ReponseData<MineEntity>> getMainData(@Query("id") int id);

    /**
     * 修改个人信息
     *
     * @return
     */

    @POST("user/update/")
    Observable<ReponseData<MineEntity>> updateData(@Query("nickname") String nickname, @Query("sex") int sex, @Query("gxqm") String gxqm,
                                                   @Query("birthday") String birthday, @Query("qgzk") String qgzk, @Query("hometown") String hometown,
                                                   @Query("job") String job);

    /**
     * 检查手机号是否已被使用
     *
     * @return
     */
    @GET("yunxin/sendmsg/")
    Observable<ReponseData<FaceBack>> getCheckPhone(@Query("phone") String phone);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("zhuce/")
    Observable<ReponseData<RegisterEntity>> register(@Field("phone") String phone, @Field("password") String password);

    @POST("user/checkYqm/")
    Observable<ReponseData<FaceBack>> getCheckQqm(@Query("yqm") int yqm);

    /**
     * QQ登录
     *
     * @return
     */

    @GET("qqlogin/")
    Observable<ReponseData<RegisterEntity>> registerQQ(@Query("openID") String openID, @Query("token") String token);

    /**
     * 微信登录
     *
     * @return
     */

    @GET("wechart/")
    Observable<ReponseData<RegisterEntity>> registerWX(@Query("openID") String openID, @Query("token") String token);

    /**
     * This is the only method that returns a plain Call rather than an Observable, and its body is
     * parsed straight into WXAccessToken without the ReponseData wrapper. The caller must either
     * execute() it, which blocks and so must not run on the Android main thread, or enqueue() it
     * with a callback. A Call can be executed only once, so a retry needs clone(). The four query
     * keys are sent with the exact spellings shown, including grant_type, and any of them passed
     * as null is dropped from the URL.
     */
    @GET("sns/oauth2/access_token")
    Call<WXAccessToken> getWxOpenid(
            @Query("appId") String appId,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType);


    /**
     * 意见反馈
     *
     * @return
     */

    @POST("help/")
    Observable<ReponseData<FaceBack>> faceBack(@Query("describe") String describe, @Query("phone") String phone);

    /**
     * 退出登录
     *
     * @return
     */
    @GET("logout/")
    Observable<ReponseData<FaceBack>> getLogot();

    /**
     * 获取室内直播间的信息
     *
     * @return
     */
    @GET("gkzbuser/")
    Observable<ReponseData<MineEntity>> getChatRoomInfo(@Query("id") String id);


    /**
     * 获取房间内的认证等级图标
     *
     * @return
     */
    @GET("userIcon/")
    Observable<ReponseData<BadgeEnity>> getChatRoomBadge();

    /**
     * 获取用户认证信息
     *
     * @return
     */
    @GET("renzheng/")
    Observable<ReponseData<CertificationEntity>> getCertification();


    /**
     * getLuckPanResult requests gzfs/ with no parameters. getFocusOn below uses the same path with
     * pageIndex and type and maps the reply to FocusOnEntity, while this method maps it to
     * FaceBack. A change to that path or to either entity therefore touches both methods.
     */
    @GET("gzfs/")
    Observable<ReponseData<FaceBack>> getLuckPanResult();

    /**
     * 直播间热门
     *
     * @return
     */

    @GET("zhibopage/")
    Observable<ReponseData<HotListEntity>> getHotList(@Query("pageIndex") int pageIndex);


    /**
     * 获取用户举报主播
     *
     * @return
     */

    @GET("tousu/")
    Observable<ReponseData<FaceBack>> report(@Query("reportId") String reportId);

    /**
     * 关注列表
     *
     * @return
     */

    @GET("guanzhuzhibopage/")
    Observable<ReponseData<HotListEntity>> getFocusOnList(@Query("pageIndex") int pageIndex);

    /**
     * 杜桥直播-列表
     *
     * @return
     */
    @GET("dqZhiboDict/zhiboList/")
    Observable<ReponseData<LobbyEntity>> getLFList(@Query("pageIndex") int pageIndex);

    /**
     * 搜索用户
     *
     * @return
     */

    @GET("user/search/")
    Observable<ReponseData<SearchEntity>> getSearch(@Query("text") String text);

    /**
     * 薪火热点页
     *
     * @return
     */
    @GET("dtpage/")
    Observable<ReponseData<HotListEntity>> getLobbyList(@Query("pageIndex") int pageIndex);

    /**
     * 获取微信公众号二维码
     *
     * @return
     */
    @GET("gzhqrcode")
    Observable<ReponseData<CodeEntity>> getwxCode();

    /**
     * 获取充值数量
     *
     * @return
     */
    @GET("chongZhiList/")
    Observable<ReponseData<AccountEntity>> getAccount(@Query("uid") int uid);

    /**
     * 支付宝充值
     *
     * @return
     */
    @GET("pay")
    Observable<ReponseData<AliPayEntity>> getAliPay(@Query("payType") String typeMoney);

    /**
     * 微信充值
     *
     * @return
     */
    @POST("wxpay")
    Observable<ReponseData<WxPayEntity>> getWxPay(@Query("payType") String typeMoney);

    /**
     * 微付通支付
     *
     * @return
     */
    @POST("wftpay")
    Observable<ReponseData<WxPayEntity>> getWftPay(@Query("payType") String typeMoney);


    /**
     * 视频点赞
     *
     * @return
     */
    @GET("video/dianzan/")
    Observable<ReponseData<PariseEntity>> getParise(@Query("video_id") int videoId, @Query("type") String type);

    /**
     * 获取视频
     *
     * @return
     */

    @GET("video/")
    Observable<ReponseData<VideoEntity>> getVideo(@Query("pageIndex") int pageIndex, @Query("id") int uid);

    /**
     * 获取个人中心贡献榜
     *
     * @return
     */
    @GET("syzc/")
    Observable<ReponseData<ContributionEntity>> getContribution(@Query("pageIndex") int pageIndex, @Query("id") int id, @Query("duration") String duration);


    /**
     * 获取音乐
     *
     * @return
     */

    @GET("music")
    Observable<ReponseData<MusicEntity>> getMusic(@Query("hash") String hash, @Query("mid") String mid);


    /**
     * 获取关注/粉丝列表
     *
     * @return
     */

    @GET("gzfs/")
    Observable<ReponseData<FocusOnEntity>> getFocusOn(@Query("pageIndex") int pageIndex, @Query("type") String type);

    /**
     * 取消关注
     *
     * @return
     */

    @GET("gzfs/qxgz/")
    Observable<ReponseData<CancleAttentionEntity>> cancleAttention(@Query("guanzhu_id") int guanzhuId, @Query("type") String type);


    /**
     * 获取用户单个直播间信息
     *
     * @return
     */

    @GET("userZhibo/")
    Observable<ReponseData<HotListEntity>> getUserLive(@Query("us_id") int id);


    /**
     * 获取用户退币
     *
     * @return
     */

    @GET("syzc/szjl/")
    Observable<ReponseData<RecordOutEntity>> getRecord(@Query("pageIndex") int pageIndex, @Query("type") String type);

    /**
     * 获取用户充值
     *
     * @return
     */

    @GET("syzc/szjl/")
    Observable<ReponseData<RecordInpureEntity>> getRecordInpure(@Query("pageIndex") int pageIndex, @Query("type") String type);

    /**
     * 保存用户点击记录接口
     *
     * @return
     */

    @GET("clickCount")
    Observable<ReponseData<BaseEntity>> getRecordWx();


    /**
     * 获取用户最近的退币和胸豆
     *
     * @return
     */

    @GET("syzc/rqthb/")
    Observable<ReponseData<ListEntity>> getList(@Query("usId") String id, @Query("pageIndex") int pageIndex, @Query("type") String type, @Query("duration") String duration);

    /**
     * 新年活动-获取用户等级列表-
     *
     * @return
     */
    @GET("syzc/luckUser/")
    Observable<ReponseData<ListEntity>> getNewYearList(@Query("dayType") String dayType, @Query("usType") String usType);


    /**
     * 获取房管俱乐部列表
     *
     * @return
     */
    @POST("shouhu/zbshouhu/")
    Observable<ReponseData<ShListEntity>> getCreatorGranList(@Query("zb_id") String zbId);

    /**
     * 开通守护
     *
     * @return
     */

    @POST("shouhu/")
    Observable<ReponseData<RequestGuardianEntity>> getGuardian(@Query("roomId") String roomId, @Query("zb_id") String zbId, @Query("sh_type") int shType);

    /**
     * 赠送礼物
     *
     * @return
     */

    @POST("syzc/zengsong/")
    Observable<ReponseData<SendGiftEntity>> sendGift(@Query("zb_id") int zb_id, @Query("xiudou") int xiudou, @Query("gift_name") String gift_name, @Query("gift_id") int gift_id, @Query("gift_count") int gift_count);

    /**
     * 查看贵族列表
     *
     * @return
     */

    @GET("syzc/jwList")
    Observable<ReponseData<NobleListEntity>> getNobleList();

    /**
     * 查询禁言/黑名单列表
     *
     * @return
     */

    @POST("zbroomUserRole/zbUserRoleList/")
    Observable<ReponseData<MuteAndBlackListEntity>> getMuteAndBlackList(@Query("zb_id") int zb_id, @Query("pageIndex") int pageIndex, @Query("opt") int opt);

    /**
     * 禁言黑名单
     *
     * @return
     */

    @POST("zbroomUserRole/setUserRole/")
    Observable<ReponseData<FaceBack>> getMuteAndBlack(@Query("u_id") int u_id, @Query("zb_id") int zb_id, @Query("room_id") int room_id, @Query("opt") int opt, @Query("optvalue") int optvalue, @Query("setday") int setday);


    /**
     * 获取主播管理员列表
     *
     * @return
     */
    @POST("shouhu/shouhuList/")
    Observable<ReponseData<AdminListEntity>> getAllCreatorGranList(@Query("zb_id") String zbId);

    /**
     * 获取Pk主播信息
     *
     * @return
     */
    @GET("pkZbList/")
    Observable<ReponseData<PkAnchorEntity>> getPkAnchor();

    /**
     * 主播的直播间里发送pk短信
     *
     * @return
     */
    @POST("pk/creat/")
    Observable<ReponseData<FaceBack>> getRequestPk(@Query("df_roomid") int df_roomid, @Query("pk_id") int pk_id, @Query("pk_roomid") int pk_roomid);

    /**
     * 删除新加入的Pk主播信息
     *
     * @return
     */
    @POST("pk/del/")
    Observable<ReponseData<FaceBack>> getRequestDelPk(@Query("df_roomid") int df_roomid, @Query("pk_id") int pk_id, @Query("pk_roomid") int pk_roomid);

    /**
     * 主播的直播间里收短信
     *
     * @return
     */
    @POST("pk/inroom/")
    Observable<ReponseData<FaceBack>> getRequestSendMsg(@Query("pk_id") int pk_id);


    /**
     * 查询是否首次消费
     *
     * @return
     */

    @GET("isFirstXf/")
    Observable<ReponseData<FirstFlagEntity>> getCheckIsFirstFlag(@Query("us_id") String us_id);

    /**
     * 退出PK
     *
     * @return
     */

    @GET("pk/tcpk/")
    Observable<ReponseData<BaseEntity>> getSendExitMsg(@Query("df_id") int df_id);

    /**
     * 获取聊天室当前直播状态下
     *
     * @return
     */

    @GET("user/search/")
    Observable<ReponseData<SearchEntity>> getLiveState(@Query("creatorId") String creatorId);


    /**
     * 启动图
     *
     * @return
     */

    @GET("app/appImg/")
    Observable<ReponseData<SplashImgEntity>> getSplashBg();

    /**
     * 版本更新
     *
     * @return
     */

    @GET("app/update/")
    Observable<ReponseData<BaseEntity>> getUpdate();


    /**
     * 开通贵族
     *
     * @return
     */

    @GET("syzc/ktjw/")
    Observable<ReponseData<NobleOpenEntity>> getInstantOpen(@Query("jwType") String jwType);

    /**
     * 周星
     *
     * @return
     */
    @GET("syzc/weekStarList/")
    Observable<ReponseData<WeekStarEntity>> getIDList();


    /**
     * 上周周星
     *
     * @return
     */
    @GET("syzc/lastWeekStarList/")
    Observable<ReponseData<WeekStarEntity>> getLastIdList();

    /**
     * 显示内容
     *
     * @return
     */
    @GET("syzc/selectWeekStar/")
    Observable<ReponseData<WeekStarItemEntity>> getSelectWeekStar(@Query("giftId") int giftId);

    /**
     * 上周显示内容
     *
     * @return
     */
    @GET("syzc/selectLastWeekStar/")
    Observable<ReponseData<WeekStarItemEntity>> getSelectLastWeekStar(@Query("giftId") int giftId);


    /**
     * 获取用户账户密码是否被修改过
     *
     * @return
     */
    @GET("user/selectZh/")
    Observable<ReponseData<UserAccountEntity>> getUserAccount();

    /**
     * 上传意见反馈
     *
     * @return
     */
    @POST("app/questionLog")
    Observable<ReponseData<BaseEntity>> upLoadQuestion(@Query("platform") String platform, @Query("question") String question);


    /**
     * This method shares the comment/ path with publishComment below, and the HTTP method alone
     * separates reading from posting. videoId is its only query key, and the list arrives as a
     * CommentEntity inside the usual ReponseData wrapper.
     */
    @GET("comment/")
    Observable<ReponseData<CommentEntity>> getCommentList(@Query("videoId") int videoId);

    /**
     * The Java parameter content is sent under the query key comment, so renaming the parameter
     * changes nothing on the wire, while changing the annotation value does. Because the text
     * travels in the URL, Retrofit percent-encodes it, and non-ASCII text grows a lot. For
     * example, a 10-character Chinese comment takes 3 UTF-8 bytes per character, each encoded as
     * %XX, which gives 90 characters in the URL. commVideoId and commUsId are ints, so they are
     * always sent and cannot be omitted the way a null String could.
     */
    @POST("comment/")
    Observable<ReponseData<PublishCommentEntity>> publishComment(@Query("comment") String content, @Query("videoId") int videoId, @Query("commVideoId") int commVideoId, @Query("commUsId") int commUsId);

}
