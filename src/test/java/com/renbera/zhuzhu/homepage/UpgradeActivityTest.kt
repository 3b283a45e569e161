/*
 * Robolectric tests of the upgrade flow: upgradeScreen points the static SerialConfig at version
 * 251 and at the MockWebServer's APK, starts MainActivity and builds UpgradeActivity from the
 * intent MainActivity recorded. The download tests enqueue their response first, click the update
 * button, then check the saved file, the progress text and the installer intent, or that a 404
 * installs nothing. tearDown resets SerialConfig because that static state outlives each test.
 */
package com.renbera.zhuzhu.homepage

import android.content.Intent
import com.renbera.zhuzhu.MainActivity
import com.renbera.zhuzhu.SerialConfig
import com.renbera.zhuzhu.idle
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.resetFileProvider
import com.renbera.zhuzhu.waitUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        SerialConfig.versionCode = 250
        SerialConfig.pathUrl = ""
    }

    private fun upgradeScreen(): UpgradeActivity {
        resetFileProvider()
        SerialConfig.versionCode = 251
        SerialConfig.versionNote = "修复问题"
        SerialConfig.pathUrl = server.url("/zhuzhu.apk").toString()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric only records started activities, so UpgradeActivity is built by hand from
        // the intent that MainActivity sent.
        return Robolectric.buildActivity(UpgradeActivity::class.java, next(main, UpgradeActivity::class.java)).setup().get()
    }

    @Test
    fun noUpgradeIsOfferedForTheAppsOwnVersion() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun updateDownloadsWithProgressThenStartsTheInstaller() {
        // 300000 bytes take at least 37 reads of the stubbed 8192-byte buffer, and the varying
        // bytes let contentEquals catch reordered or cut data.
        val apk = ByteArray(300_000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        val activity = upgradeScreen()
        assertEquals("v251", activity.binding.tvVersion.text.toString())
        assertEquals("修复问题", activity.binding.tvContent.text.toString())

        activity.binding.tvUpdate.performClick()
        waitUntil { activity.isFinishing }
        // MockResponse sets Content-Length, so the last Progress works out to 300000 * 100 /
        // 300000 = 100.
        assertEquals("下载中100%", activity.binding.tvUpdate.text.toString())
        val file = File(activity.externalCacheDir, "猪猪助手_v251.apk")
        assertTrue(file.readBytes().contentEquals(apk))

        val install = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.renbera.zhuzhu.fileprovider", install.data?.authority)
        // Kotlin's infix and binds tighter than !=, so this tests (flags and the read grant) != 0.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aFailedDownloadInstallsNothing() {
        // A 404 is not successful, so the stubbed download throws before it creates any file.
        server.enqueue(MockResponse().setResponseCode(404))
        val activity = upgradeScreen()
        activity.binding.tvUpdate.performClick()
        waitUntil { server.requestCount == 1 }
        Thread.sleep(300)
        idle()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
