package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * News: categories, lists per category and page, article details and their HTML pages, likes (once
 * a member), comments and replies (newest first), share info, recommendations and the lottery
 * strip. The member is the one whose token the request carries.
 */
final class NewsRoutes implements Routes {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        // an article's page, made from the store when asked for
        server.page("/api/news/page/", req -> {
            JsonObject n = store.first("news", o -> ("/api/news/page/" + o.get("id").getAsString() + ".html").equals(req.path));
            if (n == null) return null;
            return "<html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString() + "</title></head><body>"
                    + n.get("body").getAsString() + "</body></html>";
        });

        // the lottery tab's H5 page: reads the member through the app's "newsInfo" bridge
        server.file("/h5/jingcai.html", ("<html><head><meta charset=\"utf-8\"></head><body><div id=\"user\"></div><script>"
                + "var u = window.newsInfo ? JSON.parse(newsInfo.getUserInfo()) : {};"
                + "document.getElementById('user').innerText = u.name || '';</script></body></html>").getBytes(StandardCharsets.UTF_8));

        server.on("/api/news/category", req -> store.table("newsTags"));

        server.on("/api/news/list", req -> {
            String type = req.param("type", "0");
            // "0" is every news tag's news (a match's hot-topic news carry the match id, no news tag)
            List<JsonObject> list = store.where("news", n -> "0".equals(type)
                    ? store.first("newsTags", t -> hasTag(n, t.get("id").getAsString())) != null : hasTag(n, type));
            list.sort(Comparator.comparingLong((JsonObject n) -> n.get("publishDate").getAsLong()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject n : Store.page(list, req.intParam("page", 1), PAGE_SIZE)) {
                out.add(item(store, n, member(store, req)));
            }
            return out;
        });

        server.on("/api/news/detail", req -> {
            JsonObject n = news(store, req.param("id", ""));
            JsonObject member = member(store, req);
            JsonObject reply = new JsonObject();
            reply.add("detail", item(store, n, member));
            // recommendations: the newest others sharing a tag
            JsonArray suggestion = new JsonArray();
            List<JsonObject> others = store.where("news", o -> o != n && sharesTag(o, n));
            others.sort(Comparator.comparingLong((JsonObject o) -> o.get("publishDate").getAsLong()).reversed());
            for (JsonObject o : Store.page(others, 1, 3)) {
                suggestion.add(item(store, o, member));
            }
            reply.add("suggestion", suggestion);
            JsonArray likers = new JsonArray();
            for (JsonObject like : store.where("newsLikes", l -> l.get("news_id").getAsString().equals(n.get("id").getAsString()))) {
                likers.add(like.get("user"));
            }
            reply.add("like_lists", likers);
            return reply;
        });

        StubServer.Handler like = req -> {
            JsonObject member = required(store, req);
            JsonObject n = news(store, req.param("id", ""));
            String id = n.get("id").getAsString();
            if (store.first("newsLikes", l -> l.get("news_id").getAsString().equals(id) && sameUser(l, member)) != null) {
                throw new StubServer.ApiError(400, "已经点过赞了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("news_id", id);
            row.add("user", member);
            store.table("newsLikes").add(row);
            return null;
        };
        server.on("/api/news/like", like);

        server.on("/api/news/shareInfo", req -> {
            JsonObject n = news(store, req.param("id", ""));
            JsonObject share = new JsonObject();
            share.addProperty("url", server.baseUrl() + "/api/news/page/" + n.get("id").getAsString() + ".html");
            share.addProperty("title", n.get("title").getAsString());
            share.addProperty("img", n.get("img").getAsString());
            share.addProperty("content", n.get("summary").getAsString());
            return share;
        });

        server.on("/api/news/comments", req -> {
            String newsId = news(store, req.param("id", "")).get("id").getAsString();
            JsonObject member = member(store, req);
            List<JsonObject> all = newestFirst(store.where("newsComments",
                    c -> c.get("news_id").getAsString().equals(newsId) && "0".equals(c.get("parent_id").getAsString())));
            JsonArray data = new JsonArray();
            for (JsonObject c : Store.page(all, req.intParam("page", 1), PAGE_SIZE)) {
                JsonObject out = comment(store, c, member);
                JsonArray replies = new JsonArray();
                for (JsonObject r : replies(store, c)) {
                    replies.add(comment(store, r, member));
                }
                out.add("replies", replies);
                data.add(out);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("total", String.valueOf(all.size()));
            reply.add("data", data);
            return reply;
        });

        server.on("/api/news/commentDetail", req -> {
            String id = req.param("id", "");
            JsonObject c = store.first("newsComments", o -> o.get("id").getAsString().equals(id));
            if (c == null) {
                throw new StubServer.ApiError(404, "评论不存在");
            }
            JsonObject member = member(store, req);
            JsonObject out = comment(store, c, member);
            List<JsonObject> all = replies(store, c);
            out.addProperty("comments_num", String.valueOf(all.size()));
            JsonArray replies = new JsonArray();
            for (JsonObject r : Store.page(all, req.intParam("page", 1), PAGE_SIZE)) {
                JsonObject o = comment(store, r, member);
                String target = r.get("target_id").getAsString();
                o.addProperty("reply_to_main", target.equals(id));
                JsonObject targetRow = store.first("newsComments", t -> t.get("id").getAsString().equals(target));
                if (targetRow != null && !target.equals(id)) {
                    o.add("reply_user", targetRow.get("user"));
                }
                replies.add(o);
            }
            out.add("replies", replies);
            out.add("image_url_list", c.has("imgList") ? c.get("imgList") : new JsonArray());
            return out;
        });

        server.on("/api/news/commentLike", req -> {
            JsonObject member = required(store, req);
            String id = req.param("id", "");
            if (store.first("newsComments", o -> o.get("id").getAsString().equals(id)) == null) {
                throw new StubServer.ApiError(404, "评论不存在");
            }
            if (store.first("commentLikes", l -> l.get("comment_id").getAsString().equals(id) && sameUser(l, member)) != null) {
                throw new StubServer.ApiError(400, "已经点过赞了");
            }
            JsonObject row = new JsonObject();
            row.addProperty("comment_id", id);
            row.add("user", member);
            store.table("commentLikes").add(row);
            return null;
        });

        server.on("/api/news/comment", req -> {
            JsonObject member = required(store, req);
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.ApiError(400, "评论内容不能为空");
            }
            String newsId = news(store, req.param("news_id", "")).get("id").getAsString();
            String parent = req.param("parent_id", "0");
            if (!"0".equals(parent) && store.first("newsComments", o -> o.get("id").getAsString().equals(parent)) == null) {
                throw new StubServer.ApiError(404, "评论不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("news_id", newsId);
            row.addProperty("parent_id", parent);
            row.addProperty("target_id", req.param("target_id", parent));
            row.addProperty("content", content);
            row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.add("user", member);
            store.insert("newsComments", row);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", row.get("id").getAsString());
            return reply;
        });

        server.on("/api/live/newsJingcai", req -> {
            JsonObject reply = new JsonObject();
            reply.add("ads", store.table("lotteryAds"));
            List<JsonObject> matches = store.where("lotteryMatches", m -> true);
            matches.sort(Comparator.comparingLong(m -> m.get("match_timestamp").getAsLong()));
            JsonArray list = new JsonArray();
            matches.forEach(list::add);
            reply.add("match_list", list);
            return reply;
        });
    }

    /** The member of the request's token: a stored member row, or one named by the token. */
    static JsonObject member(Store store, StubServer.Request req) {
        String token = req.header("token");
        if (token == null || token.isEmpty()) token = req.param("token", "");
        if (token.isEmpty()) return null;
        String t = token;
        for (String table : new String[]{"members", "users"}) {
            JsonObject row = store.first(table, m -> m.has("token") && t.equals(m.get("token").getAsString()));
            if (row != null) {
                JsonObject user = new JsonObject();
                user.add("id", row.has("memberID") ? row.get("memberID") : row.get("id"));
                user.add("nickname", row.has("nickname") ? row.get("nickname") : row.get("name"));
                user.add("avatar", row.get("avatar"));
                return user;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", token);
        user.addProperty("nickname", "用户" + token);
        user.addProperty("avatar", "");
        return user;
    }

    private static JsonObject required(Store store, StubServer.Request req) {
        JsonObject member = member(store, req);
        if (member == null) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return member;
    }

    private static boolean sameUser(JsonObject row, JsonObject member) {
        return row.getAsJsonObject("user").get("id").getAsString().equals(member.get("id").getAsString());
    }

    private static JsonObject news(Store store, String id) {
        JsonObject n = store.first("news", o -> o.get("id").getAsString().equals(id));
        if (n == null) {
            throw new StubServer.ApiError(404, "资讯不存在");
        }
        return n;
    }

    private static boolean hasTag(JsonObject n, String tag) {
        for (JsonElement t : n.getAsJsonArray("tags")) {
            if (t.getAsString().equals(tag)) return true;
        }
        return false;
    }

    private static boolean sharesTag(JsonObject a, JsonObject b) {
        for (JsonElement t : b.getAsJsonArray("tags")) {
            if (hasTag(a, t.getAsString())) return true;
        }
        return false;
    }

    /** A list item / detail: counts and the member's like computed from the store. */
    private static JsonObject item(Store store, JsonObject n, JsonObject member) {
        String id = n.get("id").getAsString();
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "type", "title", "img", "time", "editor", "top"}) {
            out.add(key, n.get(key));
        }
        out.addProperty("content", "news/page/" + id + ".html");
        List<JsonObject> likes = store.where("newsLikes", l -> l.get("news_id").getAsString().equals(id));
        out.add("publish_date", n.get("publishDate"));
        out.addProperty("like_num", likes.size());
        out.addProperty("user_is_like", member != null && likes.stream().anyMatch(l -> sameUser(l, member)) ? 1 : 0);
        out.addProperty("dis_num", store.where("newsComments", c -> c.get("news_id").getAsString().equals(id)).size());
        return out;
    }

    private static JsonObject comment(Store store, JsonObject c, JsonObject member) {
        String id = c.get("id").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("type", 1);
        out.add("user", c.get("user"));
        out.add("content", c.get("content"));
        out.add("time", c.get("time"));
        List<JsonObject> likes = store.where("commentLikes", l -> l.get("comment_id").getAsString().equals(id));
        out.addProperty("like", String.valueOf(likes.size()));
        out.addProperty("user_is_like", member != null && likes.stream().anyMatch(l -> sameUser(l, member)) ? 1 : 0);
        out.addProperty("comments_num", String.valueOf(replies(store, c).size()));
        return out;
    }

    private static List<JsonObject> replies(Store store, JsonObject c) {
        String id = c.get("id").getAsString();
        return newestFirst(store.where("newsComments", r -> r.get("parent_id").getAsString().equals(id)));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
        return out;
    }
}
