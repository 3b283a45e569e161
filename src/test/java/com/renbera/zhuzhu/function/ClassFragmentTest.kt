/*
 * Checks the status tab and the app manager screen against a faked device. Packages, battery
 * properties and broadcasts, the data directory's StatFs, the usage-access app-op and usage stats
 * are all set through Robolectric shadows before the tab opens, because the tab reads them when it
 * is created. The tests cover the storage split, battery percent, status and time left (also after
 * a later broadcast), and the app ranking with and without usage access. They also cover the
 * manage buttons and the user-app list that opens each app's system settings page.
 */
package com.renbera.zhuzhu.function

import android.app.AppOpsManager
import android.app.usage.UsageEvents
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

    /**
     * One application instance is shared by setup and test bodies, so shadows set on its services
     * are the ones the fragment reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installApps() {
        // A device has an icon for every installed app, this one included.
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, ColorDrawable())
        // Two user packages and one flagged FLAG_SYSTEM, so the list and ranking tests can show
        // that system apps are left out.
        for ((name, flags) in listOf("alpha" to 0, "beta" to 0, "system" to ApplicationInfo.FLAG_SYSTEM)) {
            val info = PackageInfo().apply {
                packageName = "com.example.$name"
                applicationInfo = ApplicationInfo().apply {
                    packageName = "com.example.$name"
                    // The label comes from nonLocalizedLabel; the upper-case names are what the
                    // assertions look for.
                    nonLocalizedLabel = name.uppercase()
                    this.flags = flags
                    sourceDir = "/nonexistent/$name.apk"
                }
            }
            shadowOf(app.packageManager).installPackage(info)
            shadowOf(app.packageManager).setApplicationIcon(info.packageName, ColorDrawable())
        }
    }

    /**
     * The shown percent is level over scale: 45/50 gives 90% and 80/100 gives 80%, so the scale is
     * honoured and not taken as 100.
     */
    private fun battery(level: Int, scale: Int, status: Int) =
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, scale)
            .putExtra(BatteryManager.EXTRA_STATUS, status)

    @Test
    fun statusTabShowsStorageBatteryRankingAndApps() {
        val batteryManager = shadowOf(app.getSystemService(BatteryManager::class.java))
        // 3000 mAh left, 1200 mA flowing out: the platform gives a discharge current as negative.
        batteryManager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 3000000)
        // The time left is charge over current: 3000 mAh / 1200 mA = 2.5 h, shown as 2 hours 30
        // minutes; the sign of the current is ignored while discharging.
        batteryManager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -1200000)
        // Sent sticky, so a receiver the fragment registers later still gets this battery state at
        // once.
        app.sendStickyBroadcast(battery(45, 50, BatteryManager.BATTERY_STATUS_DISCHARGING))
        // 64 GB in all, 16 GB available, in blocks of 4096 bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 4194304, 4194304)
        // MODE_IGNORED means no usage access, which sends the tab down its fallback path.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED
        )
        val (activity, page) = openTab<ClassFragment>(R.id.rb_class)
        // 16777216 blocks of 4096 bytes give 64 GB total and 4194304 blocks give 16 GB free. The
        // system share is 18% of 64 = 11.52, shown as 11.5, and apps get 64 - 16 - 11.52 = 36.48,
        // shown as 36.5.
        val b = page.binding

        // The system takes 18% of the total; apps take the rest of what is used.
        assertEquals(listOf("64.0GB", "11.5GB", "36.5GB", "16.0GB"),
            listOf(b.tvTotalStorage, b.tvSystemSize, b.tvAppSize, b.tvAvailableSize).map { it.text.toString() })
        assertEquals("90%", b.tvBatteryPercent.text.toString())
        assertEquals("正常", b.tvBatteryStatus.text.toString())
        assertEquals("预计剩余\n2小时30分", b.tvBatteryRemainTime.text.toString())
        // No usage access: the settings screen is asked for and the fixed ranking shown.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("微信", b.tvAppName11.text.toString())
        assertEquals("15%", b.tvAppPercent1.text.toString())
        assertEquals("Chrome", b.tvAppName3.text.toString())

        // The order of the two app slots is not fixed, so only the set is checked: two different
        // names, drawn from the user apps and this app's own label, never SYSTEM.
        val shown = setOf(b.tvAppName1.text.toString(), b.tvAppName2.text.toString())
        assertEquals(2, shown.size)
        assertTrue(shown.toString(), shown.all { it == "ALPHA" || it == "BETA" || it == "猪猪助手" })

        // Live: a later battery broadcast updates the figures. While charging the current is
        // positive and tells nothing of the time left: a full battery counts as 24 hours.
        batteryManager.setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1200000)
        app.sendBroadcast(battery(80, 100, BatteryManager.BATTERY_STATUS_CHARGING))
        // A plain broadcast is delivered through the main looper, so it must be idled before the
        // figures change.
        idle()
        assertEquals("80%", b.tvBatteryPercent.text.toString())
        assertEquals("充电中", b.tvBatteryStatus.text.toString())
        // 80% of 24 hours is 19.2 h, which is 19 hours 12 minutes.
        assertEquals("预计剩余\n19小时12分", b.tvBatteryRemainTime.text.toString())

        // The manage button opens the system details page for a package through a "package:" URI.
        b.btnManageApp1.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package", settings.data?.scheme)

        b.tvManageAll.performClick()
        next(activity, AppManagerActivity::class.java)
    }

    @Test
    fun storageUsedBelowTheSystemShareShowsNoNegativeAppSize() {
        // 64 GB in all, 57.6 GB (90%) available: less is used than the 18% counted as system.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16777216, 15099494, 15099494)
        val b = openTab<ClassFragment>(R.id.rb_class).second.binding
        assertEquals("0.0GB", b.tvAppSize.text.toString())
    }

    @Test
    fun withUsageAccessTheRankingTakesUserAppsByForegroundTimeInTheLastHour() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // A whole day's bucket is not the last hour and is not read.
        usage.addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName("com.example.alpha")
                .setFirstTimeStamp(now - 600 * minute).setLastTimeStamp(now - 500)
                .setTotalTimeInForeground(600 * minute).build()
        )
        val resumed = UsageEvents.Event.ACTIVITY_RESUMED
        val paused = UsageEvents.Event.ACTIVITY_PAUSED
        // beta came up two hours ago and went at -33 min: 27 min of it fall in the hour.
        usage.addEvent("com.example.beta", now - 120 * minute, resumed)
        usage.addEvent("com.example.beta", now - 33 * minute, paused)
        usage.addEvent("com.example.alpha", now - 30 * minute, resumed)
        usage.addEvent("com.example.alpha", now - 15 * minute, paused)
        // system's 10 minutes lie inside the hour and count toward the 52-minute total, but the
        // system app itself is not ranked.
        usage.addEvent("com.example.system", now - 12 * minute, resumed)
        usage.addEvent("com.example.system", now - 2 * minute, paused)
        val (activity, page) = openTab<ClassFragment>(R.id.rb_class)
        // beta has 27 of 52 minutes, 51.9%, and alpha 15 of 52, 28.8%; the shares are cut down to
        // 51% and 28%, not rounded.
        val b = page.binding
        // Shares of all foreground time (52 min); a third slot is filled from the fixed list.
        assertEquals(
            listOf("BETA", "51%", "ALPHA", "28%", "微信", "15%", "最近1小时"),
            listOf(b.tvAppName11, b.tvAppPercent1, b.tvAppName21, b.tvAppPercent2, b.tvAppName3, b.tvAppPercent3,
                b.tvBatteryStatsTime).map { it.text.toString() }
        )
        // With access granted, no settings screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun appManagerListsUserAppsAndOpensTheirSettings() {
        val activity = Robolectric.buildActivity(AppManagerActivity::class.java).setup().get()
        val list = activity.binding.rvApps
        // The list is measured and laid out by hand so that it creates its row views; without
        // this, childCount would be 0. The 1000x2000 area is large enough for every row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val names = (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString()
        }
        assertTrue(names.toString(), names.containsAll(listOf("ALPHA", "BETA")))
        assertTrue(names.toString(), "SYSTEM" !in names)

        val beta = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.text1).text == "BETA" }
        // Tapping a row opens that package's system details page.
        beta.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.example.beta"), intent.data)

        // The back button finishes the activity.
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
