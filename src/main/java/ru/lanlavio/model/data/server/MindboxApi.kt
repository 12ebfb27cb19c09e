/*
 * Lists the Retrofit calls to a separate push-related service: device registration, asynchronous
 * sign-in, push-click reporting and a PUT to a caller-chosen address. Every call takes its query
 * parameters as a String map, and some add headers or a body.
 */
package ru.lanlavio.model.data.server

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

import ru.lanlavio.entity.mindbox.MindboxRegisterResult
import ru.lanlavio.entity.mindbox.MindboxSignInRequest

interface MindboxApi {

    @POST("mobile-push/register")
    fun register(@QueryMap queryMap: Map<String, String>): Single<MindboxRegisterResult>

    @POST("operations/async")
    fun signIn(@QueryMap queryMap: Map<String, String>,
               @HeaderMap headerMap: Map<String, String>,
               @Body body: MindboxSignInRequest): Completable

    @POST("mobile-push/click")
    fun registerPushClick(@QueryMap queryMap: Map<String, String>,
                          @Body map: Map<String, @JvmSuppressWildcards Any>): Completable

    @PUT
    fun registerInAzure(@Url url: String,
                              @QueryMap queryMap: Map<String, String>,
                              @HeaderMap headerMap: Map<String, String>,
                              @Body body: Map<String, @JvmSuppressWildcards Any>): Completable
}
