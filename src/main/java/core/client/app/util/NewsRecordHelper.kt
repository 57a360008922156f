/*
 * Keeps a reading history as one JSON array stored under a single key through SPHelper. record()
 * reads the list, drops any entry with the same id, puts the article first and saves at most 50,
 * so re-opening an article moves it to the front. records() returns an empty list when nothing is
 * stored.
 */
package core.client.app.util

import com.renleria.base.helper.SPHelper
import com.seldanex.kangeqiu.base.App
import com.seldanex.kangeqiu.bean.NewsItemBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Reading history: the articles opened, newest first, each once, at most 50. */
object NewsRecordHelper {
    private const val KEY = "newsRecord"
    private const val MAX = 50

    fun record(item: NewsItemBean) {
        val list = records().filter { it.id != item.id }.toMutableList()
        list.add(0, item)
        SPHelper.saveString(App.getContext(), KEY, Gson().toJson(list.take(MAX)))
    }

    fun records(): List<NewsItemBean> {
        val json = SPHelper.getString(App.getContext(), KEY)
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<NewsItemBean>>() {}.type)
    }
}
