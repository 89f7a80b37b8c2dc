/*
 * Checks how ApiCallTask routes a finished error response to its AsyncTaskCallback. It calls
 * onPostExecute directly on the test thread instead of running the task. outcome records each
 * callback call as a short string, so one assertion states both which method ran and what it was
 * given.
 */
package com.calvabex.droneapp.api

import android.app.Application
import com.calvabex.droneapp.AsyncTaskCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiCallTaskTest {
    /** What reaches the callback for an error response of this status and body. */
    private fun outcome(code: Int, body: String): List<String> {
        // Order is kept, so two callback calls for one response would show as two entries.
        val calls = mutableListOf<String>()
        val callback = object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>?) { calls += "response" }
            override fun apiFailure(api: Any?, path: Any?, query: Any?, body: Any?, contentType: String?, url: Any?, failureCode: String?) {
                calls += "failure:$failureCode"
            }
            override fun apiFailureWithDetail(response: Response<*>?, detail: String?) { calls += "detail:$detail" }
        }
        // Every collaborator except the callback is null, so onPostExecute has to reach the
        // callback without them.
        ApiCallTask(null, callback, null, null, null, null, null)
            .onPostExecute(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))
        return calls
    }

    @Test
    fun errorResponsesReachTheCallbackByStatus() {
        // a 403 with the credentials text is the same sign-out failure as a missing token
        assertEquals(listOf("failure:incorrect authentication credentials."),
            outcome(403, """{"detail":"Incorrect authentication credentials."}"""))
        // Same status as the line above but different text: only the credentials message becomes a
        // failure code, and it arrives lowercased.
        assertEquals(listOf("detail:You do not have permission."), outcome(403, """{"detail":"You do not have permission."}"""))
        // A 404 reports the fixed text Not found rather than the server's own detail.
        assertEquals(listOf("detail:Not found"), outcome(404, """{"detail":"No such vehicle"}"""))
        assertEquals(listOf("detail:The device does not respond."), outcome(424, """{"detail":"The device does not respond."}"""))
        // A 424 with an empty body reaches no callback method at all.
        assertEquals(emptyList<String>(), outcome(424, ""))
    }
}
