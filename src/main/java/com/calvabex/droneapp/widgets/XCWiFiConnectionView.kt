/*
 * Swaps a single child panel inside a scrolling container so the screen matches the current stage
 * of joining a dashcam's WiFi network. Callers move the screen along by passing a State to
 * setState, which discards the previous panel, inflates a new one and wires its buttons. Button
 * clicks go out through an optional WiFiConnectionListener, through optional per-action lambdas,
 * or through both, depending on the panel. The listener fields are read only when a button is
 * clicked, so a setter may be called before or after setState.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ConnectWifiLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiConnectingLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiDeviceNotRespondingLayoutBinding
import com.calvabex.droneapp.databinding.LiveViewWifiUnableConnectLayoutBinding
import com.calvabex.droneapp.utils.Utils
import com.calvabex.droneapp.widgets.XCWiFiConnectionView.State.*
import timber.log.Timber

/**
 * View for helping setting WiFi connection between a device and dashcam.
 */
class XCWiFiConnectionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {
    /**
     * The one direct child of the scroll view; every setState call clears it and refills it with
     * at most one panel.
     */
    private val viewLayout = FrameLayout(context)
    /**
     * Used as both the top and bottom margin of each panel, about 20 dp converted to pixels for
     * the current density.
     */
    private val horizontalMargin = Utils.convertDpToPixel(20f, context).toInt()

    /**
     * Interface callback for connect, connection-cancel and error-retry buttons; stays null until
     * setListener is called, and clicks are then ignored on that path.
     */
    private var listener: WiFiConnectionListener? = null
    private var connectClickListener: (() -> Unit)? = null
    private var connectionCancelClickListener: (() -> Unit)? = null
    private var tryAgainClickListener: (() -> Unit)? = null
    private var errorCancelClickListener: (() -> Unit)? = null
    private var needHelpClickListener: (() -> Unit)? = null

    init {
        viewLayout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Stretches the child to at least the viewport height, so a short panel still fills the
        // visible area; the first panel is shown with a null title, which keeps the layout's own
        // title text.
        isFillViewport = true
        addView(viewLayout)

        //set current WiFi state
        setState(WIFI_ENABLE_INSTRUCTIONS(null))
    }

    /**
     * The `when` has no else branch, so adding a State subclass forces a matching case here.
     */
    fun setState(state: State) {
        // Clearing first guarantees only one panel is attached, and for CONNECTED it leaves the
        // area empty.
        viewLayout.removeAllViews()
        val stateView = when (state) {
            is WIFI_ENABLE_INSTRUCTIONS -> getEnableWiFiInstructionsView(state.title)
            CONNECTION_INSTRUCTIONS -> getConnectionInstructionsView()
            SEARCHING -> getWiFiSearchingStateView()
            CONNECTING -> getWiFiConnectingStateView()
            ERROR_RETRY_INSTRUCTIONS -> getWiFiConnectionErrorView()
            ERROR_DEVICE_NOT_RESPONDING -> getWiFiDeviceNotRespondingView()
            CONNECTED -> {
                //do nothing if we're connected to WiFi. This call will anyway removes all views
                null
            }
        }

        // The inflated root has no layout params before addView, so FrameLayout assigns default
        // ones, which are MarginLayoutParams; this makes the cast below hold.
        stateView?.let {
            viewLayout.addView(it)
            //apply custom margins
            (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Keeps the default side margins and sets only top and bottom; the edit lands
                // before the layout pass that addView already requested.
                setMargins(leftMargin, horizontalMargin, rightMargin, horizontalMargin)
            }
        }
    }

    /**
     * View informs about the need of enabling WiFi on a device.
     */
    private fun getEnableWiFiInstructionsView(title: String?): View {
        val binding = ConnectWifiLayoutBinding.inflate(LayoutInflater.from(context))
        binding.image.setImageResource(R.drawable.ic_drone_top)
        
        // With a null title the text from the layout file is kept instead of formatting the
        // device-name string.
        title?.let {
            binding.textTitle.text = context.getString(R.string.dashcam_connect_wifi_title_with_device_name, it)
        }
        
        binding.textInstruction.text = context.getString(R.string.dashcam_connect_wifi_message)
        // Notifies the interface listener first and then the lambda, so both are called when both
        // are set.
        binding.btnWiFiConnect.setOnClickListener {
            listener?.onConnectClick()
            connectClickListener?.invoke()
        }
        return binding.root
    }

    /**
     * Reuses the enable-WiFi layout with a different image and message and leaves its title as
     * defined in the layout.
     */
    private fun getConnectionInstructionsView(): View {
        val binding = ConnectWifiLayoutBinding.inflate(LayoutInflater.from(context))
        binding.image.setImageResource(R.drawable.ic_drone_front)
        binding.textInstruction.text =
                context.getString(R.string.dashcam_connect_wifi_data_plan_message)
        binding.btnWiFiConnect.setOnClickListener {
            listener?.onConnectClick()
            connectClickListener?.invoke()
        }
        return binding.root
    }

    /**
     * Searching and connecting share one layout and differ only in the status text.
     */
    private fun getWiFiSearchingStateView(): View {
        val binding = LiveViewWifiConnectingLayoutBinding.inflate(LayoutInflater.from(context))
        binding.tvLiveViewWifiConnecting.text =
                context.getString(R.string.live_view_wifi_searching)
        binding.btnCancel.setOnClickListener {
            listener?.onConnectionCancelClick()
            connectionCancelClickListener?.invoke()
        }
        return binding.root
    }

    private fun getWiFiConnectingStateView(): View {
        val binding = LiveViewWifiConnectingLayoutBinding.inflate(LayoutInflater.from(context))
        binding.tvLiveViewWifiConnecting.text =
                context.getString(R.string.live_view_wifi_connecting)
        binding.btnCancel.setOnClickListener {
            listener?.onConnectionCancelClick()
            connectionCancelClickListener?.invoke()
        }
        return binding.root
    }

    /**
     * Try-again and cancel here report only through the interface listener, not through the lambda
     * setters.
     */
    private fun getWiFiConnectionErrorView(): View {
        val binding = LiveViewWifiUnableConnectLayoutBinding.inflate(LayoutInflater.from(context))

        binding.btnTryAgain.setOnClickListener { listener?.onTryAgainClick() }
        binding.btnCancel.setOnClickListener { listener?.onErrorCancelClick() }
        // invoke() returns Unit when a lambda is set, so the elvis falls through to the built-in
        // help page only when no lambda was given.
        binding.btnStillNeedHelp.setOnClickListener { needHelpClickListener?.invoke() ?: showHelpPage() }
        return binding.root
    }
    
    /**
     * Unlike the retry panel, these buttons report only through the lambda setters, never through
     * the interface listener.
     */
    private fun getWiFiDeviceNotRespondingView(): View {
        val binding = LiveViewWifiDeviceNotRespondingLayoutBinding.inflate(LayoutInflater.from(context))
        
        binding.btnTryAgain.setOnClickListener { tryAgainClickListener?.invoke() }
        binding.btnCancel.setOnClickListener { errorCancelClickListener?.invoke() }
        binding.btnStillNeedHelp.setOnClickListener { needHelpClickListener?.invoke() ?: showHelpPage() }

        return binding.root
    }

    /**
     * Open web page with help instructions.
     */
    private fun showHelpPage() {
        // Any failure to launch, such as no app able to open the page, is logged at debug level
        // and otherwise ignored.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(HELP_PAGE_URL))
            // The view's own context is used to start the activity, with no extra launch options.
            ContextCompat.startActivity(context, intent, null)
        } catch (e: Exception) {
            Timber.d("Error opening help page: ${e.localizedMessage}")
        }
    }

    fun setConnectClickListener(listener: () -> Unit) {
        connectClickListener = listener
    }

    fun setConnectionCancelListener(listener: () -> Unit) {
        connectionCancelClickListener = listener
    }

    fun setErrorCancelClickListener(listener: () -> Unit) {
        errorCancelClickListener = listener
    }

    fun setListener(listener: WiFiConnectionListener) {
        this.listener = listener
    }

    fun setNeedHelpClickListener(listener: () -> Unit) {
        needHelpClickListener = listener
    }

    fun setTryAgainClickListener(listener: () -> Unit) {
        tryAgainClickListener = listener
    }

    /**
     * The title-bearing stage is a data class so each instance can carry a device name; the rest
     * are singletons compared by identity in setState.
     */
    sealed class State {
        data class WIFI_ENABLE_INSTRUCTIONS(val title: String?) : State()
        object CONNECTION_INSTRUCTIONS : State()
        object SEARCHING : State()
        object CONNECTING : State()
        object CONNECTED : State()
        object ERROR_RETRY_INSTRUCTIONS : State()
        object ERROR_DEVICE_NOT_RESPONDING : State()
    }

    /**
     * All four methods must be implemented, even by callers that only care about some buttons.
     */
    interface WiFiConnectionListener {
        fun onConnectClick()
        fun onConnectionCancelClick()
        fun onTryAgainClick()
        fun onErrorCancelClick()
    }

    companion object {
        /**
         * Opened by showHelpPage when no need-help lambda has been set.
         */
        const val HELP_PAGE_URL = "https://help.vendor.example/s/"
    }
}
