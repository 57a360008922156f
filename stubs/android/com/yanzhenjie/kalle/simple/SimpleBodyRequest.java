package com.yanzhenjie.kalle.simple;

import com.drake.net.NetKt;
import com.drake.net.NetRequest;
import com.yanzhenjie.kalle.RequestMethod;
import com.yanzhenjie.kalle.Url;
import com.yanzhenjie.kalle.simple.cache.CacheMode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Kalle's body request (not served): form parameters POSTed through the Drake Net
 * stand-in's OkHttp client; perform answers the reply's data as the asked type.
 */
public class SimpleBodyRequest {
    public static Api newApi(Url url, RequestMethod method) {
        return new Api(url, method);
    }

    public static class Api {
        private final Url url;
        private final RequestMethod method;
        private final Map<String, String> params = new LinkedHashMap<>();
        private Object tag, uid;
        private String cacheKey;
        private CacheMode cacheMode;

        Api(Url url, RequestMethod method) {
            this.url = url;
            this.method = method;
        }

        public Api tag(Object tag) { this.tag = tag; return this; }
        public Api uid(Object uid) { this.uid = uid; return this; }
        public Api cacheKey(String key) { this.cacheKey = key; return this; }
        public Api cacheMode(CacheMode mode) { this.cacheMode = mode; return this; }

        public Api param(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public <S> S perform(Class<S> type) {
            // Method, tag, uid, cacheKey and cacheMode are never read, so every call posts the
            // form, whereas Kalle sends the chosen method and uses the cache settings.
            return NetKt.post(NetRequest.INSTANCE, url.toString(), true, params, type);
        }
    }
}
