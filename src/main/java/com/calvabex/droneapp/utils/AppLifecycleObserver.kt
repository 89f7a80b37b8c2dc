/*
 * Relays whole-process lifecycle changes to registered listeners. The process onResume calls each
 * listener's onApplicationResume, and onPause calls onApplicationSleep.
 */
package com.calvabex.droneapp.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object AppLifecycleObserver: DefaultLifecycleObserver {
    /**
     * Listeners are held until removeListener is called. A listener added twice is called twice,
     * and each remove drops only its first entry.
     */
    private val listeners: MutableList<AppLifecycleListener> = mutableListOf()

    /**
     * Registration with the process lifecycle runs once, on first access to this object.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun addListener (listener: AppLifecycleListener)
    {
        this.listeners.add(listener)
    }

    fun removeListener(listener: AppLifecycleListener)
    {
        this.listeners.remove(listener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        this.listeners.forEach { listener ->
            listener.onApplicationResume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        this.listeners.forEach { listener ->
            listener.onApplicationSleep()
        }
    }

    interface AppLifecycleListener {
        fun onApplicationResume()
        fun onApplicationSleep()
    }

}
