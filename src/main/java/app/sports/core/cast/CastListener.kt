package app.sports.core.cast

/**
 * Cast events: 1 devices found, 2 none found, 3 failure, 20 play started, 23 play ended,
 * 26 play error, 27 loading.
 */
interface CastListener {
    fun onEvent(what: Int, data: Any?)

    fun onMessage(msg: String)
}
