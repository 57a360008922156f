package app.common.core.screencast

/**
 * Screencast states: 1 devices found, 2 none found, 3 failure, 20 play started, 23 play ended,
 * 26 play error, 27 loading.
 */
interface ScreencastListener {
    fun onStateChanged(state: Int, data: Any?)

    fun onMessage(msg: String)
}
