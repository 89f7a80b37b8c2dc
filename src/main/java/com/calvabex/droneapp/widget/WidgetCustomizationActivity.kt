/*
 * Lets the user set up a home-screen widget. It works out whether the widget is the full or the
 * small kind, shows a matching live preview, and fills spinners with the vehicles and with one or
 * three commands. Spinner selections update the preview as they change. Save stores the choices
 * through AppPreferences and WidgetUtils, pushes RemoteViews to the widget and returns RESULT_OK
 * with the widget id. isFullWidget is set once in onCreate and decides which preview binding
 * exists and which branch the spinner and save code takes. If the user is signed out or has no
 * vehicles, the setup panel is hidden and Save is given another action, so the activity never
 * returns RESULT_OK.
 */
package com.calvabex.droneapp.widget

import android.Manifest
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RemoteViews

import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileActivity
import com.calvabex.droneapp.core.AuthManager
import com.calvabex.droneapp.databinding.DroneMobileFullWidgetBinding
import com.calvabex.droneapp.databinding.DroneMobileSmallWidgetBinding
import com.calvabex.droneapp.databinding.WidgetCustomizationActivityBinding
import com.calvabex.droneapp.features.login.SplashActivity
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.CircleImageTransform

import kotlin.properties.Delegates

class WidgetCustomizationActivity : DroneMobileActivity() {
    /**
     * Read by applyChanges. The notNull delegate throws if this is read before onCreate assigns
     * it.
     */
    private var appWidgetId by Delegates.notNull<Int>()
    /**
     * True when the widget's provider class is DroneMobileFullWidget. Only the binding below that
     * matches this flag is inflated; the other stays null.
     */
    var isFullWidget = false
    var widgetBinding: DroneMobileFullWidgetBinding? = null
    var widgetSmallBinding: DroneMobileSmallWidgetBinding? = null
    private lateinit var viewBinding: WidgetCustomizationActivityBinding
    private val app: DroneMobileApplication by lazy { application as DroneMobileApplication }
    /**
     * Kept in a field because Picasso holds its Target only weakly. Without this reference the
     * target could be collected before the bitmap arrives.
     */
    private var vehicleImageTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.widget_config_title)
        window.statusBarColor = getColor(R.color.blackDark)
        window.navigationBarColor = getColor(R.color.blackDark)
        // Setting the flags to 0 clears any system UI visibility flags set earlier for this
        // window.
        window.decorView.systemUiVisibility = 0

        // Set first so that pressing back, pressing Cancel or any early finish tells the widget
        // host the setup was abandoned. Only applyChanges replaces this with RESULT_OK.
        setResult(RESULT_CANCELED)

        val layoutInflater = LayoutInflater.from(this)
        viewBinding = WidgetCustomizationActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Falls back to INVALID_APPWIDGET_ID when the intent or its extras are missing.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // The provider class registered for this id picks the layout. Any provider other than
        // DroneMobileFullWidget is treated as the small widget.
        isFullWidget = appWidgetManager.getAppWidgetInfo(appWidgetId).provider.className ==
                DroneMobileFullWidget::class.java.name
        // Cleared so that only the one preview inflated below sits in the container.
        viewBinding.flWidgetUI.removeAllViews()
        if (isFullWidget) {
            widgetBinding = DroneMobileFullWidgetBinding.inflate(
                layoutInflater, viewBinding.flWidgetUI, true
            )
        } else {
            widgetSmallBinding = DroneMobileSmallWidgetBinding.inflate(
                layoutInflater, viewBinding.flWidgetUI, true
            )
        }

        initUi()
    }

    private fun initUi() {
        setBackgroundWallpaperImage(viewBinding.flWidget)
        viewBinding.btnCancel.setOnClickListener { finish() }

        // The spinners are built only after the sign-in check reports back. Both warning paths
        // leave the result canceled.
        AuthManager.getInstance().isSignedIn { signedIn ->
            if (signedIn) {
                val vehicles = app.vehicles
                if (vehicles.isNotEmpty()) {
                    initSpinners(vehicles)
                } else {
                    showNoVehiclesWarning()
                }
            } else {
                showLoggedOutWarning()
            }
        }
    }

    private fun showNoVehiclesWarning() {
        viewBinding.tvErrorMessage.setText(R.string.addavehiclebody)
        viewBinding.clWidgetSetup.isGone = true
        viewBinding.btnSave.setOnClickListener { finish() }
    }

    private fun showLoggedOutWarning() {
        // isInvisible hides the preview's controls but keeps their space, unlike the isGone used
        // for the setup panel.
        widgetSmallBinding?.llWidgetControls?.isInvisible = true
        widgetBinding?.flWidgetControls?.isInvisible = true
        viewBinding.tvErrorMessage.setText(R.string.widget_user_logged_out_warning)
        viewBinding.clWidgetSetup.isGone = true
        viewBinding.btnSave.setText(R.string.login)
        viewBinding.btnSave.setOnClickListener {
            val intent = Intent(this, SplashActivity::class.java)
            // CLEAR_TASK together with NEW_TASK replaces this task, so after login the user does
            // not come back to this screen and the widget is not confirmed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
        }
    }

    private fun initSpinners(vehicles: List<VehicleResponse>) {
        val commandItems = widgetCommandItems
        val commandLabels = commandItems.map { getString(it.title) }
        val vehicleNames = vehicles.map { it.vehicleName }

        // Each widget kind keeps its last vehicle id under its own preference key, which
        // saveSettings writes.
        val vehicleId = if (isFullWidget) {
            AppPreferences.getInstance()
                .getPreferenceString(207)
        } else {
            AppPreferences.getInstance()
                .getPreferenceString(209)
        }

        // If the stored id is null or matches none of the current vehicles, another stored vehicle
        // id is used instead.
        val vehicleIdToSelect = if (
            vehicles.firstOrNull { it.id == (vehicleId ?: "") } != null
        ) {
            vehicleId
        } else {
            AppPreferences.getInstance().getPreferenceString(127)
        }

        viewBinding.spVehicles.adapter = getAdapter(vehicleNames)
        viewBinding.spCommands1.adapter = getAdapter(commandLabels)
        viewBinding.spCommands2.adapter = getAdapter(commandLabels)
        viewBinding.spCommands3.adapter = getAdapter(commandLabels)

        // indexOfFirst returns -1 when even the fallback id is unknown. coerceAtLeast(0) then
        // selects the first vehicle; for example, two vehicles with no match select index 0.
        viewBinding.spVehicles.setSelection(
            vehicles.indexOfFirst { it.id == vehicleIdToSelect }.coerceAtLeast(0)
        )
        // Positions in vehicleNames line up with vehicles because the names were mapped from that
        // list in order.
        viewBinding.spVehicles.onItemSelectedListener = getOnItemSelectedListener { position ->
            val selectedVehicleName = vehicleNames[position]
            if (isFullWidget) {
                widgetBinding!!.tvWidgetVehicleName.text = selectedVehicleName
                // ifEmpty turns an empty image string into null, so no load starts for it. The
                // small preview never loads an image.
                vehicles.getOrNull(position)?.image?.ifEmpty { null }?.let { image ->
                    updateVehicleImage(image)
                }
            } else {
                widgetSmallBinding!!.tvWidgetVehicleName.text = selectedVehicleName
            }

        }

        // All command spinners use one label list mapped in order from widgetCommandItems, so a
        // spinner position indexes widgetCommandItems directly.
        viewBinding.spCommands1.onItemSelectedListener = getOnItemSelectedListener { position ->
            val commandItem = widgetCommandItems[position]
            if (isFullWidget) {
                widgetBinding!!.tvWidgetControls1.setText(commandItem.title)
                widgetBinding!!.ivWidgetControls1.setImageResource(commandItem.imageResource)
            } else {
                widgetSmallBinding!!.tvWidgetControl.setText(commandItem.title)
                widgetSmallBinding!!.ivWidgetControl.setImageResource(commandItem.imageResource)
            }
        }
        if (isFullWidget) {
            viewBinding.spCommands2.onItemSelectedListener = getOnItemSelectedListener { position ->
                val commandItem = widgetCommandItems[position]
                if (isFullWidget) {
                    widgetBinding!!.tvWidgetControls2.setText(commandItem.title)
                    widgetBinding!!.ivWidgetControls2.setImageResource(commandItem.imageResource)
                }
            }
            viewBinding.spCommands3.onItemSelectedListener = getOnItemSelectedListener { position ->
                val commandItem = widgetCommandItems[position]
                if (isFullWidget) {
                    widgetBinding!!.tvWidgetControls3.setText(commandItem.title)
                    widgetBinding!!.ivWidgetControls3.setImageResource(commandItem.imageResource)
                }
            }
        } else {
            // The small widget has only one command, so the second and third command rows are
            // taken off the form and get no listeners.
            viewBinding.linearLayout5.removeView(viewBinding.clCommand2)
            viewBinding.linearLayout5.removeView(viewBinding.clCommand3)
        }

        // The stored state sets both the spinner positions and the preview directly, so the
        // preview shows the saved commands whether or not a selection callback has run yet.
        val state = WidgetUtils.getWidgetState()
        if (isFullWidget) {
            val command1 = state.command1
            val command2 = state.command2
            val command3 = state.command3
            viewBinding.spCommands1.setSelection(WidgetUtils.getCommandItemIndex(command1))
            viewBinding.spCommands2.setSelection(WidgetUtils.getCommandItemIndex(command2))
            viewBinding.spCommands3.setSelection(WidgetUtils.getCommandItemIndex(command3))
            widgetBinding?.run {
                ivWidgetControls1.setImageResource(command1.imageResource)
                ivWidgetControls2.setImageResource(command2.imageResource)
                ivWidgetControls3.setImageResource(command3.imageResource)

                tvWidgetControls1.setText(command1.title)
                tvWidgetControls2.setText(command2.title)
                tvWidgetControls3.setText(command3.title)
            }
        } else {
            val command1 = state.command1Small
            viewBinding.spCommands1.setSelection(WidgetUtils.getCommandItemIndex(command1))
            widgetSmallBinding?.run {
                ivWidgetControl.setImageResource(command1.imageResource)
                tvWidgetControl.setText(command1.title)
            }
        }

        // Save is wired to applyChanges only on this path, where vehicles exist. The warning paths
        // give the button other actions.
        viewBinding.btnSave.setOnClickListener { applyChanges() }
    }

    /**
     * Loads the vehicle picture into the full preview and crops it to a circle. The failure and
     * prepare callbacks do nothing, so the preview keeps its current image until a bitmap arrives.
     */
    fun updateVehicleImage(image: String) {
        app.picasso
            .load(image)
            .placeholder(R.drawable.ic_vehicle_default)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    widgetBinding?.ivVehicleImage?.setImageBitmap(
                        CircleImageTransform().transform(bitmap)
                    )
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { vehicleImageTarget = it })
    }

    private fun setBackgroundWallpaperImage(layout: ViewGroup) {
        val wallpaperManager = WallpaperManager.getInstance(this)
        wallpaperManager.wallpaperInfo
        ActivityCompat.checkSelfPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    /**
     * The closed spinner and its open dropdown use different row layouts.
     */
    private fun getAdapter(titles: List<String>): ArrayAdapter<String> {
        return ArrayAdapter(this, R.layout.widget_command_item, titles).also {
            it.setDropDownViewResource(R.layout.widget_command_dropdown_item)
        }
    }

    /**
     * Wraps a position callback as a spinner listener. onNothingSelected is ignored, so the
     * preview keeps its last value.
     */
    private fun getOnItemSelectedListener(onSelected: (Int) -> Unit) =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    private fun applyChanges() {
        // The RemoteViews layout is chosen to match the widget kind found in onCreate.
        val views = if (isFullWidget) {
            RemoteViews(
                packageName,
                R.layout.drone_mobile_full_widget
            )
        } else {
            RemoteViews(
                packageName,
                R.layout.drone_mobile_small_widget
            )
        }

        saveSettings(views)
        AppWidgetManager.getInstance(this).updateAppWidget(appWidgetId, views)

        val resultValue = Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        // RESULT_OK together with the widget id tells the host to keep the new widget. Without
        // this call, the RESULT_CANCELED set in onCreate stands.
        setResult(RESULT_OK, resultValue)
        finish()
    }

    private fun saveSettings(remoteViews: RemoteViews) {
        // Spinner positions index app.vehicles and widgetCommandItems directly. This works because
        // the adapters were built from those same lists in the same order.
        val vehicle = app.vehicles[viewBinding.spVehicles.selectedItemPosition]
        val command1 = widgetCommandItems[viewBinding.spCommands1.selectedItemPosition]
        val command2 = widgetCommandItems[viewBinding.spCommands2.selectedItemPosition]
        val command3 = widgetCommandItems[viewBinding.spCommands3.selectedItemPosition]

        if (isFullWidget) {
            // The id is saved under the same key that initSpinners reads, so reopening the setup
            // selects this vehicle again.
            AppPreferences.getInstance().setPreferenceString(207, vehicle.id)
            WidgetUtils.setFullWidgetVehicleInfo(vehicle)
            WidgetUtils.setFullWidgetCommands(
                command1 = command1.type,
                command2 = command2.type,
                command3 = command3.type
            )
        } else {
            AppPreferences.getInstance().setPreferenceString(209, vehicle.id)
            WidgetUtils.setSmallWidgetVehicleInfo(vehicle)
            // Only the first command's type is stored for the small widget.
            WidgetUtils.setSmallWidgetCommands(command1 = command1.type)
        }
        // Called only after the vehicle id, vehicle info and commands have all been stored.
        DroneMobileWidgetProvider.refreshAndClearState(applicationContext)
    }
}
