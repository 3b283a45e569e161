// Stand-in for drake's Net library (not served by the registries here): a download listener.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener {
    abstract fun onProgress(p: Progress)
}
