/*
 * Builds the report and history streams for the app. Every server request starts from a parameter
 * map that carries the device id, runs on the io scheduler and delivers on the ui scheduler. Full
 * reports and history lists are cached in the local database on success. When the request or the
 * caching step fails, they are read back from the database and wrapped with the flag true to mark
 * cached results. Small reports, the sample page and email sending go straight to the server with
 * no cache.
 */
package ru.lanlavio.model.interactor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import ru.lanlavio.AppConfig
import ru.lanlavio.di.ReportOkHttp
import ru.lanlavio.di.ServerPath
import ru.lanlavio.entity.report.ReportFullWrapper
import ru.lanlavio.entity.report.ReportHistoryWrapper
import ru.lanlavio.entity.report.ReportSmall
import ru.lanlavio.entity.report.toReportCacheDb
import ru.lanlavio.entity.report.toReportFull
import ru.lanlavio.entity.report.toReportHistory
import ru.lanlavio.entity.report.toReportHistoryDb
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.storage.Database
import ru.lanlavio.model.data.storage.Prefs
import ru.lanlavio.model.system.SchedulersProvider
import ru.lanlavio.ui.history.HistorySortState

/**
 * The database is internal rather than private, so other code in the module can reach the same
 * DAOs that the caching logic writes to.
 */
class ReportInteractor @Inject constructor(
    @ServerPath private val serverUrl: String,
    @ReportOkHttp private val okHttpClient: OkHttpClient,
    internal val database: Database,
    private val api: LanlavioApi,
    private val prefs: Prefs,
    private val schedulers: SchedulersProvider
) {

    private val KEY_DEVICE_TOKEN = "device_token"
    private val KEY_NUMBER = "number"
    private val KEY_TYPE = "type"
    private val KEY_REPORT_TOKEN = "report_token"
    private val KEY_EMAIL = "email"

    /**
     * A fresh mutable map is returned on every call, so each request adds its own keys without
     * leaking them into other requests.
     */
    private fun params(): MutableMap<String, String> {
        return mutableMapOf(
            KEY_DEVICE_TOKEN to prefs.deviceId
        )
    }

    /**
     * Builds the report page address from AppConfig rather than the injected serverUrl;
     * getFullReport downloads the report HTML from this address.
     */
    fun linkToReport(token: String) = AppConfig.serverUrl() + "apps/mobile/report/$token"

    fun linkToPdfReport(token: String) = AppConfig.serverUrl() + "report/$token/pdf"

    //region Full report

    fun getFullReport(token: String): Single<ReportFullWrapper> {
        val params = params()
        params[KEY_REPORT_TOKEN] = token
        // The report body is downloaded only once the server says forming is finished. Otherwise
        // the unfinished response is wrapped as it is, without html.
        return api.getFullReport(params)
            .flatMap { response ->
                if (response.isFormingFinished) {
                    getReportContent(linkToReport(token)).map {
                        // The downloaded HTML is set on the response object itself before
                        // wrapping, so the wrapper and the cache entry come from the same
                        // instance.
                        response.apply {
                            html = it
                        }.let {
                            ReportFullWrapper(it)
                        }
                    }
                } else {
                    ReportFullWrapper(response).let {
                        Single.just(it)
                    }
                }
            }
            //В случае успеха
            .doOnSuccess { wrapper ->
                if (!wrapper.reportFull.html.isNullOrBlank()) {
                    // Only reports with non-blank HTML are cached, so an unfinished report is not
                    // written to the cache. An exception thrown here is also caught by the
                    // fallback below.
                    database.reportCacheDao().insertAll(wrapper.reportFull.toReportCacheDb())
                }
            }
            // В случае неудачи
            .onErrorResumeNext(
                database.reportCacheDao().get(token)
                    .toSingle()
                    .onErrorResumeNext { Single.error(IOException()) } // Если в БД нет кеша
                    .map { it.toReportFull() }
                    .map {
                        // Reached on any upstream error. A cache miss becomes an IOException
                        // instead of the empty-Maybe error, so callers see a plain I/O failure; a
                        // cache hit is wrapped with the flag set to true.
                        ReportFullWrapper(it, true)
                    }
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    //endregion Full report

    //region Small report

    fun getSmallReport(input: String, type: String): Single<ReportSmall> {
        val params = params()
        params[KEY_NUMBER] = input
        params[KEY_TYPE] = type
        // There is no cache or fallback here, so server errors reach the subscriber directly.
        return api.getSmallReport(params)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    //endregion Small report

    //region Содержимое отчета

    private fun getReportContent(url: String): Single<String> {
        // Reads the whole response body into a String. It sets no scheduler of its own and runs
        // inside getFullReport's chain.
        return api.getReportContent(url)
            .map {
                it.string()
            }
    }

    fun getExample(): Single<String> {
        return api.getReportExample(serverUrl + "apps/mobile/report/sample")
            .map {
                it.string()
            }
    }

    //endregion Содержимое отчета

    //region History

    fun getReportHistoryList(page: Int, state: HistorySortState): Single<ReportHistoryWrapper> {
        // Запрос отчетов с сервера в любом случае
        val params = params()
        // Pages are 1-based, which the offset arithmetic in the fallback relies on.
        params["page"] = page.toString()
        params["limit"] = "20"
        // A null serverValue is sent as an empty is_paid value.
        params["is_paid"] = state.serverValue() ?: ""
        return api.getReportHistoryList(params)
            .map { ReportHistoryWrapper(it.history) }
            // В случае успеха
            .doOnSuccess { wrapper ->
                // Если запросили первую страницу
                if (page == 1) {
                    // Очистка БД
                    when (state) {
                        // On page 1 the cached rows for the chosen filter are cleared before the
                        // insert, so reports that are gone from the server do not linger. ALL
                        // clears the whole table.
                        HistorySortState.ALL -> database.reportHistoryDao().clearTable()
                        HistorySortState.PAID -> database.reportHistoryDao().clearReports(true)
                        HistorySortState.UNPAID -> database.reportHistoryDao().clearReports(false)
                    }
                }
                // Кеширование отчетов
                database.reportHistoryDao().insertAll(wrapper.items.map { it.toReportHistoryDb() })
            }
            // В случае неудачи
            .onErrorResumeNext(
                when (state) {
                    // The fallback pages the cache with the same size as the request: page 3 reads
                    // offset (3-1)*20 = 40, limit 20. An empty result becomes an empty list, not
                    // an error.
                    HistorySortState.ALL -> database.reportHistoryDao()
                        .get(((page - 1) * 20), 20)
                    else -> database.reportHistoryDao()
                        .getFiltered(((page - 1) * 20), 20, state.databaseValue() ?: false)
                }
                    .toSingle(listOf())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map { it.toReportHistory() }
                    .toList()
                    .map {
                        ReportHistoryWrapper(it, true)
                    }
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getShortReportHistory(): Single<ReportHistoryWrapper> {
        // Запрос отчетов с сервера в любом случае
        val params = params()
        // Nothing is cleared before this insert, so cached rows are only added or replaced.
        params["page"] = "1"
        params["limit"] = "3"
        return api.getReportHistoryList(params)
            .map { ReportHistoryWrapper(it.history) }
            // В случае успеха
            .doOnSuccess { wrapper ->
                // Кеширование отчетов
                database.reportHistoryDao().insertAll(wrapper.items.map { it.toReportHistoryDb() })
            }
            // В случае неудачи
            .onErrorResumeNext(
                database.reportHistoryDao()
                    .get(0, 3)
                    .toSingle(listOf())
                    .flatMapObservable { Observable.fromIterable(it) }
                    .map { it.toReportHistory() }
                    .toList()
                    .map {
                        // The fallback reads the first three cached rows, matching the request
                        // limit.
                        ReportHistoryWrapper(it, true)
                    }
            )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun sendReportToEmail(token: String, email: String): Completable {
        val params = params()
        params[KEY_EMAIL] = email
        // The token is passed separately, while the email travels in the parameter map with the
        // device id.
        return api.sendReportToEmail(token, params)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * This is not wrapped in Rx, so it runs synchronously on the caller's thread.
     */
    fun clearReportHistory() {
        database.reportHistoryDao().clearTable()
    }

    //endregion History

}
