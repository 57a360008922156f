/*
 * Handles a click that shares anyway without logging in, for one of two presenters. The secondary
 * constructor sets a SportShowPlayPresenter, and when that is present it shares the game or a
 * platform. Otherwise the MatchHotTopicPresenter fetches share content for newsId. The click is
 * reported to SensorsData first and the dialog always closes last.
 */
package com.seldanex.kangeqiu.mvp.presenter

import android.view.View
import com.seldanex.kangeqiu.widget.GeneralDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * This is the cancel button of the login prompt, and it still goes ahead with the share.
 * 点击继续分享
 */
class KeepShareClickListener(private val dialog: GeneralDialog, private val presenter: MatchHotTopicPresenter?, private val newsId: String?, private val shareType: Int) : View.OnClickListener {

    private var showPresenter: SportShowPlayPresenter? = null

    /**
     * Passes a null presenter and news id, so showPresenter alone decides the branch taken in
     * onClick.
     */
    constructor(dialog: GeneralDialog, presenter: SportShowPlayPresenter, type: Int) : this(dialog, null, null, type) {
        showPresenter = presenter
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Copied into a local so the smart cast to non-null holds inside the branch.
        val show = showPresenter
        if (show != null) {
            // shareType 0 shares the whole game; any other value is passed on as the platform
            // code.
            if (shareType == 0) {
                show.shareGame()
            } else {
                show.shareToPlatform(shareType)
            }
        } else {
            // With neither presenter set, nothing is shared but the dialog still closes.
            presenter?.fetchShareNews(newsId, shareType)
        }
        dialog.dismiss()
    }
}
