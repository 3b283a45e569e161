/*
 * Robolectric tests of the mine tab: openTab gives MainActivity and its MineFragment for the tab's
 * button. Each test clicks a row, takes the intent that was recorded, builds the target activity
 * from it and checks what that activity shows. The checks cover the WebView URL, the toolbar
 * titles, the version text, and the permission rows with the settings intent a row opens.
 */
package com.renbera.zhuzhu.mine

import android.Manifest
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.WebViewActivity
import com.renbera.zhuzhu.grant
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.openTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun privacyAndAgreementOpenTheirPagesInTheWebView() {
        val (main, mine) = openTab<MineFragment>(R.id.rb_mine)
        // Both rows share one MainActivity, and each click's intent is taken before the next
        // click.
        for ((row, page) in listOf(mine.binding.layoutPrivacy to "privacy.html", mine.binding.layoutAgreement to "user.html")) {
            row.performClick()
            val intent = next(main, WebViewActivity::class.java)
            val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
            // ShadowWebView records the URL given to loadUrl, so no page is fetched.
            assertEquals("https://www.vendor.example/$page", shadowOf(web.binding.webView).lastLoadedUrl)
        }
    }

    @Test
    fun feedbackAndAboutOpenTheirScreens() {
        val (main, mine) = openTab<MineFragment>(R.id.rb_mine)
        mine.binding.layoutFeedback.performClick()
        val contact = Robolectric.buildActivity(ContactActivity::class.java, next(main, ContactActivity::class.java)).setup().get()
        assertEquals("意见反馈", contact.findViewById<Toolbar>(R.id.toolbar).title)

        mine.binding.layoutAbout.performClick()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, next(main, AboutUsActivity::class.java)).setup().get()
        assertEquals("版本 2.5.0", about.binding.versionName.text.toString())
        assertEquals("关于我们", about.actionbar.toolbar.title)
    }

    @Test
    fun permissionPageListsGrantsAndOpensTheDetailsSettings() {
        // These are granted before the page is built, so only these two rows should show the
        // granted status.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)
        val (main, mine) = openTab<MineFragment>(R.id.rb_mine)
        mine.binding.layoutPermission.performClick()
        val intent = next(main, MyPermissionActivity::class.java)
        val page = Robolectric.buildActivity(MyPermissionActivity::class.java, intent).setup().get()
        val list = page.recyclerView
        list.measure(0, 0)
        // The RecyclerView attaches rows only once it is measured and laid out, and 1000 by 2000
        // pixels leave room for all seven expected rows.
        list.layout(0, 0, 1000, 2000)
        // Rows are keyed by name, so a repeated name would collapse into one entry and fail the
        // seven-entry comparison.
        val rows = (0 until list.childCount).associate {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.tv_name).text.toString() to row.findViewById<TextView>(R.id.tv_status).text.toString()
        }
        assertEquals(
            mapOf(
                "拨打电话和获取手机信息" to "未授权", "获取通话记录" to "未授权", "获取设备上的照片以及文件" to "未授权",
                "读取通话录音以及本地录音" to "未授权", "阅读电话状态" to "已授权", "处理外拨电话" to "未授权",
                "相机" to "已授权"
            ),
            rows
        )
        // The first row's click opens the app details settings for the app's own package.
        list.getChildAt(0).performClick()
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.renbera.zhuzhu", settings.data.toString())
    }
}
