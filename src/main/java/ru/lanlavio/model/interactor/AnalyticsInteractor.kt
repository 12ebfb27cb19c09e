/*
 * Reports named events to AppMetrica through the static YandexMetrica API, one method per screen
 * opening or tap. The class holds no state and the injected constructor takes nothing. Callers
 * only invoke the matching method, and no attributes are attached to any event.
 */
package ru.lanlavio.model.interactor

import com.yandex.metrica.YandexMetrica
import javax.inject.Inject

class AnalyticsInteractor @Inject constructor() {
    fun logExampleScreenOpened() {
        // The event name string is the only data sent, so changing it makes later reports arrive
        // under a new name.
        YandexMetrica.reportEvent("sample_report_screen")
    }

    fun logAboutHelpScreenOpened() {
        YandexMetrica.reportEvent("help_screen")
    }

    fun logAboutOfferScreenOpened() {
        YandexMetrica.reportEvent("offer_screen")
    }

    fun logAboutHowReportCreatingOpened() {
        YandexMetrica.reportEvent("report_generation_screen")
    }

    fun logAboutSendMessageOpened() {
        YandexMetrica.reportEvent("send_message_screen")
    }

    fun logPaymentHistoryLoad() {
        YandexMetrica.reportEvent("all_payments_screen")
    }

    fun logPaymentClicked() {
        YandexMetrica.reportEvent("all_payments_any_payment_click")
    }

    fun logPaymentDetailOpened() {
        YandexMetrica.reportEvent("payment_screen")
    }

    /**
     * The same event is sent whether the section is being shown or hidden, since the method takes
     * no argument to tell them apart.
     */
    fun logPaymentDetailAdditionButtonChangeVisibility() {
        YandexMetrica.reportEvent("payment_receipt_click")
    }

    fun logPaymentDetailSendToEmail() {
        YandexMetrica.reportEvent("payment_email_click")
    }

    fun logSendToEmailConfirm() {
        YandexMetrica.reportEvent("payment_email_send_click")
    }

    fun logSendToEmailCancelled() {
        YandexMetrica.reportEvent("payment_email_close_click")
    }

    fun logPaymentDetailDownloadPdf() {
        YandexMetrica.reportEvent("payment_pdf_download_click")
    }

    fun logPaymentDetailPrintPdf() {
        YandexMetrica.reportEvent("payment_pdf_print_click")
    }
}
