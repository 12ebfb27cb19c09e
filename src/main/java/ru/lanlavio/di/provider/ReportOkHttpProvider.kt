/*
 * Exposes the factory's plain OkHttpClient as its own injectable binding, the same kind of client
 * the App and Mindbox API providers use.
 */
package ru.lanlavio.di.provider

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import ru.lanlavio.di.ServerPath
import ru.lanlavio.model.data.server.client.OkHttpClientFactory

class ReportOkHttpProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    @ServerPath private val serverPath: String
) : Provider<OkHttpClient> {

    /**
     * Whether clients are shared depends on create() and the binding's scope.
     */
    override fun get(): OkHttpClient {
        return okHttpClientFactory.create()
    }

}
