/*
 * Manages the custom control layouts of vehicles by joining a local cache, CustomControlsCache,
 * with calls to the remote API. Reads hand back cached layouts first and fetch the full list from
 * the API once per instance, which the loadedFromApi flag tracks. Writes (update, create and
 * delete) call the API and, on success, rewrite the cache before they notify the
 * OnControlsListener. Every API callback maps failures the same way: a case-insensitive match on
 * the credentials message gives IncorrectCredentialsException, other failures give ApiFailure, and
 * detailed failures give ApiFailureWithDetail. When no layout is cached for a vehicle, a default
 * layout is built from the vehicle's own UI or from its device type and wiring.
 */
package com.calvabex.droneapp.features.controls.v2

import com.calvabex.droneapp.ApiHelpers.CreateCustomControlsBody
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.api.ApiService.ApiCreateCustomControls
import com.calvabex.droneapp.api.ApiService.ApiDeleteCustomControls
import com.calvabex.droneapp.api.ApiService.ApiGetCustomControls
import com.calvabex.droneapp.api.ApiService.ApiUpdateCustomControls
import com.calvabex.droneapp.cache.CustomControlsCache
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.IncorrectCredentialsException
import com.calvabex.droneapp.models.ApiListResponse
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.models.CustomControlsPage
import com.calvabex.droneapp.models.CustomControlsPageItem
import com.calvabex.droneapp.models.CustomControlsUi
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.DateTimeUtils
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no layout data itself; every read and write goes through the static CustomControlsCache,
 * so several instances share the same cached layouts but each keeps its own loadedFromApi flag.
 */
class ControlsDataSource {

    /**
     * Becomes true only after an API list response with non-null results; on any failure it stays
     * false, so the next getControlsList call tries the API again.
     */
    private var loadedFromApi = false

    /**
     * onSuccess receives the full layout list for reads, a one-item list for a saved layout, and
     * an empty list after a delete or when an update finds no cached layout.
     */
    interface OnControlsListener {
        fun onSuccess(customControls: List<CustomControls>)
        fun onError(exception: Exception)
    }

    fun getControlsList(listener: OnControlsListener) {
        val controlsCache = getControlsCache()

        // Listeners may get onSuccess twice: once now with cached layouts, then again when the API
        // fetch finishes. With an empty cache only the API result arrives, unless the API has
        // already loaded, in which case the empty list is returned now.
        if (controlsCache.isNotEmpty() || loadedFromApi) {
            listener.onSuccess(controlsCache)
        }
        if (!loadedFromApi) {
            getControlsFromApi(listener = listener)
        }
    }

    /**
     * The vehicle id is converted with toInt before the cache lookup; if nothing is cached for
     * that id, a default layout is built instead.
     */
    fun getSelectedControls(selectedVehicle: VehicleResponse) : CustomControls {
        return CustomControlsCache.getByVehicleId(selectedVehicle.id.toInt()) ?: defaultControlsFromVehicle(selectedVehicle)
    }

    private fun defaultControlsFromVehicle(selectedVehicle: VehicleResponse): CustomControls {

        // The vehicle's own UI is used only when it is non-null and its name is not exactly
        // "Default"; it gets the same -1 ids as defaultControls, so addToCache, which appends only
        // ids above zero, would not add it.
        val customControls = if (selectedVehicle.customControlsUi != null && selectedVehicle.customControlsUi.layoutName != "Default") {
            CustomControls(-1, -1, listOf(selectedVehicle.id.toInt()),
                selectedVehicle.customControlsUi, "")
        } else {
            if (selectedVehicle.customControlsUi == null) {
                Timber.i("Vehicle's customControlsUi is NULL")
            }
            defaultControls(selectedVehicle)
        }
        return customControls
    }

    fun defaultControls(selectedVehicle: VehicleResponse): CustomControls {

        val vehicleId = selectedVehicle.id.toInt()
        // isS3 is true only for the XAny device type, and it decides the branch below together
        // with the hardwired flag.
        val isS3 = DeviceType.getType(selectedVehicle.deviceKey) == DeviceType.XAny
        val hardwired = selectedVehicle.isHardwired

        val pages =
            ArrayList<CustomControlsPage>()
        // A hardwired vehicle of any other type gets one page holding only aux1. Every other
        // vehicle, including a hardwired XAny one, gets two pages: lock, unlock and remote-start,
        // then aux1, aux2, trunk and panic.
        if (hardwired && !isS3) {
            pages.add(
                CustomControlsPage(
                    CustomControlsPageItem(
                        "aux1"
                    ), null, null, null, null, null
                )
            )
        } else {
            pages.add(
                CustomControlsPage(
                    CustomControlsPageItem(
                        "lock"
                    ),
                    CustomControlsPageItem(
                        "unlock"
                    ),
                    CustomControlsPageItem(
                        "remote-start"
                    ),
                    null,
                    null,
                    null
                )
            )
            pages.add(
                CustomControlsPage(
                    CustomControlsPageItem(
                        "aux1"
                    ),
                    CustomControlsPageItem(
                        "aux2"
                    ),
                    CustomControlsPageItem(
                        "trunk"
                    ),
                    CustomControlsPageItem(
                        "panic"
                    ),
                    null,
                    null
                )
            )
        }
        // The name "Default" is what defaultControlsFromVehicle and isLayoutAddedToFavorites test
        // to tell built-in layouts apart from saved ones.
        val customUi = CustomControlsUi(pages, "Default")

        return CustomControls(-1, -1, listOf(vehicleId), customUi, "")
    }

    private fun getControlsCache() : List<CustomControls>{
        return CustomControlsCache.getAll()
    }

    /**
     * Both parameters are optional. getControlsList passes only a listener, while
     * checkControlsUpToDate passes only a date, so that path just refreshes the cache and the
     * stored date.
     */
    private fun getControlsFromApi(lastUpdateDate: String? = null, listener: OnControlsListener? = null) {
        val api = ApiService.create(
            ApiGetCustomControls::class.java
        )
        ApiCallTask(api, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>) {
                val page = response.body() as ApiListResponse<CustomControls>
                // With null results nothing happens at all: no cache write, no listener call, and
                // loadedFromApi stays false.
                page.results?.let {
                    // The server list replaces the whole cache before the listener runs, so any
                    // layout kept only locally is dropped.
                    CustomControlsCache.saveAll(it)
                    if (lastUpdateDate != null)
                        // The date goes into preference 199 only after a successful fetch, so a
                        // failed fetch is tried again on the next check.
                        AppPreferences.getInstance().setPreferenceString(199, lastUpdateDate)
                    listener?.onSuccess(it)
                    loadedFromApi = true
                }
            }

            override fun apiFailure(
                api: Any?,
                pathParams: Any?,
                queryParams: Any?,
                body: Any?,
                contentType: String?,
                url: Any?,
                failureCode: String?
            ) {
                // A null failureCode does not match, because Kotlin's nullable equals returns
                // false, and it is reported as ApiFailure.
                if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                    listener?.onError(IncorrectCredentialsException())
                } else
                    listener?.onError(ApiFailure())
            }

            override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
                listener?.onError(ApiFailureWithDetail(detail))
            }

        }, null, null, null, null, null).execute()
    }

    /**
     * Stores the layout under the vehicle id, then replaces any list entry that has the same
     * layout id; if no entry has that id, the list stays as it was.
     */
    fun saveControls(vehicleId: Int, customControls: CustomControls) {
        CustomControlsCache.save(vehicleId, customControls)
        updateCache(customControls)
    }

    fun updateControlsLayout(
        controlsLayoutId: Int,
        layoutName: String,
        listener: OnControlsListener
    ) {
        val controlsCache = getControlsCache()

        // Search from the end so the last matching layout is used
        var selectedControls: CustomControls? = null
        // Starting the iterator at size puts it past the last element, so the first previous()
        // call returns the last layout.
        val iterator = controlsCache.listIterator(controlsCache.size)
        while (iterator.hasPrevious()) {
            val controls = iterator.previous()
            if (controls.id == controlsLayoutId) {
                selectedControls = controls
                break
            }
        }
        var at: ApiCallTask? = null

        if (selectedControls != null) {
            val ids = selectedControls.vehicleIds
            val pages = selectedControls.customUi.pages
            // Pages with all six items null are dropped before sending, and the layout name is
            // replaced by the new name while the vehicle ids stay the same.
            val pagesFiltered = pages.filter { !checkIfPageEmpty(it)  }
            val controlsUi = CustomControlsUi(pagesFiltered, layoutName)
            // No user id is sent for an update, unlike addToFavorites, which sends userId when it
            // creates a layout.
            val body = CreateCustomControlsBody(null, ids, controlsUi)
            val api = ApiService.create(
                ApiUpdateCustomControls::class.java
            )
            at = ApiCallTask(api, object : AsyncTaskCallback {
                override fun apiResponse(response: Response<*>) {
                    Timber.d("Saved!")
                    val controls = response.body() as CustomControls
                    updateCache(controls)
                    listener.onSuccess(listOf(controls))
                }

                override fun apiFailure(
                    api: Any?,
                    pathParams: Any?,
                    queryParams: Any?,
                    body: Any?,
                    contentType: String?,
                    url: Any?,
                    failureCode: String?
                ) {
                    if (failureCode.equals(
                            "incorrect authentication credentials.",
                            ignoreCase = true
                        )
                    ) {
                        listener.onError(IncorrectCredentialsException())
                    } else {
                        listener.onError(ApiFailure())
                    }
                }

                override fun apiFailureWithDetail(
                    resp: Response<*>?,
                    detail: String
                ) {
                    listener.onError(ApiFailureWithDetail(detail))
                }
            }, controlsLayoutId, null, body, null, null)
            at.execute()
        }
        // at stays null only when no cached layout has the id; the listener then gets an empty
        // success at once and no request is made.
        if (at == null) {
            listener.onSuccess(emptyList())
        }
    }

    fun deleteControlsLayout(controlsLayoutId: Int, listener: OnControlsListener) {

        val api = ApiService.create(
            ApiDeleteCustomControls::class.java
        )
        ApiCallTask(api, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>) {
                Timber.d("Controls layout deleted!")
                // The cache is updated before the listener runs, so a listener that reloads the
                // cache no longer sees the deleted layout.
                removeLayoutAndUpdateCache(controlsLayoutId)
                listener.onSuccess(emptyList())
            }

            override fun apiFailure(
                api: Any?,
                pathParams: Any?,
                queryParams: Any?,
                body: Any?,
                contentType: String?,
                url: Any?,
                failureCode: String?
            ) {
                if (failureCode.equals(
                        "incorrect authentication credentials.",
                        ignoreCase = true
                    )
                ) {
                    listener.onError(IncorrectCredentialsException())
                } else {
                    listener.onError(ApiFailure())
                }
            }

            override fun apiFailureWithDetail(
                resp: Response<*>?,
                detail: String
            ) {
                listener.onError(ApiFailureWithDetail(detail))
            }
        }, controlsLayoutId, null, null, null, null)
            .execute()
    }

    fun addToFavorites(
        customControlsUi: CustomControlsUi,
        userId: Int,
        vehicleId: Int,
        listener: OnControlsListener
    ) {
        val ids = listOf(vehicleId)
        val pages = customControlsUi.pages
        // Applies the same emptiness test as checkIfPageEmpty, written out inline: a page is kept
        // if any of its six items is non-null.
        val pagesFiltered: MutableList<CustomControlsPage> = ArrayList()
        for (page in pages) {
            if (page.item1 != null || page.item2 != null || page.item3 != null || page.item4 != null ||
                page.item5 != null || page.item6 != null) {
                pagesFiltered.add(page)
            }
        }
        val layoutName = customControlsUi.layoutName
        val controlsUi = CustomControlsUi(
            pagesFiltered,
            layoutName
        )

        // Unlike an update, the create body carries the user id, and the layout is tied to just
        // this one vehicle.
        val body = CreateCustomControlsBody(userId, ids, controlsUi)
        val api = ApiService.create(
            ApiCreateCustomControls::class.java
        )
        ApiCallTask(api, object : AsyncTaskCallback {
            override fun apiResponse(response: Response<*>) {
                Timber.d("Saved!")
                val savedControls = response.body() as CustomControls
                // addToCache appends the new layout when its id is new, whereas updateCache would
                // leave a new id out.
                addToCache(savedControls)
                listener.onSuccess(listOf(savedControls))
            }

            override fun apiFailure(
                api: Any?,
                pathParams: Any?,
                queryParams: Any?,
                body: Any?,
                contentType: String?,
                url: Any?,
                failureCode: String?
            ) {
                if (failureCode.equals(
                        "incorrect authentication credentials.",
                        ignoreCase = true
                    )
                ) {
                    listener.onError(IncorrectCredentialsException())
                } else {
                    listener.onError(ApiFailure())
                }
            }

            override fun apiFailureWithDetail(
                resp: Response<*>?,
                detail: String
            ) {
                listener.onError(ApiFailureWithDetail(detail))
            }
        }, null, null, body, null, null)
            .execute()
    }

    /**
     * Keeps the cache order and replaces every entry whose id matches, so duplicate ids all become
     * the saved layout.
     */
    private fun updateCache(savedControls: CustomControls) {
        val controlsCache = getControlsCache()

        val customControlsList = ArrayList<CustomControls>()
        for (controls in controlsCache) {
            if (controls.id == savedControls.id) {
                customControlsList.add(savedControls)
                continue
            }
            customControlsList.add(controls)
        }
        CustomControlsCache.saveAll(customControlsList)
    }

    private fun addToCache(savedControls: CustomControls) {
        val controlsCache = getControlsCache()

        var exist = false
        val customControlsList = ArrayList<CustomControls>()
        for (controls in controlsCache) {
            if (controls.id == savedControls.id) {
                customControlsList.add(savedControls)
                exist = true
                continue
            }
            customControlsList.add(controls)
        }
        // For example, if the server returns id 42 and the cache has no 42, it is appended; an id
        // of 0 or -1 is never appended.
        if (!exist && savedControls.id > 0)
            customControlsList.add(savedControls)

        CustomControlsCache.saveAll(customControlsList)
    }

    /**
     * True only when all six slots are null; a page with only item6 set still counts as non-empty.
     */
    private fun checkIfPageEmpty(it: CustomControlsPage): Boolean =
        it.item1 == null && it.item2 == null && it.item3 == null && it.item4 == null &&
                it.item5 == null && it.item6 == null

    /**
     * Removes every cached entry with this id; if none match, the same list is written back.
     */
    private fun removeLayoutAndUpdateCache(controlsLayoutId: Int) {
        val controlsCache = getControlsCache()

        val updatedControlsList = controlsCache.filter { it.id != controlsLayoutId }

        CustomControlsCache.saveAll(updatedControlsList)
    }

    fun checkControlsUpToDate(lastUpdateDate: String) {
        val lastUpdateDateCache = AppPreferences.getInstance().getPreferenceString(199)

        // With no stored date, the layouts are fetched without any comparison.
        if (lastUpdateDateCache == null) {
            getControlsFromApi(lastUpdateDate)
        } else {
            try {
                val lud = DateTimeUtils.formatFromServerToCustomFilter(lastUpdateDate)
                val lucCache = DateTimeUtils.formatFromServerToCustomFilter(lastUpdateDateCache)
                // Only a strictly later server date triggers a fetch: a stored 10:00 against a
                // server 10:05 refetches, while 10:00 against 10:00 does nothing.
                if (lud.after(lucCache)) {
                    getControlsFromApi(lastUpdateDate)
                }
            }catch (e: Exception) {
                Timber.i("lastUpdateDate: %s, lastUpdateDateCache: %s", lastUpdateDate, lastUpdateDateCache)
                Timber.e(e)
                getControlsFromApi(lastUpdateDate)
            }
        }
    }
    /**
     * Returns true only for a cached layout whose name does not contain "Default" anywhere; a
     * layout named "My Default" counts as not added, even though defaultControlsFromVehicle tests
     * for the exact name.
     */
    fun isLayoutAddedToFavorites(layoutId: Int): Boolean {
        val favLayout = getControlsCache().find { it.id == layoutId }
        if (favLayout != null && !favLayout.customUi.layoutName.contains("Default")) {
            return true
        }

        return false
    }
}
