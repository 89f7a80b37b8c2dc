/*
 * Handles the result of saving a controls layout to favorites: on success the first returned
 * layout becomes the view model's selection, its command items are rebuilt and published, then
 * Saved is reported; failures report Error.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.MutableLiveData
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.settings.AsyncTaskState

class SaveControlsLayoutToFavoritesListener(
    private val saveControlsLayoutLiveData: MutableLiveData<AsyncTaskState<CustomControls>>,
    private val model: VehiclesViewModel
) :
    ControlsDataSource.OnControlsListener {
    override fun onSuccess(customControls: List<CustomControls>) {
        // Assumes a non-empty list; an empty one throws IndexOutOfBoundsException.
        model.selectedControlsOriginal = customControls[0]
        model.controlCommandsTypes =
            model.customControlsToControlsItems(customControls[0])
        // postValue is delivered later on the main thread, so observers may see Saved before the
        // new selection.
        model._selectedControls.postValue(model.controlCommandsTypes)
        saveControlsLayoutLiveData.value = AsyncTaskState.Saved()
    }

    override fun onError(exception: Exception) {
        saveControlsLayoutLiveData.value = AsyncTaskState.Error(exception)
    }
}
