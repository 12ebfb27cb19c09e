/*
 * Builds the OkHttp clients behind the Retrofit APIs. Every client turns error statuses into
 * ServerError through ErrorResponseInterceptor, and follows AppConfig's network switches as they
 * stand when the client is built: with useProxy and a "host:port" proxy address it connects
 * through that HTTP proxy, and with disableCertificateCheck it trusts every certificate and host
 * name.
 */
package ru.lanlavio.model.data.server.client

import java.net.InetSocketAddress
import java.net.Proxy
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import ru.lanlavio.AppConfig
import ru.lanlavio.model.data.server.interceptor.ErrorResponseInterceptor

class OkHttpClientFactory @Inject constructor() {

    fun create(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor())

        val proxyAddress = AppConfig.getProxyAddress()
        if (AppConfig.getUseProxy() && !proxyAddress.isNullOrBlank()) {
            val port = proxyAddress.substringAfterLast(':').toInt()
            builder.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(proxyAddress.substringBeforeLast(':'), port)))
        }

        if (AppConfig.getDisableCertificateCheck()) {
            val trustAll = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustAll), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustAll)
                .hostnameVerifier { _, _ -> true }
        }
        return builder.build()
    }

    /**
     * AuthApi's client. The session travels as the device_token field, so it needs nothing more
     * than the plain client.
     */
    fun createAuthClient(): OkHttpClient = create()
}
