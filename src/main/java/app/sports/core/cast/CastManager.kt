package app.sports.core.cast

import android.content.Context
import com.hpplay.sdk.source.api.CastDevice
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Screen casting over the Lebo SDK: searches for devices, connects to one and plays a URL on it.
 */
class CastManager private constructor(val context: Context?) {
    private var castListener: CastListener? = null
    private var connectListener: IConnectListener? = null
    private val devices = mutableListOf<LelinkServiceInfo>()

    fun setCastListener(listener: CastListener?) {
        castListener = listener
    }

    fun setConnectListener(listener: IConnectListener?) {
        connectListener = listener
        CastDevice.setConnectListener(listener)
    }

    /** Searches the network (type 0: all protocols); the result comes as event 1 or 2. */
    fun browse(type: Int) {
        CastDevice.browse { found ->
            devices.clear()
            devices.addAll(found)
            castListener?.onEvent(if (found.isEmpty()) 2 else 1, found)
        }
    }

    fun stopBrowse() {
        CastDevice.stopBrowse()
    }

    fun getDevices(): List<LelinkServiceInfo> = devices

    fun connect(info: LelinkServiceInfo) {
        CastDevice.connect(info)
    }

    /** Plays a URL (mediaType 102: video) on the connected device: event 20, else 3. */
    fun play(url: String?, mediaType: Int, header: Map<String, String>?) {
        castListener?.onEvent(27, url)
        if (CastDevice.play(url)) {
            castListener?.onEvent(20, url)
        } else {
            castListener?.onEvent(3, url)
        }
    }

    fun stopPlay() {
        if (CastDevice.getPlaying() != null) {
            CastDevice.stop()
            castListener?.onEvent(23, null)
        }
    }

    fun release() {
        CastDevice.setConnectListener(null)
        CastDevice.disconnect()
        devices.clear()
        instance = null
    }

    companion object {
        private var instance: CastManager? = null

        @JvmStatic
        fun getInstance(context: Context?): CastManager {
            return instance ?: CastManager(context?.applicationContext).also { instance = it }
        }
    }
}
