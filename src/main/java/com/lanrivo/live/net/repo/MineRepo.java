/*
 * Gives the app one shared object through which it issues the requests declared on MineService.
 * Each public request method gets an Observable from the service supplied by BaseRepo and chains a
 * new HttpFunc through flatMap. It then applies a new UICompose through compose and returns the
 * stream typed as ReponseData of an entity class. Arguments are forwarded by position with no
 * checks, except in the three PK methods. Those parse their String ids with Integer.parseInt
 * before any service call. Callers reach the object through getInstance, which creates it on first
 * use.
 */
package com.lanrivo.live.net.repo;

import com.lanrivo.live.common.entity.BaseEntity;
import com.lanrivo.live.net.BaseRepo;
import com.lanrivo.live.net.HttpFunc;
import com.lanrivo.live.net.ReponseData;
import com.lanrivo.live.net.UICompose;
import com.lanrivo.live.net.service.MineService;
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

import rx.Observable;

/**
 * Typed with MineService so that the inherited getService() hands back that interface; the only
 * state this class adds is the static instance reference.
 */
public class MineRepo extends BaseRepo<MineService> {

    /**
     * Stays null until the first getInstance call, then keeps pointing at the same repository for
     * the rest of the process.
     */
    private static MineRepo instance;

    /**
     * Protected rather than private, so subclasses and classes in the same package can still
     * create instances other than the one getInstance keeps.
     */
    protected MineRepo() {
    }

    /**
     * Checks the static field and builds the repository only when it is still null; every later
     * call returns that stored object.
     */
    public static MineRepo getInstance() {
        if (instance == null) {
            instance = new MineRepo();
        }
        return instance;
    }

    /**
     * 注册
     */
    public Observable<ReponseData<RegisterEntity>> register(String phone,
                                                            String password) {
        // flatMap swaps each emitted service response for the Observable that HttpFunc returns for
        // it, and compose then hands the whole stream to UICompose in one step. Both helpers are
        // created fresh on each call, so no state carries over between requests.
        return getService().register(phone, password).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }


    /**
     * 根据主题获取数据
     */
    public Observable<ReponseData<MineEntity>> getMainData(int id) {
        // id is passed through unchanged; the result uses the same MineEntity type as updateData
        // and getChatRoomInfo.
        return getService().getMainData(id).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //发送退出登录信号
    public Observable<ReponseData<BaseEntity>> getSendExitMsg(int roomId){
        // roomId is the only input, and the result is typed as the generic BaseEntity, as in
        // upLoadQuestion, getUpdate and getRecordWx.
        return getService().getSendExitMsg(roomId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取pk主播
    public Observable<ReponseData<PkAnchorEntity>> getPkAnchor(){
        // Takes no arguments, so the response depends only on what the service call itself
        // supplies.
        return getService().getPkAnchor().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //发表意见
    public Observable<ReponseData<BaseEntity>> upLoadQuestion(String title,String content){
        // title and content are both Strings forwarded by position, so swapping them compiles
        // without error.
        return getService().upLoadQuestion(title,content).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //搜索音乐
    public Observable<ReponseData<MusicEntity>> getMusic(String keyword,String sort){
        // keyword and sort are both Strings passed in this order; nothing here checks that sort
        // holds a value the service accepts.
        return getService().getMusic(keyword,sort).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //禁言和黑名单
    public Observable<ReponseData<FaceBack>> getMuteAndBlack(int userId,int zbId,int roomId,int opt,int optValue,int setDay){
        // Six ints go through by position in the order userId, zbId, roomId, opt, optValue,
        // setDay. Any two can be swapped without a compile error, so the order must match the
        // service declaration.
        return getService().getMuteAndBlack(userId,zbId,roomId,opt,optValue,setDay).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //禁言和黑名单
    public Observable<ReponseData<MuteAndBlackListEntity>> getMuteAndBlackList(int zbId,int page,int opt){
        // Same positional rule for zbId, page and opt, all ints.
        return getService().getMuteAndBlackList(zbId,page,opt).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //更新我的界面信息
    public Observable<ReponseData<MineEntity>> updateData(String nickname, int sex, String gxqm, String birthday, String qgzk, String hometown, String job) {
        // Of the seven arguments only sex is an int; the six Strings, including birthday, reach
        // the service unformatted and unchecked in exactly this order.
        return getService().updateData(nickname,sex,gxqm,birthday,qgzk,hometown,job).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取实名认证的内容
    public Observable<ReponseData<CertificationEntity>> getCertification(){
        // No arguments; the response is parsed into CertificationEntity.
        return getService().getCertification().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取贡献的内容
    public Observable<ReponseData<ContributionEntity>> getContribution(int page,int usId,String duration){
        // The duration is forwarded as the caller's string; nothing here checks its format or
        // emptiness.
        return getService().getContribution(page,usId,duration).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取支出账单
    public Observable<ReponseData<RecordOutEntity>> getRecord(int page, String type){
        // page and type pass through unchecked, as in getContribution.
        return getService().getRecord(page,type).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取收入账单
    public Observable<ReponseData<RecordInpureEntity>> getRecordInpure(int page, String type){
        // Same shape as getRecord, with page and type forwarded in the same order, but the
        // response is parsed into RecordInpureEntity instead of RecordOutEntity.
        return getService().getRecordInpure(page,type).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //意见反馈
    public Observable<ReponseData<FaceBack>> faceBack(String describe,String phone ){
        // describe and phone are both Strings; phone is not validated here, unlike the separate
        // getCheckPhone request.
        return getService().faceBack(describe,phone).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取是否更新
    public Observable<ReponseData<BaseEntity>> getUpdate(){
        // No arguments; the result is the generic BaseEntity.
        return getService().getUpdate().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取闪屏背景
    public Observable<ReponseData<SplashImgEntity >> getSplashBg(){
        // No arguments; the response is parsed into SplashImgEntity.
        return getService().getSplashBg().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取私信关注列表
    public Observable<ReponseData<FocusOnEntity>> getFocusOn(int page,String type){
        // page is an int and type stays a String; both go through unchanged.
        return getService().getFocusOn(page,type).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取是否开通贵族
    public Observable<ReponseData<NobleOpenEntity>> getInstantOpen(String jwType){
        // jwType is forwarded as given, with no check on its value.
        return getService().getInstantOpen(jwType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取账户信息
    public Observable<ReponseData<AccountEntity>> getAccount(int user_id){
        // Takes the user id explicitly, unlike getUserAccount, which sends none and parses into
        // UserAccountEntity.
        return getService().getAccount(user_id).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //抽奖
    public Observable<ReponseData<FaceBack>> getLuckPanResult(){
        // No arguments; the outcome arrives as a FaceBack like several other action-style requests
        // here.
        return getService().getLuckPanResult().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //查询是否存在银行卡号
    public Observable<ReponseData<FaceBack>> getCheckQqm(int id){
        // The single int id is forwarded unchanged.
        return getService().getCheckQqm(id).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //取消关注
    public Observable<ReponseData<CancleAttentionEntity>> cancleAttention(int guanzhuId,String type){
        // type is forwarded as given; no value is checked here.
        return getService().cancleAttention(guanzhuId,type).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取视频列表
    public Observable<ReponseData<VideoEntity>> getVideo(int page, int userId){
        // page comes before userId; both are ints, so their order is not type-checked.
        return getService().getVideo(page,userId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //点赞和取消赞
    public Observable<ReponseData<PariseEntity>> getParise(int videoId, String type){
        // type is forwarded as given, the same as in cancleAttention.
        return getService().getParise(videoId,type).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取评论列表
    public Observable<ReponseData<CommentEntity>> getCommentList(int videoId){
        // Takes only videoId, with no page argument, unlike getVideo.
        return getService().getCommentList(videoId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //发评论
    public Observable<ReponseData<PublishCommentEntity>> publishComment(
            String content,int videoId,
            int commVideoId,int commUsId){
        // The three int ids follow content in the order videoId, commVideoId, commUsId; swapping
        // them still compiles.
        return getService().publishComment(content,videoId,commVideoId,commUsId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取财富榜和魅力榜的列表
    public Observable<ReponseData<ListEntity>> getList(String usId,int page,String type,String duration){
        // usId, type and duration are all Strings passed by position, so their order must match the
        // service.
        return getService().getList(usId,page,type,duration).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取主播
    public Observable<ReponseData<WeekStarItemEntity>> getSelectWeekStar(int giftId){
        // Differs from getSelectLastWeekStar only in the service method called; both take a giftId
        // and return WeekStarItemEntity.
        return getService().getSelectWeekStar(giftId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取上一期
    public Observable<ReponseData<WeekStarItemEntity>> getSelectLastWeekStar(int giftId){
        // Same argument and result type as getSelectWeekStar; only the service method differs.
        return getService().getSelectLastWeekStar(giftId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取主播id
    public Observable<ReponseData<WeekStarEntity>> getIDList(){
        // No arguments; pairs with getLastIdList, which returns the same WeekStarEntity type.
        return getService().getIDList().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取上一期主播id
    public Observable<ReponseData<WeekStarEntity>> getLastIdList(){
        // Same shape as getIDList, calling a different service method.
        return getService().getLastIdList().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //获取新年榜单
    public Observable<ReponseData<ListEntity>> getNewYearList(String dayType,String usType){
        // dayType and usType are both Strings and are forwarded by position; the result uses
        // ListEntity, as getList does.
        return getService().getNewYearList(dayType,usType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //注销
    public Observable<ReponseData<FaceBack>> getLogot(){
        // No arguments; the result is a FaceBack.
        return getService().getLogot().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //推荐
    public Observable<ReponseData<HotListEntity>> getHotList(int page){
        // page is forwarded unchanged; HotListEntity is shared with getFocusOnList, getLobbyList
        // and getUserLive.
        return getService().getHotList(page).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //聊天室信息
    public Observable<ReponseData<MineEntity>> getChatRoomInfo(String userId){
        // userId is a String here, while getVideo and getAccount take user ids as ints.
        return getService().getChatRoomInfo(userId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 获取场控列表
     */
    public Observable<ReponseData<ShListEntity>> getCreatorGranList(String zbId){
        // Takes the same String zbId as getAllCreatorGranList but parses into ShListEntity rather
        // than AdminListEntity.
        return getService().getCreatorGranList(zbId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     *
     * @return 获取贵族列表
     */
    public Observable<ReponseData<NobleListEntity>> getNobleList(){
        // No arguments; the response is parsed into NobleListEntity.
        return getService().getNobleList().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 获取管理员列表
     */
    public Observable<ReponseData<AdminListEntity>> getAllCreatorGranList(String zbId){
        // Same input as getCreatorGranList; only the service method and the result type,
        // AdminListEntity, differ.
        return getService().getAllCreatorGranList(zbId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }


    /*
    * 获取本期和上一期的首冲榜
    * */
    public Observable<ReponseData<FirstFlagEntity>> getCheckIsFirstFlag(String usId) {
        // usId is a String forwarded unchanged; the chain is split over lines but matches the
        // other methods.
        return getService().getCheckIsFirstFlag(usId)
                .flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }


    /**
     * 获取聊天徽章
     */
    public Observable<ReponseData<BadgeEnity>> getChatRoomBadge(){
        // No arguments; the response is parsed into BadgeEnity.
        return getService().getChatRoomBadge().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }


    //搜索
    public Observable<ReponseData<SearchEntity>> getSearch(String keyWord){
        // Returns SearchEntity, the same type getLiveState uses, so one parser handles both
        // responses.
        return getService().getSearch(keyWord).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 推荐直播
     */
    public Observable<ReponseData<SearchEntity>> getLiveState(String keyword){
        // Same signature and result type as getSearch; only the service method differs.
        return getService().getLiveState(keyword).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     *私信关注列表
     */
    public Observable<ReponseData<HotListEntity>> getFocusOnList(int page){
        // Takes only page, unlike getFocusOn, which also takes a type string and returns
        // FocusOnEntity instead of HotListEntity.
        return getService().getFocusOnList(page).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 微信登录
     */
   public Observable<ReponseData<RegisterEntity>> registerWX(String openId,String nickname){
       // openId comes before nickname, both Strings; the result is RegisterEntity, as in register
       // and registerQQ.
       return getService().registerWX(openId,nickname).flatMap(new HttpFunc<>())
               .compose(new UICompose<>());
   }

    /**
     * QQ登录
     */
    public Observable<ReponseData<RegisterEntity>> registerQQ(String openId,String nickname){
        // Identical in shape to registerWX; only the service method called differs.
        return getService().registerQQ(openId,nickname).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 积分墙
     */
    public Observable<ReponseData<FaceBack>> report(String uid){
        // uid is forwarded as a String with no check; the result is a FaceBack.
        return getService().report(uid).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }


    /**
     * Takes the same String argument as getwftpay and getWxPay but parses into AliPayEntity
     * instead of WxPayEntity.
     */
    public Observable<ReponseData<AliPayEntity>> getAliPay(String payType){
        // payType is a String passed through as given; no parsing or range check happens here.
        return getService().getAliPay(payType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 威富通充值
     */
    public Observable<ReponseData<WxPayEntity>> getwftpay(String payType){
        // Calls the service method getWftPay, whose capitalisation differs from this method's
        // name; the result is WxPayEntity.
        return getService().getWftPay(payType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 威富通充值
     */
    public Observable<ReponseData<CodeEntity>> getwxCode(){
        // No arguments; the response is parsed into CodeEntity.
        return getService().getwxCode().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());   }

    /**
     * 验证威富通充值
     */
    public Observable<ReponseData<BaseEntity>> getRecordWx(){
        // No arguments; the result is the generic BaseEntity.
        return getService().getRecordWx().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());   }

    /**
     * 威富通充值
     */
    public Observable<ReponseData<WxPayEntity>> getWxPay(String payType){
        // Same signature and result type as getwftpay, but it calls the service's getWxPay.
        return getService().getWxPay(payType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 检测是否绑定手机号
     */

    public Observable<ReponseData<FaceBack>> getCheckPhone(String phone){
        // phone is forwarded unchanged; the answer comes back as a FaceBack.
        return getService().getCheckPhone(phone).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    //送礼
    public Observable<ReponseData<SendGiftEntity>> sendGift(int zbId,int xiudou, String giftName,
                                                            int giftId, int giftCount){
        // Forwarded by position: zbId, xiudou, giftName as a String, giftId, giftCount; the
        // ints can be swapped without a compile error.
        return getService().sendGift(zbId,xiudou,giftName,giftId,giftCount).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());
    }

    /**
     * 开通或续费贵族
     */
    public Observable<ReponseData<RequestGuardianEntity>> getGuardian(String roomId, String zbId, int shType){
        // roomId and zbId are both Strings, so their order is not type-checked.
        return getService().getGuardian(roomId,zbId,shType).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //获取账户信息
    public Observable<ReponseData<UserAccountEntity>> getUserAccount(){
        // Sends no user id, unlike getAccount, and parses into UserAccountEntity.
        return getService().getUserAccount().flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //发送Pk请求
    public Observable<ReponseData<FaceBack>> getRequestPk(String chatid, String anchor_id, String chatroom_id){
        // Each String id is converted with Integer.parseInt before the service is called, so "105"
        // becomes 105. A null or non-numeric value such as "12a" throws NumberFormatException
        // straight to the caller rather than as an error on the Observable.
        return getService().getRequestPk(Integer.parseInt(chatid),Integer.parseInt(anchor_id),Integer.parseInt(chatroom_id)).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //主动取消Pk请求
    public Observable<ReponseData<FaceBack>> getRequestDelPk(String chatid, String anchor_id, String chatroom_id){
        // Parses the same three ids in the same order as getRequestPk, so the same inputs fail in
        // the same way.
        return getService().getRequestDelPk(Integer.parseInt(chatid),Integer.parseInt(anchor_id),Integer.parseInt(chatroom_id)).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //自动发言
    public Observable<ReponseData<FaceBack>> getRequestSendMsg(String pkId){
        // pkId is parsed right away; a non-numeric value throws before the service is
        // called.
        return getService().getRequestSendMsg(Integer.parseInt(pkId)).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //大厅数据模块
    public Observable<ReponseData<HotListEntity>> getLobbyList(int page){
        // page is forwarded unchanged; the response is parsed into HotListEntity.
        return getService().getLobbyList(page).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //大厅数据
    public Observable<ReponseData<LobbyEntity>> getLFList(int page){
        // Same page-only input as getLobbyList, but parsed into LobbyEntity.
        return getService().getLFList(page).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }

    //大厅数据
    public Observable<ReponseData<HotListEntity>> getUserLive(int usId){
        // usId is an int here, while getChatRoomInfo takes a String; the result is HotListEntity.
        return getService().getUserLive(usId).flatMap(new HttpFunc<>())
                .compose(new UICompose<>());

    }
}
