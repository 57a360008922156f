package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Mine, messages, points and share: a member's profile and privileges (dates kept in
 * "memberRights"; a member without a row, or with a past date, has none), the Mine banner, the
 * member's messages of each type with read marks, official notices, the share page, the invite
 * activity and the members a member invited ("shareInvites").
 */
final class MineRoutes implements Routes {
    static final int PAGE_SIZE = 20;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Message types: the tables that hold them. */
    static final String[] MESSAGE_TABLES = {null, "memberMessages", "memberMessages", "messageComments", "messageLikes"};

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.file("/files/share/back.png", png(new Color(0x009AFF)));
        server.file("/files/share/card.png", png(new Color(0xFFFFFF)));
        // the privilege pages the init's appH5 hands (Mine's 投屏 and scheme card, the share dialog's
        // screen link): plain pages, nothing is bought there
        for (String page : new String[]{"screen", "scheme"}) {
            server.page("/h5/" + page + ".html", r -> "<html><body><h3>" + page + "</h3></body></html>");
        }

        server.on("/api/member/detail", req -> {
            String id = memberId(req);
            JsonObject member = member(store, id);
            if (member == null) {
                throw new StubServer.ApiError(404, "会员不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("member_id", id);
            detail.add("avatar", member.get("avatar"));
            detail.add("nickname", member.has("nickname") ? member.get("nickname") : member.get("name"));
            detail.add("description", member.get("description"));
            JsonObject rights = store.first("memberRights", r -> id.equals(r.get("member_id").getAsString()));
            for (String right : new String[]{"screen", "scheme"}) {
                String date = rights == null || !rights.has(right + "_expired_date") || rights.get(right + "_expired_date").isJsonNull()
                        ? null : rights.get(right + "_expired_date").getAsString();
                boolean valid = date != null && !LocalDate.parse(date).isBefore(LocalDate.now());
                detail.addProperty(right + "_expired", valid ? 1 : 0);
                detail.addProperty(right + "_expired_date", date);
            }
            return detail;
        });

        server.on("/api/mine/banner", req -> {
            JsonArray ads = new JsonArray();
            for (JsonObject banner : store.where("mineBanners", b -> b.get("enabled").getAsBoolean())) {
                ads.add(absolute(server, banner.deepCopy(), "img", "arrival_value"));
            }
            return ads;
        });

        server.on("/api/message/unread", req -> {
            String id = memberId(req);
            // The main screen's seed keeps its messages in "messages" (read flag); this part's have a status.
            int count = store.where("messages", m -> own(m, id) && !m.get("read").getAsBoolean()).size();
            for (String table : new String[]{"memberMessages", "messageComments", "messageLikes"}) {
                count += store.where(table, m -> own(m, id) && m.get("message_record_status").getAsInt() == 1).size();
            }
            return count;
        });

        server.on("/api/message/center", req -> {
            String id = memberId(req);
            JsonArray rows = new JsonArray();
            String[] titles = {"消息", "活动"};
            for (int type = 1; type <= 2; type++) {
                List<JsonObject> list = messages(store, id, type);
                JsonObject row = new JsonObject();
                row.addProperty("number", (int) list.stream().filter(m -> m.get("message_record_status").getAsInt() == 1).count());
                row.addProperty("title", titles[type - 1]);
                row.addProperty("content", list.isEmpty() ? "" : list.get(0).get("title").getAsString());
                rows.add(row);
            }
            return rows;
        });

        server.on("/api/message/list", req -> Store.page(messages(store, memberId(req), req.intParam("type", 1)),
                req.intParam("page", 1), PAGE_SIZE));
        server.on("/api/message/comments", req -> Store.page(newest(store.where("messageComments", m -> own(m, memberId(req)))),
                req.intParam("page", 1), PAGE_SIZE));
        server.on("/api/message/likes", req -> Store.page(newest(store.where("messageLikes", m -> own(m, memberId(req)))),
                req.intParam("page", 1), PAGE_SIZE));

        server.on("/api/message/read", req -> {
            String id = memberId(req);
            int type = req.intParam("type", 0);
            int messageId = req.intParam("id", -1);
            if (type < 1 || type >= MESSAGE_TABLES.length) {
                throw new StubServer.ApiError(400, "消息类型错误");
            }
            JsonObject message = store.first(MESSAGE_TABLES[type], m -> own(m, id) && m.get("id").getAsInt() == messageId
                    && (type > 2 || m.get("type").getAsInt() == type));
            if (message == null) {
                throw new StubServer.ApiError(404, "消息不存在");
            }
            message.addProperty("message_record_status", 2);
            return 2;
        });

        server.on("/api/news/official", req -> {
            List<JsonObject> all = newest(store.where("officialNews", n -> true));
            int page = req.intParam("page", 1);
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.addProperty("curPage", page);
            JsonArray list = new JsonArray();
            Store.page(all, page, PAGE_SIZE).forEach(n -> list.add(absolute(server, n.deepCopy(), "img")));
            data.add("list", list);
            return data;
        });

        server.on("/api/share/info", req -> {
            String id = req.param("member_id", "");
            JsonObject config = store.object("shareConfig");
            JsonObject share = new JsonObject();
            for (String key : new String[]{"title", "content", "rule_url", "activity_url", "site_url"}) {
                share.add(key, config.get(key));
            }
            share.addProperty("back_img", server.baseUrl() + config.get("back_img").getAsString());
            share.addProperty("share_img", server.baseUrl() + config.get("share_img").getAsString());
            JsonObject member = id.isEmpty() ? null : member(store, id);
            String code = member != null && member.has("invite_code") ? member.get("invite_code").getAsString() : id;
            share.addProperty("share_url", config.get("share_url").getAsString() + (code.isEmpty() ? "" : "?code=" + code));
            share.addProperty("invite_num", invites(store, id).size());
            JsonObject activity = activity(server);
            share.addProperty("is_share_activity", activity == null ? 0 : 1);
            share.add("activity_share", activity);
            return share;
        });

        server.on("/api/share/mine", req -> {
            String id = memberId(req);
            List<JsonObject> invited = invites(store, id);
            JsonObject data = new JsonObject();
            data.addProperty("invite_num", invited.size());
            data.addProperty("grand_total", invited.stream().mapToInt(i -> i.get("points").getAsInt()).sum());
            data.add("activity_share", activity(server));
            return data;
        });

        server.on("/api/share/invited", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject invite : Store.page(invites(store, memberId(req)), req.intParam("page", 1), PAGE_SIZE)) {
                JsonObject row = new JsonObject();
                row.add("nickname", invite.get("nickname"));
                row.add("avatar", invite.get("avatar"));
                row.add("created_at", invite.get("created_at"));
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
    }

    /** The member the request names; a request without one is refused. */
    static String memberId(StubServer.Request req) {
        String id = req.param("member_id", "");
        if (id.isEmpty()) {
            throw new StubServer.ApiError(401, "请先登录");
        }
        return id;
    }

    /** A member row of the account tables, by memberID or id. */
    static JsonObject member(Store store, String id) {
        for (String table : new String[]{"members", "users"}) {
            JsonObject row = store.first(table, m -> (m.has("memberID") && id.equals(m.get("memberID").getAsString()))
                    || (m.has("id") && id.equals(m.get("id").getAsString())));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static boolean own(JsonObject row, String memberId) {
        return memberId.equals(row.get("member_id").getAsString());
    }

    private static List<JsonObject> messages(Store store, String memberId, int type) {
        return newest(store.where("memberMessages", m -> own(m, memberId) && m.get("type").getAsInt() == type));
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject m) -> m.get("time").getAsString()).reversed());
        return rows;
    }

    private static List<JsonObject> invites(Store store, String memberId) {
        List<JsonObject> rows = store.where("shareInvites", i -> memberId.equals(i.get("inviter").getAsString()));
        rows.sort(Comparator.comparing((JsonObject i) -> i.get("created_at").getAsString()).reversed());
        return rows;
    }

    /** The running invite activity with the seconds it has left, or null when none runs now. */
    private static JsonObject activity(StubServer server) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : server.store.table("shareActivities")) {
            JsonObject a = e.getAsJsonObject();
            LocalDateTime start = LocalDateTime.parse(a.get("start_time").getAsString(), TIME);
            LocalDateTime end = LocalDateTime.parse(a.get("end_time").getAsString(), TIME);
            if (!now.isBefore(start) && now.isBefore(end)) {
                JsonObject copy = a.deepCopy();
                copy.addProperty("lave", Duration.between(now, end).getSeconds());
                for (JsonElement item : copy.getAsJsonArray("exchange")) {
                    absolute(server, item.getAsJsonObject(), "done_img", "undone_img", "pop_img");
                }
                return copy;
            }
        }
        return null;
    }

    /** Paths of this server's files made full URLs. */
    private static JsonObject absolute(StubServer server, JsonObject row, String... keys) {
        for (String key : keys) {
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsString().startsWith("/")) {
                row.addProperty(key, server.baseUrl() + row.get(key).getAsString());
            }
        }
        return row;
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return out.toByteArray();
    }
}
