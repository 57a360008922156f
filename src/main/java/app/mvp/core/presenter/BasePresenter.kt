/*
 * Keeps the single bound page: attachView overwrites any earlier one, and detachView sets it back
 * to null.
 */
package app.mvp.core.presenter

import app.mvp.core.contract.IPresenter

/**
 * 描述：Presenter 基类，持有绑定的页面
 */
open class BasePresenter : IPresenter {
    var view: Any? = null
        private set

    override fun attachView(view: Any) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
