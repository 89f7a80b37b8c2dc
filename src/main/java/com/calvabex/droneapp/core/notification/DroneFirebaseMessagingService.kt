package com.calvabex.droneapp.core.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.PushNotificationHandler
import com.calvabex.droneapp.R

import org.json.JSONObject

/**
 * Receives the app's push messages: each message's data (json_dump) goes to PushNotificationHandler, and a message
 * that carries a notification is shown on its channel (the alert channel unless it names another). A new token is
 * registered with the user by TokenUpdateWorker.
 */
class DroneFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val app = application as DroneMobileApplication
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"]
        val body = remoteMessage.notification?.body ?: remoteMessage.data["body"]

        PushNotificationHandler(app, JSONObject(remoteMessage.data as Map<*, *>).toString(), title).handlePushNotification()

        if (title != null || body != null) {
            showNotification(title, body, remoteMessage.notification?.channelId ?: getString(R.string.alertchannelid))
        }
    }

    override fun onNewToken(token: String) {
        PushNotificationManager.runTokenUpdateWorker(applicationContext, token)
    }

    private fun showNotification(title: String?, body: String?, channelId: String) {
        // Before Android O the sound is the notification's own: the channel's sound, named by raw resource id.
        val sound = if (channelId == getString(R.string.alarmchannelid)) R.raw.alarm else R.raw.alert
        val openApp = PendingIntent.getActivity(this, 0, packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_drone_round)
            .setColor(ContextCompat.getColor(this, R.color.greenDrone))
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSound(Uri.parse("android.resource://$packageName/$sound"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(openApp)
            .setAutoCancel(true)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(System.currentTimeMillis().toInt(), builder.build())
    }
}
