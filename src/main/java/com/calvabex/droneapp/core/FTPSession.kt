package com.calvabex.droneapp.core

import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import timber.log.Timber

// Třída FTPSession zajišťuje správu relace mezi klientem a FTP serverem.
class FTPSession(
    private val ftpManager: FTPManager, // Správce FTP spojení
    private val wifiManager: WiFiManager, // Správce WiFi spojení
    private val mutex: Mutex? = null, // Volitelný mutex pro synchronizaci přístupu
) {

    // Hlavní funkce pro provádění operací v FTP relaci.
    suspend fun <T> execute(
        action: suspend (FTPManager) -> T,
    ): T {
        Timber.d("FTP Session opened")
        // Zamknutí mutexu, aby byl přístup k FTP relaci synchronizován.
        // Locked before the try, so a caller cancelled while waiting never reaches the finally
        // below and leaves the holder's mutex and connection alone.
        mutex?.lock()
        return try {
            // Připojení k WiFi síti, spuštění FTP serveru a připojení k němu.
            wifiManager.bindToNetwork()
            // The server must be running before connectFTP; either failure throws and the action
            // never runs.
            startFTPServer()
            connectFTP()

            // Vykonání zadané akce
            action(ftpManager)
        } catch (e: Exception) {
            // Logged and rethrown, so callers still get the original exception.
            Timber.e(e, "Error during FTP execution")
            throw e
        } finally {
            // Zavření FTP relace v každém případě (i bez chyby).
            withContext(NonCancellable) {
                // Runs under NonCancellable so disconnecting and unbinding finish even when the
                // caller was cancelled.
                try {
                    // Odpojení FTP serveru
                    disconnectFTP()
                } catch (e: Exception) {
                    // Disconnect failures are only logged, so they never replace the action's
                    // result or exception.
                    Timber.e(e, "Error during FTP disconnection")
                } finally {
                    // Uvolnění vázaného WiFi připojení a mutexu.
                    wifiManager.unbindFromNetwork()
                    // Unlocks only when a mutex was given and is locked.
                    mutex?.takeIf { it.isLocked }?.unlock()
                    Timber.d("FTP Session closed")
                }
            }
        }
    }

    // Funkce pro spuštění FTP serveru.
    private suspend fun startFTPServer() {
        Timber.i("Starting FTP Server")
        // Success(false) counts as a failure, just like Response.Error.
        when (val result = wifiManager.startFTPServer()) {
            is Response.Success -> if (!result.data) throw Exception("Failed to start FTP server")
            is Response.Error -> throw result.exception
        }
    }

    // Funkce pro připojení k FTP serveru.
    private suspend fun connectFTP() {
        when (val result = ftpManager.connect()) {
            is Response.Success -> if (!result.data) throw Exception("Failed to connect to FTP")
            is Response.Error -> throw result.exception
        }
    }

    // Funkce pro odpojení od FTP serveru.
    private suspend fun disconnectFTP() {
        when (val result = ftpManager.disconnect()) {
            is Response.Success -> if (!result.data) throw Exception("Failed to disconnect from FTP")
            is Response.Error -> throw result.exception
        }
    }
}
