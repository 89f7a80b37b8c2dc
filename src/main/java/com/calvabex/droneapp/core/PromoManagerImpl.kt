/*
 * Serves a per-user promo list through a replaying flow, fetching from the repository at most once
 * per six-hour window and otherwise reusing promos saved in preferences. Every list except the
 * error case passes through emitPromos, which drops inactive and hidden promos, sorts by end date
 * and sets the blue dot for promos not yet interacted with. A successful fetch stores the time and
 * items, then schedules a one-off background job for a later refresh. Hiding or interacting with a
 * promo re-emits the current list so the change shows at once.
 */
package com.calvabex.droneapp.core

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.core.repository.PromoRepository
import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.utils.Response
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull

class PromoManagerImpl(
    private val context: Context,
    private val promoRepository: PromoRepository,
    private val promoAppPreferencesKt: PromoAppPreferencesKt,
) : PromoManager {

    companion object {
        private const val LOAD_PROMOS_DELAY_TIME_IN_MINUTES = 360 // 6 hrs
    }

    /**
     * replay = 1 keeps the latest list, so new collectors and the firstOrNull calls below get it
     * at once; before any emission, firstOrNull suspends until one arrives.
     */
    private val _promos = MutableSharedFlow<List<PromoItem>>(replay = 1)
    override val promos: SharedFlow<List<PromoItem>> = _promos

    override suspend fun getPromos() {
        val userId = UserInformation.getInstance().userId

        // Inside the six-hour window the saved items are re-filtered rather than refetched, so
        // date and hidden filtering still reflect the present.
        if (!promoAppPreferencesKt.isLastGetPromosMoreThan6HoursAgo(userId)) {
            emitPromos(promoAppPreferencesKt.getPromoItems(userId))
            return
        }

        val response = promoRepository.getPromos()

        if (response is Response.Success) {
            emitPromos(response.data)
            // The timestamp and cache are written only on success, so a failed fetch leaves the
            // next call free to try the network again.
            promoAppPreferencesKt.setLastGetPromosLocalDateTime(userId, LocalDateTime.now())
            promoAppPreferencesKt.savePromoItems(userId, promoItems = response.data)

            schedulePromoWorker()
        } else if (response is Response.Error) {
            // Only Success and Error are handled; any other response emits nothing. Error emits an
            // empty list directly, bypassing emitPromos.
            _promos.tryEmit(emptyList())
        }
    }

    override suspend fun addPromoToHiddenList(promoId: Long) {
        val userId = UserInformation.getInstance().userId
        promoAppPreferencesKt.addPromoToHiddenList(userId, promoId)
        // The replayed list is run through emitPromos again; since the filters only remove items,
        // it still holds every promo not hidden before, and the new id is dropped now.
        _promos.firstOrNull()?.let { emitPromos(it) }
    }

    override suspend fun addPromoToInteractedList(promoId: Long) {
        val userId = UserInformation.getInstance().userId
        promoAppPreferencesKt.addPromoToInteractedList(userId, promoId)

        _promos.firstOrNull()?.let { emitPromos(it) }
    }

    private fun schedulePromoWorker() {
        // The delay is the six-hour constant unless isTestingBuild returns true, in which case a
        // value stored in preferences is used.
        val delayTimeInMinutes = when (isTestingBuild()) {
            true -> promoAppPreferencesKt.getTestLoadPromosDelayTimeInMinutes()
            false -> LOAD_PROMOS_DELAY_TIME_IN_MINUTES
        }
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val getPromoWorkRequest =
            OneTimeWorkRequest.Builder(PromoWorker::class.java)
                .setInitialDelay(delayTimeInMinutes.toLong(), TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

        // REPLACE cancels any pending job under the same name, so each successful fetch pushes the
        // next refresh back by a full delay instead of stacking jobs.
        WorkManager.getInstance(context).enqueueUniqueWork(
            PromoWorker.WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            getPromoWorkRequest
        )
    }

    private fun emitPromos(promos: List<PromoItem>) {
        // Filtering runs before sorting and blue-dot marking, so those steps only see promos that
        // will be shown.
        val finalPromos = promos
            .filterOutInActivePromos()
            .filterOutHiddenPromos()
            .sortPromos()
            .updateBlueDotStatusForPromos()

        _promos.tryEmit(finalPromos)
    }

    private fun List<PromoItem>.filterOutHiddenPromos(): List<PromoItem> {
        val userId = UserInformation.getInstance().userId
        val hiddenPromoIDList = promoAppPreferencesKt.getHiddenPromoIDList(userId)
        return this.filterNot { hiddenPromoIDList.contains(it.id) }
    }

    private fun List<PromoItem>.filterOutInActivePromos(): List<PromoItem> {
        return this.filterNot {
            // A promo survives only if startDate <= now <= endDate; one that ended yesterday or
            // starts tomorrow is dropped. The current time is read again for each item.
            val currentDate = LocalDateTime.now()
            it.customFields.endDate.isBefore(currentDate) || it.customFields.startDate.isAfter(
                currentDate
            )
        }
    }

    private fun List<PromoItem>.updateBlueDotStatusForPromos(): List<PromoItem> {
        val userId = UserInformation.getInstance().userId
        val interactedPromoIDList = promoAppPreferencesKt.getInteractedPromoIDList(userId)
        // For example, a promo whose id 5 is in the interacted list gets showBlueDot false, and
        // all others get true.
        return this.map { it.copy(showBlueDot = !interactedPromoIDList.contains(it.id)) }
    }

    private fun List<PromoItem>.sortPromos(): List<PromoItem> {
        // Ascending end date puts the soonest-ending promo first.
        return this.sortedBy { it.customFields.endDate }
    }

    private fun isTestingBuild(): Boolean {
        return false
    }
}
