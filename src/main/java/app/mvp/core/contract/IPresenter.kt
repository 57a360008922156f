package app.mvp.core.contract

/**
 * 描述：Kotlin 页面的 Presenter：绑定和解绑页面
 */
interface IPresenter {
    fun attachView(view: Any)

    fun detachView()
}
