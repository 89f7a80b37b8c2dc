/*
 * Runs as a background job that forces a fresh promo fetch for the current user through the
 * application's promo manager.
 */
package com.calvabex.droneapp.core

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.UserInformation
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromoWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        const val WORK_NAME = "PROMO_WORKER"
    }

    override suspend fun doWork(): Result {


        return withContext(Dispatchers.IO) {
            try {
                val application = applicationContext as DroneMobileApplication
                val promoManager = application.promoManager
                val promoAppPreferencesKt = application.promoAppPreferencesKt
                val userId = UserInformation.getInstance().userId

                // Backdating the last fetch by a day makes the six-hour check fail, so getPromos
                // goes to the repository and, on success, schedules the next run.
                promoAppPreferencesKt.setLastGetPromosLocalDateTime(
                    userId,
                    LocalDateTime.now().plusDays(-1)
                )
                promoManager.getPromos()
            } catch (e: Exception) {
                // Any exception, including a failed cast above, asks WorkManager to retry; an
                // Error response does not throw, so it ends as success.
                return@withContext Result.retry()
            }
            return@withContext Result.success()
        }
    }
}
