/*
 * Declares the Retrofit endpoints for login, logout, registration, quick registration, password
 * recovery and password change, each sending a caller-built map as form fields. Calls that yield
 * an account return a Single of User; the rest return a Completable that only signals success or
 * error.
 */
package ru.lanlavio.model.data.server

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

import ru.lanlavio.entity.about.user.User

interface AuthApi {

    @FormUrlEncoded
    @POST("v3/auth/login")
    fun signIn(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<User>

    @FormUrlEncoded
    @POST("v3/auth/logout")
    fun signOut(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Completable

    @FormUrlEncoded
    @POST("v3/auth/register")
    fun signUp(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Completable

    @FormUrlEncoded
    @POST("v3/auth/quick-register")
    fun signUpQuick(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<User>

    @FormUrlEncoded
    @POST("v3/auth/remember")
    fun recovery(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Completable

    /**
     * This is the only call here that uses PUT, and its path sits under profile rather than auth.
     */
    @FormUrlEncoded
    @PUT("v3/profile/edit/password")
    fun changePassword(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Completable
}
