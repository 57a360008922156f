// Stand-in for Drake Net (not served): GET requests handed on to OkHttp. The reply is the app's
// envelope {code, message, data}: code 200 gives data (its JSON text when a String is asked for),
// any other code fails with the server's message.
package com.drake.net

import com.drake.net.error.ResponseException
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.yanzhenjie.kalle.simple.cache.CacheMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Request
import java.lang.reflect.Type

/**
 * The tag and cache arguments are ignored here and in Post, so nothing is tagged or cached, unlike
 * Drake Net, where they tag the request and choose its cache mode.
 */
inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, cache: CacheMode = CacheMode.HTTP,
                                          absolutePath: Boolean = false): Deferred<M> =
    async(Dispatchers.IO) { NetRequest.get<M>(path, absolutePath, M::class.java) }

object NetRequest {
    fun <M> get(path: String, absolutePath: Boolean, type: Type): M {
        val url = if (absolutePath) path else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
        NetConfig.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val text = response.body()?.string().orEmpty()
            if (!response.isSuccessful) throw ResponseException(response.code(), text)
            val envelope = JsonParser.parseString(text).asJsonObject
            val code = envelope.get("code")?.asInt ?: 0
            if (code != 200) throw ResponseException(code, envelope.get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty())
            val data = envelope.get("data")
            @Suppress("UNCHECKED_CAST")
            return if (type == String::class.java) {
                (if (data == null || data.isJsonNull) "" else if (data.isJsonPrimitive) data.asString else data.toString()) as M
            } else {
                Gson().fromJson<M>(data, type)
            }
        }
    }
}

/** POST with form parameters (added in the block), answered like [Get]. */
inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, cache: CacheMode = CacheMode.HTTP,
                                           absolutePath: Boolean = false,
                                           noinline block: PostParams.() -> Unit = {}): Deferred<M> {
    val params = PostParams().apply(block)
    return async(Dispatchers.IO) { NetRequest.post<M>(path, absolutePath, params.fields, M::class.java) }
}

/** The form fields of a [Post]. */
class PostParams {
    val fields = LinkedHashMap<String, String>()

    fun param(key: String, value: String?) {
        fields[key] = value.orEmpty()
    }
}

/** A form POST, answered like [NetRequest.get]. */
fun <M> NetRequest.post(path: String, absolutePath: Boolean, fields: Map<String, String>, type: Type): M {
    val url = if (absolutePath) path else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
    val form = okhttp3.FormBody.Builder()
    fields.forEach { (k, v) -> form.add(k, v) }
    NetConfig.okHttpClient.newCall(Request.Builder().url(url).post(form.build()).build()).execute().use { response ->
        val text = response.body()?.string().orEmpty()
        if (!response.isSuccessful) throw ResponseException(response.code(), text)
        val envelope = JsonParser.parseString(text).asJsonObject
        val code = envelope.get("code")?.asInt ?: 0
        if (code != 200) throw ResponseException(code, envelope.get("message")?.takeIf { !it.isJsonNull }?.asString.orEmpty())
        val data = envelope.get("data")
        @Suppress("UNCHECKED_CAST")
        return if (type == String::class.java) {
            (if (data == null || data.isJsonNull) "" else if (data.isJsonPrimitive) data.asString else data.toString()) as M
        } else {
            Gson().fromJson<M>(data, type)
        }
    }
}
