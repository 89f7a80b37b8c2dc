/*
 * Checks how AppPreferences reads unset, cleared and null-set keys, and how the promo store keeps
 * the promo IDs recorded under one list key. Keys with a default read it back after
 * ClearAndSetDefaults, and keys without one read as null.
 */
package com.calvabex.droneapp

import android.app.Application
import com.calvabex.droneapp.core.PromoAppPreferencesKtImpl
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private val prefs = AppPreferences.getInstance().apply { setContext(RuntimeEnvironment.getApplication()) }

    @Test
    fun unsetKeysReadAsTheirDefaults_clearKeepsOnlyDefaults() {
        assertEquals("true", prefs.getPreferenceString(117)) // miles
        assertEquals("none", prefs.getPreferenceString(130)) // widget idle
        // Key 105 has no default, so an unset read gives null.
        assertNull(prefs.getPreferenceString(105))

        prefs.setPreferenceString(117, "false")
        prefs.setPreferenceString(105, "1234")
        assertEquals("false", prefs.getPreferenceString(117))

        prefs.ClearAndSetDefaults()
        assertEquals("true", prefs.getPreferenceString(117))
        assertNull(prefs.getPreferenceString(105))

        prefs.setPreferenceString(130, "progress")
        // Setting null does not store null: the key reads its default, "none", again.
        prefs.setPreferenceString(130, null)
        assertEquals("none", prefs.getPreferenceString(130))
    }

    @Test
    fun promoInteractedAgainKeepsTheOtherTrackedPromos() {
        val promos = PromoAppPreferencesKtImpl(RuntimeEnvironment.getApplication(), Gson())
        (1L..20L).forEach { promos.addPromoToInteractedList(7, it) }
        // Repeating ID 5 after twenty IDs must neither drop another ID nor move 5 to the end: the
        // list stays 1 to 20 in order.
        promos.addPromoToInteractedList(7, 5L)
        assertEquals((1L..20L).toList(), promos.getInteractedPromoIDList(7))
    }
}
