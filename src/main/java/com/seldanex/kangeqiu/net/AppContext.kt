package com.seldanex.kangeqiu.net

import android.content.Context
import com.seldanex.kangeqiu.base.App

/** The application's context. */
fun getApp(): Context = App.getContext()
