/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a relative path, and
 * Retrofit builds the implementation, resolving paths against its base URL and decoding each reply
 * into the declared bean. Every endpoint is a POST. Apart from requirePayPassword's form field,
 * arguments go in the URL query string, with doLogin passing them as a whole map. Most calls
 * return ValidateBean, while list and detail calls decode into their own beans. Numeric values
 * such as pageNo are typed as String, so callers format them, and a null argument makes Retrofit
 * leave that key out.
 */
package com.zaldeto.weichat.network;

import com.zaldeto.weichat.bean.BannerBean;
import com.zaldeto.weichat.bean.BlackListBean;
import com.zaldeto.weichat.bean.CircleDetailBean;
import com.zaldeto.weichat.bean.CirclePreviewBean;
import com.zaldeto.weichat.bean.ColactionModle;
import com.zaldeto.weichat.bean.CreateGroupBean;
import com.zaldeto.weichat.bean.FindDetailBean;
import com.zaldeto.weichat.bean.FindInfoBean;
import com.zaldeto.weichat.bean.GroupAnnouncementBean;
import com.zaldeto.weichat.bean.GroupTopBean;
import com.zaldeto.weichat.bean.ImFriendEntivity;
import com.zaldeto.weichat.bean.ImGroupEntivity;
import com.zaldeto.weichat.bean.MyCircleBean;
import com.zaldeto.weichat.bean.QueryGroupBean;
import com.zaldeto.weichat.bean.ReadyBean;
import com.zaldeto.weichat.bean.RedPackageRecordBean;
import com.zaldeto.weichat.bean.RequestRefereeBean;
import com.zaldeto.weichat.bean.SearchUserBean;
import com.zaldeto.weichat.bean.SendCircleBean;
import com.zaldeto.weichat.bean.UserBeanList;
import com.zaldeto.weichat.bean.UserListBean;
import com.zaldeto.weichat.bean.ValidateBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Each method returns an RxJava 1 Observable, which with Retrofit's RxJava adapter sends the
 * request only when subscribed, once per subscription, so subscribing again repeats the POST.
 */
public interface BaseApiService {

    //获取登录验证码
    @POST("user/userApi/getValidateNum")
    Observable<ValidateBean> getValidateNum(@Query("code") String code, @Query("mobile") String mobile,@Query("type") String type);

    //用户注册接口
    @POST("user/userApi/register")
    Observable<ValidateBean> register(@Query("channelType") String channelId, @Query("headUrl")String imageUrl ,
                                                  @Query("mobile")String mobile ,@Query("password")String password ,
                                                  @Query("nickname")String nickname ,@Query("validateNum")String validateNum ,
                                                  @Query("recommandUserId")String recommandUserId);

    //用户登录接口
    @POST("user/userApi/login")
    Observable<ValidateBean> doLogin(@QueryMap Map<String,Object> params);

    //找回密码
    @POST("user/userApi/findPassword")
    Observable<ValidateBean> findPassword(@Query("mobile") String userId,@Query("password") String password ,
                                                @Query("validateNum") String validateNum ,@Query("type") String type);

    /**
     * The code goes out as a query parameter; payPwd goes in the form body, out of the URL.
     */
    @FormUrlEncoded
    @POST("user/walletUserApi/requirePayPassword")
    Observable<ValidateBean> requirePayPassword(@Query("code") String code ,@Field("payPwd") String payPwd);

    //修改密码
    @POST("user/userApi/changePassword")
    Observable<ValidateBean> changePassword(@Query("mobile") String mobile ,@Query("password") String password ,
                                                  @Query("newPassword") String newPassword , @Query("validateNum")String validateNum , @Query("type")String type);

    /**
     * Takes no arguments and decodes into ReadyBean; the POST carries neither a query string nor a
     * body.
     */
    @POST("user/userApi/ready")
    Observable<ReadyBean> ready();

    //查找单个用户具体信息
    @POST("user/userApi/getUserByUserId")
    Observable<ImFriendEntivity> getUserById(@Query("destId") String friendsId);

    //查找单个群信息
    @POST("group/groupsApi/getGroupById")
    Observable<ValidateBean> getGroupById(@Query("groupId") String groupId);

    /**
     * Paged group list; pageNo and pageSize are passed as strings, e.g. "1" and "20" yield
     * ?pageNo=1&pageSize=20 after the path.
     */
    @POST("group/groupsApi/getGroupList")
    Observable<ImGroupEntivity> getGroupList(@Query("pageNo") String pageNo,@Query("pageSize") String pageSize);

    /**
     * Same paging keys and ImGroupEntivity result as getGroupList, on a separate path; no user is
     * passed as an argument.
     */
    @POST("group/groupsApi/getGroupByUserIdList")
    Observable<ImGroupEntivity> getGroupByUserIdList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

    //获取群成员
    @POST("group/groupMemberApi/getGroupMemberList")
    Observable<ValidateBean> getGroupMemberList(@Query("groupId") String groupId , @Query("userId") String userId,
                                                @Query("version") String version,@Query("pageNo") String pageNo , @Query("pageSize") String pageSize);

    //创建群
    @POST("group/groupsApi/createGroup")
    Observable<CreateGroupBean> createGroup(@Query("groupName") String groupName, @Query("userIds") String userIds);

    //修改群信息
    @POST("group/groupsApi/updateGroup")
    Observable<ValidateBean> updateGroup(@Query("descriptions") String descriptions, @Query("groupAnswer") String groupAnswer,
                                         @Query("groupDetail") String groupDetail, @Query("groupId") String groupId, @Query("groupJoinVerlifyWay") String groupJoinVerlifyWay,
                                         @Query("groupName") String groupName, @Query("groupQuestion") String groupQuestion,
                                         @Query("headUrl") String headUrl);
    //解散群
    @POST("group/groupsApi/ungroup")
    Observable<ValidateBean> dismissGroup(@Query("groupId") String groupId);

    //修改群设置
    @POST("group/groupMemberApi/updateGroupMember")
    Observable<ValidateBean> updateGroupMember(@Query("groupId") String groupId , @Query("groupMemberBgurl") String groupMemberBgurl,
                                                    @Query("receiveTip") String receiveTip);

    //添加群成员
    @POST("group/groupMemberApi/addGroupMember")
    Observable<ValidateBean> addGroupMember(@Query("groupId") String groupId , @Query("receiveUserIds") String receiveUserIds);


    //获取钱包信息
    @POST("user/api/wallet/walletInfo")
    Observable<ValidateBean> walletInfo();

    //退出群
    @POST("group/groupMemberApi/exitGroup")
    Observable<ValidateBean> quitGroup(@Query("groupId") String groupId , @Query("targetUserId") String targetUserId);

    //删除群成员
    @POST("group/groupMemberApi/delGroupMember")
    Observable<ValidateBean> delGroupMember(@Query("groupId") String groupId , @Query("targetUserIds") String targetUserIds);

    //添加或修改群组公告
    @POST("group/groupPublicNoticeApi/setGroupPublicNotice")
    Observable<ValidateBean> setGroupPublicNotice(@Query("groupId") String groupId , @Query("groupPublicNoticeContent") String groupPublicNoticeContent,
                                               @Query("groupPublicNoticeTitle") String groupPublicNoticeTitle);

    //编辑群组公告
    @POST("group/groupPublicNoticeApi/editGroupPublicNotice")
    Observable<ValidateBean> editGroupPublicNotice(@Query("groupPublicNoticeId") String groupPublicNoticeId , @Query("groupPublicNoticeContent") String groupPublicNoticeContent,
                                                @Query("groupPublicNoticeTitle") String groupPublicNoticeTitle);
    //删除群公告
    @POST("group/groupPublicNoticeApi/delGroupPublicNotice")
    Observable<ValidateBean> delGroupPublicNotice( @Query("groupPublicNoticeId") String groupPublicNoticeId);

    //获取群组公告
    @POST("group/groupPublicNoticeApi/getGroupPublicNotice")
    Observable<GroupAnnouncementBean> getGroupPublicNotice(@Query("groupId") String groupId );

    //修改群成员昵称
    @POST("group/groupMemberApi/updateGroupMemberMarkName")
    Observable<ValidateBean> updateGroupMemberMarkName(@Query("groupId") String groupId , @Query("groupMemberMarkName") String groupMemberMarkName,
                                                       @Query("targetUserId") String targetUserId);

    //查询用户是否在群聊中
    @POST("group/groupMemberApi/whetherInGroup")
    Observable<ValidateBean> whetherInGroup(@Query("groupId") String groupId );

    //申请加群
    @POST("group/groupMemberApi/applyAddGroupMember")
    Observable<ValidateBean> applyAddGroupMember(@Query("groupId") String groupId);

    //查询支付密码是否已经设置
    @POST("user/walletUserApi/checkPay")
    Observable<ValidateBean> checkPay();



    //获取引荐人
    @POST("/user/getrefer")
    Observable<RequestRefereeBean> getRefer(@Query("mobile")String mobile);

    //获取群聊天置顶
    @POST("group/groupTopApi/getGroupTop")
    Observable<GroupTopBean> getGroupTop(@Query("topType") String topType);

    //添加群聊天置顶
    @POST("group/groupTopApi/addGroupTop")
    Observable<ValidateBean> addGroupTop(@Query("groupId")String groupId ,@Query("topType") String topType);

    //移除群聊天置顶
    @POST("group/groupTopApi/cancelGroupTop")
    Observable<ValidateBean> cancelGroupTop(@Query("groupId")String groupId , @Query("topType") String topType);

    //获取币种类型信息
    @POST("user/api/wallet/kindTypeInfo")
    Observable<ValidateBean> kindTypeInfo(@Query("kind")String kind);

    //币种充值
    @POST("user/api/wallet/rechange")
    Observable<ValidateBean> rechange( @Query("amount")String amount,@Query("kind")String kind,@Query("way")String way);

    //查询黑名单
    @POST("user/userApi/getBlackList")
    Observable<BlackListBean> getBlackList();

    //移除黑名单
    @POST("user/userApi/removeBlack")
    Observable<ValidateBean> removeBlack(@Query("destId") String destId);

    //修改好友聊天背景
    @POST("user/userApi/updateUserFriendChatImg")
    Observable<ValidateBean> updateUserFriendChatImg(@Query("destId") String destId , @Query("backgroundUrl") String backgroundUrl);

    //接受好友请求
    @POST("user//userApi/acceptRequest")
    Observable<ImFriendEntivity> acceptRequest(@Query("destId") String destId , @Query("destType") String destType);

    //获取好友信息
    @POST("user/userApi/getUserFriendsInfo")
    Observable<UserBeanList> getUserFriendsInfo(@Query("pageNo") String pageNo, @Query("pageNo") String pageSize);

    //删除好友
    @POST("user/userApi/deleteUserFriend")
    Observable<ValidateBean> delFriend(@Query("destId") String destId);

    //搜索用户
    @POST("user/userApi/searchUserList")
    Observable<UserListBean> searchUserList(@Query("pageNo") String pageNo, @Query("pageNo") String pageSize,
                                            @Query("keyword") String keyword);

    //修改隐私设置
    @POST("user/userApi/updatePrivateSetting")
    Observable<ValidateBean> updatePrivateSetting(@Query("needAuth") String needAuth, @Query("newNotification") String newNotification,
                                                  @Query("searchMobile") String searchMobile);

    //修改个人资料
    @POST("user/userApi/updateProfile")
    Observable<ValidateBean> updateProfile(@Query("city") String city, @Query("nickname") String nickname,
                                           @Query("mobile") String mobile, @Query("province") String province, @Query("sex") String sex,
                                           @Query("sign") String sign, @Query("needAuth") String needAuth, @Query("headUrl") String headUrl,
                                           @Query("friendCircleBackImage") String friendCircleBackImage,
                                           @Query("newnotification") String newnotification, @Query("searchmobile") String searchmobile);

    //退出登录
    @POST("user/userApi/doLogout")
    Observable<ValidateBean> doLogout(@Query("device") String device);

    /**
     * Paged friend-circle feed decoded into MyCircleBean, the same type getFriendFeed returns, so
     * both lists share one result type.
     */
    @POST("circle/circle/api/friendCircleApi/getAllFriendCircle")
    Observable<MyCircleBean> getFeed(@Query("pageNo")String pageNo,@Query("pageSize") String pageSize);

    /**
     * Passing null for userId or mobile makes Retrofit omit that key from the query string; the
     * result decodes into SearchUserBean.
     */
    @POST("chat/queryUser")
    Observable<SearchUserBean> queryUser(@Query("userId") String userId,@Query("mobile") String mobile);

    /**
     * Removes one comment by its friendCircleCommentId; the post itself is not named in the
     * request.
     */
    @POST("circle/circle/api/friendCircleApiComment/feed/delFeedComment")
    Observable<ValidateBean> delFeedComment(@Query("friendCircleCommentId") String friendCircleCommentId);

    /**
     * Retrofit URL-encodes the comment text, so spaces and non-ASCII characters survive in the
     * query string; a null replyUserId drops that key.
     */
    @POST("circle/circle/api/friendCircleApiComment/feed/addFeedComment")
    Observable<ValidateBean> addFeedComment(@Query("friendCircleId") String friendCircleId, @Query("friendCircleCommentText") String friendCircleCommentText,
                                            @Query("replyUserId") String replyUserId);

    /**
     * Likes a post; canclePraise sends the same single friendCircleId key to the unlike path.
     */
    @POST("circle/circle/api/friendCirclePraiseApi/likeFriendCirclePraise")
    Observable<ValidateBean> addFeedPraise(@Query("friendCircleId") String friendCircleId);

    /**
     * Reverses addFeedPraise for the same friendCircleId key.
     */
    @POST("circle/circle/api/friendCirclePraiseApi/unlikeFriendCirclePraise")
    Observable<ValidateBean> canclePraise(@Query("friendCircleId") String friendCircleId);

    /**
     * Same paging keys and MyCircleBean result as getFeed, with an added userId key.
     */
    @POST("circle/circle/api/friendCircleApi/getFriendCircleList")
    Observable<MyCircleBean> getFriendFeed(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("userId") String userId);

    /**
     * Fetches one post by id and decodes into CircleDetailBean rather than the list type.
     */
    @POST("circle/circle/api/friendCircleApi/getFriendCircleById")
    Observable<CircleDetailBean> getFriendCircleById(@Query("friendCircleId") String friendCircleId);

    /**
     * Creates a post entirely from query parameters; multi-valued data such as image lists and
     * limitUids each travel as one string, so the caller does any joining, and null arguments are
     * left out of the URL.
     */
    @POST("circle/circle/api/friendCircleApi/addFriendCircle")
    Observable<SendCircleBean> addFeed(@Query("friendCircleImgs") String friendCircleImgs, @Query("friendCircleText") String friendCircleText,
                                       @Query("friendCircleAddress") String friendCircleAddress, @Query("latitude") String latitude, @Query("longitude") String longitude,
                                       @Query("at") String at, @Query("limitUids") String limitUids, @Query("friendCircleVideo") String friendCircleVideo);

    /**
     * Looks up by destId and decodes into CirclePreviewBean.
     */
    @POST("circle/circle/api/friendCircleApi/getImgByUserId")
    Observable<CirclePreviewBean> getImgByUserId(@Query("destId") String destId);

    /**
     * Deletes a post by friendCircleId and returns only the ValidateBean status envelope.
     */
    @POST("circle/circle/api/friendCircleApi/deleteFriendCircle")
    Observable<ValidateBean> deleteFeed(@Query("friendCircleId") String friendCircleId);

    /**
     * The friendsId argument is sent under the key userId, alongside a separate destId, verifyMsg
     * and destType.
     */
    @POST("user/userApi/requestFriend")
    Observable<ValidateBean> requestFriend(@Query("verifyMsg") String verifyMsg, @Query("destType") String destType,
                                           @Query("userId") String friendsId, @Query("destId") String destId);

    /**
     * Sends only destId; unlike setIgonre it carries no destType or receiveTip.
     */
    @POST("user/userApi/setBlock")
    Observable<ValidateBean> setBlock(@Query("destId") String destId);



    /**
     * Three string keys: destId, destType and receiveTip.
     */
    @POST("user/userApi/setIgonre")
    Observable<ValidateBean> setIgonre(@Query("destId") String destId,@Query("destType") String destType,@Query("receiveTip") String receiveTip);

    /**
     * No arguments; the reply decodes into BannerBean.
     */
    @POST("find/findRotation")
    Observable<BannerBean> findRotation();

    /**
     * parentId is the only key, and the reply decodes into FindDetailBean.
     */
    @POST("find/findAllInfo")
    Observable<FindDetailBean> findAllInfo(@Query("parentId") String parentId);

    /**
     * Argument-free counterpart of findAllInfo, decoded into FindInfoBean.
     */
    @POST("find/findDefaultInfo")
    Observable<FindInfoBean> findDefaultInfo();

    /**
     * No arguments; decodes into QueryGroupBean.
     */
    @POST("find/queryThreeGroup")
    Observable<QueryGroupBean> queryThreeGroup();

    /**
     * nonce and sign come from the caller and are forwarded unchanged; this interface computes
     * nothing, so any signing happens before the call.
     */
    @POST("user/walletUserApi/preparTransfer")
    Observable<ValidateBean> preparTransfer( @Query("amount")String amount,@Query("kind")String kind,@Query("nonce")String nonce
            ,@Query("note")String note,@Query("sign")String sign,@Query("toUser")String toUser);



    //抢红包
    @POST("user/walletUserApi/rackRed")
    Observable<ValidateBean> rackRed(@Query("redPackageId") String redPackageId);

    /**
     * Decodes into RedPackageRecordBean; the key is spelled redpackageId, lower case unlike
     * rackRed's redPackageId, and Retrofit sends names exactly as written.
     */
    @POST("user/walletUserApi/redRacRecord")
    Observable<RedPackageRecordBean> redRacRecord(@Query("redpackageId") String redpackageId);

    /**
     * Five string keys, kind, time, type, pageNo and pageSize, all in the query string; the result
     * stays a ValidateBean.
     */
    @POST("user/api/wallet/walletBill")
    Observable<ValidateBean> walletBill(@Query("kind") String kind , @Query("time") String time,@Query("type") String type,@Query("pageNo") String pageNo,@Query("pageSize") String pageSize);



    /**
     * nonce, sign, order and timeSample are forwarded as given; together with redType, sendType
     * and sum they make seven query keys.
     */
    @POST("user/walletUserApi/sendRedPackage")
    Observable<ValidateBean> sendRedPackage(@Query("nonce") String nonce, @Query("order") String order,
                                            @Query("redType") String redType, @Query("sendType") String sendType, @Query("sign") String sign,
                                            @Query("sum") String sum, @Query("timeSample") String timeSample);


    /**
     * Pages by pageNo alone, with no pageSize key, and decodes into ColactionModle.
     */
    @POST("user/userApi/getFavorite")
    Observable<ColactionModle> getFavorite(@Query("pageNo") String pageNo);

    /**
     * The argument is named pageNo but goes out as userFavoriteId, so callers pass the favorite's
     * id.
     */
    @POST("user/userApi/delFavorite")
    Observable<ValidateBean> delFavorite(@Query("userFavoriteId") String pageNo);


    /**
     * Carries four of sendRedPackage's keys, nonce, order, sign and timeSample, and nothing else.
     */
    @POST("user/walletUserApi/tranferPay")
    Observable<ValidateBean> tranferPay(@Query("nonce") String nonce, @Query("order") String order,
                                            @Query("sign") String sign,  @Query("timeSample") String timeSample);

}
