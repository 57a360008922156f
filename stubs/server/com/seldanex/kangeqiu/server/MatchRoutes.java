package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Match lists (by tag, ball type, leagues, date, live, followed; paged), following a match, the
 * leagues of the filter, the months of the calendar and the list ads. Seed: data/matches.json,
 * whose matches give their day as an offset from today ("day") and a "clock" time.
 */
final class MatchRoutes implements Routes {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.file("/files/logo_football.png", StartRoutes.png(new Color(0x2E7D32)));
        server.file("/files/logo_basketball.png", StartRoutes.png(new Color(0xEF6C00)));
        server.file("/files/ad_list.png", StartRoutes.png(new Color(0x8E24AA)));

        server.on("/api/match/list", req -> {
            String user = user(store, req);
            List<JsonObject> all = filtered(store, req, user);
            LocalDate date = req.param("date", "").isEmpty() ? LocalDate.now() : LocalDate.parse(req.param("date"), DAY);
            long start = seconds(date);
            int size = Math.max(1, req.intParam("size", 20));
            List<JsonObject> out;
            switch (req.param("way", "0")) {
                case "1":
                    out = Store.page(all.stream().filter(m -> m.get("m_status").getAsInt() == 1)
                            .collect(Collectors.toList()), req.intParam("page", 1), size);
                    break;
                case "2":
                    // whole days before the date, newest first, until a page is full; sent in time order
                    TreeMap<Long, List<JsonObject>> days = new TreeMap<>();
                    for (JsonObject m : all) {
                        long t = time(m);
                        if (t < start) days.computeIfAbsent(seconds(day(t)), k -> new ArrayList<>()).add(m);
                    }
                    out = new ArrayList<>();
                    for (List<JsonObject> day : days.descendingMap().values()) {
                        if (out.size() >= size) break;
                        out.addAll(0, day);
                    }
                    break;
                default:
                    int span = req.intParam("days", 0);
                    long end = span > 0 ? seconds(date.plusDays(span)) : Long.MAX_VALUE;
                    out = Store.page(all.stream().filter(m -> time(m) >= start && time(m) < end)
                            .collect(Collectors.toList()), req.intParam("page", 1), size);
            }
            List<JsonObject> reply = new ArrayList<>();
            for (JsonObject m : out) reply.add(reply(server, store, m, user));
            return reply;
        });

        server.on("/api/match/care", req -> {
            int mid = req.intParam("mid", 0);
            if (store.first("matches", m -> m.get("mid").getAsInt() == mid) == null) {
                throw new StubServer.ApiError(404, "比赛不存在");
            }
            String user = AccountRoutes.required(store, req).get("memberID").getAsString(); // a member's token, or 401
            JsonArray care = store.table("matchCare");
            for (int i = care.size() - 1; i >= 0; i--) {
                JsonObject row = care.get(i).getAsJsonObject();
                if (row.get("mid").getAsInt() == mid && row.get("user").getAsString().equals(user)) care.remove(i);
            }
            if (req.intParam("care", 0) == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("mid", mid);
                row.addProperty("user", user);
                care.add(row);
            }
            return null;
        });

        server.on("/api/match/filter", req -> {
            int type = req.intParam("type", 0);
            List<JsonObject> events = store.where("matchEvents", e -> type == 0 || e.get("ball_type").getAsInt() == type);
            JsonObject reply = new JsonObject();
            List<Long> times = store.where("matches", m -> type == 0 || m.get("ball_type").getAsInt() == type)
                    .stream().map(MatchRoutes::time).sorted().collect(Collectors.toList());
            if (!times.isEmpty()) {
                reply.addProperty("startDate", day(times.get(0)).format(DAY));
                reply.addProperty("endDate", day(times.get(times.size() - 1)).format(DAY));
            }
            reply.add("hot", tags(events, true));
            JsonObject normal = new JsonObject();
            normal.addProperty("name", "其他赛事");
            normal.add("list", tags(events, false));
            reply.add("normal", normal);
            return reply;
        });

        server.on("/api/match/calendar", req -> {
            int ballType = req.intParam("ball_type", 0);
            boolean hot = req.intParam("hot", 0) == 1;
            JsonObject tag = tag(store, req.intParam("id", 0));
            Map<String, Integer> months = new TreeMap<>();
            for (JsonObject m : store.where("matches", x -> true)) {
                if (ballType != 0 && m.get("ball_type").getAsInt() != ballType) continue;
                if (hot && m.get("hot").getAsInt() != 1) continue;
                if (!inTag(store, tag, m)) continue;
                months.merge(day(time(m)).format(DateTimeFormatter.ofPattern("yyyy-MM")), 1, Integer::sum);
            }
            List<Map<String, Object>> reply = new ArrayList<>();
            months.forEach((month, num) -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("match_month", month);
                row.put("num", num);
                reply.add(row);
            });
            return reply;
        });

        server.on("/api/ad/list", req -> {
            int position = req.intParam("position", 0);
            int type = req.intParam("type", 0);
            List<JsonObject> reply = new ArrayList<>();
            for (JsonObject ad : store.where("listAds", a -> a.get("position").getAsInt() == position
                    && (a.get("type").getAsInt() == 0 || a.get("type").getAsInt() == type))) {
                JsonObject copy = ad.deepCopy();
                copy.addProperty("img", server.baseUrl() + ad.get("img").getAsString());
                reply.add(copy);
            }
            return reply;
        });
    }

    /** The matches the request's tag, ball type, leagues, hot and followed flags keep, in time order. */
    private static List<JsonObject> filtered(Store store, StubServer.Request req, String user) {
        int type = req.intParam("type", 0);
        boolean hot = req.intParam("hot", 0) == 1;
        boolean care = req.intParam("care", 0) == 1;
        JsonObject tag = tag(store, req.intParam("tag", 0));
        String eids = req.param("eids", "");
        Set<Integer> leagues = new HashSet<>();
        if (!eids.isEmpty() && !"0".equals(eids)) {
            Arrays.stream(eids.split(",")).map(String::trim).filter(s -> !s.isEmpty()).forEach(s -> leagues.add(Integer.parseInt(s)));
        }
        Set<Integer> followed = store.where("matchCare", r -> r.get("user").getAsString().equals(user)).stream()
                .map(r -> r.get("mid").getAsInt()).collect(Collectors.toSet());
        return store.where("matches", m -> (type == 0 || m.get("ball_type").getAsInt() == type)
                        && (!hot || m.get("hot").getAsInt() == 1)
                        && inTag(store, tag, m)
                        && (leagues.isEmpty() || leagues.contains(m.get("event_id").getAsInt()))
                        && (!care || followed.contains(m.get("mid").getAsInt())))
                .stream().sorted(Comparator.comparingLong(MatchRoutes::time)).collect(Collectors.toList());
    }

    private static JsonObject tag(Store store, int id) {
        return id == 0 ? null : store.first("tags", t -> t.has("id") && t.get("id").getAsInt() == id);
    }

    /**
     * A tag keeps its hot matches, its ball type (ball_type or channel) and its leagues: those it
     * lists ("events"), or the league it is named after.
     */
    private static boolean inTag(Store store, JsonObject tag, JsonObject m) {
        if (tag == null) return true;
        if (tag.has("isHot") && tag.get("isHot").getAsBoolean() && m.get("hot").getAsInt() != 1) return false;
        for (String key : new String[]{"ball_type", "channel"}) {
            if (tag.has(key) && tag.get(key).getAsInt() != 0 && tag.get(key).getAsInt() != m.get("ball_type").getAsInt()) {
                return false;
            }
        }
        if (tag.has("events")) {
            for (JsonElement e : tag.getAsJsonArray("events")) {
                if (e.getAsInt() == m.get("event_id").getAsInt()) return true;
            }
            return false;
        }
        String name = tag.has("name") ? tag.get("name").getAsString() : "";
        JsonObject league = store.first("matchEvents", e -> e.get("name").getAsString().equals(name));
        return league == null || league.get("event_id").getAsInt() == m.get("event_id").getAsInt();
    }

    private static JsonArray tags(List<JsonObject> events, boolean hot) {
        JsonArray out = new JsonArray();
        for (JsonObject e : events) {
            if ((e.get("hot").getAsInt() == 1) != hot) continue;
            JsonObject tag = new JsonObject();
            tag.addProperty("id", e.get("event_id").getAsInt());
            tag.addProperty("event_id", e.get("event_id").getAsInt());
            tag.addProperty("name", e.get("name").getAsString());
            tag.addProperty("isChoose", true);
            out.add(tag);
        }
        return out;
    }

    /** A match as the app reads it: its time from today's date, logos on this server, the user's follow. */
    private static JsonObject reply(StubServer server, Store store, JsonObject m, String user) {
        JsonObject out = m.deepCopy();
        out.remove("day");
        out.remove("clock");
        out.addProperty("match_time", time(m));
        out.addProperty("match_timestamp", time(m));
        for (String side : new String[]{"home", "visiting"}) {
            JsonObject team = out.getAsJsonObject(side);
            if (team.has("logo") && team.get("logo").getAsString().startsWith("/")) {
                team.addProperty("logo", server.baseUrl() + team.get("logo").getAsString());
            }
        }
        int mid = m.get("mid").getAsInt();
        out.addProperty("care", store.first("matchCare", r -> r.get("mid").getAsInt() == mid
                && r.get("user").getAsString().equals(user)) == null ? 0 : 1);
        return out;
    }

    /** A seeded match's start, in seconds: today + its day offset, at its clock time. */
    static long time(JsonObject m) {
        if (m.has("match_time") && !m.has("day")) return m.get("match_time").getAsLong();
        LocalDate day = LocalDate.now().plusDays(m.get("day").getAsInt());
        return day.atTime(LocalTime.parse(m.get("clock").getAsString())).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long seconds(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static LocalDate day(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Who asks: the stored member the app's token names (the same after a new login), or one guest (empty). */
    static String user(Store store, StubServer.Request req) {
        try {
            return AccountRoutes.required(store, req).get("memberID").getAsString();
        } catch (StubServer.ApiError guest) {
            return "";
        }
    }
}
