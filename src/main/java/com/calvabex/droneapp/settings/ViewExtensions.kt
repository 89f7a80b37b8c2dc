/*
 * Small view helpers: wire a swipe-to-refresh action, make an EditText read-only, and run an
 * action when the keyboard's Done key is pressed.
 */
package com.calvabex.droneapp.settings

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.prepare(refreshAction: () -> Unit) {
    setOnRefreshListener { refreshAction() }
}

fun EditText.setNotEditable() {
    isFocusable = false
    isFocusableInTouchMode = false
    keyListener = null
}

fun EditText.doOnActionDone(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else false
    }
}
