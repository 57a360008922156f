package com.yanzhenjie.kalle.simple.cache;

/** Stand-in for Kalle's cache modes (not served): the mode the app passes to Drake Net. */
public enum CacheMode {
    HTTP
}
