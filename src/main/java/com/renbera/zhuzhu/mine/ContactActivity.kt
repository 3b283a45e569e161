/*
 * Shows the contact screen, launched from any Context through start. Its initView only sets a
 * transparent dark-mode status bar and the toolbar title, and initData does nothing.
 */
package com.renbera.zhuzhu.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineToolbarActivity
import com.renbera.zhuzhu.databinding.ActivityContactBinding

class ContactActivity: EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // This is a plain explicit Intent with no extras or flags, so callers pass nothing to
            // this screen.
            context.startActivity(Intent(context, ContactActivity::class.java))
        }
    }

    override fun initView() {
        statusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(this, isDark = true)
        setTitle(this.getString(R.string.mine_message))
    }

    override fun initData() {
    }


}
