/*
 * Turns the result of a controls layout delete request into a state on the given LiveData: success
 * posts Saved and ignores the returned layouts, failure posts Error with the exception.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.MutableLiveData
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.settings.AsyncTaskState

class DeleteControlsLayoutListener (
    private val deleteControlsLayoutLiveData: MutableLiveData<AsyncTaskState<*>>
) : ControlsDataSource.OnControlsListener {
    override fun onSuccess(customControls: List<CustomControls>) {
        // Uses setValue, so this callback must be delivered on the main thread.
        deleteControlsLayoutLiveData.value = AsyncTaskState.Saved()
    }

    override fun onError(exception: Exception) {
        deleteControlsLayoutLiveData.value = AsyncTaskState.Error(exception)
    }
}
