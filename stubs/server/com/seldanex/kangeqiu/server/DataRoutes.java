package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import javax.imageio.ImageIO;

/**
 * The Data tab: seasons, standings (league table in points order, cup groups and knockouts),
 * player and team statistics ordered by the chosen index, competitions by continent.
 */
final class DataRoutes implements Routes {
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        Store store = server.store;
        server.file("/files/data/logo.png", logo());
        server.on("/api/data/seasons", req -> {
            JsonObject competition = competition(store, req);
            return competition == null ? new JsonArray() : seasons(store, competition, season(store, competition, req));
        });
        server.on("/api/data/points", req -> points(store, req));
        server.on("/api/data/player", req -> players(store, req));
        server.on("/api/data/team", req -> teams(store, req));
        server.on("/api/data/matchLibrary", req -> urls(store.table("dataLibrary").deepCopy()));
        server.on("/api/data/hotMatch", req -> urls(store.table("dataHotMatches").deepCopy()));
    }

    /** The competition: by event id when given, else by the data tab's channel. */
    private static JsonObject competition(Store store, StubServer.Request req) {
        int id = req.intParam("id", 0);
        int channel = req.intParam("channel", 0);
        return store.first("dataCompetitions", c -> id > 0 ? c.get("id").getAsInt() == id : c.get("channel").getAsInt() == channel);
    }

    /** The asked season, else the competition's current one. */
    private static int season(Store store, JsonObject competition, StubServer.Request req) {
        int asked = req.intParam("season", 0);
        int id = competition.get("id").getAsInt();
        JsonObject season = store.first("dataSeasons", s -> s.get("competition").getAsInt() == id
                && (asked > 0 ? s.get("id").getAsInt() == asked : s.has("current") && s.get("current").getAsBoolean()));
        return season == null ? 0 : season.get("id").getAsInt();
    }

    private static JsonArray seasons(Store store, JsonObject competition, int selected) {
        JsonArray out = new JsonArray();
        int id = competition.get("id").getAsInt();
        for (JsonObject s : store.where("dataSeasons", s -> s.get("competition").getAsInt() == id)) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", s.get("id").getAsInt());
            bean.addProperty("year", s.get("year").getAsString());
            bean.addProperty("seletced", s.get("id").getAsInt() == selected ? 1 : 0);
            out.add(bean);
        }
        return out;
    }

    private static int ballType(JsonObject competition) {
        return competition.get("ball_type").getAsInt();
    }

    private static int points(JsonObject team, int ballType) {
        // football: 3 a win, 1 a draw; basketball: ranked by wins
        return ballType == 1 ? team.get("won").getAsInt() * 3 + team.get("draw").getAsInt() : team.get("won").getAsInt();
    }

    /** Points, then goal difference, then goals. */
    private static List<JsonObject> table(List<JsonObject> teams, int ballType) {
        List<JsonObject> sorted = new ArrayList<>(teams);
        sorted.sort(Comparator.<JsonObject>comparingInt(t -> -points(t, ballType))
                .thenComparingInt(t -> -(t.get("goal").getAsInt() - t.get("fumble").getAsInt()))
                .thenComparingInt(t -> -t.get("goal").getAsInt()));
        return sorted;
    }

    private List<JsonObject> teamsOf(Store store, JsonObject competition, int season) {
        int id = competition.get("id").getAsInt();
        return store.where("dataTeams", t -> t.get("competition").getAsInt() == id && t.get("season").getAsInt() == season);
    }

    private Object points(Store store, StubServer.Request req) {
        JsonObject reply = new JsonObject();
        JsonArray score = new JsonArray();
        reply.add("score", score);
        JsonObject competition = competition(store, req);
        if (competition == null) {
            reply.addProperty("type", 1);
            reply.add("seasons", new JsonArray());
            return reply;
        }
        int season = season(store, competition, req);
        int ballType = ballType(competition);
        int type = competition.get("type").getAsInt();
        reply.addProperty("type", type);
        reply.add("seasons", seasons(store, competition, season));
        List<JsonObject> teams = teamsOf(store, competition, season);
        if (type == 1) {
            // 联赛: one row a team, coloured by the competition's zones
            List<JsonObject> sorted = table(teams, ballType);
            for (int i = 0; i < sorted.size(); i++) {
                JsonObject t = sorted.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("position", i + 1);
                row.addProperty("name", t.get("name").getAsString());
                row.addProperty("logo", url(t.get("logo").getAsString()));
                row.addProperty("matched", t.get("won").getAsInt() + t.get("draw").getAsInt() + t.get("lose").getAsInt());
                for (String k : new String[]{"won", "draw", "lose", "goal", "fumble"}) row.add(k, t.get(k));
                row.addProperty("score", points(t, ballType));
                row.addProperty("grade", 0);
                if (competition.has("zones")) {
                    for (JsonElement z : competition.getAsJsonArray("zones")) {
                        JsonObject zone = z.getAsJsonObject();
                        if (i + 1 >= zone.get("from").getAsInt() && i + 1 <= zone.get("to").getAsInt()) {
                            for (String k : new String[]{"grade", "grade_color", "grade_name"}) row.add(k, zone.get(k));
                        }
                    }
                }
                score.add(row);
            }
            return reply;
        }
        // 杯赛: 小组赛 tables by group, then 淘汰赛 stages
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        teams.stream().filter(t -> t.has("group")).sorted(Comparator.comparing(t -> t.get("group").getAsString()))
                .forEach(t -> groups.computeIfAbsent(t.get("group").getAsString(), g -> new ArrayList<>()).add(t));
        if (!groups.isEmpty()) {
            JsonObject stage = new JsonObject();
            stage.addProperty("mode", 1);
            stage.addProperty("name", "小组赛");
            JsonArray list = new JsonArray();
            groups.forEach((group, members) -> {
                List<JsonObject> sorted = table(members, ballType);
                for (int i = 0; i < sorted.size(); i++) {
                    JsonObject t = sorted.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("group", group);
                    row.addProperty("position", String.valueOf(i + 1));
                    row.addProperty("name", t.get("name").getAsString());
                    row.addProperty("logo", url(t.get("logo").getAsString()));
                    row.addProperty("matched", String.valueOf(t.get("won").getAsInt() + t.get("draw").getAsInt() + t.get("lose").getAsInt()));
                    for (String k : new String[]{"won", "draw", "lose", "goal", "fumble"}) row.addProperty(k, t.get(k).getAsString());
                    row.addProperty("score", String.valueOf(points(t, ballType)));
                    row.addProperty("total", points(t, ballType));
                    list.add(row);
                }
            });
            stage.add("list", list);
            score.add(stage);
        }
        int id = competition.get("id").getAsInt();
        Map<String, JsonArray> stages = new LinkedHashMap<>();
        for (JsonObject m : store.where("dataCupMatches", m -> m.get("competition").getAsInt() == id && m.get("season").getAsInt() == season)) {
            JsonObject row = m.deepCopy();
            row.remove("competition");
            row.remove("season");
            for (String side : new String[]{"home", "away"}) {
                JsonObject team = row.getAsJsonObject(side);
                team.addProperty("logo", url(team.get("logo").getAsString()));
            }
            stages.computeIfAbsent(m.get("stage").getAsString(), s -> new JsonArray()).add(row);
        }
        stages.forEach((name, list) -> {
            JsonObject stage = new JsonObject();
            stage.addProperty("mode", 2);
            stage.addProperty("mode_type", 0);
            stage.addProperty("name", name);
            stage.add("list", list);
            score.add(stage);
        });
        return reply;
    }

    private JsonArray sorts(Store store, String kind, int ballType) {
        JsonElement sorts = store.object("dataSorts").get(kind + "_" + ballType);
        return sorts == null ? new JsonArray() : sorts.getAsJsonArray().deepCopy();
    }

    /** The index asked (its position in the sort list, by id), else the first. */
    private static int sortIndex(JsonArray sorts, int sort) {
        for (int i = 0; i < sorts.size(); i++) {
            if (sorts.get(i).getAsJsonObject().get("id").getAsInt() == sort) return i;
        }
        return 0;
    }

    private Object players(Store store, StubServer.Request req) {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        reply.add("list", list);
        JsonObject competition = competition(store, req);
        if (competition == null) return reply;
        int season = season(store, competition, req);
        int ballType = ballType(competition);
        JsonArray sorts = sorts(store, "player", ballType);
        reply.add("sort_field", sorts);
        reply.add("seasons", seasons(store, competition, season));
        int index = sortIndex(sorts, req.intParam("sort", 0));
        int id = competition.get("id").getAsInt();
        List<JsonObject> players = store.where("dataPlayers", p -> p.get("competition").getAsInt() == id && p.get("season").getAsInt() == season);
        ToIntFunction<JsonObject> stat = p -> p.getAsJsonArray("stats").get(index).getAsInt();
        players.sort(Comparator.comparingInt(p -> -stat.applyAsInt(p)));
        for (int i = 0; i < players.size(); i++) {
            JsonObject p = players.get(i);
            JsonArray stats = p.getAsJsonArray("stats");
            JsonObject row = new JsonObject();
            row.addProperty("position", String.valueOf(i + 1));
            row.addProperty("name", p.get("name").getAsString());
            row.addProperty("logo", url(p.get("logo").getAsString()));
            row.addProperty("team", p.get("team").getAsString());
            row.addProperty("value", String.valueOf(stat.applyAsInt(p)));
            if (ballType == 1) {
                row.addProperty("player_goal", stats.get(0).getAsString());
                row.addProperty("player_assists", stats.get(1).getAsString());
                row.addProperty("player_penalty", stats.get(2).getAsString());
            } else {
                row.addProperty("player_goal", stats.get(0).getAsString());
                row.addProperty("player_rebound", stats.get(1).getAsString());
                row.addProperty("player_assists", stats.get(2).getAsString());
            }
            list.add(row);
        }
        return reply;
    }

    private Object teams(Store store, StubServer.Request req) {
        JsonObject reply = new JsonObject();
        JsonArray list = new JsonArray();
        reply.add("list", list);
        reply.addProperty("type", 0);
        JsonObject competition = competition(store, req);
        if (competition == null) return reply;
        int season = season(store, competition, req);
        int ballType = ballType(competition);
        JsonArray sorts = sorts(store, "team", ballType);
        reply.add("sort_field", sorts);
        reply.add("seasons", seasons(store, competition, season));
        int index = sortIndex(sorts, req.intParam("sort", 0));
        // the first index is the table itself: rows carry their record and table position
        reply.addProperty("type", index == 0 ? 1 : 0);
        List<JsonObject> table = table(teamsOf(store, competition, season), ballType);
        ToIntFunction<JsonObject> stat = t -> index == 0 ? points(t, ballType) : t.get(index == 1 ? "goal" : "fumble").getAsInt();
        List<JsonObject> sorted = new ArrayList<>(table);
        sorted.sort(Comparator.comparingInt(t -> -stat.applyAsInt(t)));
        for (int i = 0; i < sorted.size(); i++) {
            JsonObject t = sorted.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("position", String.valueOf(i + 1));
            row.addProperty("team_position", String.valueOf(table.indexOf(t) + 1));
            row.addProperty("name", t.get("name").getAsString());
            row.addProperty("logo", url(t.get("logo").getAsString()));
            row.addProperty("value", String.valueOf(stat.applyAsInt(t)));
            row.addProperty("team_won", t.get("won").getAsString());
            row.addProperty("team_draw", t.get("draw").getAsString());
            row.addProperty("team_lose", t.get("lose").getAsString());
            row.addProperty("detail", t.get("won").getAsInt() + "胜" + t.get("lose").getAsInt() + "负");
            list.add(row);
        }
        return reply;
    }

    /** Logos are paths on this server: made whole with its address. */
    private String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    private JsonElement urls(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) urls(x);
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("logo") && o.get("logo").isJsonPrimitive()) o.addProperty("logo", url(o.get("logo").getAsString()));
            o.entrySet().forEach(x -> urls(x.getValue()));
        }
        return e;
    }

    private static byte[] logo() {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) for (int y = 0; y < 24; y++) image.setRGB(x, y, 0x2E7D32);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
