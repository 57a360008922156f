package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Account: SMS codes (issued per phone and kept in the "smsCodes" table, used once), login by
 * password (checked) or code (a new phone registers), quick login with the last token, profile
 * read and update, avatar upload, password reset and change, phone verify and bind, country codes,
 * and the content-moderation stand-in (text and image checks) the profile screens call.
 */
final class AccountRoutes implements Routes {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(StubServer server) {
        Store store = server.store;

        server.on("/api/sms/send", req -> {
            String cc = req.param("country_code", "86"), mobile = req.param("mobile", "");
            if (!mobile.matches("\\d{5,15}")) throw new StubServer.ApiError(1001, "手机号格式不正确");
            store.table("smsCodes").remove(codeRow(store, cc, mobile));
            JsonObject row = new JsonObject();
            row.addProperty("country_code", cc);
            row.addProperty("mobile", mobile);
            row.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            store.table("smsCodes").add(row);
            JsonObject out = new JsonObject();
            out.addProperty("mobile", mobile);
            out.addProperty("expire", 60);
            return out;
        });

        server.on("/api/sms/help", req -> store.object("smsHelp"));

        server.on("/api/country/codes", req -> store.table("countryCodes"));

        server.on("/api/member/login", req -> {
            String cc = req.param("country_code", "86"), mobile = req.param("mobile", "");
            JsonObject member = byPhone(store, cc, mobile);
            int first = 0;
            if (req.intParam("type", 2) == 2) {
                if (member == null) throw new StubServer.ApiError(1002, "该手机号未注册");
                if (!hasPassword(member) || !member.get("password").getAsString().equals(req.param("password", "")))
                    throw new StubServer.ApiError(1003, "手机号或密码错误");
            } else {
                useCode(store, cc, mobile, req.param("code", ""));
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("country_code", cc);
                    member.addProperty("mobile", mobile);
                    member.addProperty("password", "");
                    member.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
                    member.addProperty("avatar", "");
                    member.addProperty("sex", "");
                    member.addProperty("description", "");
                    member.addProperty("screen_expired", 0);
                    member.addProperty("screen_expired_date", "");
                    member.addProperty("scheme_expired", 0);
                    member.addProperty("scheme_expired_date", "");
                    member.addProperty("register_time", java.time.LocalDate.now().toString());
                    member = store.insert("members", member);
                    member.addProperty("memberID", String.valueOf(10000 + member.get("id").getAsLong()));
                    first = 1;
                }
            }
            JsonObject out = issueToken(member);
            out.addProperty("is_frist", first);
            return out;
        });

        server.on("/api/member/quickLogin", req -> {
            String quick = req.param("quick_token", "");
            JsonObject member = store.first("members", m -> m.get("memberID").getAsString().equals(req.param("member_id", ""))
                    && !quick.isEmpty() && quick.equals(str(m, "quick_token")));
            if (member == null) throw new StubServer.ApiError(1004, "登录已失效，请重新登录");
            return issueToken(member);
        });

        server.on("/api/member/info", req -> detail(required(store, req)));

        server.on("/api/member/update", req -> {
            JsonObject member = required(store, req);
            String avatar = req.param("avatar", "");
            if (!avatar.isEmpty()) member.addProperty("avatar", avatar);
            member.addProperty("nickname", req.param("nickname", str(member, "nickname")));
            member.addProperty("sex", req.param("sex", str(member, "sex")));
            member.addProperty("description", req.param("description") == null ? str(member, "description") : req.param("description"));
            return detail(member);
        });

        server.on("/api/member/avatar", req -> {
            String boundary = req.header("content-type").replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String token = null;
            byte[] image = null;
            for (String part : req.body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4).replaceAll("\r\n$", "");
                if (head.contains("name=\"token\"")) token = content;
                if (head.contains("filename=")) image = content.getBytes(StandardCharsets.UTF_8);
            }
            String t = token == null ? "" : token;
            JsonObject member = store.first("members", m -> !t.isEmpty() && t.equals(str(m, "token")));
            if (member == null) throw new StubServer.ApiError(401, "请先登录");
            if (image == null || image.length == 0) throw new StubServer.ApiError(1005, "没有图片");
            String path = "/api/member/avatar/" + member.get("memberID").getAsString() + "-" + UUID.randomUUID() + ".png";
            server.file(path, image);
            return server.baseUrl() + path;
        });

        server.on("/api/member/resetPassword", req -> {
            String cc = req.param("country_code", "86"), mobile = req.param("mobile", "");
            JsonObject member = byPhone(store, cc, mobile);
            if (member == null) throw new StubServer.ApiError(1002, "该手机号未注册");
            useCode(store, cc, mobile, req.param("code", ""));
            member.addProperty("password", req.param("password", ""));
            return phoneOf(member);
        });

        server.on("/api/member/modifyPassword", req -> {
            JsonObject member = required(store, req);
            if (hasPassword(member) && !member.get("password").getAsString().equals(req.param("old_password", "")))
                throw new StubServer.ApiError(1006, "旧密码错误");
            member.addProperty("password", req.param("password", ""));
            return phoneOf(member);
        });

        server.on("/api/member/checkPhone", req -> {
            JsonObject out = new JsonObject();
            out.addProperty("is_phone", byPhone(store, req.param("country_code", "86"), req.param("mobile", "")) == null ? 0 : 1);
            return out;
        });

        server.on("/api/member/verifyPhone", req -> {
            JsonObject member = required(store, req);
            if (!req.param("mobile", "").equals(str(member, "mobile")) || !req.param("country_code", "86").equals(str(member, "country_code")))
                throw new StubServer.ApiError(1007, "手机号与绑定的手机不一致");
            return sign(member);
        });

        server.on("/api/member/verifyCode", req -> {
            JsonObject member = required(store, req);
            useCode(store, str(member, "country_code"), str(member, "mobile"), req.param("code", ""));
            JsonObject out = sign(member);
            out.addProperty("ext", 0);
            return out;
        });

        server.on("/api/member/bindPhone", req -> {
            JsonObject member = required(store, req);
            if (!str(member, "mobile").isEmpty() && (req.param("sign", "").isEmpty() || !req.param("sign", "").equals(str(member, "bind_sign"))))
                throw new StubServer.ApiError(1008, "请先验证已绑定的手机");
            String cc = req.param("country_code", "86"), mobile = req.param("mobile", "");
            JsonObject other = byPhone(store, cc, mobile);
            if (other != null && other != member) throw new StubServer.ApiError(1009, "该手机号已被其他账号绑定");
            useCode(store, cc, mobile, req.param("code", ""));
            member.addProperty("country_code", cc);
            member.addProperty("mobile", mobile);
            member.remove("bind_sign");
            return detail(member);
        });

        // content moderation stand-in (the profile screens' text and image checks)
        server.on("/v3/text/check", req -> {
            String content = req.param("content", "");
            int action = 0;
            for (JsonElement w : store.object("moderation").getAsJsonArray("words")) {
                if (content.contains(w.getAsString())) action = 2;
            }
            JsonObject result = new JsonObject();
            result.addProperty("action", action);
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.addProperty("msg", "ok");
            out.add("result", result);
            return out;
        });

        server.on("/v4/image/check", req -> {
            JsonArray antispam = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.param("images", "[]")).getAsJsonArray()) {
                JsonObject image = e.getAsJsonObject(), row = new JsonObject();
                boolean empty = !image.has("data") || image.get("data").isJsonNull() || image.get("data").getAsString().isEmpty();
                row.addProperty("name", str(image, "name"));
                row.addProperty("status", 0);
                row.addProperty("action", empty ? 2 : 0);
                antispam.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 200);
            out.addProperty("msg", "ok");
            out.add("antispam", antispam);
            return out;
        });
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean hasPassword(JsonObject member) {
        return !str(member, "password").isEmpty();
    }

    private static JsonObject byPhone(Store store, String cc, String mobile) {
        return store.first("members", m -> !mobile.isEmpty() && mobile.equals(str(m, "mobile")) && cc.equals(str(m, "country_code")));
    }

    private static JsonObject codeRow(Store store, String cc, String mobile) {
        return store.first("smsCodes", c -> cc.equals(str(c, "country_code")) && mobile.equals(str(c, "mobile")));
    }

    /** Checks the code last sent to the phone and uses it up. */
    private static void useCode(Store store, String cc, String mobile, String code) {
        JsonObject row = codeRow(store, cc, mobile);
        if (row == null || code.isEmpty() || !code.equals(str(row, "code"))) throw new StubServer.ApiError(1001, "验证码错误");
        store.table("smsCodes").remove(row);
    }

    static JsonObject required(Store store, StubServer.Request req) {
        // the token the call names comes first: the header carries the stored one, stale during a new login
        String token = !req.param("token", "").isEmpty() ? req.param("token", "") : req.header("token") != null ? req.header("token") : "";
        JsonObject member = store.first("members", m -> !token.isEmpty() && token.equals(str(m, "token")));
        if (member == null) throw new StubServer.ApiError(401, "请先登录");
        return member;
    }

    private static JsonObject issueToken(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        member.addProperty("token", token);
        member.addProperty("quick_token", token);
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("expired", java.time.LocalDate.now().plusDays(30).toString());
        return out;
    }

    private static JsonObject sign(JsonObject member) {
        String sign = UUID.randomUUID().toString();
        member.addProperty("bind_sign", sign);
        JsonObject out = new JsonObject();
        out.addProperty("sign", sign);
        return out;
    }

    private static JsonObject phoneOf(JsonObject member) {
        JsonObject out = new JsonObject();
        out.addProperty("mobile", str(member, "mobile"));
        return out;
    }

    /** The member as the app's UserDetail. */
    private static JsonObject detail(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("userid", str(m, "memberID"));
        out.addProperty("nickname", str(m, "nickname"));
        out.addProperty("avatar", str(m, "avatar"));
        out.addProperty("sex", str(m, "sex"));
        out.addProperty("description", str(m, "description"));
        out.addProperty("mobile", str(m, "mobile").isEmpty() ? 0 : 1);
        out.addProperty("mobile_number", str(m, "mobile"));
        out.addProperty("is_set_password", hasPassword(m) ? 1 : 0);
        out.addProperty("screen_expired_date", str(m, "screen_expired_date"));
        out.addProperty("scheme_expired", m.has("scheme_expired") ? m.get("scheme_expired").getAsLong() : 0);
        out.addProperty("scheme_expired_date", str(m, "scheme_expired_date"));
        out.addProperty("register_time", str(m, "register_time"));
        return out;
    }
}
