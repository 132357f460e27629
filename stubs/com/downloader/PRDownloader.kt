// Stand-in for the downloader library, which is not served here: a plain HTTP download to a file,
// written under the file's name plus ".temp" until it is complete, with the listener called on the
// main thread. Only the calls that the app makes.
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error)
}

class Error(val exception: Exception)

class DownloadRequest(val url: String, val dirPath: String, val fileName: String) {
    @Volatile private var cancelled = false
    private val temp get() = File(dirPath, "$fileName.temp")

    fun build(): DownloadRequest = this

    /**
     * Returns nothing, whereas the library's start returns a download id.
     */
    fun start(listener: OnDownloadListener) {
        val main = Handler(Looper.getMainLooper())
        PRDownloader.requests.add(this)
        PRDownloader.executor.execute {
            try {
                URL(url).openStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var count = input.read(buffer)
                        while (count >= 0 && !cancelled) {
                            output.write(buffer, 0, count)
                            count = input.read(buffer)
                        }
                    }
                }
                if (cancelled) temp.delete()
                else if (temp.renameTo(File(dirPath, fileName))) main.post { listener.onDownloadComplete() }
                else throw java.io.IOException("Cannot move $temp to $fileName")
            } catch (e: Exception) {
                temp.delete()
                if (!cancelled) main.post { listener.onError(Error(e)) }
            } finally {
                PRDownloader.requests.remove(this)
            }
        }
    }

    fun cancel() {
        cancelled = true
        temp.delete()
    }
}

object PRDownloader {
    internal val requests = CopyOnWriteArrayList<DownloadRequest>()
    internal val executor = Executors.newCachedThreadPool { task -> Thread(task).apply { isDaemon = true } }

    fun download(url: String, dirPath: String, fileName: String): DownloadRequest =
        DownloadRequest(url, dirPath, fileName)

    /**
     * Cancels every running download and deletes its partial file.
     */
    fun cancelAll() = requests.forEach { it.cancel() }
}
