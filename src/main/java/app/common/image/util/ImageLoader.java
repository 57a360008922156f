package app.common.image.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seldanex.kangeqiu11.R;

/**
 * Glide image loading used across the app.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** A team logo, with the football or basketball default while loading or when missing. */
    public static void loadLogo(Context context, ImageView view, String url, boolean football) {
        int placeholder = football ? R.mipmap.drawable_icon_football_default : R.mipmap.drawable_icon_basketball_default;
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }

    /** An image (poster, cover) as it is. */
    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url);
    }

    /** A team logo with the football default. */
    public static void loadLogo(Context context, ImageView view, String url) {
        loadLogo(context, view, url, true);
    }

    /** A team logo on either side of a match row. */
    public static void loadTeamLogo(Context context, ImageView view, String url, boolean home) {
        loadLogo(context, view, url, true);
    }

    /** A player's round avatar, football default. */
    public static RequestOptions footballAvatarOptions() {
        return RequestOptions.circleCropTransform().placeholder(R.mipmap.drawable_icon_football_default)
                .error(R.mipmap.drawable_icon_football_default);
    }

    /** A player's round avatar, basketball default. */
    public static RequestOptions basketballAvatarOptions() {
        return RequestOptions.circleCropTransform().placeholder(R.mipmap.drawable_icon_basketball_default)
                .error(R.mipmap.drawable_icon_basketball_default);
    }

    /** A logo with the football default (the line-up pitch's team logos). */
    public static void loadImage(Context context, ImageView view, String url, boolean home) {
        loadLogo(context, view, url, true);
    }

    /** Round player avatars. */
    public static RequestOptions avatarOptions() {
        return RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_mine_port).error(R.mipmap.ic_mine_port);
    }
}
