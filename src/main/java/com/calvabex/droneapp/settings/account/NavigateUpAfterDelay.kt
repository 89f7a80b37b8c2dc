/*
 * Suspends the caller for four seconds, then navigates the fragment up one destination.
 */
package com.calvabex.droneapp.settings.account

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay

suspend fun navigateUpAfterDelay(fragment: AccountFragment){
    delay(4000)
    fragment.findNavController().navigateUp()
}
