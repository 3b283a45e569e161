package com.renbera.zhuzhu

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Runs what is queued on the main looper. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Idles the main looper until [done] holds, for work on other threads (ffmpeg, downloads). */
fun waitUntil(seconds: Long = 60, done: () -> Boolean) {
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!done()) {
        assertTrue("timed out", System.nanoTime() < end)
        idle()
        Thread.sleep(20)
    }
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** The launcher with the tab [tab] chosen, as a user reaches a screen. */
fun <T : Fragment> openTab(tab: Int): Pair<MainActivity, T> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.findViewById<android.view.View>(tab).performClick()
    idle()
    @Suppress("UNCHECKED_CAST")
    return activity to activity.supportFragmentManager.fragments.first { it.isVisible } as T
}

/** The activity that [from] started last, after checking its class. */
fun <T : Activity> next(from: Activity, type: Class<T>): Intent {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component?.className)
    return intent
}

fun grant(vararg permissions: String) =
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

/** Makes a small media file with Debian's ffmpeg from the lavfi sources [input]. */
fun media(name: String, vararg input: String): File {
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    val process = ProcessBuilder(listOf("ffmpeg", "-nostdin", "-y", "-loglevel", "error") + input + file.path)
        .inheritIO().start()
    assertEquals(0, process.waitFor())
    return file
}

/** Answers the content picker that [activity] opened with [uri]. */
fun pick(activity: Activity, uri: Uri) {
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    idle()
}

fun pick(activity: Activity, file: File) = pick(activity, Uri.fromFile(file))

/** [file] as a documents provider hands it out: a content address whose rows have no file path. */
fun provided(file: File): Uri {
    resetFileProvider()
    return androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.renbera.zhuzhu.fileprovider", file)
}

/** The binding of the layout that [activity] shows. */
fun <T : ViewDataBinding> bindingOf(activity: Activity): T =
    DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

/** Picks the item titled [title] in the popup menu shown last. */
fun choose(title: String) {
    val popup = ShadowPopupMenu.getLatestPopupMenu()
    val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    idle()
}

/** A stream property of a media file, read with ffprobe, such as "sample_rate" or "width". */
fun probe(file: File, entry: String, stream: String = "a:0"): String {
    val process = ProcessBuilder(
        "ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", "stream=$entry",
        "-of", "default=nw=1:nk=1", file.path
    ).start()
    return process.inputStream.bufferedReader().readText().trim().also { process.waitFor() }
}

/** Confirms the PerMissionDialog shown last, then answers the system's permission screen. */
fun answerPermissions(activity: Activity, allow: Boolean) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
    val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
    val screen = shadowOf(activity).nextStartedActivityForResult
    if (allow) grant(*asked)
    val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    val answer = Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result })
    shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, answer)
    idle()
}

/** A one-second video with sound, 320x240. */
fun clip(name: String = "clip.mp4") = media(
    name, "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=1",
    "-f", "lavfi", "-i", "sine=duration=1", "-shortest", "-c:v", "mpeg4", "-c:a", "aac"
)

/** FileProvider keeps its roots for the whole JVM; each Robolectric test has new folders. */
fun resetFileProvider() {
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
    cache.isAccessible = true
    (cache.get(null) as MutableMap<*, *>).clear()
}
