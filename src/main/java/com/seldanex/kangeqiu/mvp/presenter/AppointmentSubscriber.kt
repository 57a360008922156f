/*
 * Handles the reply to a request that books or cancels a match reminder for the
 * GameVideoPlayPresenter's view. On a success code it shows a booked or cancelled message, stores
 * the new state on the match and redraws it; any other code shows the server's message.
 */
package com.seldanex.kangeqiu.mvp.presenter

import com.renleria.base.net.ApiException
import com.renleria.base.net.BaseModel
import com.renleria.base.net.HttpClient
import com.renleria.base.net.HttpSubscriber
import com.seldanex.kangeqiu11.R

// 预约或取消预约请求的回调
class AppointmentSubscriber(val appointType: Int, val presenter: GameVideoPlayPresenter)
    : HttpSubscriber<BaseModel<*>>() {

    override fun onNext(baseModel: BaseModel<*>) {
        if (baseModel.code == HttpClient.OK) {
            // appointType 1 picks the booked text and any other value picks the cancel text; with
            // no activity the message passed is null.
            presenter.view.showMessage(
                if (appointType == 1) presenter.activity?.getString(R.string.appointment_success)
                else presenter.activity?.getString(R.string.cancel_appointment_success)
            )
            // care takes appointType as is, so the redraw below reflects the state just requested.
            presenter.match?.care = appointType
            presenter.match?.let {
                presenter.view.showMatchNotStarted(it)
            }
        } else {
            presenter.view.showMessage(baseModel.message)
        }
    }

    /**
     * Errors are shown to the user, and the match keeps its old care value.
     */
    override fun onError(exception: ApiException) {
        presenter.view.showMessage(exception.message)
    }
}
