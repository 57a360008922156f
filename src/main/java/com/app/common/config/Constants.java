/*
 * Holds app-wide constants; DOWNLOAD_DIR is computed once when the class loads and ends with a
 * slash, so file names can be appended directly.
 */
package com.app.common.config;

import android.os.Environment;

/**
 * 常量
 */
public final class Constants {
    /** 应用下载（升级包）目录 */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kangeqiu/download/";

    private Constants() {
    }
}
