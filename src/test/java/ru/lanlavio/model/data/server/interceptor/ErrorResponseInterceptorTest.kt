/*
 * Sends four 401 replies, each with a different kind of body, through an OkHttp client with
 * ErrorResponseInterceptor and collects the ServerError each call throws. Every error must keep
 * the code 401, and field errors must come only from a JSON object body.
 */
package ru.lanlavio.model.data.server.interceptor

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import ru.lanlavio.model.data.server.ServerError

class ErrorResponseInterceptorTest {

    @Test
    fun errorReplyKeepsItsCodeAndFieldsWhateverItsBody() {
        val server = MockWebServer()
        val bodies = listOf("{\"email\":[\"taken\"]}", "<html><body>Not Found</body></html>", "Unauthorized", "[\"error\"]")
        bodies.forEach { server.enqueue(MockResponse().setResponseCode(401).setBody(it)) }
        val client = OkHttpClient.Builder().addInterceptor(ErrorResponseInterceptor()).build()
        val errors = bodies.map {
            try {
                client.newCall(Request.Builder().url(server.url("/")).build()).execute()
                // fail() throws an AssertionError, which the ServerError catch does not take, so a
                // call that returns normally fails the test.
                fail("no error for $it")
            } catch (e: ServerError) {
                e
            }
        }
        server.shutdown()
        assertEquals(listOf(401, 401, 401, 401), errors.map { (it as ServerError).errorCode })
        // Only the JSON object yields a field key; HTML, plain text and a JSON array all give
        // empty error maps.
        assertEquals(listOf(setOf("email"), emptySet(), emptySet(), emptySet()), errors.map { (it as ServerError).error.keys })
    }
}
