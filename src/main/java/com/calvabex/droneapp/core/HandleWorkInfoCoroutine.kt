/*
 * Turns a failed WorkManager result into an error emitted on the manager's _fileDownloadResult
 * flow. It reports phone storage full if the work's output data holds the storage key, and a
 * download failure otherwise; handleFailedWorkInfo builds and runs it in one call.
 */
package com.calvabex.droneapp.core

import androidx.work.WorkInfo
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.utils.Response

class HandleWorkInfoCoroutine (
    private val workInfo: WorkInfo,
    private val manager: XCMediaManagerImpl,
) {

    suspend operator fun invoke() {
        // Any non-null string under the key picks the storage error, and its content is ignored.
        // emit returns Unit, so the run branch fires only when the key is absent.
        workInfo.outputData.getString(XCMediaManagerImpl.PHONE_STORAGE_EXCEPTION_OUTPUT_DATA)?.let {
            manager._fileDownloadResult.emit(Response.Error(PhoneStorageFullException()))
        } ?: run {
            manager._fileDownloadResult.emit(Response.Error(FailedDownloadMediaException()))
        }
    }
}

internal suspend fun WorkInfo.handleFailedWorkInfo(manager: XCMediaManagerImpl) = HandleWorkInfoCoroutine(this, manager)()
