/*
 * Shows an onboarding screen with a looping push-notification video and routes the user onward.
 * Continue asks the hosting OnboardingActivity to enable notifications when they are off, then
 * always navigates with the continueOn action. Skip navigates at once when notifications are
 * already enabled; otherwise it first asks for confirmation in a dialog. Playback is started in
 * onResume, and each completion restarts it.
 */
package com.calvabex.droneapp.features.onboarding

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R

class PushNotificationFragment : BaseOnboardingFragment() {

    /**
     * Assigned only when an activity is present during view creation; otherwise the safe calls in
     * onResume do nothing.
     */
    private var pushNotificationVideo: VideoView? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.onboard_push_notifications_fragment, container, false)

        // Video and button listeners are wired only while attached to an activity, but the toolbar
        // is wired in every case.
        activity?.let {
            pushNotificationVideo = view.findViewById(R.id.push_notification_video)
            // The android.resource scheme addresses the raw video bundled in this app's own
            // package.
            val video = "android.resource://${activity?.packageName}/${R.raw.motionviewpushnotif}"
            pushNotificationVideo?.setVideoURI(Uri.parse(video))
            // Restarting on every completion makes the clip loop for as long as the screen is
            // shown.
            pushNotificationVideo?.setOnCompletionListener { pushNotificationVideo?.start() }

            val continueOn = view.findViewById<View>(R.id.continue_on)
            continueOn.setOnClickListener {
                // Notifications are checked at click time, so a change made in system settings is
                // seen. Navigation goes ahead whatever the enable request does.
                if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                    (activity as OnboardingActivity?)?.enablePushNotifications()
                }
                navigate(PushNotificationFragmentDirections.continueOn())
            }
            val skip = view.findViewById<View>(R.id.skip)
            skip.setOnClickListener {
                // When notifications are already on, skipping loses nothing, so no confirmation is
                // shown.
                if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
                    skip()
                else
                    showConfirmSkipPushNotification()
            }
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so playback resumes after the user leaves and
        // comes back.
        pushNotificationVideo?.start()
    }

    private fun showConfirmSkipPushNotification() {
        // The dialog cannot be dismissed by tapping outside, so the user must choose OK, which
        // skips, or Cancel, which stays.
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.onboard_push_notifications_skip)
                .setCancelable(false)
                .setTitle(R.string.areyousure)
                .setPositiveButton(R.string.ok) { _, _ ->
                    skip()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
        builder.create().show()
    }

    private fun skip() {
        navigate(PushNotificationFragmentDirections.skip())
    }
}
