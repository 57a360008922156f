package app.client.main.api;

import com.renleria.base.net.BaseModel;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.Upgrade;
import com.seldanex.kangeqiu.bean.NewsCommentBean;
import com.seldanex.kangeqiu.bean.NewsCommentDetailBean;
import com.seldanex.kangeqiu.bean.NewsDetailBean;
import com.seldanex.kangeqiu.bean.NewsItemBean;
import com.seldanex.kangeqiu.bean.PostCommentBean;
import com.seldanex.kangeqiu.bean.ShareNewsBean;
import java.util.List;
import com.seldanex.kangeqiu.net.request.InitializeReq;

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
}
