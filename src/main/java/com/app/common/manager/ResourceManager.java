/*
 * Keeps one shared instance, reached through the nested Companion object's getInstance; release
 * asks Glide to drop its in-memory image cache for the application context.
 */
package com.app.common.manager;

import com.bumptech.glide.Glide;
import com.seldanex.kangeqiu.base.App;

/**
 * 资源管理：主页面关闭时释放图片内存缓存（Kotlin 风格的 Companion.getInstance()）
 */
public class ResourceManager {
    public static final Companion Companion = new Companion();
    private static final ResourceManager INSTANCE = new ResourceManager();

    public void release() {
        Glide.get(App.getContext()).clearMemory();
    }

    public static final class Companion {
        public ResourceManager getInstance() {
            return INSTANCE;
        }
    }
}
