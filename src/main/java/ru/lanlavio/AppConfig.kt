/*
 * Process-wide mutable settings holder with getter/setter pairs for network flags (certificate
 * checking, proxy use, proxy address). It also holds the selected server type and exposes the base
 * server URL and the API path suffix, which AppModule joins into its bound paths.
 */
package ru.lanlavio

object AppConfig {

    /**
     * Certificate validation state controller
     */
    private var disableCertificateCheck: Boolean = false

    /**
     * Switcher of proxy usage
     */
    private var useProxy: Boolean = false

    private var proxyAddress: String? = null

    fun setProxyAddress(proxyAddress: String?) {
        this.proxyAddress = proxyAddress
    }

    fun getProxyAddress(): String? {
        return proxyAddress
    }

    private val STAGE_SERVER_URL = "https://staging.example/"
    private val PRODUCTION_SERVER_URL = "https://production.example/"

    private val STAGE_API = "api/"
    private val PRODUCTION_API = "api/"

    /**
     * Assigned by App.initServerPath from stored preferences during startup; it stays PRODUCTION
     * until that happens.
     */
    var serverType = ServerType.PRODUCTION

    fun serverUrl(): String {
        return if (serverType == ServerType.STAGE) STAGE_SERVER_URL else PRODUCTION_SERVER_URL
    }

    fun apiSuffix(): String {
        return if (serverType == ServerType.STAGE) STAGE_API else PRODUCTION_API
    }

    fun getDisableCertificateCheck(): Boolean = disableCertificateCheck
    fun setDisableCertificateCheck(disableCertificateCheck: Boolean) {
        this.disableCertificateCheck = disableCertificateCheck
    }

    fun getUseProxy(): Boolean = useProxy
    fun setUseProxy(useProxy: Boolean) {
        this.useProxy = useProxy
    }


    enum class ServerType {
        STAGE, PRODUCTION
    }
}
