/*
 * Reports whether updating a controls layout succeeded, as Saved or as Error carrying the
 * exception, on the given LiveData; the returned layouts are ignored.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.MutableLiveData
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.settings.AsyncTaskState

class UpdateControlsLayoutListener(
    private val updateControlsLayoutLiveData: MutableLiveData<AsyncTaskState<CustomControls>>
) : ControlsDataSource.OnControlsListener {

    override fun onSuccess(customControls: List<CustomControls>) {
        // setValue requires the main thread; the layouts passed in are dropped.
        updateControlsLayoutLiveData.value = AsyncTaskState.Saved()
    }

    override fun onError(exception: Exception) {
        updateControlsLayoutLiveData.value = AsyncTaskState.Error(exception)
    }
}
