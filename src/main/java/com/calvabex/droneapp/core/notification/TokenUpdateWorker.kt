/*
 * Sends a push token to the backend in the background, but only while a user is signed in. start
 * packs the token into input data and enqueues it as unique one-time work; doWork reads it back,
 * waits for the callback-based sign-in check, then calls the refresh.
 */
package com.calvabex.droneapp.core.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.calvabex.droneapp.core.AuthManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class TokenUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters
): CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing token, a signed-out user, a false refresh result or any caught exception all
        // end in failure, so WorkManager does not retry the work.
        val token = inputData.getString(DATA_KEY_TOKEN) ?: return Result.failure()
        try {
            // suspendCoroutine turns the callback into a suspending call; the worker stays
            // suspended until the callback resumes it.
            val isSignedIn = suspendCoroutine<Boolean> {
                AuthManager.getInstance().isSignedIn {
                        signedIn -> it.resume(signedIn)
                }
            }
            if (!isSignedIn) {
                return Result.failure()
            }
            val updateResult = PushNotificationManager.refreshDroneUserPushToken(token)
            if (updateResult) {
                return Result.success()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        return Result.failure()
    }

    companion object {
        private const val DATA_KEY_TOKEN = "token"
        private const val WORK_NAME = "com.calvabex.droneapp.core.notification.TokenUpdateWorker"
        fun start(context: Context, token: String) {
            val data = Data
                .Builder()
                .putString(DATA_KEY_TOKEN, token)
                .build()

            // No constraints are set, so the request can run as soon as it is enqueued.
            val workerRequest = OneTimeWorkRequest.Builder(TokenUpdateWorker::class.java)
                .setInputData(data)
                .build()
            val workManager = WorkManager.getInstance(context)
            // REPLACE cancels earlier work of the same name that is pending or running,
            // so the newest token is the one sent.
            workManager.enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workerRequest
            )
        }
    }
}
