// Stand-in for the ad network, which is not rebuilt here: a rewarded ad reports success at once
// without showing anything, and a feed ad leaves its container empty.
package com.renbera.zhuzhu.ad

import android.app.Activity
import android.view.ViewGroup

object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    fun requestRewardAd(activity: Activity, listener: AdListener) {
        listener.onSuccess()
    }

    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
    }
}
