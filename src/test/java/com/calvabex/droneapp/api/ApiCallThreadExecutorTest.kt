/*
 * Runs ApiCallThreadExecutor's runnable for a real Retrofit get-user call whose HTTP answer comes
 * from an OkHttp interceptor, so no socket is opened. outcome builds the client, passes the call
 * and an error token to getRunnable, and runs the runnable on the test thread. It returns the
 * callback calls in order. Detail entries include the response status, so a test can check the
 * code the executor reports as well as its text.
 */
package com.calvabex.droneapp.api

import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ApiCallThreadExecutorTest {
    /** What reaches the callback when the executor runs a get-user call with this token state and server answer. */
    private fun outcome(errorToken: String = "", answer: (Interceptor.Chain) -> okhttp3.Response): List<String> {
        val calls = mutableListOf<String>()
        val callback = object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>?) { calls += "response" }
            override fun apiFailure(api: Any?, path: Any?, query: Any?, body: Any?, contentType: String?, url: Any?, failureCode: String?) {
                calls += "failure:$failureCode"
            }
            override fun apiFailureWithDetail(response: Response<*>?, detail: String?) { calls += "detail:${response?.code()}:$detail" }
        }
        // The interceptor never calls chain.proceed, so the base URL is never contacted. answer
        // may also throw, which ends the call with that exception.
        val api = Retrofit.Builder().baseUrl("https://api.vehicle-service.example/api/v1/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { answer(it) }).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.ApiGetUser::class.java)
        // run() is called directly rather than on an executor, so every callback has happened by
        // the time outcome returns.
        ApiCallThreadExecutor(callback).getRunnable(api.getUser("Bearer token"), errorToken).run()
        return calls
    }

    /**
     * Builds a complete OkHttp response for the intercepted request, with the given status and a
     * JSON body. message is left empty because only the code and body are read.
     */
    private fun reply(code: Int, body: String): (Interceptor.Chain) -> okhttp3.Response = {
        okhttp3.Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    @Test
    fun aCallSkippedForItsTokenReachesTheCallback() {
        val failure = DroneMobileApplication.failureToCompleteRequest
        // With either skip token the 200 answer is ignored. The callback gets a response the
        // executor makes itself, with the app's generic failure text: status 403 for a signed-out
        // token and 400 for a connection error.
        assertEquals(listOf("detail:403:$failure"), outcome("FAILED_SIGNED_OUT", reply(200, "{}")))
        assertEquals(listOf("detail:400:$failure"), outcome("FAILED_CONNECTION_ERROR", reply(200, "{}")))
    }

    @Test
    fun aCallEndedByAnExceptionReachesTheCallback() {
        // An IOException thrown from the interceptor ends execute(). It is reported as the
        // no-internet failure code, not as a detail.
        assertEquals(listOf("failure:FAILED_NO_INTERNET"), outcome { throw java.net.SocketTimeoutException("timeout") })
        // a page that is not JSON cannot be read as the user list
        assertEquals(listOf("detail:400:${DroneMobileApplication.failureToCompleteRequest}"), outcome(answer = reply(200, "<html></html>")))
    }

    @Test
    fun errorResponsesReachTheCallback() {
        assertEquals(listOf("failure:incorrect authentication credentials."),
            outcome(answer = reply(403, """{"detail":"Incorrect authentication credentials."}""")))
        assertEquals(listOf("detail:424:The device does not respond."), outcome(answer = reply(424, """{"detail":"The device does not respond."}""")))
        // A 500 passes the server's detail through with its own status.
        assertEquals(listOf("detail:500:Server error."), outcome(answer = reply(500, """{"detail":"Server error."}""")))
    }
}
