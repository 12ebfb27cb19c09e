/*
 * Saves a PDF from a URL into shared Downloads under a given name and emits a content Uri for it.
 * If a file of that name is already there, that file is reused and nothing is fetched. On Android
 * 10 and later it looks the file up in MediaStore, fetches it with OkHttp and writes it through a
 * pending MediaStore entry. Older versions hand the fetch to the system DownloadManager and wait
 * for its completion broadcast. Both paths run on the io scheduler and deliver on ui.
 */
package ru.lanlavio.util

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore.Downloads

import androidx.core.content.FileProvider
import androidx.core.net.toUri

import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

import ru.lanlavio.model.system.SchedulersProvider

class DownloadUtil @Inject constructor(
    private val context: Context,
    private val schedulers: SchedulersProvider
) {

    private val okHttpClient = OkHttpClient()

    fun download(url: String, name: String): Single<Uri> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> downloadNew(url, name)
        else -> downloadLegacy(url, name)
    }

    private fun downloadNew(url: String, name: String): Single<Uri> {
        // A name such as "report" is stored and looked up as "report.pdf".
        val filename = "$name.pdf"
        return Single.create<Uri> { emitter ->
            context.contentResolver.query(
                Downloads.EXTERNAL_CONTENT_URI,
                arrayOf(Downloads._ID),
                Downloads.DISPLAY_NAME + " like ?",
                arrayOf(filename),
                null
            )?.apply {
                // If any row matches, the first row's _ID is appended to the Downloads Uri and
                // emitted, and the network call is skipped. The cursor is closed on both branches.
                if (count > 0) {
                    val idIndex = getColumnIndex(Downloads._ID)
                    moveToFirst()
                    val uri = ContentUris.withAppendedId(
                        Downloads.EXTERNAL_CONTENT_URI,
                        getLong(idIndex)
                    )
                    close()
                    emitter.onSuccess(uri)
                    return@create
                }
                close()
            }

            // execute() blocks, which is acceptable only because subscribeOn moves this whole body
            // onto the io scheduler.
            val response = okHttpClient.newCall(
                Request.Builder()
                    .url(url)
                    .build()
            ).execute()

            if (response.isSuccessful) {
                val resolver = context.contentResolver

                val values = ContentValues()
                values.put(Downloads.DISPLAY_NAME, filename)
                values.put(Downloads.MIME_TYPE, "application/pdf")
                // IS_PENDING 1 keeps the new entry hidden from other apps while its bytes are
                // written. It is cleared after the stream has been closed.
                values.put(Downloads.IS_PENDING, 1)

                resolver.insert(Downloads.EXTERNAL_CONTENT_URI, values)?.also { uri ->

                    resolver.openOutputStream(uri)?.use {
                        val sink = it.sink().buffer()

                        // write to sink
                        response.body()?.source()?.let(sink::writeAll)

                        // make sure everything is flushed and closed properly
                        sink.close()
                    }

                    // Clearing values means the update changes only IS_PENDING and does not
                    // rewrite the name or type.
                    values.clear()
                    values.put(Downloads.IS_PENDING, 0)
                    resolver.update(uri, values, null, null)
                    emitter.onSuccess(uri)

                } ?: emitter.onError(Throwable("MediaStore failed for some reason"))
            } else {
                emitter.onError(Throwable("Download error"))
            }
            response.close()
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    private fun downloadLegacy(url: String, name: String): Single<Uri> {
        return Single.create<Uri> { emitter ->
            val filename = "$name.pdf"
            // This is the same path that DownloadManager is told to write to, so the exists check
            // finds files from earlier downloads.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)

            if (file.exists()) {
                emitter.onSuccess(FileProvider.getUriForFile(context, "ru.lanlavio.fileProvider", file))
            } else {
                val request = DownloadManager.Request(url.toUri()).apply {
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                }

                val systemService = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The returned id is the only link between this request and the completion
                // broadcast.
                val enqueue = systemService.enqueue(request)

                context.registerReceiver(
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            val extraDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                            // The broadcast arrives for every download, so only a matching id
                            // completes the emitter, with the file only when the download
                            // succeeded. The receiver then unregisters itself, so it handles at
                            // most one completion.
                            if (extraDownloadId == enqueue) {
                                val status = systemService.query(DownloadManager.Query().setFilterById(enqueue)).use {
                                    if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) else -1
                                }
                                if (status == DownloadManager.STATUS_SUCCESSFUL)
                                    emitter.onSuccess(FileProvider.getUriForFile(context, "ru.lanlavio.fileProvider", file))
                                else
                                    emitter.onError(Throwable("Download error"))
                                context.unregisterReceiver(this)
                            }
                        }
                    },
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                )
            }
        }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

}
