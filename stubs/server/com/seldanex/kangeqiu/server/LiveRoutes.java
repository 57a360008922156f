package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * The live match page: a match's detail with its lines (signals), its status, the matches playing
 * beside it, the cast-screen quota of the user (none for a new user), watch reports, and the
 * programme ("show") page. Seed: data/live.json (per-match live data, programmes, quotas) over the
 * matches of data/matches.json. The streams listed in liveStreams answer; any other stream path
 * does not (a broken signal).
 */
final class LiveRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        for (JsonElement path : store.table("liveStreams")) {
            server.file(path.getAsString(), "#EXTM3U\n#EXT-X-TARGETDURATION:10\n".getBytes(StandardCharsets.UTF_8));
        }
        server.file("/files/show_2001.png", StartRoutes.png(new Color(0x1565C0)));

        server.on("/api/match/detail", req -> detail(server, store, match(store, req.intParam("mid", 0)), MatchRoutes.user(store, req)));

        server.on("/api/match/lines", req -> {
            JsonObject m = match(store, req.intParam("mid", 0));
            JsonObject out = new JsonObject();
            out.addProperty("mid", m.get("mid").getAsInt());
            out.add("lines", lines(server, live(store, m.get("mid").getAsInt())));
            return out;
        });

        server.on("/api/match/status", req -> {
            JsonObject m = match(store, req.intParam("mid", 0));
            JsonObject out = new JsonObject();
            out.addProperty("mid", m.get("mid").getAsInt());
            out.addProperty("m_status", m.get("m_status").getAsInt());
            return out;
        });

        server.on("/api/match/recommendOnPlaying", req -> {
            int mid = req.intParam("mid", 0);
            int eid = req.intParam("eid", 0);
            boolean hot = req.intParam("type", 1) == 1;
            String user = MatchRoutes.user(store, req);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : store.where("matches", x -> x.get("m_status").getAsInt() == 1 && x.get("mid").getAsInt() != mid)) {
                if (!hot && m.get("eid").getAsInt() != eid) continue;
                if (out.size() < 2) out.add(detail(server, store, m, user));
            }
            return out;
        });

        server.on("/api/match/watch", req -> report(store, req, "match", match(store, req.intParam("mid", 0)).get("mid").getAsInt()));

        server.on("/api/match/castScreen", req -> {
            String user = MatchRoutes.user(store, req);
            JsonObject quota = user.isEmpty() ? null : store.first("castScreen", q -> q.get("user").getAsString().equals(user));
            JsonObject out = new JsonObject();
            out.addProperty("screen_expired", quota == null ? 0 : quota.get("screen_expired").getAsLong());
            out.addProperty("screen_expired_date", quota == null ? "" : quota.get("screen_expired_date").getAsString());
            return out;
        });

        server.on("/api/show/detail", req -> {
            int id = req.intParam("id", 0);
            JsonObject show = store.first("shows", s -> s.get("p_id").getAsInt() == id);
            if (show == null) throw new StubServer.ApiError(404, "节目不存在");
            JsonObject out = show.deepCopy();
            long start = LocalDate.now().plusDays(show.get("p_day").getAsInt())
                    .atTime(LocalTime.parse(show.get("p_clock").getAsString())).atZone(ZoneId.systemDefault()).toEpochSecond();
            out.remove("p_day");
            out.remove("p_clock");
            out.addProperty("mid", id);
            out.addProperty("p_startTime", start);
            for (String key : new String[]{"p_background", "url", "m3u8", "share_url"}) absolute(server, out, key);
            return out;
        });

        server.on("/api/show/watch", req -> {
            int id = req.intParam("id", 0);
            if (store.first("shows", s -> s.get("p_id").getAsInt() == id) == null) throw new StubServer.ApiError(404, "节目不存在");
            return report(store, req, "show", id);
        });
    }

    private static JsonObject match(Store store, int mid) {
        JsonObject m = store.first("matches", x -> x.get("mid").getAsInt() == mid);
        if (m == null) throw new StubServer.ApiError(404, "比赛不存在");
        return m;
    }

    private static JsonObject live(Store store, int mid) {
        return store.first("matchLive", x -> x.get("mid").getAsInt() == mid);
    }

    /** A match with its live data: time from today, logos and streams on this server, the user's follow. */
    private static JsonObject detail(StubServer server, Store store, JsonObject m, String user) {
        JsonObject out = m.deepCopy();
        out.remove("day");
        out.remove("clock");
        out.addProperty("match_time", MatchRoutes.time(m));
        out.addProperty("match_timestamp", MatchRoutes.time(m));
        for (String side : new String[]{"home", "visiting"}) absolute(server, out.getAsJsonObject(side), "logo");
        // each team's points also under its side's name, as the share poster reads them
        out.getAsJsonObject("home").add("home_score", m.getAsJsonObject("home").get("score"));
        out.getAsJsonObject("visiting").add("visiting_score", m.getAsJsonObject("visiting").get("score"));
        int mid = m.get("mid").getAsInt();
        JsonObject live = live(store, mid);
        if (live != null) {
            for (String key : live.keySet()) {
                if (!key.equals("lines")) out.add(key, live.get(key).deepCopy());
            }
            absolute(server, out, "share_url");
        }
        out.add("lines", lines(server, live));
        out.addProperty("care", store.first("matchCare", r -> r.get("mid").getAsInt() == mid
                && r.get("user").getAsString().equals(user)) == null ? 0 : 1);
        return out;
    }

    private static JsonArray lines(StubServer server, JsonObject live) {
        JsonArray lines = live == null || !live.has("lines") ? new JsonArray() : live.getAsJsonArray("lines").deepCopy();
        for (JsonElement line : lines) {
            for (JsonElement signal : line.getAsJsonObject().getAsJsonArray("list")) {
                absolute(server, signal.getAsJsonObject(), "url");
                absolute(server, signal.getAsJsonObject(), "m3u8");
            }
        }
        return lines;
    }

    /** Stores a watch report: 1 started watching, 2 left. */
    private static Object report(Store store, StubServer.Request req, String kind, int id) {
        int status = req.intParam("status", 0);
        if (status != 1 && status != 2) throw new StubServer.ApiError(400, "status");
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        row.addProperty("id", id);
        row.addProperty("status", status);
        row.addProperty("user", MatchRoutes.user(store, req));
        row.addProperty("time", System.currentTimeMillis());
        store.table("watchReports").add(row);
        return null;
    }

    private static void absolute(StubServer server, JsonObject o, String key) {
        if (o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().startsWith("/")) {
            o.addProperty(key, server.baseUrl() + o.get(key).getAsString());
        }
    }
}
