/*
 * Handles the sure button of the login prompt shown before a news share: it opens LoginActivity
 * from the presenter's activity and closes the prompt.
 */
package com.seldanex.kangeqiu.mvp.presenter

import android.content.Intent
import android.view.View
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.widget.GeneralDialog

class GoLoginClickListener(private val dialog: GeneralDialog, private val presenter: MatchHotTopicPresenter, newsId: String?, shareType: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.activity.startActivity(Intent(presenter.activity, LoginActivity::class.java))
        dialog.dismiss()
    }
}
