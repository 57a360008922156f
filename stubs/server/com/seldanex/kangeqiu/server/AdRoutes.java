package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The ad SDK's server (com.adsdk.xad): a position's ads, the tracking calls (exposure, click,
 * download, install; stored in "adReports"), the ads' images, landing page and the APK they offer.
 */
final class AdRoutes implements Routes {
    static final String[] EVENTS = {"exposure", "click", "downloadStart", "downloadFinish", "installStart", "installFinish"};
    private long requests;

    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.file("/files/xad/banner.png", png(new Color(0x43A047)));
        server.file("/files/xad/splash.png", png(new Color(0xFB8C00)));
        server.file("/files/xad/app.apk", apk());
        server.file("/xad/landing.html", "<html><body><h1>Ad landing page</h1></body></html>".getBytes(StandardCharsets.UTF_8));

        // A position's ads: the enabled ones, heaviest first, at most adCount.
        server.on("/api/xad/ads", req -> {
            String posId = req.param("adPosId", "");
            JsonObject position = store.first("adPositions", p -> p.get("id").getAsString().equals(posId));
            if (position == null) {
                throw new StubServer.ApiError(404, "no ad position " + posId);
            }
            JsonArray reply = new JsonArray();
            if (!position.get("enabled").getAsBoolean()) {
                return reply;
            }
            List<JsonObject> ads = store.where("adAds", a -> a.get("posId").getAsString().equals(posId) && a.get("enabled").getAsBoolean());
            ads.sort(Comparator.comparingInt((JsonObject a) -> a.get("weight").getAsInt()).reversed());
            String requestId = "r" + (++requests);
            for (JsonObject ad : Store.page(ads, 1, Math.max(1, req.intParam("adCount", 1)))) {
                reply.add(served(server, ad, requestId));
            }
            return reply;
        });

        // One tracking call: stored for the ad it names.
        server.on("/api/xad/track", req -> {
            String adId = req.param("adId", "");
            if (store.first("adAds", a -> a.get("adId").getAsString().equals(adId)) == null) {
                throw new StubServer.ApiError(404, "no ad " + adId);
            }
            JsonObject row = new JsonObject();
            row.addProperty("event", req.param("event", ""));
            row.addProperty("adId", adId);
            row.addProperty("posId", req.param("posId", ""));
            row.addProperty("requestId", req.param("requestId", ""));
            row.addProperty("time", System.currentTimeMillis());
            return store.insert("adReports", row);
        });
    }

    /** The ad as the SDK reads it (AdInfo): addresses on this server, a tracking address per event. */
    private static JsonObject served(StubServer server, JsonObject ad, String requestId) {
        JsonObject out = ad.deepCopy();
        out.remove("posId");
        out.remove("enabled");
        out.addProperty("requestId", requestId);
        out.addProperty("adPosId", ad.get("posId").getAsString());
        JsonObject material = out.getAsJsonObject("material");
        if (material != null && material.has("imageUrl")) {
            material.addProperty("imageUrl", server.baseUrl() + material.get("imageUrl").getAsString());
        }
        JsonObject operation = out.getAsJsonObject("operation");
        if (operation != null && operation.has("value") && operation.get("value").getAsString().startsWith("/")) {
            operation.addProperty("value", server.baseUrl() + operation.get("value").getAsString());
        }
        JsonObject extra = out.getAsJsonObject("adExtra");
        if (extra != null && extra.has("arrival_value") && extra.get("arrival_value").getAsString().startsWith("/")) {
            extra.addProperty("arrival_value", server.baseUrl() + extra.get("arrival_value").getAsString());
        }
        if (out.has("downloadInfos")) {
            for (JsonElement e : out.getAsJsonArray("downloadInfos")) {
                JsonObject d = e.getAsJsonObject();
                d.addProperty("url", server.baseUrl() + d.get("url").getAsString());
            }
        }
        JsonObject tracker = new JsonObject();
        for (String event : EVENTS) {
            JsonArray urls = new JsonArray();
            urls.add(server.baseUrl() + "/api/xad/track?event=" + event + "&adId=" + enc(ad.get("adId").getAsString())
                    + "&posId=" + enc(ad.get("posId").getAsString()) + "&requestId=" + requestId);
            tracker.add(event.equals("exposure") ? "exposuer" : event, urls);
        }
        out.add("tracker", tracker);
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A small one-colour PNG: the ads' stand-in art. */
    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The offered app's package: a zip (as an APK is) of some 100 kB. */
    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] block = new byte[1024];
            for (int i = 0; i < 100; i++) {
                java.util.Arrays.fill(block, (byte) i);
                zip.write(block);
            }
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
