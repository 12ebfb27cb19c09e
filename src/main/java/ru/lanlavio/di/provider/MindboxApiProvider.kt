/*
 * Builds the MindboxApi Retrofit client with the shared Gson, the RxJava2 adapter and the plain
 * OkHttp client. Its base URL is the separate @MindboxApiPath value, not @ApiPath.
 */
package ru.lanlavio.di.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.lanlavio.di.MindboxApiPath
import ru.lanlavio.model.data.server.MindboxApi
import ru.lanlavio.model.data.server.client.OkHttpClientFactory

class MindboxApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @MindboxApiPath private val serverPath: String
) : Provider<MindboxApi> {

    /**
     * Nothing is cached, so each call builds a fresh Retrofit and proxy.
     */
    override fun get(): MindboxApi {
        // serverPath needs a trailing slash when it has a path, or build() throws.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClientFactory.create())
            .baseUrl(serverPath)
            .build()
            .create(MindboxApi::class.java)
    }

}
