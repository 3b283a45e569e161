package com.renbera.zhuzhu.function

import android.app.AppOpsManager
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.widget.TextView
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.idle
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.openTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowUsageStatsManager

@RunWith(RobolectricTestRunner::class)
class ClassFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installApps() {
        // A device has an icon for every installed app, this one included.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        for ((name, flags) in listOf("alpha" to 0, "beta" to 0, "system" to ApplicationInfo.FLAG_SYSTEM)) {
            val info = PackageInfo().apply {
                packageName = "com.example.$name"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.$name"
                    nonLocalizedLabel = name.uppercase()
                    this.flags = flags
                    sourceDir = "/nonexistent/$name.apk"
                }
            }
            shadowOf(app.packageManager).installPackage(info)
            shadowOf(app.packageManager).setApplicationIcon(info.packageName, ColorDrawable())
        }
    }

    private fun battery(level: Int, scale: Int, status: Int) =
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
            .putExtra(BatteryManager.EXTRA_STATUS, status)

    @Test
    fun statusTabShowsStorageBatteryRankingAndApps() {
        app.sendStickyBroadcast(battery(45, 50, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // 64 GB in all, 16 GB available, in blocks of 4096 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 4194304, 4194304)
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED
        )
        val (activity, page) = openTab<ClassFragment>(R.id.rb_class)
        val b = page.binding

        // The system takes 18% of the total; apps take the rest of what is used.
        assertEquals(listOf("64.0GB", "11.5GB", "36.5GB", "16.0GB"),
            listOf(b.tvTotalStorage, b.tvSystemSize, b.tvAppSize, b.tvAvailableSize).map { it.text.toString() })
        assertEquals("90%", b.tvBatteryPercent.text.toString())
        assertEquals("正常", b.tvBatteryStatus.text.toString())
        // No charge counter: a full battery counts as 24 hours.
        assertEquals("预计剩余\n21小时35分", b.tvBatteryRemainTime.text.toString())
        // No usage access: the settings screen is asked for and the fixed ranking shown.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("微信", b.tvAppName11.text.toString())
        assertEquals("15%", b.tvAppPercent1.text.toString())
        assertEquals("Chrome", b.tvAppName3.text.toString())

        val shown = setOf(b.tvAppName1.text.toString(), b.tvAppName2.text.toString())
        assertEquals(2, shown.size)
        assertTrue(shown.toString(), shown.all { it == "ALPHA" || it == "BETA" || it == "猪猪助手" })

        // Live: a later battery broadcast updates the figures.
        app.sendBroadcast(battery(80, 100, BatteryManager.BATTERY_STATUS_CHARGING))
        idle()
        assertEquals("80%", b.tvBatteryPercent.text.toString())
        assertEquals("充电中", b.tvBatteryStatus.text.toString())

        b.btnManageApp1.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package", settings.data?.scheme)

        b.tvManageAll.performClick()
        next(activity, AppManagerActivity::class.java)
    }

    @Test
    fun withUsageAccessTheRankingTakesUserAppsByForegroundTime() {
        val now = System.currentTimeMillis()
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        for ((name, minutes) in listOf("system" to 60L, "alpha" to 15L, "beta" to 25L)) {
            usage.addUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.$name")
                    .setFirstTimeStamp(now - 1000).setLastTimeStamp(now - 500)
                    .setTotalTimeInForeground(minutes * 60_000).build()
            )
        }
        val (activity, page) = openTab<ClassFragment>(R.id.rb_class)
        val b = page.binding
        // Shares of all foreground time (100 min); a third slot is filled from the fixed list.
        assertEquals(
            listOf("BETA", "25%", "ALPHA", "15%", "微信", "15%"),
            listOf(b.tvAppName11, b.tvAppPercent1, b.tvAppName21, b.tvAppPercent2, b.tvAppName3, b.tvAppPercent3)
                .map { it.text.toString() }
        )
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun appManagerListsUserAppsAndOpensTheirSettings() {
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java).setup().get()
        val list = activity.binding.rvApps
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString()
        }
        assertTrue(names.toString(), names.containsAll(listOf("ALPHA", "BETA")))
        assertTrue(names.toString(), "SYSTEM" !in names)

        val beta = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.text1).text == "BETA" }
        beta.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.example.beta"), intent.data)

        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
