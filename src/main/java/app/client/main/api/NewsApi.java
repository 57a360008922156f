package app.client.main.api;

import com.renleria.base.net.BaseModel;
import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.Upgrade;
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
    @POST("api/news/shareNews")
    Flowable<BaseModel<Object>> shareNews(@Field("id") String id, @Field("member_id") String memberId);
}
