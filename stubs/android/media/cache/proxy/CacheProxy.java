package media.cache.proxy;

import android.app.Application;

/**
 * Stand-in for the video cache proxy the ad SDK builds at init (not a served library): it holds
 * the size limit only; the SDK's VideoCacheManager keeps the video files itself.
 */
public class CacheProxy {
    public final long maxCacheSize;

    private CacheProxy(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public static class Builder {
        private long maxCacheSize;

        public Builder(Application application) {
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public CacheProxy build() {
            return new CacheProxy(maxCacheSize);
        }
    }
}
