package com.calvabex.droneapp.utils

import android.os.Environment
import android.os.StatFs

object PhoneStorageUtils {
    /**
     * True when the shared storage, where downloads are saved, has more free bytes than fileSize.
     */
    fun isEnoughSpaceAvailable(fileSize: Long): Boolean =
        StatFs(Environment.getExternalStorageDirectory().path).availableBytes > fileSize
}
