package com.seldanex.kangeqiu.mvp.presenter

import android.content.Intent
import android.view.View
import com.seldanex.kangeqiu.ui.activity.LoginActivity
import com.seldanex.kangeqiu.widget.GeneralDialog

class LoginClickListener(private val dialog: GeneralDialog, private val presenter: GameVideoPlayPresenter, type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the activity is gone, login is skipped but the dialog is still dismissed.
        presenter.activity?.apply {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        dialog.dismiss()
    }
}
