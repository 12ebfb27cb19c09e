/*
 * Turns HTTP error statuses into thrown ServerError exceptions before callers see the response,
 * and passes any other response through unchanged.
 */
package ru.lanlavio.model.data.server.interceptor

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.Interceptor
import okhttp3.Response
import ru.lanlavio.model.data.server.ServerError
import timber.log.Timber

class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val errorCode = response.code()
        // The range is inclusive, so 500 is caught but 501 and above pass through; reading the
        // body consumes it, which is acceptable because this branch always throws.
        if (errorCode in 400..500) {
            val errorResponse = response.body()?.string() ?: ""
            Timber.d("$errorCode - Error response: $errorResponse - ${response.request().url()}")
            // An empty error body parses to null, and a body that is no JSON object fails to
            // parse; both are reported as an error without details
            val errorMap: Map<String, Any> = try {
                Gson().fromJson(errorResponse, genericType<Map<String, Any>>())
            } catch (e: JsonParseException) {
                null
            } ?: emptyMap()
            throw ServerError(errorCode, errorMap)
        }

        if (errorCode == 302) {
            throw ServerError(errorCode, mapOf())
        }

        return response
    }
}

/*
 * Builds a reflection Type for Gson, keeping generic type arguments past erasure.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type
