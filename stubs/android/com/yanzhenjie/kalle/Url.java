package com.yanzhenjie.kalle;

/** Stand-in for Kalle's URL (not served): the address a request goes to. */
public class Url {
    private final String url;

    private Url(String url) {
        this.url = url;
    }

    public static Builder newBuilder(String url) {
        return new Builder(url);
    }

    @Override
    public String toString() {
        return url;
    }

    public static class Builder {
        private final String url;

        Builder(String url) {
            this.url = url;
        }

        public Url build() {
            return new Url(url);
        }
    }
}
