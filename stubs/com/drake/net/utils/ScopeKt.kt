// Stand-in for drake's Net library (not served by the registries here): a coroutine scope on the
// main thread that ends with the owner's lifecycle; a failure inside it is logged, not thrown.
package com.drake.net.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.scopeNetLife(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, e -> Log.e("Net", "request failed", e) }) {
        block()
    }
