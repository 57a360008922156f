/*
 * A single shared instance wraps CastDevice's static calls: browse refills the device list and
 * reports state 1 or 2, play reports 27 then 20 or 3, and stopPlay reports 23 only when something
 * is playing. One state listener is held at a time, while connection events go straight to the
 * IConnectListener given to CastDevice. release disconnects, clears the devices and drops the
 * instance, so the next getInstance builds a new one.
 */
package app.common.core.screencast

import android.content.Context
import com.hpplay.sdk.source.api.CastDevice
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Screencast of a programme over the Lebo SDK: device search, connection and play.
 */
class ScreencastManager private constructor(val context: Context?) {
    private var stateListener: ScreencastListener? = null
    private val devices = mutableListOf<LelinkServiceInfo>()

    fun setStateListener(listener: ScreencastListener?) {
        stateListener = listener
    }

    fun setConnectListener(listener: IConnectListener?) {
        CastDevice.setConnectListener(listener)
    }

    fun browse(type: Int) {
        CastDevice.browse { found ->
            devices.clear()
            devices.addAll(found)
            stateListener?.onStateChanged(if (found.isEmpty()) 2 else 1, found)
        }
    }

    fun stopBrowse() {
        CastDevice.stopBrowse()
    }

    /**
     * Returns the live list itself, which each browse result clears and refills.
     */
    fun getDevices(): List<LelinkServiceInfo> = devices

    fun connect(info: LelinkServiceInfo) {
        CastDevice.connect(info)
    }

    fun play(url: String?, mediaType: Int, header: Map<String, String>?) {
        // The loading state 27 is reported before play is tried, and play's boolean then chooses
        // 20 or 3.
        stateListener?.onStateChanged(27, url)
        stateListener?.onStateChanged(if (CastDevice.play(url)) 20 else 3, url)
    }

    fun stopPlay() {
        // When nothing is playing, nothing is stopped and no 23 is sent.
        if (CastDevice.getPlaying() != null) {
            CastDevice.stop()
            stateListener?.onStateChanged(23, null)
        }
    }

    fun release() {
        CastDevice.setConnectListener(null)
        CastDevice.disconnect()
        devices.clear()
        instance = null
    }

    companion object {
        private var instance: ScreencastManager? = null

        @JvmStatic
        fun getInstance(context: Context?): ScreencastManager {
            // The application context is kept, so an Activity passed in is not held; while an
            // instance exists, later contexts are ignored.
            return instance ?: ScreencastManager(context?.applicationContext).also { instance = it }
        }
    }
}
