// Stand-in for drake's Net library (not served by the registries here): download progress.
package com.drake.net.component

class Progress(val currentByteCount: Long, val totalByteCount: Long) {

    /** Percent done, 0 to 100; 0 while the total is unknown. */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
