/*
 * Reads the channel ad switch from SPHelper preferences and turns the ad SDK's CustomAdData items
 * into Ad beans that keep their source object, image and parsed extra parameters.
 */
package com.seldanex.kangeqiu.utils

import android.content.Context
import com.adsdk.xad.model.CustomAdData
import com.renleria.base.helper.SPHelper
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.Ad

object AdUtil {

    /**
     * 渠道广告是否开启（值为 1 或 -1 时视为开启）
     */
    fun isChannelAdEnabled(context: Context?): Boolean {
        // A null context skips the preference read and falls through to false.
        context?.let {
            return SPHelper.getInt(context, "channel_ad_status", 0) == 1
                    ||SPHelper.getInt(context, "channel_ad_status", 0) == -1
        }
        return false
    }


    val banner: (List<CustomAdData>) -> List<Ad> = { list ->
        list.map {
            val ad = Ad()
            ad.customAdData = it
            ad.img = it.imageUrl
            // target and arrival_type are set only when their extra is non-empty, and a
            // non-numeric value makes toInt throw; arrival_value is copied without a check.
            if (!it.getAdContextExtraParam("target").isNullOrEmpty())
                ad.target = it.getAdContextExtraParam("target").toInt()
            if (!it.getAdContextExtraParam("arrival_type").isNullOrEmpty()){
                ad.arrival_type = it.getAdContextExtraParam("arrival_type").toInt()
            }
            ad.arrival_value = it.getAdContextExtraParam("arrival_value")
            ad
        }
    }

    /** The channel's ad status (as the start stored it): 1 or -1 turn the SDK's ads on. */
    fun getBhAdStatus(): Int = SPHelper.getInt(App.getContext(), "channel_ad_status", 0)
}
