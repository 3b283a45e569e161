// Stand-in for drake's StatusBar library (not served by the registries here): the calls the app
// makes, setting the window's status bar colour and dark or light status bar icons.
package com.drake.statusbar

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.statusBarColor(color: Int) {
    window.statusBarColor = color
}

@JvmName("statusBarColorOf")
fun statusBarColor(activity: Activity, color: Int) = activity.statusBarColor(color)

/** [darkMode] true gives dark icons, for a light status bar. */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkMode
}

@JvmName("darkModeOf")
fun darkMode(activity: Activity, isDark: Boolean = true) = activity.darkMode(isDark)
