package com.seldanex.kangeqiu.server;

import com.google.gson.JsonObject;

import java.util.List;

/** The main screen: upgrade check, unread messages, news shares. */
final class MainRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.file("/files/app_release.apk", "stand-in apk".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The newest release above the caller's version code, its APK on this server; none: no data.
        server.on("/api/upgrade", req -> {
            int current = req.intParam("version_code", 0);
            JsonObject newest = null;
            for (JsonObject r : store.where("releases", r -> r.get("code").getAsInt() > current)) {
                if (newest == null || r.get("code").getAsInt() > newest.get("code").getAsInt()) newest = r;
            }
            if (newest == null) return null;
            JsonObject reply = newest.deepCopy();
            reply.addProperty("code", newest.get("code").getAsString());
            reply.addProperty("url", server.baseUrl() + newest.get("url").getAsString());
            return reply;
        });
        server.on("/api/message/unread", req -> {
            String member = req.param("member_id", "");
            return store.where("messages", m -> m.get("member_id").getAsString().equals(member)
                    && !m.get("read").getAsBoolean()).size();
        });
        server.on("/api/news/shareNews", req -> {
            String news = req.param("id", "");
            if (news.isEmpty()) throw new StubServer.ApiError(400, "缺少新闻id");
            JsonObject row = new JsonObject();
            row.addProperty("news_id", news);
            row.addProperty("member_id", req.param("member_id", ""));
            store.insert("newsShares", row);
            List<JsonObject> shares = store.where("newsShares", s -> s.get("news_id").getAsString().equals(news));
            JsonObject reply = new JsonObject();
            reply.addProperty("shares", shares.size());
            return reply;
        });
    }
}
