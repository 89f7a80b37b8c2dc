/*
 * Gives debug log tags a fixed prefix and the calling line number, and plants this tree with
 * Timber.
 */
package com.calvabex.droneapp.utils

import timber.log.Timber

class TimberDebugTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return "DRNMBL_${super.createStackElementTag(element)}:${element.lineNumber}"
    }

    companion object {
        @JvmStatic
        fun plant() {
            Timber.plant(TimberDebugTree())
        }
    }
}
