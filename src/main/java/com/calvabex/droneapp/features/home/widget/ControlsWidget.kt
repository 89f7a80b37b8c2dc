/*
 * Builds a row of remote start, lock and unlock buttons and mirrors a shared ControlsViewModel's
 * command state onto them. A tap only reaches the host through ControlsWidgetListener.onClick; the
 * host may then call sendCommand, which forwards to the view model. Once attached, LiveData
 * observers update the buttons and report each outcome to the same listener. init(activity) must
 * run before attachment or sendCommand, since both read the lateinit view model.
 */
package com.calvabex.droneapp.features.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.databinding.HomeControlsWidgetBinding
import com.calvabex.droneapp.exception.RuntimeDelayException
import com.calvabex.droneapp.features.controls.v2.ButtonState
import com.calvabex.droneapp.features.controls.v2.CommandTaskState
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView
import com.calvabex.droneapp.features.controls.v2.ControlsPageItem
import com.calvabex.droneapp.features.controls.v2.ControlsViewModel
import com.calvabex.droneapp.utils.Utils

class ControlsWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    var viewBinding: HomeControlsWidgetBinding
    private val buttonIconSize = 85
    /**
     * Null until setListener is called; every callback uses a safe call, so earlier events are
     * dropped.
     */
    private var commandResultListener: ControlsWidgetListener? = null

    init {
        //View inflation
        viewBinding = HomeControlsWidgetBinding.inflate(LayoutInflater.from(getContext()), this, true)
        // Only notifies the listener; it never starts a command itself.
        val listenerFab = { commandType: ControlsCommandType ->
             commandResultListener?.onClick(commandType)
        }

        // Only remote start can be hold-to-send, and only when remoteStartHoldEnabled finds
        // "true"; lock and unlock rely on ControlsPageItem's default hold. The list order sets the
        // button order in flControls.
        listOf(
            ControlsPageItem(ControlsCommandType.REMOTE_START, remoteStartHoldEnabled()),
            ControlsPageItem(ControlsCommandType.LOCK),
            ControlsPageItem(ControlsCommandType.UNLOCK)
        ).forEach { fab ->

            val button = ControlsPageButtonView(
                context,
                fab.commandType,
                fab.icon,
                fab.hold,
                ButtonState.IDLE,
                false,
                Utils.isDarkModeOn(context)
            )

            button.setSize(buttonIconSize)
            button.setTimerFontSize(20)
            viewBinding.flControls.addView(button)

            // Hold buttons also report hold start and cancel. Both kinds forward the item's own
            // command type, not the type the button passes in.
            if (fab.hold) {
                //hold-to-send button
                button.setOnButtonHoldStartedCallback {
                    commandResultListener?.onHoldStarted()
                }
                button.setOnButtonHoldCancelledCallback {
                    commandResultListener?.onHoldCancelled()
                }
                button.setOnClickButtonListener(object: ControlsPageButtonView.ClickButtonListener {
                    override fun onClick(commandType: ControlsCommandType) {
                        listenerFab(fab.commandType)
                    }
                })

            } else {
                //button press
                button.setOnClickButtonListener(object: ControlsPageButtonView.ClickButtonListener {
                    override fun onClick(commandType: ControlsCommandType) {
                        listenerFab(fab.commandType)
                    }
                })
            }


        }
    }

    /**
     * A missing or differently cased value leaves hold disabled.
     */
    private fun remoteStartHoldEnabled(): Boolean {
        return AppPreferences.getInstance()
            .getPreferenceString(200) == "true"
    }

    private lateinit var viewModel: ControlsViewModel
    /**
     * Scoped to the activity, so the widget shares state with anything else in that activity
     * requesting ControlsViewModel.
     */
    fun init(activity: FragmentActivity) {
        viewModel = ViewModelProvider(activity).get(ControlsViewModel::class.java)
        viewModel.setApplication(context.applicationContext as DroneMobileApplication)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without a view-tree lifecycle owner, nothing is observed and the buttons never reflect
        // command state.
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        if (lifecycleOwner != null) {
            viewModel.commandLoading.observe(lifecycleOwner){ showProgress(it) }
            // Success and ordinary failure mark the matching button and re-enable the rest. A
            // RuntimeDelayException shows the remote start timer instead. The listener hears every
            // outcome.
            viewModel.commandsState.observe(lifecycleOwner){ state ->
                when(state) {
                    is CommandTaskState.Loading -> {
                        commandResultListener?.onLoading()
                    }
                    is CommandTaskState.Success -> {
                        showSuccess(state.commandType)
                        commandResultListener?.onSuccess(state.commandType)
                    }
                    is CommandTaskState.Failure -> {
                        if (state.exception is RuntimeDelayException) {
                            showTimer()
                        } else {
                            showFailure(state.commandType)
                        }
                        commandResultListener?.onError(state.exception)
                    }
                }
            }

            // Timer values go only to the remote start button and are dropped if it is absent.
            viewModel.runTimer.observe(lifecycleOwner) {
                getButtonByType(ControlsCommandType.REMOTE_START)?.updateTimer(it)
            }

        }
    }

    private fun showFailure(commandType: ControlsCommandType?) {
        // Assumes every child of flControls is a ControlsPageButtonView; any other view throws
        // ClassCastException.
        val chips = viewBinding.flControls.children
            .map { chip -> chip as ControlsPageButtonView }
        for (chip in chips) {
            if (chip.commandType == commandType)
                chip.showFailure()
            else
                chip.enable()
        }
    }

    private fun showSuccess(commandType: ControlsCommandType?) {
        val chips = viewBinding.flControls.children
            .map { chip -> chip as ControlsPageButtonView }
        for (chip in chips) {
            if (chip.commandType == commandType)
                chip.showSuccess()
            else
                chip.enable()
        }
    }

    /**
     * Acts only when loading is true: the matching button shows progress and the others are
     * disabled. A null state or false loading changes nothing, so the buttons stay disabled until
     * showSuccess or showFailure re-enables them.
     */
    private fun showProgress(loadingState: CommandTaskState.Loading?) {
        if (loadingState != null) {
            val chips = viewBinding.flControls.children
                .map { chip -> chip as ControlsPageButtonView }
            for (chip in chips) {
                if (loadingState.loading) {
                    if (chip.commandType == loadingState.commandType)
                        chip.showProgress()
                    else chip.disable()
                }
            }
        }
    }

    private fun showTimer() {
        getButtonByType(ControlsCommandType.REMOTE_START)?.showTimer()
    }

    /**
     * Returns null when no button has that type.
     */
    private fun getButtonByType(commandType: ControlsCommandType) =
        viewBinding.flControls.children.map { it as ControlsPageButtonView }
            .firstOrNull { it.commandType == commandType }

    fun setViewAllListener(l: View.OnClickListener) {
        viewBinding.tvViewAll.setOnClickListener(l)
    }

    fun sendCommand(commandType: ControlsCommandType) {
        viewModel.buttonPressed(commandType)
    }

    fun setListener(l: ControlsWidgetListener) {
        commandResultListener = l
    }
}
