// Stand-in for drake's Net library (not served by the registries here): the GET request the app
// awaits. Only a File result (a download) is supported, as the app asks for nothing else.
package com.drake.net

import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@Suppress("FunctionName")
inline fun <reified M> CoroutineScope.Get(path: String, noinline block: UrlRequest.() -> Unit = {}): Deferred<M> =
    async(Dispatchers.IO) {
        UrlRequest(path).apply(block).download() as M
    }
