package app.client.main.api;

import com.renleria.base.net.BaseModel;
import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.MemberDetail;
import com.seldanex.kangeqiu.bean.MessageActivities;
import com.seldanex.kangeqiu.bean.MessageComment;
import com.seldanex.kangeqiu.bean.MessageLike;
import com.seldanex.kangeqiu.bean.MessageList;
import com.seldanex.kangeqiu.bean.OfficialNewsData;
import com.seldanex.kangeqiu.bean.Share;
import com.seldanex.kangeqiu.bean.ShareInvitedBean;
import com.seldanex.kangeqiu.bean.ShareMyDataBean;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.net.request.InitializeReq;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's Retrofit API (what {@code AppComponent.apiService()} returns): every call answers a
 * Flowable of the server's BaseModel envelope. Each screen adds the calls it makes.
 */
public interface NewsApi {
    /** Start-up config: tags, ads, notices, H5 links, switches. */
    @POST("api/init")
    Flowable<BaseModel<Initialize>> initialize(@Body InitializeReq req);

    /** The newer release than the given version code; no data when this one is the newest. */
    @GET("api/upgrade")
    Flowable<BaseModel<Upgrade>> checkUpgrade(@Query("version_code") int versionCode);

    /** Unread messages of a member. */
    @GET("api/message/unread")
    Flowable<BaseModel<Integer>> getUnreadCount(@Query("member_id") String memberId);

    /** A member shared a news item. */
    @FormUrlEncoded
    @POST("api/news/share")
    Flowable<BaseModel<Object>> shareNews(@Field("id") String id, @Field("member_id") String memberId);

    /** A member's profile and privileges (screen_expired/scheme_expired and their dates). */
    @GET("api/member/detail")
    Flowable<BaseModel<MemberDetail>> getMemberDetail(@Query("member_id") String memberId);

    /** The ads of the Mine page's banner. */
    @GET("api/mine/banner")
    Flowable<BaseModel<List<Ad>>> getMineBanner();

    /** The message centre's notice rows: messages (type 1) and activities (type 2), unread counts. */
    @GET("api/message/center")
    Flowable<BaseModel<List<MessageList>>> getMessageCenter(@Query("member_id") String memberId);

    /** One page of a member's messages (type 1) or activities (type 2), newest first. */
    @GET("api/message/list")
    Flowable<BaseModel<List<MessageActivities>>> getMessageList(@Query("member_id") String memberId, @Query("type") int type, @Query("page") int page);

    /** One page of the replies to a member's comments. */
    @GET("api/message/comments")
    Flowable<BaseModel<List<MessageComment>>> getMessageComments(@Query("member_id") String memberId, @Query("page") int page);

    /** One page of the likes of a member's comments. */
    @GET("api/message/likes")
    Flowable<BaseModel<List<MessageLike>>> getMessageLikes(@Query("member_id") String memberId, @Query("page") int page);

    /** Marks one message read; types 1 message, 2 activity, 3 comment, 4 like. */
    @FormUrlEncoded
    @POST("api/message/read")
    Flowable<BaseModel<Integer>> markMessageRead(@Field("member_id") String memberId, @Field("type") int type, @Field("id") int id);

    /** One page of the official notices. */
    @GET("api/news/official")
    Flowable<BaseModel<OfficialNewsData>> getOfficialNews(@Query("page") int page);

    /** The share page: images, share URL with the member's invite code, the invite activity. */
    @GET("api/share/info")
    Flowable<BaseModel<Share>> getShareInfo(@Query("member_id") String memberId);

    /** A member's invite count, points total and the invite activity. */
    @GET("api/share/mine")
    Flowable<BaseModel<ShareMyDataBean>> getShareMyData(@Query("member_id") String memberId);

    /** One page of the members a member invited. */
    @GET("api/share/invited")
    Flowable<BaseModel<ShareInvitedBean>> getShareInvited(@Query("member_id") String memberId, @Query("page") int page);
}
