package com.renbera.zhuzhu.base

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores taps coming less than [interval] milliseconds after the last one
 * that ran [block].
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block()
        }
    }
}
