/*
 * Maps country, state, province and territory selections between display names, list positions and
 * codes, using string-array resources in pairs where each name list and its code list match by
 * position. load must run first, because every list is lateinit and the lookups read them. A
 * country position picks which subdivision list applies, and only positions 1 to 4 have one.
 * Lookups fall back to an empty string or to position 0 when a value is missing. It also links a
 * country spinner to a phone number view, so picking the US or Canada updates the view's country
 * setting.
 */
package com.calvabex.droneapp.settings.account

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.calvabex.droneapp.R
import com.calvabex.droneapp.widgets.PhoneNumberView

class AddressHelper {
    /**
     * Callers can read this list, but only load assigns it, and reading it before load throws.
     */
    lateinit var countries: List<String> private set
    private lateinit var provincesCA: List<String>
    private lateinit var statesUS: List<String>
    private lateinit var territoriesMX: List<String>
    private lateinit var statesAU: List<String>

    /**
     * Each code list runs parallel to the name list of the same region, so the code at position i
     * belongs to the name at position i.
     */
    private lateinit var countryCodes: List<String>
    private lateinit var stateCodesUS: List<String>
    private lateinit var stateCodesAU: List<String>
    private lateinit var territoryCodesMX: List<String>
    private lateinit var provinceCodesCA: List<String>

    fun load(context: Context) {
        countries = context.resources.getStringArray(R.array.countries).toList()
        statesUS = context.resources.getStringArray(R.array.us_states).toList()
        statesAU = context.resources.getStringArray(R.array.au_states).toList()
        territoriesMX = context.resources.getStringArray(R.array.mx_territories).toList()
        provincesCA = context.resources.getStringArray(R.array.ca_provinces).toList()

        countryCodes = context.resources.getStringArray(R.array.countries_codes).toList()
        stateCodesUS = context.resources.getStringArray(R.array.us_states_codes).toList()
        stateCodesAU = context.resources.getStringArray(R.array.au_states_codes).toList()
        territoryCodesMX = context.resources.getStringArray(R.array.mx_territories_codes).toList()
        provinceCodesCA = context.resources.getStringArray(R.array.ca_provinces_codes).toList()
    }

    /**
     * Country positions other than the four constants, including 0, give an empty list, so callers
     * get no subdivisions instead of an error.
     */
    fun getStates(index: Int): List<String> {
        return when(index) {
            US_INDEX -> statesUS
            CA_INDEX -> provincesCA
            AU_INDEX -> statesAU
            MX_INDEX -> territoriesMX
            else -> emptyList()
        }
    }

    private fun getStateCodes(index: Int): List<String> {
        return when(index) {
            US_INDEX -> stateCodesUS
            CA_INDEX -> provinceCodesCA
            AU_INDEX -> stateCodesAU
            MX_INDEX -> territoryCodesMX
            else -> emptyList()
        }
    }

    fun getCountryCode(index: Int): String {
        return if (countryCodes.size > index) {
            countryCodes[index]
        } else {
            ""
        }
    }

    fun getCountryName(index: Int): String {
        // Unlike getCountryCode, this also returns an empty string for position 0, so the spinner
        // link never matches that entry.
        return if (countries.size > index && index > 0) {
            countries[index]
        } else {
            ""
        }
    }

    fun getStateCode(countryIndex: Int, stateIndex: Int): String {
        val stateCodes = getStateCodes(countryIndex)
        return if (stateIndex < 0 || stateIndex >= stateCodes.size) {
            ""
        } else {
            stateCodes[stateIndex]
        }
    }

    /**
     * Turns names into a code in two steps. countryCode gives the country position, and the state
     * name gives a position in that country's name list, which is then read from the parallel code
     * list. For example, a code at position 2 (CA_INDEX) and a name at position 5 of the province
     * names return the province code at position 5. Any miss gives an empty string.
     */
    fun getStateCode(countryCode: String, state: String): String {
        val countryIndex = countryCodes.indexOf(countryCode)
        if (countryIndex < 0) {
            return ""
        }

        val stateIndex = getStates(countryIndex).indexOf(state)
        return if (stateIndex < 0) {
            ""
        } else {
            getStateCode(countryIndex, stateIndex)
        }
    }

    fun getStateIndex(countryIndex: Int, stateCode: String): Int {
        val index = getStateCodes(countryIndex).indexOf(stateCode)
        // A code that isn't found falls back to position 0 instead of -1, so a caller can't tell a
        // miss from a real first entry.
        return if (index < 0) 0 else index
    }

    fun getCountryIndexFromCode(countryCode: String): Int {
        val index = countryCodes.indexOf(countryCode)
        // Like getStateIndex, an unknown code gives position 0.
        return if (index < 0) 0 else index
    }

    fun linkCountryWithPhoneNumberView(countrySpinner: Spinner, phoneNumberView: PhoneNumberView) {
        countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Matches the selected text, not its position, so this works only if the spinner
                // shows the same names as the countries array. Countries other than the US and
                // Canada leave the phone view's current setting unchanged.
                when (countrySpinner.selectedItem.toString()) {
                    getCountryName(US_INDEX) -> {
                        phoneNumberView.setCountryCode(0) // us
                    }
                    getCountryName(CA_INDEX) -> {
                        phoneNumberView.setCountryCode(1) // ca
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
    }

    companion object {
        const val US_INDEX = 1
        const val CA_INDEX = 2
        const val MX_INDEX = 3
        const val AU_INDEX = 4
    }
}
