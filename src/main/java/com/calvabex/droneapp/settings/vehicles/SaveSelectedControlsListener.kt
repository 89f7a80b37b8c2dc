/*
 * Reports whether saving the selected controls succeeded, as Saved or as Error with the exception,
 * on the given LiveData; the returned layouts are not used.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.MutableLiveData
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.settings.AsyncTaskState

class SaveSelectedControlsListener( private val saveControlsLayoutLiveData: MutableLiveData<AsyncTaskState<CustomControls>>):
    ControlsDataSource.OnControlsListener {

    override fun onSuccess(customControls: List<CustomControls>) {
        // setValue requires the main thread; the layouts passed in are dropped.
        saveControlsLayoutLiveData.value = AsyncTaskState.Saved()
    }

    override fun onError(exception: Exception) {
        saveControlsLayoutLiveData.value = AsyncTaskState.Error(exception)
    }
}
