/*
 * Keeps the running application in app for global access and initialises DialogX at start-up.
 */
package com.renbera.zhuzhu

import android.app.Application
import com.kongzue.dialogx.DialogX

class App : Application() {

    companion object {
        lateinit var app: App
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        DialogX.init(this)
    }
}
