package com.seldanex.kangeqiu.mvp.presenter

import android.content.Intent
import android.view.View
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 点击去登录
 */
internal class LoginClickListener(
    private val dialog: GeneralDialog,
    private val presenter: SportShowPlayPresenter,
    i: Int
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Only opens the login screen; no share is made from this click.
        if (presenter.activity != null) {
            presenter.activity!!.startActivity(
                Intent(
                    presenter.activity,
                    LoginActivity::class.java
                )
            )
        }
        // The dialog is dismissed even when there is no activity to start login from.
        dialog.dismiss()
    }

}
