package com.seldanex.kangeqiu.mvp.presenter

import android.view.View
import com.seldanex.kangeqiu.widget.GeneralDialog

/**
 * This is the cancel button of the login prompt, and it still goes ahead with the share.
 */
class KeepShareClickListener(private val dialog: GeneralDialog, private val presenter: MatchHotTopicPresenter, private val newsId: String?, private val shareType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null or empty newsId is rejected inside fetchShareNews with a message.
        presenter.fetchShareNews(newsId, shareType)
        dialog.dismiss()
    }
}
