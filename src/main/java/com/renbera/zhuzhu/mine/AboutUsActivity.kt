/*
 * Shows the about screen. It can be launched from any Context through start. Its initView sets a
 * transparent status bar in dark mode, fills in the version text and sets the toolbar title, and
 * initData does nothing.
 */
package com.renbera.zhuzhu.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineToolbarActivity
import com.renbera.zhuzhu.databinding.ActivityAboutUsBinding
import com.renbera.zhuzhu.utils.CommonUtils

class AboutUsActivity: EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initView() {
        statusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(this, isDark = true)

        // The version template string is filled in with the app version name from CommonUtils.
        binding.versionName.text = String.format(this.getString(R.string.version), CommonUtils.getAppVersionName())
        setTitle(this.getString(R.string.about_version))
    }

    override fun initData() {
    }
}
