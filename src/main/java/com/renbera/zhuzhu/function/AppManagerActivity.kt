package com.renbera.zhuzhu.function

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineActivity
import com.renbera.zhuzhu.databinding.ActivityAppManagerBinding
import java.io.File

/**
 * Lists the installed user apps with name and APK size; a tap opens the app's settings page.
 */
class AppManagerActivity : EngineActivity<ActivityAppManagerBinding>(R.layout.activity_app_manager) {

    override fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.rvApps.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        val apps = packageManager.getInstalledPackages(0)
            .mapNotNull { it.applicationInfo }
            .filter { (it.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
        binding.rvApps.adapter = AppAdapter(apps)
    }

    private inner class AppAdapter(private val apps: List<ApplicationInfo>) :
        RecyclerView.Adapter<AppAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(android.R.id.text1)
            val size: TextView = view.findViewById(android.R.id.text2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val app = apps[position]
            holder.name.text = packageManager.getApplicationLabel(app)
            holder.size.text = "${File(app.sourceDir ?: "").length() / (1024 * 1024)}MB"
            holder.itemView.setOnClickListener {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
                )
            }
        }

        override fun getItemCount() = apps.size
    }
}
