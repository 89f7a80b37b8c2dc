/*
 * Signs in users whose accounts need a second factor and enters codes on the MFA screen until
 * MainActivity is reached. signIn waits for the MFA login button, enterCode types, pauses and
 * clicks, and reachesMain waits for the activity and prints the screen text if it never arrives.
 * The SMS test also ticks the remember-this-device box, then reads the trusted device list through
 * AuthManager.
 */
package com.calvabex.droneapp.features.login.mfa

import android.widget.CheckBox
import com.calvabex.droneapp.AppDriver
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.utils.Response
import com.calvabex.standin.CognitoStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in of users with a second factor: a texted code, or an authenticator app's code. */
@RunWith(RobolectricTestRunner::class)
class MfaSignInTest {
    private val driver = AppDriver()

    private fun signIn(email: String) {
        driver.signIn(email)
        driver.find("btnMfaLogin")
    }

    private fun enterCode(code: String) {
        driver.type("dtivMfaAuthCode", code).settle(1000) // as a user pauses: the field checks itself 750 ms after typing
        driver.click("btnMfaLogin")
    }

    private fun reachesMain() {
        driver.settleUntil { driver.current() is MainActivity }
        assertEquals(driver.screenText(), MainActivity::class.java, driver.current().javaClass)
    }

    @Test
    fun smsUserEntersTheTextedCodeAndThisDeviceIsRemembered() {
        signIn("sms@example.com")
        // The SMS prompt must match the resource string formatted with 0103.
        driver.screenText().let { s -> assertTrue(s, s.contains(driver.app.getString(R.string.mfa_login_sms_phone_message, "0103"))) }
        (driver.find("cbMfaDoNotAskAgainOnDevice") as CheckBox).isChecked = true
        // An empty code shows only the required-field error, not the invalid-code error. 000000
        // then brings the invalid-code error, and 246810 is accepted.
        enterCode("")
        driver.screenText().let { s -> assertTrue(s, s.contains(driver.app.getString(R.string.required_field)) && !s.contains(driver.app.getString(R.string.mfa_code_invalid_error))) }
        enterCode("000000")
        driver.screenText().let { s -> assertTrue(s, s.contains(driver.app.getString(R.string.mfa_code_invalid_error))) }
        enterCode("246810")
        reachesMain()
        // Because the box was ticked before the accepted code, exactly one trusted device is
        // expected. runBlocking calls the suspend function from the test thread, and the cast
        // fails if the result is not a success.
        val devices = runBlocking { AuthManager.getInstance().getTrustedDevices() }
        assertEquals(1, (devices as Response.Success).data.size)
    }

    @Test
    fun authenticatorUserCanAskForHelpThenEntersTheAppsCode() {
        signIn("totp@example.com")
        driver.screenText().let { s -> assertTrue(s, s.contains(driver.app.getString(R.string.mfa_login_auth_app_message))) }
        driver.click("btnMfaNeedHelp")
        assertEquals(R.id.mfaLoginNeedHelpDialog, com.calvabex.droneapp.settings.SignedIn.destination(driver))
        // Popping the back stack closes the help dialog and returns to the code entry screen.
        com.calvabex.droneapp.settings.SignedIn.nav(driver).popBackStack()
        driver.settle()
        // The code is computed by CognitoStandIn.totp from the secret at the moment it is entered
        // rather than written in as a fixed value.
        enterCode(CognitoStandIn.totp("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ"))
        reachesMain()
    }
}
