package com.seldanex.kangeqiu.mvp.presenter

import android.view.View
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 点击继续分享
 */
internal class KeepShareClickListener(
    private val dialog: GeneralDialog,
    private val presenter: SportShowPlayPresenter,
    private val type: Int
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Type 0 shares the game page. Any other type goes to shareToPlatform, which ignores
        // unknown codes.
        if (type == 0) {
            presenter.shareGame()
        } else {
            presenter.shareToPlatform(type)
        }
        // The dialog is dismissed whether or not the share started.
        dialog.dismiss()
    }

}
