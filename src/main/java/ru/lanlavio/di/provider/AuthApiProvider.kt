/*
 * Builds the AuthApi Retrofit client against the same @ApiPath base URL as LanlavioApi. It uses the
 * same Gson and RxJava2 setup but takes createAuthClient() rather than the factory's plain client.
 */
package ru.lanlavio.di.provider

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.lanlavio.di.ApiPath
import ru.lanlavio.model.data.server.AuthApi
import ru.lanlavio.model.data.server.client.OkHttpClientFactory

class AuthApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    @ApiPath private val serverPath: String
) : Provider<AuthApi> {
    /**
     * Each call builds a new Retrofit, so whether instances are shared depends on the binding's
     * scope.
     */
    override fun get(): AuthApi {
        // The only difference from AppApiProvider is the client, so requests with auth handling go
        // through AuthApi alone.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClientFactory.createAuthClient())
            .baseUrl(serverPath)
            .build()
            .create(AuthApi::class.java)
    }
}
