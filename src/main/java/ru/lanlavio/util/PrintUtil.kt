/*
 * Prints a PDF from a URL: DownloadUtil saves it, then Android's PrintManager gets a print job
 * whose document is copied from the saved file on the io scheduler.
 */
package ru.lanlavio.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import io.reactivex.Completable
import io.reactivex.Single
import java.io.FileOutputStream
import javax.inject.Inject
import ru.lanlavio.model.system.SchedulersProvider

/**
 * The returned Single does nothing until subscribed; it then waits for the download's Uri, hands a
 * PdfDocumentAdapter to the print service and emits the PrintJob it gets back. The print framework
 * then calls onLayout and onWrite on the adapter, which uses the outer class only for its
 * schedulers.
 */
class PrintUtil @Inject constructor(
    private val downloadUtil: DownloadUtil,
    private val schedulers: SchedulersProvider
) {

    fun print(activity: Activity, url: String, jobName: String): Single<PrintJob> =
        downloadUtil.download(url, jobName).map { uri ->
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // Null attributes leave the page size and other options to the print dialog's
            // defaults.
            printManager.print(jobName, PdfDocumentAdapter(activity, uri, jobName), null)
        }

    private inner class PdfDocumentAdapter(
        private val context: Context,
        private val uri: Uri,
        private val name: String
    ) : PrintDocumentAdapter() {

        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) {
            if (cancellationSignal?.isCanceled == true) {
                callback.onLayoutCancelled()
                return
            }
            // No page count is set, so the framework treats it as unknown; the second argument
            // asks for the content to be written again when the attributes changed.
            callback.onLayoutFinished(
                PrintDocumentInfo.Builder(name).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
                oldAttributes != newAttributes
            )
        }

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) {
            // The requested page ranges are not used: the whole file is copied and ALL_PAGES
            // reported, and a null stream from the resolver fails at the !! and reaches
            // onWriteFailed.
            Completable.fromAction {
                context.contentResolver.openInputStream(uri)!!.use { input ->
                    FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) }
                }
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES)) },
                    { callback.onWriteFailed(it.message) }
                )
        }
    }
}
