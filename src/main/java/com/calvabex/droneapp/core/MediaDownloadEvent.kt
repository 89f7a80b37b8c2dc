package com.calvabex.droneapp.core

// Trida pro sledovani stavu udalosti stahovani souboru
class MediaDownloadEvent {

    private var isNotHandled = true

    /**
     * True only on the first call, so the event is handled once.
     */
    fun isNotHandled(): Boolean {
        if (isNotHandled) {
            isNotHandled = false
            return true
        }
        return false
    }
}
