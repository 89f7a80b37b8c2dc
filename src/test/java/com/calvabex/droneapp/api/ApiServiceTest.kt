/*
 * Checks that the dashcam-stream start endpoint returns the server's 201 body as it came. Retrofit
 * is built with Gson on an OkHttp client whose interceptor answers every request itself, so the
 * reply text is fixed and no network is used.
 */
package com.calvabex.droneapp.api

import android.app.Application
import com.calvabex.droneapp.ApiHelpers.InitDashcamStreamBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiServiceTest {
    @Test
    fun aStartedDashcamStreamKeepsTheServersReply() {
        val reply = """{"detail":"The stream is starting."}"""
        val client = OkHttpClient.Builder().addInterceptor(Interceptor {
            okhttp3.Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(201).message("")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }).build()
        val api = Retrofit.Builder().baseUrl("https://api.vehicle-service.example/api/v1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.ApiInitDashcamStream::class.java)
        // The assertion needs body().toString() to give back exactly the JSON text sent, so the
        // declared result type must keep the raw reply. A 201 counts as success, so body() holds
        // the parsed reply rather than null.
        assertEquals(reply, api.initDashcamStream("Bearer token", "9600300003", InitDashcamStreamBody("front")).execute().body().toString())
    }
}
