package com.calvabex.droneapp

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calvabex.droneapp.base.DroneMobileActivity
import com.calvabex.droneapp.core.notification.PushNotificationManager
import com.calvabex.droneapp.features.home.HomeFragmentDirections
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen after sign-in: a bottom navigation over the home, activity, controls, tracking
 * and settings graphs, each with its own back stack.
 */
class MainActivity : DroneMobileActivity() {

    companion object {
        @JvmField
        var isOpenActivityGalleryScreen = false
    }

    private lateinit var bottomNavigationView: BottomNavigationView
    private var currentNavController: LiveData<NavController>? = null
    private val bottomNavigationListeners = mutableListOf<BottomNavigationListener>()

    private val viewModel: MainActivityViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MainActivityViewModel((application as DroneMobileApplication).promoManager) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Signed in: this user's push token is registered with the service (again when it has changed).
        PushNotificationManager.requestAndRegisterToken(this)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        // The screen asked for by the launch extra display_fragment_id, which SplashActivity keeps in 114.
        val screenId = AppPreferences.getInstance().getPreferenceString(114)
        AppPreferences.getInstance().setPreferenceString(114, "")
        if (screenId == "OPEN_HOME_OUTAGE_DETAILS_SCREEN") {
            (application as DroneMobileApplication).showOutageOrMaintenanceDetailsWhenLoadingHome = true
        }
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        viewModel.showSetupBlueDot.observe(this) { show ->
            bottomNavigationView.getOrCreateBadge(R.id.nav_settings).apply {
                backgroundColor = Color.BLUE
                isVisible = show
            }
        }
        when (screenId) {
            "OPEN_VEHICLE_SELECTION_SCREEN" -> currentNavController?.value?.navigate(HomeFragmentDirections.selectVehicle())
            "OPEN_ACTIVITY_SCREEN" -> openActivityGalleryScreen()
        }
    }

    // The status page is polled while the app's screens are shown; commands and banners wait for it.
    override fun onStart() {
        super.onStart()
        (application as DroneMobileApplication).outageStatusManager.startListening()
    }

    override fun onStop() {
        super.onStop()
        (application as DroneMobileApplication).outageStatusManager.stopListening()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        setupBottomNavigationBar()
    }

    private fun setupBottomNavigationBar() {
        val navGraphIds = listOf(R.xml.nav_home, R.xml.nav_activity, R.xml.nav_controls, R.xml.nav_tracking, R.xml.nav_settings)
        val controller = NavigationExtensions().setupWithNavController(
            bottomNavigationView, navGraphIds, supportFragmentManager, R.id.nav_host_container, intent,
            // A tab change is asked of the shown screen first, which may keep the user on it.
            BottomNavigationView.OnNavigationItemSelectedListener {
                val fragment = NavigationExtensions.getForegroundFragment(supportFragmentManager)
                fragment !is FragmentNavigationListener || fragment.allowNavigation()
            })
        controller.observe(this) { navController ->
            navController.addOnDestinationChangedListener { _, destination, _ ->
                bottomNavigationListeners.toList().forEach { it.onDestinationChanged(destination.id, destination.parent?.id) }
            }
        }
        currentNavController = controller
        // A user without a vehicle is first asked to add one on the tabs that show a vehicle.
        if ((application as DroneMobileApplication).vehicles.isEmpty()) {
            navGraphIds.indices.map { (supportFragmentManager.findFragmentByTag(getFragmentTag(it)) as NavHostFragment).navController }
                .filter { it.graph.id in listOf(R.id.nav_home, R.id.nav_activity, R.id.nav_controls, R.id.nav_tracking) }
                .forEach { it.graph = it.graph.apply { startDestination = R.id.addInitialVehicleFragment } }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return currentNavController?.value?.navigateUp() ?: false
    }

    fun openControlsScreen() {
        bottomNavigationView.selectedItemId = R.id.nav_controls
    }

    fun openActivityGalleryScreen() {
        bottomNavigationView.selectedItemId = R.id.nav_activity
    }

    fun openTrackingScreen() {
        bottomNavigationView.selectedItemId = R.id.nav_tracking
    }

    fun addBottomNavigationListener(listener: BottomNavigationListener) {
        bottomNavigationListeners.add(listener)
    }

    fun removeBottomNavigationListener(listener: BottomNavigationListener) {
        bottomNavigationListeners.remove(listener)
    }
}
