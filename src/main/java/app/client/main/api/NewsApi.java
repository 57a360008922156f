package app.client.main.api;

import com.renleria.base.net.BaseModel;
import com.seldanex.kangeqiu.bean.DataFootballPlayer;
import com.seldanex.kangeqiu.bean.DataFootballTeam;
import com.seldanex.kangeqiu.bean.DataSeasonBean;
import com.seldanex.kangeqiu.bean.GameDataPoints;
import com.seldanex.kangeqiu.bean.HotMatch;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.MatchBean;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.net.request.InitializeReq;

import java.util.List;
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
}
