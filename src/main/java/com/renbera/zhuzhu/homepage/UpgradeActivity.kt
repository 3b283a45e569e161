/*
 * Dialog-sized screen that shows the new version and its notes from SerialConfig, then downloads
 * and installs the APK at SerialConfig.pathUrl. initView sizes the window, fills the texts and
 * binds the update button to upgrade. upgrade runs in a network scope tied to this activity,
 * writes download progress into the button label, waits for the file, closes the screen and hands
 * the file to the installer.
 */
package com.renbera.zhuzhu.homepage

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.WindowManager
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNetLife
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.base.EngineActivity
import com.renbera.zhuzhu.base.throttleClick
import com.renbera.zhuzhu.databinding.ActivityUpgradeBinding
import com.renbera.zhuzhu.utils.CommonUtils
import java.io.File

class UpgradeActivity : EngineActivity<ActivityUpgradeBinding>(R.layout.activity_upgrade) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, UpgradeActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun initView() {
        setDisplay()
        // For example, versionCode 12 shows "v12".
        binding.tvVersion.text = "v${SerialConfig.versionCode}"
        // Lets long release notes scroll inside the TextView.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.text = SerialConfig.versionNote
        binding.tvUpdate.throttleClick {
            upgrade()
        }
    }

    private fun upgrade() {
        scopeNetLife {
            // For example, app name "Zhu" and version 12 give "Zhu_v12.apk".
            val fileName = "${CommonUtils.getAppName()}_v${SerialConfig.versionCode}.apk"
            val file = Get<File>(SerialConfig.pathUrl) {
                setDownloadFileName(fileName)
                // externalCacheDir is null when external storage is unavailable, so the download
                // falls back to internal storage.
                setDownloadDir(requireActivity().externalCacheDir ?: requireActivity().filesDir)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        // post applies the label change on the main thread, whichever thread
                        // reports progress.
                        binding.tvUpdate.post {
                            val progress = p.progress()
                            binding.tvUpdate.text =
                                getString(R.string.upgrade_downloading) + progress + "%"
                        }
                    }
                })
            }.await()
            // Reached only after await returns the finished file.
            finishTransition()
            // The authority is the package name plus ".fileprovider", for example
            // "com.example.app.fileprovider".
            CommonUtils.installApp(file, "${CommonUtils.getAppPackageName()}.fileprovider")
        }
    }

    private fun setDisplay() {
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        val params: WindowManager.LayoutParams = window.attributes
        // A 1080×2400 display gives a window of 864×1440.
        params.width = (dm.widthPixels * 0.8).toInt()
        params.height = (dm.heightPixels * 0.6).toInt()
        window.attributes = params
    }

    override fun initData() {}
}
