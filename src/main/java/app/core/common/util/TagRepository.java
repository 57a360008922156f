/*
 * Filters the channel tags in the server's init config into the lists the Home and Data pagers
 * show. Every getter walks the current config again through channel() and returns a new list, so
 * results follow the latest config saved in AppDataManager. Before any config is saved, each list
 * is empty.
 */
package app.core.common.util;

import com.seldanex.kangeqiu.bean.Initialize;
import com.seldanex.kangeqiu.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签仓库：服务器初始化配置里的频道标签，按页面分组。
 * bar_type 0: the Home pagers (type 0 all: the tags marked all; 1 football, 2 basketball by
 * ball_type); bar_type 1: the Data pagers (type 3 football, 4 basketball by channel).
 */
public class TagRepository {
    private static final TagRepository INSTANCE = new TagRepository();

    public static TagRepository getInstance() {
        return INSTANCE;
    }

    private List<TagBean> channel() {
        Initialize config = AppDataManager.getInstance().getConfig();
        // A missing config or channel list yields an empty list, so the loops below run over
        // nothing instead of failing.
        return config == null || config.channel == null ? new ArrayList<>() : config.channel;
    }

    /** 首页：全部 */
    public List<TagBean> getHomeAllTags() {
        List<TagBean> tags = new ArrayList<>();
        for (TagBean tag : channel()) {
            // A Home tag counts as "all" when either flag says so: all == 1 or isAll true.
            if (tag.bar_type == 0 && (tag.all == 1 || tag.isAll)) tags.add(tag);
        }
        return tags;
    }

    /** 首页：足球 */
    public List<TagBean> getHomeFootballTags() {
        return homeTags(1);
    }

    /** 首页：篮球 */
    public List<TagBean> getHomeBasketballTags() {
        return homeTags(2);
    }

    /** 数据：足球 */
    public List<TagBean> getDataFootballTags() {
        return dataTags(1);
    }

    /** 数据：篮球 */
    public List<TagBean> getDataBasketballTags() {
        return dataTags(2);
    }

    private List<TagBean> homeTags(int ballType) {
        List<TagBean> tags = new ArrayList<>();
        for (TagBean tag : channel()) {
            // Home tags match on ball_type: 1 football, 2 basketball.
            if (tag.bar_type == 0 && tag.ball_type == ballType) tags.add(tag);
        }
        return tags;
    }

    private List<TagBean> dataTags(int ballType) {
        List<TagBean> tags = new ArrayList<>();
        for (TagBean tag : channel()) {
            // Data tags match on channel, not ball_type, with 1 for football and 2 for basketball.
            if (tag.bar_type == 1 && tag.channel == ballType) tags.add(tag);
        }
        return tags;
    }
}
