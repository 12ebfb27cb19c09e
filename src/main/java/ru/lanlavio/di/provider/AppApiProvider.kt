/*
 * Builds the LanlavioApi Retrofit client whenever the injector asks for one. It combines the shared
 * Gson for JSON bodies, the RxJava2 adapter for reactive return types, the factory's plain OkHttp
 * client, and the base URL bound under @ApiPath.
 */
package ru.lanlavio.di.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.lanlavio.di.ApiPath
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.server.client.OkHttpClientFactory

class AppApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @ApiPath private val serverPath: String
) : Provider<LanlavioApi> {

    /**
     * Every call runs the whole builder again, and nothing here caches the result.
     */
    override fun get(): LanlavioApi {
        // Retrofit throws IllegalArgumentException if serverPath is not an HTTP URL, or if its
        // path does not end in a slash.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClientFactory.create())
            .baseUrl(serverPath)
            .build()
            .create(LanlavioApi::class.java)
    }
}
