/*
 * Handles the confirm button of a share GeneralDialog: type 0 shares the whole match, other types
 * go to shareWithType.
 */
package com.seldanex.kangeqiu.mvp.presenter

import android.view.View
import com.seldanex.kangeqiu.widget.GeneralDialog

class DialogPositiveClickListener(private val dialog: GeneralDialog, private val presenter: GameVideoPlayPresenter, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (type == 0) {
            presenter.shareMatch()
        } else {
            presenter.shareWithType(type)
        }
        // The dialog closes after the share call, whichever branch ran.
        dialog.dismiss()
    }
}
