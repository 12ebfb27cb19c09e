/*
 * Describes the main backend as Retrofit calls over RxJava: payments and promo codes, report
 * generation and delivery, help and offer texts, push-token saving, profile and minimal version.
 * Ids go into the URL through @Path, while all other values travel in a caller-built map sent as
 * form fields, query string or body, depending on the annotation. Single calls emit one parsed
 * object, and Completable calls only report success or error.
 */
package ru.lanlavio.model.data.server

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

import ru.lanlavio.entity.about.help.AboutHelp
import ru.lanlavio.entity.about.help.AboutOffer
import ru.lanlavio.entity.about.user.User
import ru.lanlavio.entity.common.MinimalApplicationVersion
import ru.lanlavio.entity.payment.PaymentDepositPriceResponse
import ru.lanlavio.entity.payment.PaymentHistoryResponse
import ru.lanlavio.entity.payment.PaymentProcessingInfo
import ru.lanlavio.entity.payment.PaymentPromoApplied
import ru.lanlavio.entity.payment.PaymentTypeListResponse
import ru.lanlavio.entity.report.ReportFull
import ru.lanlavio.entity.report.ReportHistoryResponse
import ru.lanlavio.entity.report.ReportSmall

interface LanlavioApi {

    /**
     * The package id is placed in the path, and the form fields carry the remaining options.
     */
    @FormUrlEncoded
    @POST("v3/payment/prices/pay/{id}")
    fun buyPackage(@Path("id") id: String,
                   @FieldMap map: Map<String, @JvmSuppressWildcards Any>): Single<PaymentProcessingInfo>

    @FormUrlEncoded
    @POST("v3/payment/pay/{id}")
    fun buyReport(@Path("id") id: String,
                  @FieldMap map: Map<String, @JvmSuppressWildcards Any>): Single<PaymentProcessingInfo>

    /**
     * A GET with the promo code as a path segment, which Retrofit URL-encodes; other values go in
     * the query string.
     */
    @GET("v3/payment/promo/{promo}")
    fun applyPromo(@Path("promo") promo: String,
                   @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<PaymentPromoApplied>

    @GET("v3/payment/prices")
    fun getPaymentDepositVariants(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<PaymentDepositPriceResponse>

    @GET("v3/payment/history")
    fun getPaymentHistory(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<PaymentHistoryResponse>

    /**
     * Unlike the form calls, the map here is written as the request body by the configured
     * converter.
     */
    @POST("v3/feedback/send")
    fun sendAboutMessage(@Body request: Map<String, @JvmSuppressWildcards Any>): Completable

    @GET("v3/info/help")
    fun getAboutHelp(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<AboutHelp>

    @GET("v3/info/offer")
    fun getAboutOffer(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<AboutOffer>

    /**
     * The token-saving paths have no v3 prefix, so they resolve directly against the base URL.
     */
    @FormUrlEncoded
    @POST("firebase/save_token")
    fun sendFirebaseToken(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Completable

    @FormUrlEncoded
    @POST("huawei/save_token")
    fun sendHMSToken(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Completable

    @GET("v3/info/minimal_version")
    fun getMinimalAppVersion(@QueryMap map: Map<String, String>): Single<MinimalApplicationVersion>

    @GET("v3/payment/types-list")
    fun getPaymentTypeList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<PaymentTypeListResponse>

    @FormUrlEncoded
    @POST("v3/payment/send/{path}")
    fun sendPaymentToEmail(@Path("path") paymentId: String,
                           @FieldMap map: Map<String, @JvmSuppressWildcards Any>): Completable

    @FormUrlEncoded
    @POST("v3/auto/activate/{token}")
    fun getPrepaidReport(@Path("token") reportToken: String,
                         @FieldMap map: Map<String, @JvmSuppressWildcards Any>): Completable

    /**
     * A GET, so the map becomes query parameters; the reply is a ReportSmall whose absent fields
     * read as empty strings or zero.
     */
    @GET("v3/auto/generate")
    fun getSmallReport(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ReportSmall>

    @FormUrlEncoded
    @POST("v3/auto/getReport")
    fun getFullReport(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Single<ReportFull>

    @FormUrlEncoded
    @POST("v3/auto/send/{token}")
    fun sendReportToEmail(@Path("token") reportToken: String,
                          @FieldMap map: Map<String, @JvmSuppressWildcards Any>): Completable

    @GET("v3/auto/history")
    fun getReportHistoryList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ReportHistoryResponse>

    @GET("v3/profile")
    fun getUser(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<User>

    @FormUrlEncoded
    @PUT("v3/profile/edit")
    fun updateProfile(@FieldMap request: Map<String, @JvmSuppressWildcards Any>): Completable

    @GET
    fun getReportContent(@Url url: String): Single<ResponseBody>

    @GET
    fun getReportExample(@Url url: String): Single<ResponseBody>
}
