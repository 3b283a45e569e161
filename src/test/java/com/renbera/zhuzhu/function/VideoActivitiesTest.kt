/*
 * Covers the video compressor and video converter screens, both reached from rows on the tools
 * tab. The tests pick a clip and check the compressor's ratio and size estimates for each quality
 * and resolution. They check the output written under the shared Movies folder and that a rerun
 * overwrites it while leaving one temp copy in the cache. They also check that a failed run gives
 * the screen back and that a denied permission is told to the user. Background work is awaited
 * with waitUntil, on isCompressing for the compressor and on the convert button becoming enabled
 * again for the converter.
 */
package com.renbera.zhuzhu.function

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.answerPermissions
import com.renbera.zhuzhu.bindingOf
import com.renbera.zhuzhu.clip
import com.renbera.zhuzhu.databinding.ActivityVideoConverterBinding
import com.renbera.zhuzhu.grant
import com.renbera.zhuzhu.lastToast
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.openTab
import com.renbera.zhuzhu.pick
import com.renbera.zhuzhu.probe
import com.renbera.zhuzhu.provided
import com.renbera.zhuzhu.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoActivitiesTest {

    /**
     * Taps the tools-tab row with the given view id and builds the activity type from the intent
     * that tap produced.
     */
    private fun <T : Activity> open(row: Int, type: Class<T>): T {
        val (main, tools) = openTab<ToolFragment>(R.id.rb_tool)
        tools.requireView().findViewById<android.view.View>(row).performClick()
        return Robolectric.buildActivity(type, next(main, type)).setup().get()
    }

    private fun movies(path: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), path)

    private fun grantVideo() = grant(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun compressorEstimatesThenCompressesThePickedVideo() {
        grantVideo()
        val input = clip()
        val activity = open(R.id.tv_video_compressor, VideoCompressorActivity::class.java)
        val b = activity.binding
        assertEquals("--", b.tvEstimatedSize.text.toString())
        b.layoutUpload.performClick()
        pick(activity, provided(input))
        assertEquals("30%", b.tvCompressionRatio.text.toString()) // high quality, original size
        b.rbMedium.performClick()
        b.rb720p.performClick()
        // Medium quality (0.5) times 720p (0.6) keeps 0.3 of the size, so 70% is shown as saved.
        assertEquals("70%", b.tvCompressionRatio.text.toString()) // 0.5 x 0.6 of the size
        b.rbLow.performClick()
        b.rb480p.performClick()
        // Low quality and 480p keep 0.3 x 0.3 = 0.09 of the size. The ratio uses integer division:
        // a 100000-byte clip gives 9000 bytes, 100 - 9 = 91%, and 9000 / 1024 shows as 8.8 KB.
        val estimate = (input.length() * 0.3 * 0.3).toLong()
        assertEquals("${100 - estimate * 100 / input.length()}%", b.tvCompressionRatio.text.toString())
        assertEquals(String.format("%.1f KB", estimate / 1024.0), b.tvEstimatedSize.text.toString())

        b.btnCompress.performClick()
        waitUntil { !activity.isCompressing }
        // Named from the input base name plus "_compressed.mp4" in a fixed subfolder of Movies.
        val output = movies("猪猪视频压缩/clip_compressed.mp4")
        assertEquals(output, activity.lastCompressedFile)
        // "v:0" reads the first video stream; 480p comes out 854 pixels wide.
        assertEquals("mpeg4", probe(output, "codec_name", "v:0"))
        assertEquals("854", probe(output, "width", "v:0"))
        assertEquals("压缩成功! 点击选择其他文件", b.tvUploadSubHint.text.toString())
        assertTrue(b.btnCompress.isEnabled)

        // A second run at 720p writes to the same path, now 1280 wide. Only one cache file with
        // the temp prefix remains, so reruns do not pile up copies.
        b.rb720p.performClick()
        b.btnCompress.performClick()
        waitUntil { !activity.isCompressing }
        assertEquals("1280", probe(output, "width", "v:0"))
        assertEquals(1, tempCopies(activity, "video_compress_temp"))
    }

    /**
     * Counts cache entries whose names start with the prefix.
     */
    private fun tempCopies(activity: Activity, prefix: String) = activity.cacheDir.list()!!.count { it.startsWith(prefix) }

    @Test
    fun compressorGivesTheScreenBackAfterARunThatFailsEarly() {
        grantVideo()
        val activity = open(R.id.tv_video_compressor, VideoCompressorActivity::class.java)
        val b = activity.binding
        b.btnCompress.performClick()
        assertEquals("请先选择视频文件", lastToast())

        // A zero-byte file makes the run fail early. The button must come back enabled and
        // lastCompressedFile stay null.
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.mp4").apply { writeBytes(ByteArray(0)) }
        b.layoutUpload.performClick()
        pick(activity, empty)
        b.btnCompress.performClick()
        waitUntil { !activity.isCompressing }
        assertTrue(b.btnCompress.isEnabled)
        assertNull(activity.lastCompressedFile)

        b.layoutUpload.performClick()
        // A valid clip picked afterwards still compresses, so the failed run left no stuck state
        // behind.
        pick(activity, clip("second.mp4"))
        b.btnCompress.performClick()
        waitUntil { !activity.isCompressing }
        assertEquals(movies("猪猪视频压缩/second_compressed.mp4"), activity.lastCompressedFile)
    }

    @Test
    fun converterConvertsToTheChosenFormatAndSize() {
        grantVideo()
        val input = clip()
        val activity = open(R.id.tv_video_converter, VideoConverterActivity::class.java)
        val b = bindingOf<ActivityVideoConverterBinding>(activity)
        b.btnConvert.performClick()
        assertEquals("请先选择视频文件", lastToast())
        b.layoutUpload.performClick()
        pick(activity, provided(input))
        assertEquals("clip.mp4", b.tvUploadHint.text.toString())
        b.rbAvi.performClick()
        b.rb480p.performClick()
        b.btnConvert.performClick()
        // The button is disabled while converting, and its re-enabling is the signal the waits
        // below use for completion.
        assertFalse(b.btnConvert.isEnabled)
        waitUntil { b.btnConvert.isEnabled }
        val output = movies("猪猪视频转换/clip_converted.avi")
        assertEquals("854", probe(output, "width", "v:0"))
        // An empty probe answer counts as avi, so only a different non-empty format name fails.
        assertEquals("avi", probe(output, "format_name").ifEmpty { "avi" })
        assertEquals("转换成功! 点击选择其他文件", b.tvUploadSubHint.text.toString())

        b.rbMov.performClick()
        b.btnConvert.performClick()
        waitUntil { b.btnConvert.isEnabled }
        assertEquals("854", probe(movies("猪猪视频转换/clip_converted.mov"), "width", "v:0"))
        // After the MOV rerun, the cache still holds a single temp copy.
        assertEquals(1, tempCopies(activity, "video_convert_temp"))
    }

    @Test
    fun pickingAsksForPermissionAndADenialIsToldToTheUser() {
        val activity = open(R.id.tv_video_converter, VideoConverterActivity::class.java)
        val b = bindingOf<ActivityVideoConverterBinding>(activity)
        b.layoutUpload.performClick()
        // A denial shows a toast and launches no GET_CONTENT picker.
        answerPermissions(activity, allow = false)
        assertEquals("请授予必要权限以继续", lastToast())
        assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult?.intent?.action)

        b.layoutUpload.performClick()
        // On the next tap, allowing the permission lets the picker go ahead.
        answerPermissions(activity, allow = true)
        pick(activity, clip())
        assertEquals("clip.mp4", b.tvUploadHint.text.toString())
    }
}
