/*
 * Builds a Retrofit client for a vehicle remote API and declares two suspend endpoints: one
 * fetches a vehicle by id and one posts a command. Each caller passes the Authorization header
 * value itself. Results come back wrapped in Retrofit Responses, so HTTP error statuses don't
 * throw and the caller must check them.
 */
package com.calvabex.droneapp.api

import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServiceKt {

    companion object {
        /**
         * Builds a new OkHttp client and Retrofit instance on every call; nothing here caches the
         * result.
         */
        fun getInstance(): ApiServiceKt {

            val interceptor = HttpLoggingInterceptor() // Log headers
            // HEADERS logs request and response headers; the Authorization value each method
            // receives is redacted.
            interceptor.level = HttpLoggingInterceptor.Level.HEADERS
            interceptor.redactHeader("Authorization")

            // A connection may take up to 60 seconds to open, while reads and writes each time out
            // after 30.
            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor) // Add interceptor to OkHttpClient
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

            // Endpoint paths below are relative and resolve against this base URL, which ends in a
            // slash as Retrofit requires.
            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.vehicle-remote.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            return retrofit.create(ApiServiceKt::class.java)
        }
    }

    @GET("vehicle/{vehicle_id}")
    suspend fun getVehicle(
        @Header("Authorization") auth: String,
        @Path("vehicle_id") vehicleId: Int
    ): Response<VehicleResponse>

    @POST("iot/command")
    suspend fun sendCommand(
        @Header("Authorization") auth: String,
        @Body commandRequest: VehicleCommandRequest
    ): Response<CommandResponse>
}
