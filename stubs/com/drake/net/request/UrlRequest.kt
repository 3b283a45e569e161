// Stand-in for drake's Net library (not served by the registries here): a GET download through
// OkHttp into a named file, reporting progress while it reads.
package com.drake.net.request

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class UrlRequest(private val url: String) {

    private var fileName: String? = null
    private var dir: File? = null
    private val listeners = ArrayList<ProgressListener>()

    fun setDownloadFileName(name: String) {
        fileName = name
    }

    fun setDownloadDir(dir: File) {
        this.dir = dir
    }

    fun addDownloadListener(listener: ProgressListener) {
        listeners.add(listener)
    }

    /** Blocks until the body is written; a failed request throws. */
    fun download(): File {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}: $url")
            val body = response.body!!
            val folder = dir ?: throw IOException("no download dir")
            folder.mkdirs()
            val file = File(folder, fileName ?: url.substringAfterLast('/'))
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        // Listeners hear of every read of up to 8192 bytes. Net's own
                        // ProgressListener is rate-limited by an interval, which this stub lacks.
                        listeners.forEach { it.onProgress(Progress(done, total)) }
                    }
                }
            }
            return file
        }
    }

    companion object {
        private val client = OkHttpClient()
    }
}
