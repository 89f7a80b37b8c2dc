/*
 * Checks that cancelling an FTPSession while it is still waiting for the shared download Mutex
 * does not release a lock that another holder owns.
 */
package com.calvabex.droneapp.core

import android.app.Application
import com.calvabex.droneapp.core.wifi.WiFiManagerImpl
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.yield
import org.apache.commons.net.ftp.FTPClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FTPSessionTest {
    @Test
    fun aDownloadCancelledWhileWaitingLeavesTheRunningOnesLock() = runBlocking {
        val wifi = WiFiManagerImpl(RuntimeEnvironment.getApplication())
        val mutex = Mutex()
        // The test holds the lock for the whole test and never unlocks it.
        mutex.lock() // a download is running
        val waiting = launch { FTPSession(FTPManagerImpl(FTPClient(), wifi), wifi, mutex).execute { } }
        // runBlocking runs everything on one thread, so yield gives the launched coroutine its
        // turn to start execute and suspend on the locked mutex.
        yield()
        waiting.cancelAndJoin()
        // The mutex is still locked, so the cancelled waiter did not unlock a lock it never held.
        // An unlock here would let a second download start alongside the running one.
        assertTrue(mutex.isLocked)
    }
}
