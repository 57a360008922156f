package app.common.core.util

import com.adsdk.xad.ad.AdType
import com.adsdk.xad.model.AdInfo
import com.adsdk.xad.model.AdPosInfo
import com.adsdk.xad.model.CustomAdData
import com.adsdk.xad.net.AdLoader
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.Ad
import com.seldanex.kangeqiu.utils.AdUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.util.ArrayList

/**
 * The ad SDK's ads of a position as banner ads; none while the channel's ads are off (status
 * other than 1 or -1) or when the position has none.
 */
fun getAd(posId: String?, status: Int): Deferred<List<Ad>> {
    val result = CompletableDeferred<List<Ad>>()
    if ((status != 1 && status != -1) || posId.isNullOrEmpty()) {
        result.complete(emptyList())
        return result
    }
    AdLoader.loadAd(App.getContext(), AdPosInfo(posId, AdType.CUSTOM_TYPE_DEFAULT, 5, 0, 0), object : AdLoader.Callback {
        override fun onFailed(errorCode: Int, msg: String?) {
            result.complete(emptyList())
        }

        override fun onSuccess(infos: ArrayList<AdInfo>?) {
            val list = ArrayList<CustomAdData>()
            infos?.forEach {
                it.setAdPosId(posId)
                list.add(it.customAdData)
            }
            result.complete(AdUtil.banner(list))
        }
    })
    return result
}
