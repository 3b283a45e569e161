/*
 * Tests the home tab. One-key optimise is run with and without the ad flag, and once with the
 * screen recreated mid-run. Smart optimise is tried without overlay permission and also with it,
 * where it starts and stops FloatingWindowService, which shows a battery overlay. Time is advanced
 * by idling the main looper for fixed spans instead of waiting. SerialConfig.adFlag is global, so
 * it is reset after every test.
 */
package com.renbera.zhuzhu.homepage

import android.app.Application
import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbera.zhuzhu.MainActivity
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.idle
import com.renbera.zhuzhu.lastToast
import com.renbera.zhuzhu.openTab
import com.renbera.zhuzhu.service.FloatingWindowService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    @After
    fun tearDown() {
        // Resets the global flag so later tests start with ads off.
        SerialConfig.adFlag = 0
    }

    private fun optimiseRuns(adFlag: Int) {
        SerialConfig.adFlag = adFlag
        val (_, home) = openTab<HomePageFragment>(R.id.rb_home)
        val button = home.binding.btnOptimize
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals("优化中...", button.text.toString())
        // Still disabled after 7 s and enabled by 16 s in all, so the run ends inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertFalse(button.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertTrue(button.isEnabled)
        assertEquals("一键开启优化", button.text.toString())
        assertEquals("优化完成", lastToast())
        val seconds = home.binding.tvOptimizeTime.text.removeSuffix("秒").toString().toInt()
        assertTrue(seconds in 8..15)
        // The saving is the seconds shown divided by 8: 12 s gives 1.5GB and 8 s gives 1.0GB.
        assertEquals("${seconds / 8f}GB", home.binding.tvSavedSpace.text.toString())
    }

    @Test
    fun oneKeyOptimiseDisablesTheButtonThenShowsTheSavings() = optimiseRuns(0)

    /**
     * With the flag on, the rewarded-ad path must end in the same optimise run and result.
     */
    @Test
    fun withAdsOnOptimiseRunsAfterTheRewardedAd() = optimiseRuns(1)

    @Test
    fun turningTheScreenDuringOptimiseLeavesTheNewScreenReady() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get().supportFragmentManager.fragments.first { it.isVisible } as HomePageFragment
        home.binding.btnOptimize.performClick()
        // Recreated mid-run; after 16 s the new page's button is enabled and no completion toast
        // was shown.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val page = controller.get().supportFragmentManager.fragments.first { it.isVisible } as HomePageFragment
        assertTrue(page.binding.btnOptimize.isEnabled)
        assertNull(lastToast())
    }

    @Test
    fun smartOptimiseWithoutOverlayPermissionSendsToSettings() {
        // Without overlay permission, a dialog appears and its positive button opens the overlay
        // settings; no service is started.
        ShadowSettings.setCanDrawOverlays(false)
        val (activity, home) = openTab<HomePageFragment>(R.id.rb_home)
        home.binding.layoutSmart.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity.application).nextStartedService)
    }

    @Test
    fun smartOptimiseShowsTheOverlayAndASecondTapRemovesIt() {
        ShadowSettings.setCanDrawOverlays(true)
        val app = RuntimeEnvironment.getApplication() as Application
        val (_, home) = openTab<HomePageFragment>(R.id.rb_home)
        home.binding.layoutSmart.performClick()
        val started = shadowOf(app).nextStartedService
        assertEquals(FloatingWindowService::class.java.name, started.component?.className)

        // Only create is run; the overlay view is already added at that point.
        val service = Robolectric.buildService(FloatingWindowService::class.java, started).create()
        val windowManager = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val overlay = windowManager.views.filterIsInstance<TextView>().single()
        assertTrue(overlay.text.toString(), overlay.text.startsWith("电量"))
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37)
        // 1.1 s of main-looper time lets the overlay refresh pick up the new capacity of 37%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(overlay.text.toString(), overlay.text.startsWith("电量 37%"))

        // A second tap stops the service, and destroying it removes the overlay view from the
        // window manager.
        home.binding.layoutSmart.performClick()
        assertEquals(FloatingWindowService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        service.destroy()
        assertTrue(windowManager.views.none { it is TextView })
    }
}
