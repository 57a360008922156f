package app.client.main.api;

import com.renleria.base.net.BaseModel;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.net.request.InitializeReq;

import com.seldanex.kangeqiu.bean.Ad;
import com.seldanex.kangeqiu.bean.CalendarMatch;
import com.seldanex.kangeqiu.bean.Match;
import com.seldanex.kangeqiu.bean.MatchFilterBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import com.seldanex.kangeqiu.bean.MatchSituationContainer;
import com.seldanex.kangeqiu.bean.MatchScore;
import com.seldanex.kangeqiu.bean.BasketballStatistics;
import com.seldanex.kangeqiu.bean.LineUpDataBean;
import com.seldanex.kangeqiu.bean.MatchInformation;
import com.seldanex.kangeqiu.bean.GameAnalysisData;
import com.seldanex.kangeqiu.bean.OddsQuotation;
import com.seldanex.kangeqiu.bean.LiveChatConfig;
import com.seldanex.kangeqiu.bean.ChatBean;
import com.seldanex.kangeqiu.bean.NewsItemBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.ShareNewsBean;
import com.seldanex.kangeqiu.bean.NewsCommentBean;
import com.seldanex.kangeqiu.bean.PostCommentBean;
import retrofit2.http.GET;
import retrofit2.http.POST;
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

    /** The news of a match (hot topic tab). */
    @GET("api/news/matchNews")
    Flowable<BaseModel<List<NewsItemBean>>> getNewsList(@Query("mid") int mid);

    /** One news item with suggestions and likes. */
    @GET("api/news/detail")
    Flowable<BaseModel<NewsDetailBean>> getNewsDetail(@Query("id") String id);

    /** Likes a news item; the reply's code tells whether it counted. */
    @FormUrlEncoded
    @POST("api/news/like")
    Flowable<BaseModel<Object>> likeNews(@Field("id") String id);

    /** What a news share carries: title, image, text, url. */
    @GET("api/news/share")
    Flowable<BaseModel<ShareNewsBean>> getShareNews(@Query("id") String id);

    /** Comments on a news item, a page at a time. */
    @GET("api/news/comments")
    Flowable<BaseModel<NewsCommentBean>> getCommentList(@Query("id") String id, @Query("page") int page);

    /** Posts a comment (commentId "0") or a reply to a comment. */
    @FormUrlEncoded
    @POST("api/news/postComment")
    Flowable<BaseModel<PostCommentBean>> postComment(@Field("type") int type, @Field("newsId") int newsId, @Field("platform") String platform,
                                                    @Field("commentId") String commentId, @Field("uid") String uid, @Field("content") String content);
}
