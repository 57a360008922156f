package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The live match page's detail tabs: situation (live text, events, technical statistics, score),
 * basketball box score, line-ups, intelligence, analysis, odds by kind and page, chat config and
 * messages, and the match's hot-topic news with likes, comments and shares. Seed: data/tabs.json,
 * one row of {@code matchTabs} a match id.
 */
final class TabRoutes implements Routes {
    static final int TEXT_PAGE = 20;
    static final int ODDS_PAGE = 10;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        // the H5 pages AppH5Url points at (odds index, prediction, shared news): each shows the id
        // it is asked for (?match= / ?id=)
        for (String page : new String[]{"odds", "predict", "news"}) {
            String key = "news".equals(page) ? "id" : "match";
            server.page("/h5/" + page + ".html", r -> "<html><body><h3>" + page + "</h3><p id=m>"
                    + r.intParam(key, 0) + "</p></body></html>");
        }
        server.on("/api/live/situation", r -> {
            JsonObject tab = tab(store, r);
            JsonObject out = new JsonObject();
            out.add("infotips", tab.get("infotips"));
            out.add("statistics", tab.get("statistics"));
            out.add("incident", tab.get("incident"));
            // newest page first; each page keeps the text in time order
            List<JsonElement> text = list(tab.getAsJsonArray("situation"));
            int page = r.intParam("page", 1);
            int to = Math.max(0, text.size() - (page - 1) * TEXT_PAGE);
            JsonArray slice = new JsonArray();
            text.subList(Math.max(0, to - TEXT_PAGE), to).forEach(slice::add);
            out.add("situation", slice);
            return out;
        });
        server.on("/api/live/score", r -> tab(store, r).get("infotips"));
        server.on("/api/live/basketballStatistics", r -> orNull(tab(store, r), "basketball"));
        server.on("/api/live/lineup", r -> orNull(tab(store, r), "lineup"));
        server.on("/api/live/information", r -> orNull(tab(store, r), "information"));
        server.on("/api/live/analysis", r -> orNull(tab(store, r), "analysis"));
        server.on("/api/live/odds", r -> {
            JsonObject odds = tab(store, r).getAsJsonObject("odds");
            String type = r.param("type", "asia");
            JsonObject quotation = odds == null ? null : odds.getAsJsonObject(type);
            JsonObject out = new JsonObject();
            int page = r.intParam("page", 1);
            for (String side : new String[]{"frist", "now"}) {
                JsonObject all = quotation == null ? null : quotation.getAsJsonObject(side);
                JsonObject part = new JsonObject();
                if (all != null) {
                    List<Map.Entry<String, JsonElement>> rows = new ArrayList<>(all.entrySet());
                    Store.page(rows, page, ODDS_PAGE).forEach(e -> part.add(e.getKey(), e.getValue()));
                }
                out.add(side, part);
            }
            return out;
        });
        server.on("/api/live/chatConfig", r -> orNull(tab(store, r), "chat"));
        server.on("/api/live/chatMessages", r -> {
            JsonArray all = tab(store, r).getAsJsonArray("chatMessages");
            long since = Long.parseLong(r.param("since", "0"));
            JsonArray out = new JsonArray();
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("time").getAsLong() > since) out.add(e);
            }
            return out;
        });
        server.on("/api/live/chatSend", r -> {
            JsonObject tab = tab(store, r);
            JsonObject chat = tab.getAsJsonObject("chat");
            String content = r.param("content", "");
            if (chat == null || chat.get("chat_status").getAsInt() != 1) {
                throw new StubServer.ApiError(403, "chat closed");
            }
            if (content.isEmpty() || content.length() > chat.get("word_count").getAsInt()) {
                throw new StubServer.ApiError(400, "too long");
            }
            for (JsonElement k : chat.getAsJsonArray("keywords")) {
                if (content.contains(k.getAsString())) throw new StubServer.ApiError(400, "keyword");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("userId", r.param("userId", "0"));
            msg.addProperty("type", 2);
            msg.addProperty("avatar", "");
            msg.addProperty("name", r.param("name", ""));
            msg.addProperty("content", content);
            msg.addProperty("time", System.currentTimeMillis());
            tab.getAsJsonArray("chatMessages").add(msg);
            return msg;
        });

        // hot topic: a match's news are news items tagged with the match id (NewsRoutes serves them)
        for (JsonObject n : store.where("matchNews", n -> true)) {
            JsonObject row = n.deepCopy();
            JsonArray tags = new JsonArray();
            tags.add(n.get("matchId").getAsString());
            row.add("tags", tags);
            row.remove("matchId");
            store.table("news").add(row);
        }
    }

    private static JsonObject tab(Store store, StubServer.Request r) {
        int mid = r.intParam("mid", 0);
        JsonObject tab = store.first("matchTabs", t -> t.get("mid").getAsInt() == mid);
        if (tab == null) throw new StubServer.ApiError(404, "no such match: " + mid);
        return tab;
    }

    private static JsonElement orNull(JsonObject tab, String name) {
        JsonElement e = tab.get(name);
        return e == null ? JsonNull.INSTANCE : e;
    }

    private static List<JsonElement> list(JsonArray a) {
        List<JsonElement> out = new ArrayList<>();
        a.forEach(out::add);
        return out;
    }
}
