package com.seldanex.kangeqiu.mvp.presenter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 点击去登录
 */
class LoginClickListener(private val dialog: GeneralDialog, private val presenter: GameVideoPlayPresenter?, type: Int) : View.OnClickListener {

    private var showPresenter: SportShowPlayPresenter? = null

    constructor(dialog: GeneralDialog, presenter: SportShowPlayPresenter, i: Int) : this(dialog, null, i) {
        showPresenter = presenter
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Only opens the login screen; no share is made from this click.
        // If the activity is gone, login is skipped but the dialog is still dismissed.
        val activity: Activity? = showPresenter?.activity ?: presenter?.activity
        activity?.apply {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        dialog.dismiss()
    }
}
