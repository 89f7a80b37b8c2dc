/* Stand-in for the com.tapadoo.alerter library (it is not that library): only what the app calls. */
package com.tapadoo.alerter

/** Called once an alert has left the screen. */
fun interface OnHideAlertListener {
    fun onHide()
}
