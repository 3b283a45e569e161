/*
 * Drives the audio converter screen end to end under Robolectric. The test reaches it from the
 * tools tab and checks that converting with nothing picked is refused. It then picks a generated
 * WAV tone, converts it to MP3 at 22.05 kHz mono, and checks the written file with probe and
 * through its MediaStore row. Next it feeds that result back in as the input and converts it to
 * FLAC twice, the second time at a new sample rate. Conversion runs off the main thread, so each
 * assertion on output waits first for isConverting to turn false.
 */
package com.renbera.zhuzhu.function

import android.Manifest
import android.os.Environment
import android.provider.MediaStore
import com.renbera.zhuzhu.R
import com.renbera.zhuzhu.bindingOf
import com.renbera.zhuzhu.choose
import com.renbera.zhuzhu.databinding.ActivityAudioConverterBinding
import com.renbera.zhuzhu.grant
import com.renbera.zhuzhu.lastToast
import com.renbera.zhuzhu.media
import com.renbera.zhuzhu.next
import com.renbera.zhuzhu.resetFileProvider
import com.renbera.zhuzhu.openTab
import com.renbera.zhuzhu.pick
import com.renbera.zhuzhu.probe
import com.renbera.zhuzhu.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioConverterActivityTest {

    /**
     * Taps the converter entry on the tools tab, then builds the activity from the intent passed
     * through next, so the screen starts with the same intent the real navigation would give it.
     */
    private fun open(): AudioConverterActivity {
        val (main, tools) = openTab<ToolFragment>(R.id.rb_tool)
        tools.binding.tvAudioConverter.performClick()
        return Robolectric.buildActivity(AudioConverterActivity::class.java, next(main, AudioConverterActivity::class.java)).setup().get()
    }

    @Test
    fun convertsThePickedAudioAndOffersTheResultAsInput() {
        resetFileProvider()
        // On a device the shared Music folder lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).parentFile!!.toPath()
        )
        // Both permissions are granted up front, so neither picking nor saving stops at a
        // permission request the test would have to answer.
        grant(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The arguments describe one second of a 440 Hz sine at 44100 Hz in two channels, so the
        // codec, the sample rate (44100 to 22050) and the channel count (2 to 1) all change in the
        // conversion below.
        val input = media("tone.wav", "-f", "lavfi", "-i", "sine=frequency=440:duration=1:sample_rate=44100", "-ac", "2")
        val activity = open()
        val b = bindingOf<ActivityAudioConverterBinding>(activity)
        // With no file picked, a tap only shows a toast and starts nothing.
        b.btnConvert.performClick()
        assertEquals("请先选择音频文件", lastToast())
        b.layoutUpload.performClick()
        pick(activity, input)
        assertEquals("tone.wav", b.tvUploadHint.text.toString())
        assertEquals("WAV", b.tvInputFormat.text.toString())

        b.rlOutputFormat.performClick()
        choose("MP3")
        b.rlSampleRate.performClick()
        choose("22.05 kHz")
        b.rlChannel.performClick()
        choose("单声道")
        b.btnConvert.performClick()
        // The result is read only after the background run has cleared isConverting; asserting
        // earlier would race the conversion.
        waitUntil { !activity.isConverting }

        // The output goes to a fixed subfolder of the public Music folder, named from the input
        // base name plus "_converted" and the new extension: tone.wav becomes tone_converted.mp3.
        val output = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "猪猪音频转换/tone_converted.mp3")
        assertEquals(output, activity.lastConvertedFile)
        assertEquals("mp3", probe(output, "codec_name"))
        assertEquals("22050", probe(output, "sample_rate"))
        assertEquals("1", probe(output, "channels"))
        assertEquals("转换成功! 点击选择其他文件", b.tvUploadSubHint.text.toString())
        // The first row of the audio table must be the new file, and its relative path under Music
        // shows it was registered in shared storage, not only written to disk.
        val columns = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH)
        activity.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("tone_converted.mp3", it.getString(0))
            assertTrue(it.getString(1).startsWith("Music/猪猪音频转换"))
        }
        assertTrue(b.btnConvert.isEnabled)

        // Once a conversion has succeeded, tapping the upload area offers a choice, and this entry
        // reuses the last output as input without the system picker.
        b.layoutUpload.performClick()
        choose("使用转换后的文件")
        assertEquals("tone_converted.mp3", b.tvUploadHint.text.toString())
        assertEquals("MP3", b.tvInputFormat.text.toString())
        b.rlOutputFormat.performClick()
        choose("FLAC")
        b.btnConvert.performClick()
        waitUntil { !activity.isConverting }
        // The suffix is added again to the new base name: tone_converted.mp3 becomes
        // tone_converted_converted.flac, in the same folder.
        val flac = File(output.parentFile, "tone_converted_converted.flac")
        assertEquals("flac", probe(flac, "codec_name"))

        // The same input and format again: the earlier output is replaced.
        b.rlSampleRate.performClick()
        choose("48 kHz")
        b.btnConvert.performClick()
        waitUntil { !activity.isConverting }
        // The same path now reports 48000, so the second run wrote over the first FLAC file and
        // did not create a new name.
        assertEquals("48000", probe(flac, "sample_rate"))
    }
}
