package app.share.callback

/** Result of a share to a platform. */
interface ShareListener {
    fun onShareSuccess(result: Any?)

    fun onError(error: ShareErrorInfo?)

    fun onCancel()
}
