package com.renbera.zhuzhu

/**
 * Settings that a remote config fills. By default ads are off and the offered version is the
 * app's own, so no upgrade is offered.
 */
object SerialConfig {
    /** 1 gates the rewarded actions and feed ads through AdUtil; 0 runs them at once. */
    var adFlag = 0
    var versionCode = BuildConfig.VERSION_CODE
    var versionNote = ""
    var pathUrl = ""
}
