/*
 * Stores CustomControls as Gson JSON in one private SharedPreferences file. Each vehicle's entry
 * sits under its id as a string, and the full list sits under one fixed key. init must run before
 * any other call, because prefs is lateinit and reading it earlier throws. Lookups try the
 * per-vehicle entry first and then fall back to the shared list.
 */
package com.calvabex.droneapp.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.calvabex.droneapp.models.CustomControls

import timber.log.Timber

object CustomControlsCache {

	private const val preferencesName = "custom_controls_cache"
	private const val allControlsKey = "custom_controls"

	private lateinit var prefs: SharedPreferences


	fun init(context: Context) {

		prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
	}


	fun save(vehicleId: Int, customControls: CustomControls): Boolean {

		val editor = prefs.edit()
		// Writes synchronously, and commit returns false when the write fails; vehicle 42 is
		// stored under the key "42".
		editor.putString(vehicleId.toString(), Gson().toJson(customControls))
		return editor.commit()
	}


	fun getByVehicleId(vehicleId: Int): CustomControls? {

		// local cache for this vehicle first; if not found, the first group whose vehicle ids contain it
		var customControls = CustomControlsCache.getLocalCache(vehicleId)
		if (customControls == null) {

			val listOfCustomControls = CustomControlsCache.getAll()
			for (controls in listOfCustomControls) {
				// List order settles ties: a vehicle id found in several groups gets the earliest
				// group.
				if (controls.vehicleIds.contains(vehicleId)) {
					customControls =  controls
					break
				}
			}
		}

		return customControls
	}


	private fun getLocalCache(vehicleId: Int): CustomControls? {

		try {
			val gson = Gson()
			return gson.fromJson(prefs.getString(vehicleId.toString(), ""), CustomControls::class.java)
		}
		catch (ex: JsonSyntaxException) {
			// Malformed JSON is logged and treated the same as having no entry for this vehicle.
			Timber.e(ex)
		}

		return null
	}


	fun saveAll(customControlsList: List<CustomControls>): Boolean {

		val editor = prefs.edit()
		editor.putString(allControlsKey, Gson().toJson(customControlsList))
		return editor.commit()
	}


	fun getAll(): List<CustomControls> {

		try {
			val json = prefs.getString(allControlsKey, "")
			if (json.isNullOrEmpty() == false && json.length > 0) {
				val gson = Gson()
				// The TypeToken keeps the List element type, which erasure would drop from a plain
				// class literal.
				val tp = object : TypeToken<List<CustomControls>>() {}.type
				return gson.fromJson(json, tp)
			}
		}
		catch (ex: JsonSyntaxException) {
			Timber.e(ex)
		}

		return emptyList()
	}
}
