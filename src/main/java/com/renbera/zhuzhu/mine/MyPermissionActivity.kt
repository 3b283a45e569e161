/*
 * Shows whether the app holds each of seven runtime permissions. On every onResume it rebuilds the
 * list from checkAppPermissions and attaches a fresh MyPermissAdapter, so changes made in system
 * settings show when the user comes back. A tap on any row opens this app's details page in system
 * settings, where permissions can be granted or revoked. recyclerView is lateinit and only
 * assigned in initView, so initAdapter needs initView to have run first.
 */
package com.renbera.zhuzhu.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineToolbarActivity
import com.renbera.zhuzhu.databinding.ActivityMyPermissBinding
import com.renbera.zhuzhu.mine.bean.MypermissBean

class MyPermissionActivity : EngineToolbarActivity<ActivityMyPermissBinding>(R.layout.activity_my_permiss) {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPermissionActivity::class.java))
        }
    }

    lateinit var recyclerView: RecyclerView

    private val list by lazy {
        ArrayList<MypermissBean>()
    }

    /**
     * Permissions are checked in this order, and checkAppPermissions keeps that order, so the rows
     * appear in it too.
     */
    val permissions = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.PROCESS_OUTGOING_CALLS,
        Manifest.permission.CAMERA,

    )

    override fun initView() {
        statusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent))
        darkMode(this, isDark = true)
        setTitle(this.getString(R.string.permission_settings))
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initAdapter() {
        // The tapped bean is ignored, so every row opens the same app details screen, built from
        // this app's package name.
        val adapter = MyPermissAdapter(list){ _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", packageName, null)
            }
            startActivity(intent)
        }

        recyclerView.adapter = adapter
    }

    override fun initData() {

    }

    fun checkAppPermissions(context: Context): Map<String, Boolean> {
        // A mutableMapOf map keeps insertion order, and the result is keyed by display label. A
        // permission missing from permissionNameMap falls back to its raw constant name as the
        // key.
        val permissionStatus = mutableMapOf<String, Boolean>()

        // 定义权限与中文名称的映射
        val permissionNameMap = mapOf(
            Manifest.permission.CALL_PHONE to "拨打电话和获取手机信息",
            Manifest.permission.READ_CALL_LOG to "获取通话记录",
            Manifest.permission.READ_EXTERNAL_STORAGE to "获取设备上的照片以及文件",
            Manifest.permission.RECORD_AUDIO to "读取通话录音以及本地录音",
            Manifest.permission.READ_PHONE_STATE to "阅读电话状态",
            Manifest.permission.PROCESS_OUTGOING_CALLS to "处理外拨电话",
            Manifest.permission.CAMERA to "相机",
        )

        // 遍历权限检查
        permissions.forEach { permission ->
            val isGranted = ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED

            // 使用中文名称作为 key
            val chineseName = permissionNameMap[permission] ?: permission
            // For example, CAMERA granted and RECORD_AUDIO denied give the camera label mapped to
            // true and the recording label mapped to false.
            permissionStatus[chineseName] = isGranted
        }

        return permissionStatus
    }

    override fun onResume() {
        super.onResume()
        // The list is cleared first so that returning to the screen replaces the rows rather than
        // appending a second set of seven.
        list.clear()
        val map = checkAppPermissions(this)
        map.forEach { (key, value) ->
            list.add(MypermissBean(key, value))
        }
        initAdapter()
    }
}
