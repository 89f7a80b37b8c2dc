/*
 * A ConstraintLayout that draws one remote-control command button. It picks the icon and label
 * from commandType and icon, and plays frame animations for progress, success and failure. Touches
 * on the icon go through the listener installed by setGestureDetector. That listener sends them
 * either to a tap detector, where a tap clicks and selects and a press in edit mode starts a drag,
 * or, with holdToActivate, to a hold handler that fires the click after 1100 ms held down. The
 * private state field is shared by every path: show*, enable, disable and updateTimer write it,
 * touch handling reads it to allow or block clicks, and the delayed resets after success or
 * failure return it to IDLE.
 */
package com.calvabex.droneapp.features.controls.v2

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AlphaAnimation

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ControlsPageButtonBinding
import com.calvabex.droneapp.utils.Utils

import timber.log.Timber

/**
 * Built either from XML through the two-argument constructor or in code with a command type; both
 * paths end in the full constructor, which assembles the whole view.
 */
class ControlsPageButtonView : ConstraintLayout { // The commandType may also decide what view to render

    /**
     * Fixed at construction; it chooses drawables, labels and the hold animation, and it is the
     * value handed to every listener.
     */
    val commandType: ControlsCommandType
    /**
     * Only consulted for AUX1, AUX2 and AUX3 commands, where it overrides the default image and,
     * for most icons, the label.
     */
    private val icon: ControlIcon
    /**
     * When true, the icon reacts to press-and-hold through onTouchListener; when false, it reacts
     * to taps through tapGestureDetector.
     */
    private val holdToActivate: Boolean
    /**
     * In edit mode the remove badge is visible and a press on the icon starts a drag.
     */
    private val editMode: Boolean
    /**
     * False switches the text to blackMain and, for REMOTE_START, LOCK and UNLOCK, picks the
     * _light drawable variants.
     */
    private val darkBackground: Boolean
    private var selectListener: SelectButtonListener? = null
    private var clickListener: ClickButtonListener? = null
    private var changeIconListener: ChangeIconListener? = null
    private var removeListener: RemoveButtonListener? = null
    /**
     * Both hold callbacks start as empty lambdas in the constructor, so they can be invoked
     * without null checks.
     */
    private var holdCancelledCallback:  () -> Unit
    private var holdStartedCallback: () -> Unit
    /**
     * The state that touch handling and timer updates read; the constructor turns SUCCESS, FAILURE
     * and ENABLE into IDLE right after showing them.
     */
    private var state: ButtonState
    /**
     * PROGRESS, SUCCESS and FAILURE are shown as their setters show them; other states leave the
     * button as it is.
     */
    var buttonState: ButtonState
        get() = state
        set(value) {
            // The show* methods assign state themselves, so the getter reads back PROGRESS,
            // SUCCESS or FAILURE right after such an assignment.
            when (value) {
                ButtonState.PROGRESS -> showProgress()
                ButtonState.SUCCESS -> showSuccess()
                ButtonState.FAILURE -> showFailure()
                else -> {}
            }
        }
    /**
     * Icon size in dp, also used as the outline corner radius, so setSize changes both.
     */
    private var iconSize : Float
    /**
     * A color resource id, with 0 meaning no tint; it is read only when a progress overlay
     * animation starts.
     */
    private var pulseAnimationColor : Int = 0
    private lateinit var viewBinding: ControlsPageButtonBinding
    /**
     * Posts the delayed hold click; it is replaced on every hold ACTION_DOWN and its messages are
     * cleared on release.
     */
    var tapHoldHandler: Handler? = null

    /**
     * Assigned in the constructor after setGestureDetector(null) runs; the touch lambda reads it
     * only when a touch arrives, by which time it is set.
     */
    private lateinit var tapGestureDetector: GestureDetector

    private lateinit var onTouchListener: OnTouchListener


    /**
     * XML path; editMode defaults to true here, unlike the code constructor, so inflated layouts
     * show the remove badge.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
    ) : this(
        context = context,
        attributeSet = attributeSet,
        defStyle = 0,
        commandType = ControlsCommandType.REMOTE_START,
        icon = ControlIcon.DEFAULT,
        holdToActivate = false,
        state = ButtonState.IDLE,
        editMode = true,
        darkBackground = true
    )

    /**
     * Code path without attributes; holdToActivate, editMode and darkBackground are passed by
     * position, which matches the full constructor's parameter order.
     */
    constructor(
        context: Context,
        commandType: ControlsCommandType,
        icon: ControlIcon = ControlIcon.DEFAULT,
        holdToActivate: Boolean = false,
        state: ButtonState = ButtonState.IDLE,
        editMode: Boolean = false,
        darkBackground: Boolean = true
    ) : this(
        context = context,
        attributeSet = null,
        defStyle = 0,
        commandType = commandType,
        icon = icon,
        holdToActivate,
        state = state,
        editMode,
        darkBackground
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0,
        commandType: ControlsCommandType = ControlsCommandType.REMOTE_START,
        icon: ControlIcon = ControlIcon.DEFAULT,
        holdToActivate: Boolean = false,
        state: ButtonState = ButtonState.IDLE,
        editMode: Boolean = false,
        darkBackground: Boolean = true
    ) : super(context, attributeSet, defStyle) {

        this.commandType = commandType
        this.icon = icon
        this.holdToActivate = holdToActivate
        this.state = state
        this.editMode = editMode
        this.darkBackground = darkBackground
        this.iconSize = 110F

        val inflater = LayoutInflater.from(context)

        viewBinding = ControlsPageButtonBinding.inflate(
            inflater,
            this
        )
        holdCancelledCallback = {}
        holdStartedCallback = {}

        // Minimum width & height follow the icon size (in DP)

        minimumWidth = Utils.convertDpToPixel(iconSize, context).toInt()
        minimumHeight = Utils.convertDpToPixel(iconSize, context).toInt()
        // The outline provider is installed now but only clips while clipToOutline is true, which
        // only the XC progress path sets.
        updateOutline()


        viewBinding.ivControlRemove.setImageResource(R.drawable.ic_controls_remove)
        // The countdown stays hidden until updateTimer is called with a non-negative time.
        viewBinding.timerLayout.visibility = View.INVISIBLE
        if (editMode) {
            viewBinding.ivControlRemove.visibility = View.VISIBLE
        }
        else{
            viewBinding.ivControlRemove.visibility = View.GONE
        }

        // Both badges report only the command type; what removal or an icon change means is left
        // to the listener.
        viewBinding.ivControlRemove.setOnClickListener {

            removeListener?.onRemove(commandType)
        }

        viewBinding.ivControlEditIcon.setOnClickListener {

            changeIconListener?.onChangeIcon(commandType)
        }

        if (!darkBackground) {
            val black = context.getColor(R.color.blackMain)
            viewBinding.apply {
                tvRunTimeLabel.setTextColor(black)
                tvTimerMinutes.setTextColor(black)
                tvTimer.setTextColor(black)
                tvTimerSeconds.setTextColor(black)
                tvControlButton.setTextColor(black)
            }
        }

        displayDefaultIcon()
        // The default icon drawn just above stays for states whose display leaves the image alone,
        // such as DISABLE, which only fades alpha.
        when (state) {
            ButtonState.IDLE -> displayDefaultIcon()
            ButtonState.PROGRESS -> displayProgressAnimation()
            // SUCCESS and FAILURE are shown once: the state becomes IDLE at once, and the delayed
            // reset inside the animation method later restores the default icon.
            ButtonState.SUCCESS -> {
                displaySuccessAnimation()
                this.state = ButtonState.IDLE
            }
            ButtonState.FAILURE -> {
                displayFailAnimation()
                this.state = ButtonState.IDLE
            }
            ButtonState.DISABLE -> displayDisableAnimation()
            // ENABLE fades the view to full opacity, then behaves as IDLE.
            ButtonState.ENABLE -> {
                displayEnableAnimation()
                this.state = ButtonState.IDLE
            }
            else -> Unit
        }
        // Installs the icon's touch listener now; it reaches tapGestureDetector and
        // onTouchListener only when a touch arrives, after the lines below have assigned them.
        setGestureDetector(null)
        tapGestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true claims the gesture, so the detector keeps receiving the events
                // that lead to show-press and tap-up.
                override fun onDown(e: MotionEvent): Boolean {
                    Timber.d("Button:onDown")
                    return true
                }

                // Fires when a finger stays down briefly without moving; in edit mode this is what
                // starts moving the button by drag.
                override fun onShowPress(e: MotionEvent) {
                    Timber.d("Button:onShowPress for %s", viewBinding.root)
                    if (editMode) {

                        // The drag carries commandType.value as plain text and this view as local
                        // state, so a drop target can identify the button either way.
                        val item = ClipData.Item(commandType.value)

                        val dragData = ClipData(
                            commandType.value,
                            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                            item
                        )
                        val myShadow = DragShadowBuilder(viewBinding.root)


                        // Starts the drag
                        startDrag(
                            dragData,  // data being dragged
                            myShadow,  // drag shadow
                            this@ControlsPageButtonView,  // local data about the drag and drop operation
                            0
                        )
                        // The button hides its parts while the shadow is dragged; showButton
                        // brings them back.
                        hideButton()
                    }

                }

                // Clicks are sent only in IDLE, ENABLE or TIMER, so a tap during PROGRESS,
                // SUCCESS, FAILURE or DISABLE only selects; the tap counts as handled either way.
                override fun onSingleTapUp(e: MotionEvent): Boolean {

                    var singleTapUpHandled = false
                    if (!holdToActivate) {
                        if (this@ControlsPageButtonView.state == ButtonState.IDLE || this@ControlsPageButtonView.state == ButtonState.ENABLE || this@ControlsPageButtonView.state == ButtonState.TIMER) {
                            clickListener?.onClick(commandType)
                        }

                        selectListener?.onSelect(commandType)

                        singleTapUpHandled = true
                    }

                    return singleTapUpHandled
                }


            })
        // Hold handling: DOWN starts a fill animation and schedules the click, and UP or CANCEL
        // stops the animation and drops the click if it has not fired yet.
        onTouchListener = object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val view = this@ControlsPageButtonView
                // Any other state, such as PROGRESS or DISABLE, swallows the touch, so a hold
                // cannot start while a command is running.
                if (view.state != ButtonState.IDLE && view.state != ButtonState.ENABLE && view.state != ButtonState.TIMER && view.state != ButtonState.REMOTE_STOP)
                    return true
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                        // Holding while a countdown runs marks the press as a stop request and
                        // hides the countdown.
                        if (view.state == ButtonState.TIMER) {
                            view.state = ButtonState.REMOTE_STOP
                            viewBinding.timerLayout.visibility = View.INVISIBLE
                        }
                        when(commandType){
                            ControlsCommandType.REMOTE_START ->{
                                viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.remotestartstoptapandholdanimation else R.drawable.remotestartstoptapandholdanimation_light)
                            }
                            else ->     viewBinding.ivControlButton.setImageResource(R.drawable.trunktapandholdanimation)
                        }
                        // Starting the frame animation shows hold progress while the finger stays
                        // down.
                        val acl = viewBinding.ivControlButton.drawable as AnimationDrawable
                        acl.start()

                        // Clearing the previous handler's messages first keeps a click left from
                        // an earlier press from firing.
                        tapHoldHandler?.removeCallbacksAndMessages(null)
                        tapHoldHandler = Handler(Looper.getMainLooper())
                        // The click fires only if no UP or CANCEL arrives within 1100 ms;
                        // releasing after 800 ms removes the pending click, so nothing is sent.
                        tapHoldHandler?.postDelayed({

                            clickListener?.onClick(commandType)
                        }, 1100)
                        holdStartedCallback()
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        (viewBinding.ivControlButton.drawable as? AnimationDrawable)?.stop()
                        tapHoldHandler?.removeCallbacksAndMessages(null)

                        // A released stop press returns to TIMER without resetting the icon; the
                        // countdown layout reappears on the next updateTimer call, which shows it
                        // for any non-negative time in TIMER state.
                        if (view.state == ButtonState.REMOTE_STOP)
                            view.state = ButtonState.TIMER
                        else
                            displayDefaultIcon()

                        // The cancel callback runs on release only while the state is IDLE. If the
                        // delayed click moved the button to PROGRESS through showProgress, the
                        // state check at the top swallows the release and it never reaches this
                        // point.
                        if (view.state == ButtonState.IDLE || view.state == ButtonState.REMOTE_STOP) {
                            holdCancelledCallback.invoke()
                        }

                        return true
                    }

                    else -> return onTouchEvent(event)
                }
            }
        }

    }

    /**
     * Resizes only the inner icon, not the view's minimum size set in the constructor, then
     * rebuilds the outline so its corner radius follows the new size.
     */
    fun setSize(size : Int)
    {
        iconSize = size.toFloat()
        viewBinding.ivControlButton.layoutParams.height =  Utils.convertDpToPixel(iconSize, context).toInt()
        viewBinding.ivControlButton.layoutParams.width =  Utils.convertDpToPixel(iconSize, context).toInt()
        updateOutline()
    }

    private fun updateOutline()
    {
        viewBinding.ivControlButton.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The round rect is inset 15 dp on every side of the icon and uses iconSize as a
                // radius in pixels, so iconSize 110 gives a 110 px radius at any density.
                val insetDp = 15
                val insetPixel = Utils.convertDpToPixel(insetDp.toFloat(),context).toInt()
                if (outline != null) {
                    outline.setRoundRect(
                        insetPixel,
                        insetPixel,
                        view!!.width - insetPixel,
                        view.height - insetPixel,
                        iconSize
                    )
                }
            }
        }
    }

     /**
      * Sizes are taken in scaled pixels, the unit of the TextView textSize setter.
      */
     fun setTimerFontSize(size : Int)
    {
        viewBinding.tvTimerMinutes.textSize = size.toFloat()
        viewBinding.tvTimerSeconds.textSize = size.toFloat()
    }

    /**
     * The edit-icon badge has no matching hide here; once shown, it stays visible.
     */
    fun showEditIconButton(){
        viewBinding.ivControlEditIcon.visibility = VISIBLE
    }

    /**
     * Restores the idle look: turns off outline clipping and clears the progress overlay left by
     * XC progress, then picks the image and label by command type.
     */
    private fun displayDefaultIcon() {
        viewBinding.ivControlButton.clipToOutline = false
        viewBinding.ivControlButtonProgress.setImageResource(0)
        when (commandType) {

            ControlsCommandType.REMOTE_START -> {
                viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.ic_controls_remote_start else R.drawable.ic_controls_remote_start_light)
                viewBinding.tvControlButton.setText(R.string.startstop)
            }

            ControlsCommandType.LOCK -> {
                viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.ic_controls_lock else R.drawable.ic_controls_lock_light)
                viewBinding.tvControlButton.setText(R.string.lock)
            }

            ControlsCommandType.UNLOCK -> {
                viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.ic_controls_unlock else R.drawable.ic_controls_unlock_light)
                viewBinding.tvControlButton.setText(R.string.unlock)
            }

            ControlsCommandType.TRUNK -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_trunk)
                viewBinding.tvControlButton.setText(R.string.trunk)
            }

            ControlsCommandType.PANIC -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_panic)
                viewBinding.tvControlButton.setText(R.string.panic)
            }
            ControlsCommandType.AUX1 -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_1)
                viewBinding.tvControlButton.setText(R.string.aux1)
            }

            ControlsCommandType.AUX2 -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_2)
                viewBinding.tvControlButton.setText(R.string.aux2)
            }
            ControlsCommandType.AUX3 -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_3)
                viewBinding.tvControlButton.setText(R.string.aux3)
            }
            ControlsCommandType.XC_CAPTURE -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_live_view_photo_button)
                viewBinding.tvControlButton.setText(R.string.dashcam_widget_live_view_snapshot)
            }
            ControlsCommandType.XC_PANIC -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_live_view_panic_button)
                viewBinding.tvControlButton.setText(R.string.dashcam_widget_live_view_panic)
            }
            ControlsCommandType.UNKNOWN -> {
                viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_unknown)
                viewBinding.tvControlButton.setText(R.string.unknown)
            }
            else -> Unit
        }

        // For AUX commands the icon overrides the image, and most icons also override the label,
        // while the AUX1 to AUX3 icons and the fallback keep the label chosen above. For example,
        // AUX2 with ROLL_UP shows the roll-up image and label, and AUX2 with DEFAULT shows
        // ic_controls_aux_2 with R.string.aux2.
        if (commandType == ControlsCommandType.AUX1 || commandType == ControlsCommandType.AUX2 || commandType == ControlsCommandType.AUX3) {
            when (icon) {

                ControlIcon.AUX1 -> viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_1)
                ControlIcon.AUX2 -> viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_2)
                ControlIcon.AUX3 -> viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_3)
                ControlIcon.RIGHT_DOOR -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_right_door)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_right_door)
                }
                ControlIcon.LEFT_DOOR -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_left_door)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_left_door)
                }
                ControlIcon.ROLL_UP -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_roll_up)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_roll_up)
                }
                ControlIcon.ROLL_DOWN -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_roll_down)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_roll_down)
                }
                ControlIcon.DEFROST -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_defrost)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_defrost)
                }
                ControlIcon.HEATED_SEATS -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_heated_seats)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_heated_seats)
                }
                ControlIcon.LIGHTS -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_lights)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_lights)
                }
                ControlIcon.ON -> {
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_on)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_on)
                }
                ControlIcon.OFF ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_off)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_off)
                }
                ControlIcon.LOCK ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_lock)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_lock)
                }
                ControlIcon.UNLOCK ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_unlock)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_unlock)
                }
                ControlIcon.PANIC ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_panic)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_panic)
                }
                ControlIcon.TRUNK ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_trunk)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_trunk)
                }
                ControlIcon.STARTER_KILL ->{
                    viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_starter_kill)
                    viewBinding.tvControlButton.setText(R.string.controls_aux_starter_kill)
                }
                else -> {
                    if (commandType == ControlsCommandType.AUX1)
                        viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_1)
                    else if (commandType == ControlsCommandType.AUX2)
                        viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_2)
                    else
                        viewBinding.ivControlButton.setImageResource(R.drawable.ic_controls_aux_3)
                }
            }
        }
    }

    /**
     * Most commands swap the icon for a pulse frame animation; XC_CAPTURE and XC_PANIC keep their
     * icon, clip it to the rounded outline and play a progress overlay on top.
     */
    private fun displayProgressAnimation() {

        when (commandType) {
            ControlsCommandType.REMOTE_START -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.remotestartstoppulseanimation else R.drawable.remotestartstoppulseanimation_light)
            ControlsCommandType.LOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.lockpulseanimation else R.drawable.lockpulseanimation_light)
            ControlsCommandType.UNLOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.unlockpulseanimation else R.drawable.unlockpulseanimation_light)
            ControlsCommandType.TRUNK -> viewBinding.ivControlButton.setImageResource(R.drawable.trunkpulseanimation)
            ControlsCommandType.PANIC -> viewBinding.ivControlButton.setImageResource(R.drawable.panicpulseanimation)
            ControlsCommandType.AUX1 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux1pulseanimation)
            ControlsCommandType.AUX2 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux2pulseanimation)
            ControlsCommandType.AUX3 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux3pulseanimation)
            ControlsCommandType.XC_CAPTURE ->   {
                viewBinding.ivControlButton.clipToOutline = true
                viewBinding.ivControlButtonProgress.setImageResource(R.drawable.control_progress_animation)
                }
            ControlsCommandType.XC_PANIC -> {
                viewBinding.ivControlButton.clipToOutline = true
                viewBinding.ivControlButtonProgress.setImageResource(R.drawable.control_progress_animation)
            }
            else -> Unit
        }

        // The icon is checked first, so the overlay starts only when the icon is static, as for
        // the XC commands; pulseAnimationColor tints only that overlay.
        if (viewBinding.ivControlButton.drawable is AnimationDrawable) {
            val acl = viewBinding.ivControlButton.drawable as AnimationDrawable
            acl.start()
        } else if (viewBinding.ivControlButtonProgress.drawable is AnimationDrawable)
        {

            if (pulseAnimationColor != 0)
                viewBinding.ivControlButtonProgress.setColorFilter(context.getColor(pulseAnimationColor))

            val acl = viewBinding.ivControlButtonProgress.drawable as AnimationDrawable
            acl.start()
        }
        else {
            Timber.log(Log.INFO, "Progress: ivControlButton is not an animation for ${commandType.value}and icon $icon")
        }
    }

    /**
     * Plays the command's success animation, then after 1684 ms returns state to IDLE and redraws
     * the default icon. The reset is posted only when the drawable is an animation; otherwise the
     * state stays as the caller sets it.
     */
    private fun displaySuccessAnimation() {
        viewBinding.ivControlButton.clipToOutline = false
        viewBinding.ivControlButtonProgress.setImageResource(0)

        when (commandType) {
            ControlsCommandType.REMOTE_START -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.remotestartsuccessanimation else R.drawable.remotestartsuccessanimation_light)
            ControlsCommandType.LOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.locksuccessanimation else R.drawable.locksuccessanimation_light)
            ControlsCommandType.UNLOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.unlocksuccessanimation else R.drawable.unlocksuccessanimation_light)
            ControlsCommandType.TRUNK -> viewBinding.ivControlButton.setImageResource(R.drawable.trunksuccessanimation)
            ControlsCommandType.PANIC -> viewBinding.ivControlButton.setImageResource(R.drawable.panicsuccessanimation)
            ControlsCommandType.AUX1 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux1successanimation)
            ControlsCommandType.AUX2 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux2successanimation)
            ControlsCommandType.AUX3 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux3successanimation)
            ControlsCommandType.XC_CAPTURE -> viewBinding.ivControlButton.setImageResource(R.drawable.control_success_animation)
            ControlsCommandType.XC_PANIC ->viewBinding.ivControlButton.setImageResource(R.drawable.control_success_animation)
            else -> Unit
        }

        if (viewBinding.ivControlButton.drawable is AnimationDrawable) {
            val acl = viewBinding.ivControlButton.drawable as AnimationDrawable
            acl.start()

            Handler(Looper.getMainLooper()).postDelayed({
                state = ButtonState.IDLE
                displayDefaultIcon()
            }, 1684)

        } else {
            Timber.log(Log.INFO, "Success: ivControlButton is not an animation for ${commandType.value}and icon $icon")
        }
    }

    /**
     * Same as success, but the reset to IDLE and the default icon come after 684 ms.
     */
    private fun displayFailAnimation() {
        viewBinding.ivControlButton.clipToOutline = false
        viewBinding.ivControlButtonProgress.setImageResource(0)

        when (commandType) {
            ControlsCommandType.REMOTE_START -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.remotestartfailanimation else R.drawable.remotestartfailanimation_light)
            ControlsCommandType.LOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.lockfailanimation else R.drawable.lockfailanimation_light)
            ControlsCommandType.UNLOCK -> viewBinding.ivControlButton.setImageResource(if(darkBackground)R.drawable.unlockfailanimation else R.drawable.unlockfailanimation_light)
            ControlsCommandType.TRUNK -> viewBinding.ivControlButton.setImageResource(R.drawable.trunkfailanimation)
            ControlsCommandType.PANIC -> viewBinding.ivControlButton.setImageResource(R.drawable.panicfailanimation)
            ControlsCommandType.AUX1 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux1failanimation)
            ControlsCommandType.AUX2 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux2failanimation)
            ControlsCommandType.AUX3 -> viewBinding.ivControlButton.setImageResource(R.drawable.aux3failanimation)
            ControlsCommandType.XC_CAPTURE -> viewBinding.ivControlButton.setImageResource(R.drawable.control_failure_animation)
            ControlsCommandType.XC_PANIC -> viewBinding.ivControlButton.setImageResource(R.drawable.control_failure_animation)
            else -> Unit
        }

        if (viewBinding.ivControlButton.drawable is AnimationDrawable) {
            val acl = viewBinding.ivControlButton.drawable as AnimationDrawable
            acl.start()

            Handler(Looper.getMainLooper()).postDelayed({
                state = ButtonState.IDLE
                displayDefaultIcon()
            }, 684)
        } else {
            Timber.log(Log.INFO, "Fail: ivControlButton is not an animation for ${commandType.value}and icon $icon")
        }
    }

    private fun displayDisableAnimation() {
        displayDisabledEnabledAnimation(1.0f, 0.5f)
    }

    private fun displayEnableAnimation() {
        displayDisabledEnabledAnimation(0.5f, 1.0f)
    }

    /**
     * fillAfter keeps the end alpha after the 1000 ms fade, which begins after a 50 ms offset, so
     * a disabled button stays drawn at half opacity until enable fades it back to 1.0.
     */
    private fun displayDisabledEnabledAnimation(startAlpha : Float, endAlpha : Float)
    {
        val fadeOut = AlphaAnimation(startAlpha, endAlpha)
        fadeOut.duration = 1000
        fadeOut.startOffset = 50
        fadeOut.fillAfter = true
        this.startAnimation(fadeOut)
    }

    /**
     * A negative time hides the countdown and restores the default icon. Otherwise minutes and
     * seconds come from integer division and remainder: 125 s gives 02 and 05, and 3700 s gives 61
     * and 40, since minutes are not capped.
     */
    private fun displayTimer(timeInSeconds : Int) {

        if (timeInSeconds < 0)
        {
            viewBinding.timerLayout.visibility = View.INVISIBLE
            displayDefaultIcon()
        }
        else {
            viewBinding.timerLayout.visibility = View.VISIBLE
            viewBinding.ivControlButton.setImageResource(R.drawable.ic_remote_start_confirmation_animation_1)

            viewBinding.tvTimerMinutes.text = String.format("%02d", (timeInSeconds / 60))
            viewBinding.tvTimerSeconds.text = String.format("%02d", (timeInSeconds % 60))
        }
    }

    /**
     * The display runs before the state change; the new PROGRESS state blocks hold touches and tap
     * clicks until the state changes again.
     */
    fun showProgress() {
        displayProgressAnimation()
        state = ButtonState.PROGRESS
    }

    /**
     * DISABLE makes a hold button swallow touches and lets taps only select.
     */
    fun disable() {
        displayDisableAnimation()
        state = ButtonState.DISABLE
    }

    fun showSuccess() {
        displaySuccessAnimation()
        state = ButtonState.SUCCESS
    }

    /**
     * Sets IDLE rather than ENABLE, matching the constructor, which also turns ENABLE into IDLE.
     */
    fun enable() {
        displayEnableAnimation()
        state = ButtonState.IDLE
    }

    fun showFailure() {
        displayFailAnimation()
        state = ButtonState.FAILURE
    }

    /**
     * Only sets the state; the countdown itself appears on the next updateTimer call with a
     * non-negative time.
     */
    fun showTimer()
    {
        state = ButtonState.TIMER
    }

    /**
     * In PROGRESS, SUCCESS, FAILURE, ENABLE or REMOTE_STOP, a negative time ends the countdown
     * display, and a non-negative one only keeps the timer hidden during PROGRESS. In IDLE, TIMER
     * or DISABLE, a non-negative time switches to TIMER and shows the countdown, so
     * updateTimer(90) from IDLE shows 01 and 30; a negative time hides it without changing the
     * state.
     */
    fun updateTimer(timeInSeconds : Int) {
        if (state != ButtonState.IDLE && state != ButtonState.TIMER && state != ButtonState.DISABLE)
        {
            if (timeInSeconds < 0)
            displayTimer(timeInSeconds)
            else if (state == ButtonState.PROGRESS)
                viewBinding.timerLayout.visibility = View.INVISIBLE
        }
        else
        {
            if (timeInSeconds >= 0)
                state = ButtonState.TIMER
            displayTimer(timeInSeconds)
        }
    }

    // The optional detector sees every touch first; the button's own handling decides the result
    fun setGestureDetector(gestureDetector: GestureDetector?) {
        // Replaces any earlier touch listener on the icon; the constructor passes null, so the
        // icon responds with only its own handling until an outer detector is supplied.
        viewBinding.ivControlButton.setOnTouchListener { v, event ->

            gestureDetector?.onTouchEvent(event)

            if (holdToActivate) {
                onTouchListener.onTouch(v, event)
            } else {
                tapGestureDetector.onTouchEvent(event)
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the parts keep their space and the layout does not shift
     * while the drag shadow moves.
     */
    fun hideButton(){
        viewBinding.ivControlButton.visibility = INVISIBLE
        viewBinding.tvControlButton.visibility = INVISIBLE
        viewBinding.ivControlRemove.visibility = INVISIBLE
    }
    /**
     * Also makes the remove badge visible outside edit mode, where the constructor had set it
     * GONE.
     */
    fun showButton(){
        viewBinding.ivControlButton.visibility = VISIBLE
        viewBinding.tvControlButton.visibility = VISIBLE
        viewBinding.ivControlRemove.visibility = VISIBLE
    }

    /**
     * Besides storing the listener for tap-up, this sets a click listener on the icon that calls
     * onSelect as well.
     */
    fun setOnSelectButtonListener(selectListener: SelectButtonListener?) {
        this.selectListener = selectListener
        viewBinding.ivControlButton.setOnClickListener {
            selectListener?.onSelect(commandType)
        }
    }

    /**
     * Invoked on hold release when the state is still IDLE.
     */
    fun setOnButtonHoldCancelledCallback(callback : () -> Unit)
    {
        this.holdCancelledCallback = callback
    }

    /**
     * Invoked on each hold ACTION_DOWN, right after the delayed click is scheduled.
     */
    fun setOnButtonHoldStartedCallback(callback : () -> Unit)
    {
        this.holdStartedCallback = callback
    }

    fun setOnChangeIconListener(changeIconListener: ChangeIconListener?) {
        this.changeIconListener = changeIconListener
    }

    fun setOnClickButtonListener(clickListener: ClickButtonListener?) {
        this.clickListener = clickListener
    }

    fun setOnRemoveButtonListener(removeListener: RemoveButtonListener?) {
        this.removeListener = removeListener
    }

    /**
     * Takes a color resource id, which is resolved with getColor when progress starts; 0 leaves
     * the overlay untinted.
     */
    fun setPulseAnimationColor(color : Int)
    {
        pulseAnimationColor = color
    }

    /**
     * Receives the command when a tap in an allowed state or a completed hold asks for it to run.
     */
    interface ClickButtonListener {
        fun onClick(commandType: ControlsCommandType)
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface SelectButtonListener {
        fun onSelect(commandType: ControlsCommandType)
    }

    /**
     * Called from the edit-icon badge with this button's command type.
     */
    fun interface ChangeIconListener {
        fun onChangeIcon(commandType: ControlsCommandType)
    }

    /**
     * Called from the remove badge with this button's command type.
     */
    interface RemoveButtonListener {
        fun onRemove(commandType: ControlsCommandType)
    }
}
