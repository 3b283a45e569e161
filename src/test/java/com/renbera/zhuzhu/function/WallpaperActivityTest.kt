/*
 * Replaces Glide's loader for GlideUrl with an in-memory one that records each requested address
 * and answers with a small red PNG. It then opens the wallpaper screen and checks the first load
 * and that "next" asks for a different address. It also checks that saving after the permission is
 * granted stores a JPEG under Pictures through MediaStore. NATIVE graphics mode makes Bitmap
 * encoding and decoding produce real image data. Glide is torn down after each test so the
 * replaced registry does not carry into the next one.
 */
package com.renbera.zhuzhu.function

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.answerPermissions
import com.renbera.zhuzhu.bindingOf
import com.renbera.zhuzhu.databinding.ActivityWallpaperBinding
import com.renbera.zhuzhu.lastToast
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.openTab
import com.renbera.zhuzhu.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Appended on Glide's loading threads under its own lock and read by the test thread.
     */
    private val requested = ArrayList<String>()

    /** Stands in for the wallpaper host: every http address answers with a 40x30 red PNG. */
    private fun serveWallpapers() {
        // The PNG is encoded once, and each fetch streams these same bytes through a fresh
        // ByteArrayInputStream.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Builds one fetcher per address, so the recorded address is the one that was asked for.
        val fetcher = { url: GlideUrl ->
            object : DataFetcher<InputStream> {
                override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
                    synchronized(requested) { requested.add(url.toStringUrl()) }
                    callback.onDataReady(ByteArrayInputStream(png))
                }
                override fun cleanup() {}
                override fun cancel() {}
                override fun getDataClass() = InputStream::class.java
                override fun getDataSource() = DataSource.REMOTE
            }
        }
        // replace, not append, so Glide never falls back to its real HTTP loader for GlideUrl.
        Glide.get(app).registry.replace(GlideUrl::class.java, InputStream::class.java,
            object : ModelLoaderFactory<GlideUrl, InputStream> {
                override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                        ModelLoader.LoadData(ObjectKey(model), fetcher(model))
                    override fun handles(model: GlideUrl) = true
                }
                override fun teardown() {}
            })
    }

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun loadsNextAndSavesAJpegAfterThePermission() {
        serveWallpapers()
        val (main, tools) = openTab<ToolFragment>(R.id.rb_tool)
        tools.binding.tvWallpaper.performClick()
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, next(main, WallpaperActivity::class.java)).setup().get()
        val b = bindingOf<ActivityWallpaperBinding>(activity)
        // Waits until the first image reaches the view, since Glide decodes off the main thread.
        waitUntil { b.ivWallpaper.drawable != null }
        // single() also checks that exactly one address has been fetched so far.
        assertTrue(requested.single().startsWith("https://files.wallpaper-host.example/031/"))

        b.btnNext.performClick()
        // Next triggers a new fetch; the test waits for it to be recorded.
        waitUntil { requested.size == 2 }
        assertNotEquals(requested[0], requested[1])

        b.btnSave.performClick()
        answerPermissions(activity, allow = true)
        assertEquals("壁纸已保存到相册", lastToast())
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use {
            // The newest row is the saved wallpaper.
            assertTrue(it.moveToLast())
            // The name is Wallpaper_ followed by eight digits, an underscore, six digits and .jpg.
            assertTrue(it.getString(1), it.getString(1).matches(Regex("Wallpaper_\\d{8}_\\d{6}\\.jpg")))
            assertTrue(it.getString(2).startsWith("Pictures/猪猪壁纸"))
            val options = BitmapFactory.Options()
            app.contentResolver.openInputStream(ContentUris.withAppendedId(uri, it.getLong(0)))!!.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            // The image is served as PNG but stored as JPEG, at its downloaded width of 40.
            assertEquals("image/jpeg", options.outMimeType)
            assertEquals(40, options.outWidth)
        }
    }
}
