package app.share.callback

/** Why a share failed: the platform's code and message. */
class ShareErrorInfo(val code: Int, val message: String?)
