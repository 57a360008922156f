/*
 * Sends one "watchMatch" event to the analytics SDK per call, with the match's id, event name,
 * ball type and status as its properties.
 */
package app.sports.core.util

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.seldanex.kangeqiu.bean.Match
import org.json.JSONObject

/**
 * Analytics of the live page: which match was watched.
 */
object TrackHelper {
    @JvmStatic
    fun trackMatch(match: Match) {
        val properties = JSONObject()
        properties.put("match_id", match.mid)
        properties.put("event_name", match.eventName)
        properties.put("ball_type", match.ballType)
        properties.put("match_status", match.status)
        SensorsDataAPI.sharedInstance().track("watchMatch", properties)
    }
}
