/*
 * Builds a device summary screen from four sources: storage figures from StatFs on the data
 * partition, battery level, status and remaining time from battery broadcasts and BatteryManager,
 * a top-three ranking of user apps by foreground time over the last hour, and two randomly chosen
 * user-installed apps with icons and APK sizes. onViewCreated gathers the data, then fills the
 * views, wires the buttons and registers the battery receiver, which onDestroyView unregisters.
 * The fetchers fill shared fields and three lists that the UI methods read. Without usage access,
 * the settings screen is opened once and fixed placeholder rows are shown; onResume retries the
 * real query once access is granted after that request.
 */
package com.renbera.zhuzhu.function

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.base.EngineFragment
import com.renbera.zhuzhu.databinding.FragmentClassBinding
import java.io.File
import java.text.DecimalFormat
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * initView and initData override EngineFragment members, and onViewCreated calls them itself, data
 * first, so the views start from gathered values.
 */
class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    /**
     * Sizes in GB (1024³ bytes); these starting values remain only if getStorageInfo throws before
     * assigning them, since a successful run overwrites all four.
     */
    private var totalSize = 128f
    private var systemSize = 16f
    private var appSize = 48f
    private var availableSize = 64f

    /**
     * Values initView shows when no battery intent was read; updateBatteryInfo replaces them on
     * the first sticky intent and on every later broadcast.
     */
    private var batteryPercent = 85
    private var batteryTemp = 0f
    private var batteryStatus = "正常"
    private var batteryRemainTime = "6小时28分"

    /**
     * Set once the usage-access screen has been opened, so getBatteryUsageStats does not reopen it
     * on every call and onResume knows the user may be returning from it.
     */
    private var hasRequestedPermission = false

    /**
     * installedApps holds every non-system package found; displayedApps holds up to two picks from
     * it, where index 0 and 1 feed the first and second card and manage button; batteryUsageApps
     * holds up to three ranking rows.
     */
    private val installedApps = ArrayList<AppInfo>()
    private val displayedApps = ArrayList<AppInfo>()
    private val batteryUsageApps = ArrayList<BatteryUsageInfo>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data comes before views because initView reads the fields and lists these fetchers fill.
        initData()
        initView()
        setupClickListeners()

        // Registered after the views exist because updateBatteryInfo writes into them; the sticky
        // battery intent is delivered to the receiver right after registration.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        context?.registerReceiver(batteryReceiver, filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Runs only when a request was made and access is now granted; the flag is cleared first,
        // so later resumes do not query again.
        if (hasRequestedPermission && hasUsageStatsPermission()) {
            hasRequestedPermission = false
            getBatteryUsageStats()
        }
    }

    override fun initView() {
        binding.storageRingView.setData(systemSize, appSize, availableSize, totalSize)
        binding.tvSystemSize.text = formatGB(systemSize)
        binding.tvAppSize.text = formatGB(appSize)
        binding.tvAvailableSize.text = formatGB(availableSize)

        binding.tvBatteryPercent.text = "$batteryPercent%"
        binding.tvBatteryStatus.text = batteryStatus
        binding.tvBatteryRemainTime.text = "预计剩余\n$batteryRemainTime"

        displayRandomApps()
    }

    override fun initData() {
        getStorageInfo()
        getBatteryInfo()
        getBatteryUsageStats()
        getInstalledApps()
    }

    private fun getStorageInfo() {
        try {
            // Measures the data partition; block counts times block size are kept in Long bytes
            // before conversion to GB.
            val statFs = StatFs(Environment.getDataDirectory().path)
            val blockSize = statFs.blockSizeLong
            val totalBlocks = statFs.blockCountLong
            val availableBlocks = statFs.availableBlocksLong

            val totalBytes = totalBlocks * blockSize
            val availableBytes = availableBlocks * blockSize

            // 系统大小固定为总大小的18%
            val systemBytes = totalBytes * 0.18f  // 系统占用18%
            // Example: total 128 GB with 40 GB available gives 88 GB used, a 23.04 GB system share
            // and 64.96 GB for apps; system + app + available equals total only while used space
            // is at least the system share.
            val usedBytes = totalBytes - availableBytes
            // 应用占用 = 已用空间 - 系统空间, and none when less than the system share is used
            val appUsedBytes = (usedBytes - systemBytes).coerceAtLeast(0f)

            totalSize = bytesToGB(totalBytes)
            // The Float system share is truncated to whole bytes before conversion.
            systemSize = bytesToGB(systemBytes.toLong())
            appSize = bytesToGB(appUsedBytes.toLong())
            availableSize = bytesToGB(availableBytes)

            activity?.runOnUiThread {
                binding.tvTotalStorage.text = formatGB(totalSize)
                binding.storageRingView.setData(systemSize, appSize, availableSize, totalSize)
                binding.tvSystemSize.text = formatGB(systemSize)
                binding.tvAppSize.text = formatGB(appSize)
                binding.tvAvailableSize.text = formatGB(availableSize)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getBatteryInfo() {
        try {
            // Registering a null receiver only returns the current sticky battery intent, so the
            // fields are filled synchronously before initView runs.
            val intent = context?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            intent?.let { updateBatteryInfo(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                updateBatteryInfo(intent)
            }
        }
    }

    private fun updateBatteryInfo(intent: Intent) {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Example: level 42 on scale 50 gives 84; if either extra is missing, the previous
        // percentage is kept.
        batteryPercent = if (level != -1 && scale != -1) {
            (level * 100 / scale.toFloat()).toInt()
        } else {
            batteryPercent
        }

        val temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)
        if (temp != -1) {
            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            batteryTemp = temp / 10f
        }

        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Discharging, not-charging and unknown all map to the normal label; the colour choice
        // below keys on these exact strings, so both must change together.
        batteryStatus = when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
            BatteryManager.BATTERY_STATUS_FULL -> "已充满"
            else -> "正常"
        }

        val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        batteryManager?.let {
            val chargeCounter = it.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
            val currentNow = it.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
            // Charge counter (µAh) divided by the discharge current (µA, reported negative while
            // discharging) gives hours, e.g. 3000000 / 1200000 = 2.5, which shows as "2小时30分".
            // No counter, or a current that is zero or charging, falls back to the percentage
            // estimate.
            if (chargeCounter > 0 && currentNow < 0) {
                val remainingHours = chargeCounter.toFloat() / -currentNow
                val hours = remainingHours.toInt()
                val minutes = ((remainingHours - hours) * 60).toInt()
                batteryRemainTime = "${hours}小时${minutes}分"
            } else {
                estimateBatteryRemainTime()
            }
        } ?: run {
            // No context or no BatteryManager service also falls back to the percentage estimate.
            estimateBatteryRemainTime()
        }

        // View lookups use safe calls, so a broadcast that arrives while there is no view does
        // nothing; any exception in this block is printed and the remaining updates are skipped.
        activity?.runOnUiThread {
            try {
                binding.tvBatteryPercent.text = "$batteryPercent%"
                view?.findViewById<TextView>(R.id.tv_battery_status)?.let {
                    it.text = batteryStatus
                    it.setTextColor(
                        when (batteryStatus) {
                            "充电中" -> resources.getColor(android.R.color.holo_blue_light)
                            "已充满" -> resources.getColor(android.R.color.holo_green_light)
                            else -> resources.getColor(android.R.color.holo_green_dark)
                        }
                    )
                }
                view?.findViewById<TextView>(R.id.tv_battery_remain_time)?.let {
                    it.text = "预计剩余\n$batteryRemainTime"
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun estimateBatteryRemainTime() {
        // Scales the percentage onto a 24-hour day: 85% gives 20.4 hours, shown as "20小时24分";
        // minutes are truncated.
        val totalHours = batteryPercent / 100f * 24
        val hours = totalHours.toInt()
        val minutes = ((totalHours - hours) * 60).toInt()
        batteryRemainTime = "${hours}小时${minutes}分"
    }

    private fun getBatteryUsageStats() {
        // Without usage access, the settings screen is opened only on the first call, and both
        // first and later calls show the placeholder rows instead.
        if (!hasUsageStatsPermission()) {
            if (!hasRequestedPermission) {
                requestUsageStatsPermission()
                hasRequestedPermission = true
            }
            simulateBatteryUsageStats()
            return
        }

        try {
            val usageStatsManager = context?.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
            if (usageStatsManager == null) {
                simulateBatteryUsageStats()
                return
            }

            val currentTime = System.currentTimeMillis()
            // The ranking window is the hour up to now, matching the "最近1小时" label set in
            // updateBatteryUsageUI.
            val startTime = currentTime - TimeUnit.HOURS.toMillis(1)

            // Foreground time per package within the hour, from its resume and pause events (the
            // buckets of queryUsageStats hold whole days). A package already up at the start
            // counts from the start, one still up counts to now.
            val foregroundTimes = HashMap<String, Long>()
            val resumedAt = HashMap<String, Long>()
            val events = usageStatsManager.queryEvents(startTime, currentTime)
            val event = UsageEvents.Event()
            // Example: resumed at 10:20, paused at 10:35, resumed again at 10:50 and still up at
            // 11:00 gives 15 + 10 = 25 minutes for that package.
            while (events.getNextEvent(event)) {
                when (event.eventType) {
                    UsageEvents.Event.ACTIVITY_RESUMED -> resumedAt[event.packageName] = event.timeStamp
                    UsageEvents.Event.ACTIVITY_PAUSED -> {
                        val since = resumedAt.remove(event.packageName) ?: startTime
                        foregroundTimes.merge(event.packageName, event.timeStamp - since, Long::plus)
                    }
                }
            }
            resumedAt.forEach { (packageName, since) ->
                foregroundTimes.merge(packageName, currentTime - since, Long::plus)
            }
            val usageStatsList = foregroundTimes.entries.sortedByDescending { it.value }

            batteryUsageApps.clear()
            val packageManager = context?.packageManager
            // The total includes system packages, so each row is a share of all foreground time
            // and the three rows need not add to 100; 30 of 50 minutes gives 60, truncated by Long
            // division.
            var totalTime = 0L

            for (stats in usageStatsList) {
                totalTime += stats.value
            }

            // 取前三个非系统应用
            var addedCount = 0
            for (stats in usageStatsList) {
                if (addedCount >= 3) break
                try {
                    val packageName = stats.key
                    // A package that has since been removed makes getApplicationInfo throw; the
                    // catch below skips it and moves on to the next package.
                    val appInfo = packageManager?.getApplicationInfo(packageName, 0) ?: continue

                    // Only packages without the system flag are ranked; addedCount counts these
                    // rows, not the packages examined.
                    if ((appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                        val appName = packageManager.getApplicationLabel(appInfo).toString()
                        val usagePercent = if (totalTime > 0) {
                            ((stats.value * 100) / totalTime).toInt()
                        } else {
                            0
                        }

                        batteryUsageApps.add(
                            BatteryUsageInfo(
                                packageName = packageName,
                                appName = appName,
                                usagePercent = usagePercent
                            )
                        )
                        addedCount++
                    }
                } catch (e: Exception) {
                    continue
                }
            }

            if (batteryUsageApps.size < 3) {
                // Missing rows are topped up from the start of the fixed defaults, so one real row
                // gets the first two defaults appended.
                addDefaultBatteryUsageApps(3 - batteryUsageApps.size)
            }

            updateBatteryUsageUI()

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure in the query replaces the whole ranking with the placeholder rows.
            simulateBatteryUsageStats()
        }
    }

    private fun hasUsageStatsPermission(): Boolean {
        // Only MODE_ALLOWED counts as granted; any other mode, a missing context or a missing
        // AppOpsManager returns false.
        val appOpsManager = context?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
        return appOpsManager?.let {
            val mode = it.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(),
                context?.packageName ?: ""
            )
            mode == AppOpsManager.MODE_ALLOWED
        } ?: false
    }

    /**
     * Shows a hint and opens the system usage-access screen; if that cannot start, only a toast
     * appears, and the caller still marks the request as made.
     */
    private fun requestUsageStatsPermission() {
        try {
            Toast.makeText(context, "需要开启使用情况访问权限以获取应用耗电排行", Toast.LENGTH_LONG).show()
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "无法打开使用情况访问设置", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the ranking with three fixed entries and fixed percentages; the rows look the same
     * as real ones.
     */
    private fun simulateBatteryUsageStats() {
        batteryUsageApps.clear()
        batteryUsageApps.add(BatteryUsageInfo("com.tencent.mm", "微信", 15))
        batteryUsageApps.add(BatteryUsageInfo("com.ss.android.ugc.aweme", "抖音", 12))
        batteryUsageApps.add(BatteryUsageInfo("com.android.chrome", "Chrome", 8))
        updateBatteryUsageUI()
    }

    private fun addDefaultBatteryUsageApps(count: Int) {
        val defaultApps = listOf(
            BatteryUsageInfo("com.tencent.mm", "微信", 15),
            BatteryUsageInfo("com.ss.android.ugc.aweme", "抖音", 12),
            BatteryUsageInfo("com.android.chrome", "Chrome", 8)
        )
        // count comes from getBatteryUsageStats as at most 3, and the size check keeps larger
        // counts from going past the three defaults.
        for (i in 0 until count) {
            if (i < defaultApps.size) {
                batteryUsageApps.add(defaultApps[i])
            }
        }
    }

    private fun updateBatteryUsageUI() {
        // Rows are filled by index, so a row beyond the list size keeps its previous text.
        activity?.runOnUiThread {
            try {
                if (batteryUsageApps.size > 0) {
                    view?.findViewById<TextView>(R.id.tv_app_name_1)?.text = batteryUsageApps[0].appName
                    view?.findViewById<TextView>(R.id.tv_app_percent_1)?.text = "${batteryUsageApps[0].usagePercent}%"
                }
                if (batteryUsageApps.size > 1) {
                    view?.findViewById<TextView>(R.id.tv_app_name_2)?.text = batteryUsageApps[1].appName
                    view?.findViewById<TextView>(R.id.tv_app_percent_2)?.text = "${batteryUsageApps[1].usagePercent}%"
                }
                if (batteryUsageApps.size > 2) {
                    view?.findViewById<TextView>(R.id.tv_app_name_3)?.text = batteryUsageApps[2].appName
                    view?.findViewById<TextView>(R.id.tv_app_percent_3)?.text = "${batteryUsageApps[2].usagePercent}%"
                }
                view?.findViewById<TextView>(R.id.tv_battery_stats_time)?.text = "最近1小时"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getInstalledApps() {
        // Runs on the calling thread and loads a label, icon and APK size per package; one
        // exception ends the loop, leaving the apps added so far.
        val packageManager = context?.packageManager ?: return
        installedApps.clear()

        try {
            val packages = packageManager.getInstalledPackages(0)
            for (packageInfo in packages) {
                if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    val appName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
                    val packageName = packageInfo.packageName
                    val icon = packageManager.getApplicationIcon(packageName)
                    val size = getAppSize(packageName)
                    installedApps.add(AppInfo(packageName, appName, icon, size))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getAppSize(packageName: String): Long {
        // Returns the length of the base APK at sourceDir only, or 0 when the context is gone or
        // the lookup fails.
        return try {
            val packageManager = context?.packageManager ?: return 0
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            File(appInfo.sourceDir).length()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    private fun displayRandomApps() {
        // With no apps, the cards keep whatever the layout or an earlier call put there.
        if (installedApps.isEmpty()) return

        displayedApps.clear()
        val random = Random()
        val appCount = installedApps.size

        if (appCount >= 2) {
            // The second index is redrawn until it differs from the first; this is reached only
            // with at least two apps, so a different index always exists.
            val randomIndex1 = random.nextInt(appCount)
            var randomIndex2 = random.nextInt(appCount)
            while (randomIndex2 == randomIndex1) {
                randomIndex2 = random.nextInt(appCount)
            }

            displayedApps.add(installedApps[randomIndex1])
            displayedApps.add(installedApps[randomIndex2])
        } else if (appCount == 1) {
            displayedApps.add(installedApps[0])
        }

        activity?.runOnUiThread {
            updateAppUI()
        }
    }

    private fun updateAppUI() {
        if (displayedApps.size > 0) {
            val app1 = displayedApps[0]
            binding.ivAppIcon1.setImageDrawable(app1.icon)
            binding.tvAppName1.text = app1.appName
            // Sizes are shown in whole MB, truncated: 52,428,800 bytes is 50.0 MB, shown as "50".
            binding.tvAppSize1.text = "已安装 · ${formatMB(bytesToMB(app1.size))}MB"
        }

        if (displayedApps.size > 1) {
            val app2 = displayedApps[1]
            binding.ivAppIcon2.setImageDrawable(app2.icon)
            binding.tvAppName2.text = app2.appName
            binding.tvAppSize2.text = "已安装 · ${formatMB(bytesToMB(app2.size))}MB"
        }
    }

    private fun getFolderSize(folder: File): Long {
        var size = 0L
        try {
            val files = folder.listFiles()
            files?.forEach {
                size += if (it.isDirectory) {
                    getFolderSize(it)
                } else {
                    it.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    private fun formatGB(gb: Float): String {
        // One decimal in the default locale, for example 23.04 becomes "23.0GB".
        return DecimalFormat("0.0").format(gb) + "GB"
    }

    private fun formatMB(mb: Float): String {
        return "${mb.toInt()}"
    }

    private fun setupClickListeners() {
        binding.tvManageAll.setOnClickListener {
            val intent = Intent(context, AppManagerActivity::class.java)
            startActivity(intent)
        }

        binding.btnManageApp1.setOnClickListener {
            // The index checks make the buttons do nothing when fewer apps were picked.
            if (displayedApps.size > 0) {
                openAppSettings(displayedApps[0].packageName)
            }
        }

        binding.btnManageApp2.setOnClickListener {
            if (displayedApps.size > 1) {
                openAppSettings(displayedApps[1].packageName)
            }
        }
    }

    private fun openAppSettings(packageName: String) {
        try {
            // Opens the system details page for the package, identified by a "package:" URI; if no
            // activity can open it, a toast appears instead.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("无法打开应用设置")
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun bytesToGB(bytes: Long): Float {
        // Binary units: 1,073,741,824 bytes is 1.0.
        return bytes / (1024f * 1024 * 1024)
    }

    private fun bytesToMB(bytes: Long): Float {
        return bytes / (1024f * 1024)
    }

    /**
     * One picked or listed app; size is the APK length in bytes from getAppSize.
     */
    private data class AppInfo(
        val packageName: String,
        val appName: String,
        val icon: Drawable,
        val size: Long
    )

    /**
     * One ranking row; usagePercent is the app's truncated share of the hour's total foreground
     * time, or a fixed value for placeholders.
     */
    private data class BatteryUsageInfo(
        val packageName: String,
        val appName: String,
        val usagePercent: Int
    )
}
