package com.seldanex.kangeqiu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/** The start: the init call (config, tags, domains, notices, the splash ad) and the ad's image. */
final class StartRoutes implements Routes {
    @Override
    public void register(StubServer server) {
        Store store = server.store;
        server.file("/files/splash.png", png(new Color(0x1E88E5)));
        server.on("/api/init", req -> {
            JsonObject config = store.object("config");
            JsonObject reply = new JsonObject();
            reply.add("channel", store.table("tags"));
            JsonArray domain = new JsonArray();
            domain.add(server.baseUrl());
            reply.add("domain", domain);
            reply.addProperty("showLive", config.get("showLive").getAsInt());
            reply.addProperty("showPrediction", config.get("showPrediction").getAsInt());
            reply.addProperty("showAd", config.get("showAd").getAsInt());
            for (String about : new String[]{"siteUrl", "serviceEmail", "businessEmail", "introduction"}) {
                reply.add(about, config.get(about));
            }
            reply.addProperty("channel_ad_status", config.get("channel_ad_status").getAsInt());
            reply.add("noticeList", store.table("notices"));
            reply.add("ad_position_control", config.get("ad_position_control"));
            reply.add("qqc_ad_config", config.get("qqc_ad_config"));
            JsonObject h5 = new JsonObject();
            config.getAsJsonObject("apph5").entrySet().forEach(e -> h5.addProperty(e.getKey(), server.baseUrl() + e.getValue().getAsString()));
            reply.add("apph5", h5);
            // The splash ad: the first enabled ad of the splash position, its image on this server.
            JsonObject ad = store.first("splashAds", a -> a.get("enabled").getAsBoolean());
            if (ad != null) {
                JsonObject copy = ad.deepCopy();
                copy.addProperty("img", server.baseUrl() + ad.get("img").getAsString());
                reply.add("ads", copy);
            }
            return reply;
        });
    }

    /** A small one-colour PNG: the stand-in art the server hands out. */
    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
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
}
