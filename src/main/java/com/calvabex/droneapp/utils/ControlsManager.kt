/*
 * Gives sound and vibration feedback for remote commands and decides whether a command needs a
 * confirmation dialog. Settings are read from AppPreferences by numeric key. prepareSound must run
 * before any play method, since those use the lateinit SoundPool. commandLoading, commandSuccess
 * and commandFailure each play a sound only when audio confirmation is on and the ringer is
 * normal, then try to vibrate. Success may also open the rate-app screen, and failure first bumps
 * a counter in RateAppUtils.
 */
package com.calvabex.droneapp.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.RateAppDialogActivity
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType

class ControlsManager {
    /**
     * Set by prepareSound; a play call before that throws UninitializedPropertyAccessException.
     */
    private lateinit var soundPool: SoundPool
    /**
     * Sample ids returned by SoundPool.load, each 0 until prepareSound runs.
     */
    private var soundCommandActivatedId: Int = 0
    private var soundRemoteStartConfirmationId: Int = 0
    private var soundCommandConfirmationId: Int = 0
    private var soundCommandError: Int = 0

    // Vibration patterns (milliseconds)
    private val onevibratepattern = longArrayOf(0L, 500L)
    /**
     * Patterns start with a 0 ms delay, then alternate buzz and pause lengths. For example,
     * twovibratepattern buzzes 500 ms, pauses 100 ms, then buzzes 500 ms.
     */
    private val onevibrate250mspattern = longArrayOf(0L, 250L)
    private val twovibratepattern = longArrayOf(0L, 500L, 100L, 500L)


    fun prepareSound(context: Context){
        // Releasing the previous pool frees its samples, so repeated calls do not leave old pools
        // loaded.
        if (this::soundPool.isInitialized) this.soundPool.release()
        this.soundPool = SoundPool.Builder().setMaxStreams(4).build()
        // Loading is asynchronous, so a play issued before a sample finishes loading makes no
        // sound.
        this.soundCommandActivatedId = this.soundPool.load(context, R.raw.commandactivated, 1)
        this.soundRemoteStartConfirmationId = this.soundPool.load(context, R.raw.remotestartcommandconfirmation, 1)
        this.soundCommandConfirmationId = this.soundPool.load(context, R.raw.commandconfirmation, 1)
        this.soundCommandError = this.soundPool.load(context, R.raw.commanderror, 1)
    }

    fun playActivationSound(){
        // Full volume on both channels, priority 0, no loop, normal rate.
        this.soundPool.play(soundCommandActivatedId, 1f, 1f, 0, 0, 1f)
    }

    fun playSuccessSound(commandType: ControlsCommandType){
        if(commandType==ControlsCommandType.REMOTE_START){
            this.soundPool.play(soundRemoteStartConfirmationId, 1f, 1f, 0, 0, 1f)
        }else{
            this.soundPool.play(soundCommandConfirmationId, 1f, 1f, 0, 0, 1f)
        }
    }

    fun playFailureSound(){
        this.soundPool.play(soundCommandError, 1f, 1f, 0, 0, 1f)
    }

    fun vibrateActivation(context: Context){
        val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
        // Activation vibration ignores the vibration setting and is skipped only in silent mode; a
        // missing AudioManager counts as not silent.
        if(audioManager==null || audioManager.ringerMode!=AudioManager.RINGER_MODE_SILENT){
            val vibrator  = ContextCompat.getSystemService(context, Vibrator::class.java)
            // Repeat index -1 plays the pattern once.
            vibrator?.vibrate(onevibrate250mspattern, -1)
        }
    }

    fun vibrateSuccess(context: Context, commandType: ControlsCommandType) {
        val vibrationOn = AppPreferences.getInstance().getPreferenceString(104) == "true"
        val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
        if(vibrationOn && (audioManager==null || audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT)){
            val vibrator  = ContextCompat.getSystemService(context, Vibrator::class.java)
            // UNLOCK gets the double buzz; every other command gets a single 500 ms buzz.
            vibrator?.vibrate(if(commandType== ControlsCommandType.UNLOCK) twovibratepattern else onevibratepattern, -1)
        }
    }

    fun vibrateFailure(context: Context){
        val vibrationOn = AppPreferences.getInstance().getPreferenceString(104) == "true"
        val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
        if(vibrationOn && (audioManager==null || audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT)){
            val vibrator  = ContextCompat.getSystemService(context, Vibrator::class.java)
            vibrator?.vibrate(twovibratepattern, -1)
        }
    }

    /**
     * Per-command skip settings win over the global one. REMOTE_START with key 200 on, or TRUNK
     * with key 201 on, never confirms; every other case follows key 102.
     */
    fun needsConfirmation(commandType: ControlsCommandType): Boolean {
        val skipRemoteStart = AppPreferences.getInstance().getPreferenceString(200) == "true"
        val skipTrunk = AppPreferences.getInstance().getPreferenceString(201) == "true"
        val globalCommandConfirmation = AppPreferences.getInstance().getPreferenceString(102) == "true"
        return when {
            commandType == ControlsCommandType.REMOTE_START && skipRemoteStart -> false
            commandType == ControlsCommandType.TRUNK && skipTrunk -> false
            else -> globalCommandConfirmation
        }
    }

    fun isAudioConfirmation(context: Context): Boolean {
        val audioConfirmation = AppPreferences.getInstance().getPreferenceString(103) == "true"
        val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
        // Sound needs an AudioManager and a normal ringer, so vibrate mode gives vibration without
        // sound.
        return audioConfirmation && audioManager!=null && audioManager.ringerMode==AudioManager.RINGER_MODE_NORMAL
    }

    fun commandLoading(context: Context) {
        if (isAudioConfirmation(context)) playActivationSound()
        vibrateActivation(context)
    }

    fun commandSuccess(context: Context, commandType: ControlsCommandType) {
        if (isAudioConfirmation(context)) playSuccessSound(commandType)
        vibrateSuccess(context, commandType)
        // When RateAppUtils reports it is time, the rate screen is started from the given context
        // after the feedback.
        if(RateAppUtils.timeToRateTheApp()){
            val intent = Intent(context, RateAppDialogActivity::class.java)
            context.startActivity(intent)
        }
    }

    fun commandFailure(context: Context) {
        // The failure is counted before any feedback, whatever the audio and vibration settings.
        RateAppUtils.incFailedCommands()
        if (isAudioConfirmation(context)) playFailureSound()
        vibrateFailure(context)
    }

    fun showConfirmation(commandType: ControlsCommandType, context: Context, callback: View.OnClickListener) {
        val builder = AlertDialog.Builder(context)
        // The prompt text and the command's display name are joined with a single space.
        builder.setMessage(context.getString(R.string.buttonconfirmation_areyousure)+" "+getCommandFriendlyName(commandType, context))
            .setCancelable(true)
            .setPositiveButton(R.string.buttonconfirmation_yes) { _: DialogInterface, _: Int ->
                callback.onClick(null)
            }
            .setNegativeButton(R.string.buttonconfirmation_no) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }
        val alert: AlertDialog = builder.create()
        alert.show()
    }

    /**
     * Any command type not listed falls back to the literal text "command".
     */
    private fun getCommandFriendlyName(commandType: ControlsCommandType, context: Context): String {
        return when (commandType) {
            ControlsCommandType.REMOTE_START -> context.getString(R.string.startstop)
            ControlsCommandType.LOCK -> context.getString(R.string.lock)
            ControlsCommandType.UNLOCK -> context.getString(R.string.unlock)
            ControlsCommandType.TRUNK -> context.getString(R.string.trunk)
            ControlsCommandType.PANIC -> context.getString(R.string.panic)
            ControlsCommandType.AUX1 -> context.getString(R.string.aux1)
            ControlsCommandType.AUX2 -> context.getString(R.string.aux2)
            ControlsCommandType.AUX3 -> context.getString(R.string.aux3)
            else -> "command"
        }
    }
}
