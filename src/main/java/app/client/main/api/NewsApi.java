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
import com.seldanex.kangeqiu.bean.DataFootballPlayer;
import com.seldanex.kangeqiu.bean.DataFootballTeam;
import com.seldanex.kangeqiu.bean.DataSeasonBean;
import com.seldanex.kangeqiu.bean.GameDataPoints;
import com.seldanex.kangeqiu.bean.HotMatch;
import com.seldanex.kangeqiu.bean.MatchBean;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.bean.NewsCommentBean;
import com.seldanex.kangeqiu.bean.NewsCommentDetailBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.NewsItemBean;
import com.seldanex.kangeqiu.bean.PostCommentBean;
import com.seldanex.kangeqiu.bean.ShareNewsBean;
import java.util.List;
import com.seldanex.kangeqiu.bean.CheckPhone;
import com.seldanex.kangeqiu.bean.CountryCode;
import com.seldanex.kangeqiu.bean.NotReceiverSms;
import com.seldanex.kangeqiu.bean.QuickLogin;
import com.seldanex.kangeqiu.bean.SmsVerification;
import com.seldanex.kangeqiu.bean.Token;
import com.seldanex.kangeqiu.bean.UserDetail;
import com.seldanex.kangeqiu.bean.VerifyBean;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.seldanex.kangeqiu.net.request.InitializeReq;
import com.seldanex.kangeqiu.bean.CalendarMatch;
import com.seldanex.kangeqiu.bean.CastScreen;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchFilterBean;
import java.util.Map;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.ChatBean;
import com.seldanex.kangeqiu.bean.GameAnalysisData;
import com.seldanex.kangeqiu.bean.LineUpDataBean;
import com.seldanex.kangeqiu.bean.LiveChatConfig;
import com.seldanex.kangeqiu.bean.MatchInformation;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.bean.MatchSituationContainer;
import com.seldanex.kangeqiu.bean.OddsQuotation;
import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;





/**
 * The app's Retrofit API (what {@code AppComponent.apiService()} returns): every call answers a
 * Flowable of the server's BaseModel envelope. Each screen adds the calls it makes.
 */
public interface NewsApi {
    /** Start-up config: tags, ads, notices, H5 links, switches. */
    @POST("api/init")
    Flowable<BaseModel<Initialize>> initialize(@Body InitializeReq req);

    // 数据: seasons, standings, player and team statistics of one competition (channel or event id)
    @GET("api/data/seasons")
    Flowable<BaseModel<List<DataSeasonBean>>> getDataSeasons(@Query("ball_type") int ballType, @Query("channel") int channel, @Query("id") int id);

    @GET("api/data/points")
    Flowable<BaseModel<GameDataPoints>> getDataPoints(@Query("ball_type") int ballType, @Query("channel") int channel, @Query("id") int id, @Query("season") int season);

    @GET("api/data/player")
    Flowable<BaseModel<DataFootballPlayer>> getDataPlayer(@Query("ball_type") int ballType, @Query("channel") int channel, @Query("id") int id, @Query("season") int season, @Query("sort") int sort);

    @GET("api/data/team")
    Flowable<BaseModel<DataFootballTeam>> getDataTeam(@Query("ball_type") int ballType, @Query("channel") int channel, @Query("id") int id, @Query("season") int season, @Query("sort") int sort);

    // 足球赛事库: competitions by continent, hot competitions
    @GET("api/data/matchLibrary")
    Flowable<BaseModel<List<MatchBean>>> getMatchLibrary();

    @GET("api/data/hotMatch")
    Flowable<BaseModel<List<HotMatch>>> getHotMatches();
    /** The newer release than the given version code; no data when this one is the newest. */
    @GET("api/upgrade")
    Flowable<BaseModel<Upgrade>> checkUpgrade(@Query("version_code") int versionCode);

    /** Unread messages of a member. */
    @GET("api/message/unread")
    Flowable<BaseModel<Integer>> getUnreadCount(@Query("member_id") String memberId);

    /** A member shared a news item. */
    @FormUrlEncoded
    @POST("api/news/shareNews")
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


    /** Matches: type (ball), tag, hot, eids, date, way (0 from date, 1 live, 2 days before date), days, care, page, size. */
    @GET("api/match/list")
    Flowable<BaseModel<List<Match>>> getMatchList(@QueryMap Map<String, String> params);

    /** Follows (care 1) or unfollows (0) a match. */
    @FormUrlEncoded
    @POST("api/match/care")
    Flowable<BaseModel<Void>> setMatchCare(@Field("mid") int mid, @Field("care") int care);

    /** The ads of one ad position. */
    @GET("api/ad/list")
    Flowable<BaseModel<List<Ad>>> getAdList(@Query("position") int position, @Query("type") int type);

    /** The leagues of the match filter. */
    @GET("api/match/filter")
    Flowable<BaseModel<MatchFilterBean>> getMatchFilter(@Query("type") int type, @Query("lottery_type") int lotteryType);

    /** The months that have matches of a tag, with their counts. */
    @GET("api/match/calendar")
    Flowable<BaseModel<List<CalendarMatch>>> getCalendarMatch(@Query("id") int id, @Query("ball_type") int ballType, @Query("hot") int hot);



    // 资讯: news lists, article detail, likes, comments and replies, share info

    /** One page of a category's news (type is the tag id), newest first. */
    @GET("api/news/list")
    Flowable<BaseModel<List<NewsItemBean>>> getNewsList(@Query("type") String type, @Query("page") int page);
    /** An article: its item (content is the page path under api/), recommendations and likers. */
    @GET("api/news/detail")
    Flowable<BaseModel<NewsDetailBean>> getNewsDetail(@Query("id") String id);

    /** The member likes the article (counted once). */
    @FormUrlEncoded
    @POST("api/news/like")
    Flowable<BaseModel<Object>> submitNewsAction(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/news/like")
    Flowable<BaseModel<Object>> likeNews(@Field("id") String id);

    @GET("api/news/shareInfo")
    Flowable<BaseModel<ShareNewsBean>> getShareNews(@Query("id") String id);

    /** One page of an article's comments, newest first. */
    @GET("api/news/comments")
    Flowable<BaseModel<NewsCommentBean>> getCommentList(@Query("id") String newsId, @Query("page") int page);

    /** A comment with one page of its replies. */
    @GET("api/news/commentDetail")
    Flowable<BaseModel<NewsCommentDetailBean>> getCommentDetail(@Query("id") String commentId, @Query("page") int page);

    @FormUrlEncoded
    @POST("api/news/commentLike")
    Flowable<BaseModel<Object>> likeComment(@Field("id") String commentId);

    /** A comment (parent "0") or a reply to a comment; type 1 is news. */
    @FormUrlEncoded
    @POST("api/news/comment")
    Flowable<BaseModel<PostCommentBean>> postComment(@Field("type") int type, @Field("news_id") int newsId, @Field("source") String source,
                                                     @Field("parent_id") String parentId, @Field("target_id") String targetId, @Field("content") String content);

    // 账号: SMS codes, login, passwords, phone binding, profile

    /** Sends an SMS code to the phone (the server keeps it for the check). */
    @FormUrlEncoded
    @POST("api/sms/send")
    Flowable<BaseModel<Object>> sendVerifyCode(@Field("country_code") String countryCode, @Field("mobile") String mobile);

    /** What to do when no SMS arrives: customer service and help text. */
    @GET("api/sms/help")
    Flowable<BaseModel<NotReceiverSms>> getNotReceiverSms();

    /** Login by password (type 2) or SMS code (type 1); a new phone is registered (is_frist 1). */
    @FormUrlEncoded
    @POST("api/member/login")
    Flowable<BaseModel<Token>> login(@Field("type") int type, @Field("country_code") String countryCode, @Field("mobile") String mobile,
                                     @Field("code") String code, @Field("password") String password);

    /** Login again as the remembered member with the key of its last login. */
    @FormUrlEncoded
    @POST("api/member/quickLogin")
    Flowable<BaseModel<QuickLogin>> quickLogin(@Field("member_id") String memberId, @Field("quick_token") String quickToken);

    /** The logged-in member's profile. */
    @GET("api/member/info")
    Flowable<BaseModel<UserDetail>> getUserDetail(@Query("token") String token);

    /** Saves nickname, sex (1 male, 2 female), signature and, when given, the avatar URL. */
    @FormUrlEncoded
    @POST("api/member/update")
    Flowable<BaseModel<UserDetail>> updateProfile(@Field("token") String token, @Field("avatar") String avatar, @Field("nickname") String nickname,
                                                  @Field("sex") String sex, @Field("description") String description);

    /** Uploads an avatar image; answers its URL. */
    @Multipart
    @POST("api/member/avatar")
    Flowable<BaseModel<String>> uploadAvatar(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /** Sets a new password with an SMS code sent to the phone. */
    @FormUrlEncoded
    @POST("api/member/resetPassword")
    Flowable<BaseModel<Object>> resetPassword(@Field("country_code") String countryCode, @Field("mobile") String mobile,
                                              @Field("code") String code, @Field("password") String password);

    /** Changes the password; the old one is checked when one is set. */
    @FormUrlEncoded
    @POST("api/member/modifyPassword")
    Flowable<BaseModel<Object>> modifyPassword(@Field("token") String token, @Field("old_password") String oldPassword, @Field("password") String password);

    /** Whether a phone is registered (is_phone 1). */
    @FormUrlEncoded
    @POST("api/member/checkPhone")
    Flowable<BaseModel<CheckPhone>> checkPhone(@Field("country_code") String countryCode, @Field("mobile") String mobile);

    /** The member's full bound phone, typed in: answers the sign that allows binding a new one. */
    @FormUrlEncoded
    @POST("api/member/verifyPhone")
    Flowable<BaseModel<VerifyBean>> verifyBindPhone(@Field("token") String token, @Field("country_code") String countryCode, @Field("mobile") String mobile);

    /** The SMS code sent to the member's bound phone: answers the sign that allows binding a new one. */
    @FormUrlEncoded
    @POST("api/member/verifyCode")
    Flowable<BaseModel<SmsVerification>> verifyBindCode(@Field("token") String token, @Field("code") String code);

    /** Binds a new phone with its SMS code; sign comes from verifying the old phone (empty when none is bound). */
    @FormUrlEncoded
    @POST("api/member/bindPhone")
    Flowable<BaseModel<UserDetail>> bindPhone(@Field("token") String token, @Field("sign") String sign, @Field("country_code") String countryCode,
                                              @Field("mobile") String mobile, @Field("code") String code);

    /** Dialing codes of the countries and regions. */
    @GET("api/country/codes")
    Flowable<BaseModel<List<CountryCode>>> getCountryCodes();















    /** A match with its lines (signals), ads and share address (the live page). */
    @GET("api/match/detail")
    Flowable<BaseModel<Match>> getMatchDetail(@Query("mid") int mid);

    /** A match's lines (signals) only. */
    @GET("api/match/lines")
    Flowable<BaseModel<Match>> getMatchLines(@Query("mid") int mid);

    /** A match's status (m_status), polled before kick-off. */
    @GET("api/match/status")
    Flowable<BaseModel<Match>> getMatchStatus(@Query("mid") int mid);

    /** Watching a match: status 1 started, 2 left. */
    @FormUrlEncoded
    @POST("api/match/watch")
    Flowable<BaseModel<Object>> reportWatchStatus(@Field("mid") int mid, @Field("status") int status);

    /** The user's cast-screen quota (screen_expired seconds left; 0 for none). */
    @GET("api/match/castScreen")
    Flowable<BaseModel<CastScreen>> getCastScreen();

    /** Matches playing beside the current one: type 1 hot, 0 of the same event. */
    @GET("api/match/recommendOnPlaying")
    Flowable<BaseModel<List<Match>>> getRecommendOnPlaying(@Query("eid") int eId, @Query("mid") int mid, @Query("type") int type);

    /** A programme ("show") with its stream and introduction. */
    @GET("api/show/detail")
    Flowable<BaseModel<Match>> getGameDetail(@Query("id") int id);

    /** Watching a programme: status 1 started, 2 left. */
    @FormUrlEncoded
    @POST("api/show/watch")
    Flowable<BaseModel<Object>> reportMatchStatus(@Field("id") int id, @Field("status") int status);

    /** Live match page, situation tab: score, technical statistics, events and one page (newest first) of live text. */
    @GET("api/live/situation")
    Flowable<BaseModel<MatchSituationContainer>> getMatchSituation(@Query("mid") int mid, @Query("page") int page);
    /** The current score of a match. */
    @GET("api/live/score")
    Flowable<BaseModel<MatchScore>> getMatchScore(@Query("mid") int mid);
    /** A basketball match's box score. */
    @GET("api/live/basketballStatistics")
    Flowable<BaseModel<BasketballStatistics>> getBasketballStatistics(@Query("mid") int mid);
    /** Line-ups, substitutes and injuries of a football match. */
    @GET("api/live/lineup")
    Flowable<BaseModel<LineUpDataBean>> getLineUp(@Query("mid") int mid);
    /** Intelligence of both teams. */
    @GET("api/live/information")
    Flowable<BaseModel<MatchInformation>> getMatchInformation(@Query("mid") int mid);
    /** Analysis: standings, head-to-head, recent records, basketball profile and averages. */
    @GET("api/live/analysis")
    Flowable<BaseModel<GameAnalysisData>> getMatchAnalysis(@Query("mid") int mid);
    /** One page of odds companies of a kind (asia, eu, bs). */
    @GET("api/live/odds")
    Flowable<BaseModel<OddsQuotation>> getOdds(@Query("mid") int mid, @Query("type") String type, @Query("page") int page);
    /** The match chat's config: open or closed, word limit, keywords, frequency, token. */
    @GET("api/live/chatConfig")
    Flowable<BaseModel<LiveChatConfig>> getLiveChatConfig(@Query("mid") int mid);
    /** Chat messages of a match newer than a time (seconds). */
    @GET("api/live/chatMessages")
    Flowable<BaseModel<List<ChatBean>>> getChatMessages(@Query("mid") int mid, @Query("since") long since);
    /** Sends a chat message to a match's room. */
    @FormUrlEncoded
    @POST("api/live/chatSend")
    Flowable<BaseModel<ChatBean>> sendChatMessage(@Field("mid") int mid, @Field("userId") String userId, @Field("name") String name, @Field("content") String content);
}
