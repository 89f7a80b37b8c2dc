/*
 * Shows the details of one vehicle event: vehicle name, event text, formatted time, a
 * reverse-geocoded address and a map pin. The event comes either from alert values passed as
 * navigation arguments or from an entry in the application's grouped history list. onCreateView
 * chooses the source by the sign of groupIndex and fills the text views. It then asks for the map
 * asynchronously and draws the marker once the map is delivered, using a Picasso-loaded vehicle
 * image when the vehicle has one. The share button reads the four text views back when tapped, so
 * it sends whatever they show at that moment.
 */
package com.calvabex.droneapp.features.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Callback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.ProfileImage
import com.calvabex.droneapp.R
import com.calvabex.droneapp.ReverseGeocodingTask
import com.calvabex.droneapp.databinding.ActivityEventDetailsFragmentBinding
import com.calvabex.droneapp.models.DeviceLogResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.Utils
import timber.log.Timber
import java.util.Date
import java.util.Locale

class ActivityEventDetailsFragment : DroneMobileFragment() {

    /**
     * View binding for the layout, created in onCreateView; the name view refers to the binding,
     * not an Android View.
     */
    private lateinit var view: ActivityEventDetailsFragmentBinding
    private lateinit var app: DroneMobileApplication
    /**
     * Stays null until getMapAsync delivers the map. The Picasso callbacks read it later through a
     * null-safe let.
     */
    var mGoogleMap: GoogleMap? = null

    private var historyLog: DeviceLogResponse? = null
    private var vehicle: VehicleResponse? = null
    /**
     * Becomes true only when the groupIndex argument is negative, and it selects the alert branch
     * in onCreateView.
     */
    private var isAlertInfo = false

    /**
     * These alert fields are filled from the arguments on both paths but are only read in the
     * alert branch.
     */
    private var alertVehicleId: Int? = null
    private var alertVehicleName: String? = null
    private var alertLat: Double? = null
    private var alertLon: Double? = null
    private var alertMessage: String? = null
    private var alertTimestamp: String? = null

    /**
     * Parse pattern for alert timestamps: 24-hour time with a literal T, and no zone or fractional
     * seconds.
     */
    private val timestampFormat = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Display pattern: hour without padding, minutes and AM/PM marker, then three spaces, a bar,
     * two spaces and the month.day.two-digit-year. The result is lowercased later, so PM is shown
     * as pm.
     */
    private val dateFormat = "h:mma   |  MM.dd.yy"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so app is set before the view code reads its lists,
        // vehicles and picasso.
        app = context.applicationContext as DroneMobileApplication
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, so the binding root is returned as-is to the
        // fragment manager.
        view = ActivityEventDetailsFragmentBinding.inflate(inflater)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // A negative group index means the details come from an alert rather than the history list
        val args = ActivityEventDetailsFragmentArgs.fromBundle(requireArguments())

        if (args.groupIndex < 0) {
            isAlertInfo = true
        }
        // The coordinates are converted to Double here, so the zero checks and LatLng below
        // compare Double values.
        alertVehicleId = args.vehicleId
        alertVehicleName = args.vehicleName
        alertLat = args.latitude.toDouble()
        alertLon = args.longitude.toDouble()
        alertMessage = args.alertMessage
        alertTimestamp = args.timestamp

        if (isAlertInfo) {
            // With no alert logs loaded, the fragment navigates back and returns early. The map
            // and the share listener are never set up in that case.
            if (app.alertHistoryLogs.isEmpty()) {
                findNavController().navigateUp()
                return view.root
            }

            // A timestamp that fails to parse gives a null date, and dateString stays empty, so
            // the time view shows blank text.
            val date = DateTimeUtils.getDateFromTimestamp(alertTimestamp, timestampFormat)
            var dateString = ""
            date?.let {
                dateString = DateTimeUtils.formatDate(date, dateFormat)
            }

            view.tvActivitydetailVehiclename.text = alertVehicleName
            view.tvActivitydetailActionstatus.text = alertMessage
            view.tvActivitydetailDatetime.text = dateString.lowercase(Locale.getDefault())

            // Resolve the address of the event location
            if (alertLat != 0.0 && alertLon != 0.0) {
                val context = requireContext()
                val task = ReverseGeocodingTask(context, view.tvActivitydetailAddress, null)
                // Both coordinates must be non-zero. A point with latitude or longitude exactly
                // 0.0 is shown as location not available. The task is given the address view to
                // fill.
                task.execute(LatLng(alertLat!!, alertLon!!))
            } else {
                view.tvActivitydetailAddress.setText(R.string.locationnotavailable)
            }

            (childFragmentManager.findFragmentById(R.id.activitydetail_googlemap) as SupportMapFragment).getMapAsync { googleMap ->
                // Use the dark map style when dark mode is on.
                if (Utils.isDarkModeOn(requireContext())) googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.google_maps_dark_mode
                    )
                )
                mGoogleMap = googleMap
                // The vehicle is looked up inside the map callback, and alertVehicleId must be
                // non-null here or the !! throws.
                vehicle = app.getVehicleById(alertVehicleId!!)

                val googleLatLng = LatLng(alertLat!!, alertLon!!)
                val hardwiredConfiguration = vehicle?.hardwiredConfiguration
                val lastKnownState = vehicle?.lastKnownState

                // By default the engineOn flag decides. In hardwired mode with a known state,
                // ignitionOn decides instead. For example, hardwiredMode true, engineOn true and
                // ignitionOn false gives false, so the pin is gray.
                var isLocked = lastKnownState?.controller?.engineOn == true
                if (hardwiredConfiguration?.hardwiredMode == true && lastKnownState != null) {
                    isLocked = lastKnownState.ignitionOn == true
                }

                val context = requireContext()
                val pin = ImageView(context)
                val pinColor =
                    if (isLocked) R.drawable.ic_pin_green else R.drawable.ic_pin_gray

                if (vehicle != null && !TextUtils.isEmpty(vehicle!!.image)) {
                    app.picasso
                        .load(vehicle!!.image)
                        .error(R.drawable.ic_pin_gray)
                        .into(pin, object : Callback {
                            override fun onSuccess() {
                                // isDestroyed guards against drawing after the fragment's view is
                                // gone, since the image can arrive late.
                                if (!isDestroyed) {
                                    val icon: Bitmap =
                                        ProfileImage.createMapsMarker(
                                            activity,
                                            pin,
                                            pinColor
                                        )
                                    val bitmapDescriptor =
                                        BitmapDescriptorFactory.fromBitmap(icon)
                                    mGoogleMap?.let {
                                        // Clearing first leaves exactly one marker on the map
                                        // after each successful image load.
                                        it.clear()
                                        it.addMarker(
                                            MarkerOptions()
                                                .position(googleLatLng)
                                                .icon(bitmapDescriptor)
                                                .anchor(0.5f, 0.5f)
                                        )
                                        // Centers on the event at zoom level 12, and the camera
                                        // moves without animation.
                                        val cameraPosition =
                                            CameraUpdateFactory.newLatLngZoom(googleLatLng, 12f)
                                        it.moveCamera(cameraPosition)
                                    }
                                }
                            }

                            override fun onError(e: Exception) {
                                // On a failed load only a log entry is written. No marker is added
                                // and the camera is not moved.
                                Timber.d(e)
                            }
                        })
                } else {
                    // mGoogleMap was assigned a few lines above in this same callback, so the !!
                    // holds here.
                    mGoogleMap!!.addMarker(
                        MarkerOptions()
                            .position(googleLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gray))
                            .anchor(0.5f, 0.5f)
                    )
                    val cameraPosition = CameraUpdateFactory.newLatLngZoom(googleLatLng, 12f)
                    mGoogleMap!!.moveCamera(cameraPosition)
                }
            }
        } else {
            // This only checks that history logs exist. The entry itself is then read from
            // activityGroups by the two indices.
            if (app.historyLogs.isEmpty()) {
                findNavController().navigateUp()
                return view.root
            }

            // groupIndex picks the group and itemIndex picks the entry inside it. Both come
            // straight from the navigation arguments.
            val activityGroup = app.activityGroups[args.groupIndex]
            historyLog = activityGroup.historyLogList[args.itemIndex]

            if(historyLog == null) {
                findNavController().navigateUp()
                return view.root
            }

            // The history entry must carry a vehicleId, or the !! throws before any view is
            // filled.
            vehicle = app.getVehicleById(historyLog?.vehicleId!!)

            view.tvActivitydetailVehiclename.text = historyLog?.vehicleName
            view.tvActivitydetailActionstatus.text = historyLog?.eventName

            val timestamp = historyLog?.timestamp?.time
            // timestamp.time is epoch milliseconds, and Date rebuilds the instant before it is
            // formatted with the display pattern.
            val date = Date(timestamp!!)
            val dateString = DateTimeUtils.formatDate(date, dateFormat)
            view.tvActivitydetailDatetime.text = dateString.lowercase(Locale.getDefault())

            // Resolve the address of the event location
            if (historyLog?.let { it.latitude != 0.0 && it.longitude != 0.0 } == true) {
                val task =
                    ReverseGeocodingTask(app.baseContext, view.tvActivitydetailAddress, null)
                task.execute(LatLng(historyLog!!.latitude, historyLog!!.longitude))
            } else {
                view.tvActivitydetailAddress.setText(R.string.locationnotavailable)
            }

            (childFragmentManager.findFragmentById(R.id.activitydetail_googlemap) as SupportMapFragment?)!!.getMapAsync { googleMap ->
                // Use the dark map style when dark mode is on.
                if (Utils.isDarkModeOn(requireContext())) googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.google_maps_dark_mode
                    )
                )
                mGoogleMap = googleMap
                val googleLatLng = historyLog?.let { LatLng(it.latitude, it.longitude) }
                // In hardwired mode, ignitionOff equal to false means green, and a null
                // ignitionOff gives gray. Otherwise engineOn must be true. For example,
                // hardwiredMode true with ignitionOff false gives a green pin.
                val isLocked = if (historyLog?.hardwiredMode == true) {
                    historyLog?.ignitionOff == false
                } else {
                    historyLog?.controller?.engineOn == true
                }
                val pinColor =
                    if (isLocked) R.drawable.ic_pin_green else R.drawable.ic_pin_gray

                val context = requireContext()
                val pin = ImageView(context)

                if (vehicle != null && !TextUtils.isEmpty(vehicle!!.image)) {
                    app.picasso
                        .load(vehicle!!.image)
                        .error(R.drawable.ic_pin_gray)
                        .into(pin, object : Callback {
                            override fun onSuccess() {
                                if (!isDestroyed) {
                                    val icon: Bitmap =
                                        ProfileImage.createMapsMarker(
                                            activity,
                                            pin,
                                            pinColor
                                        )
                                    val bitmapDescriptor =
                                        BitmapDescriptorFactory.fromBitmap(icon)
                                    mGoogleMap?.let {
                                        // Clears earlier markers so only the image marker remains,
                                        // as in the alert branch.
                                        it.clear()
                                        it.addMarker(
                                            MarkerOptions()
                                                .position(googleLatLng!!)
                                                .icon(bitmapDescriptor)
                                                .anchor(0.5f, 0.5f)
                                        )
                                        val cameraPosition =
                                            CameraUpdateFactory.newLatLngZoom(googleLatLng, 12f)
                                        it.moveCamera(cameraPosition)
                                    }
                                }
                            }

                            override fun onError(e: Exception) {
                                Timber.d(e)
                            }
                        })
                } else {
                    // Same gray fallback as the alert branch, but the calls are null-safe instead
                    // of using !!.
                    mGoogleMap?.addMarker(
                        MarkerOptions()
                            .position(googleLatLng!!)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_gray))
                            .anchor(0.5f, 0.5f)
                    )
                    val cameraPosition = CameraUpdateFactory.newLatLngZoom(googleLatLng!!, 12f)
                    mGoogleMap?.moveCamera(cameraPosition)
                }
            }
        }

        view.llActivityMoreInfoShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // The four view texts are joined with " - ", for example name - event - address -
            // time. The address is either the geocoded text or the not-available string.
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                view.tvActivitydetailVehiclename.text.toString() + " - " +
                        view.tvActivitydetailActionstatus.text.toString() + " - " +
                        view.tvActivitydetailAddress.text.toString() + " - " +
                        view.tvActivitydetailDatetime.text.toString()
            )
            startActivity(
                Intent.createChooser(
                    sendIntent,
                    resources.getString(R.string.shareusing)
                )
            )
        }

        // The early returns above also return this root but skip the share listener set just
        // before.
        return view.root
    }
}
