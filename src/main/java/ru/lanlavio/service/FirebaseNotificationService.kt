/*
 * Turns incoming Firebase Cloud Messaging pushes and token refreshes into local notifications and
 * token uploads. Pushes that MetricaMessagingService claims go to that SDK. All other pushes are
 * read from their data map and routed by the "type" key, or by whether a report token or
 * identifier is present, to one builder. Each builder fills in fallback text, puts the payload
 * into extras of a PendingIntent that opens ApplicationActivity, and posts under the shared
 * companion counter notifyId. onCreate must run before onNewToken, because the lazy interactor
 * reads the scope that onCreate opens.
 */
package ru.lanlavio.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yandex.metrica.push.firebase.MetricaMessagingService

import ru.lanlavio.App
import ru.lanlavio.R
import ru.lanlavio.di.DI
import ru.lanlavio.model.interactor.ApplicationInteractor
import ru.lanlavio.ui.ApplicationActivity

import timber.log.Timber

import toothpick.Scope
import toothpick.Toothpick

class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * Assigned only in onCreate; reading this lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: Scope

    /**
     * Lazy, so the Toothpick lookup happens on first use in onNewToken, after onCreate has set
     * scope.
     */
    private val applicationInteractor: ApplicationInteractor by lazy {
        scope.getInstance(ApplicationInteractor::class.java)
    }

    /**
     * Built during construction from App's static context rather than the service's own, so it can
     * be used before onCreate runs.
     */
    private val manager: NotificationManager =
        App.appContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

    override fun onCreate() {
        super.onCreate()
        scope = Toothpick.openScope(DI.APP_SCOPE)
        // Fills this service's injectable members from the same app scope that the lazy interactor
        // later queries.
        Toothpick.inject(this, scope)
    }

    /**
     * Callback на каждое уведомление
     */

    override fun onMessageReceived(message: RemoteMessage) {
        // Exactly one handler runs per message: SDK-related pushes never reach parseNotification,
        // so they never get one of this class's own notifications.
        if (MetricaMessagingService.isNotificationRelatedToSDK(message))
        {
            MetricaMessagingService().processPush(applicationContext,message)
        }
        else
        {
            parseNotification(message)
        }
    }


    /**
     * Firebase Cloud Messaging token
     */

    override fun onNewToken(token: String) {
        // The same token goes to both the Metrica SDK and ApplicationInteractor, so each keeps its
        // own copy.
        MetricaMessagingService().processToken(applicationContext, token)

        // The returned stream is subscribed here. Success logs the token and failure only logs the
        // throwable, so a failed upload is not retried here.
        applicationInteractor.sendFirebaseNotificationToken(token).subscribe({
            Timber.d("FIREBASE token: $token")
        },{ th ->
            Timber.e(th)
        })
    }

    private fun parseNotification(message: RemoteMessage) {
        // Called before every post so the channel exists on API 26 and above. Creating a channel
        // with an existing ID leaves the user's settings for it unchanged.
        initChannel()
        val type = message.data["type"]
        // Data keys win over the notification block. For example, data {title:"A"} with
        // notification.title "B" gives "A", and neither present gives "", which later triggers the
        // builders' fallback text.
        val title = message.data[TITLE] ?: message.notification?.title ?: ""
        // Lookup order for the body is data "message", then data "body", then notification.body,
        // then "".
        val body = message.data[MESSAGE] ?: message.data[BODY] ?: message.notification?.body ?: ""

        // Discount and new-ads pushes return early, so their payloads are never checked for
        // report_token or identifier fields.
        if ("order_discount" == type) {
            val email = message.data["email"]
            val reports = message.data["price_reports"]
            val description = message.data["price_description"]
            val priceId = message.data["price_id"]
            val oldPrice = message.data["old_price"]
            val newPrice = message.data["new_price"]
            showDiscountNotification(title, body, email, reports, description, priceId, oldPrice, newPrice)
            return
        }

        if ("new_ads" == type) {
            val filterUuid = message.data["filter_uuid"]
            showAdsNotification(title, body, filterUuid)
            return
        }

        val reportToken = message.data["report_token"]
        val identifierValue = message.data["identifier_value"]
        val identifierType = message.data["identifier_type"]

        // This type always opens the short-report screen, even when a report_token is also
        // present.
        if ("short_report_abandoned_view" == type) {
            showShortReportNotification(title, body, identifierValue, identifierType)
        } else {
            when {
                // A non-blank report token wins over an identifier. For example, data
                // {report_token:"t1"} with no type calls showReportNotification with type
                // "report_ready". The !! holds because of the blank check in this branch.
                reportToken.isNullOrBlank().not() -> showReportNotification(title, body, type ?: "report_ready", reportToken!!)
                // Reached only when there is no usable report token. With neither a token nor an
                // identifier, the push becomes a plain notification with no extras.
                identifierValue.isNullOrBlank().not() -> showShortReportNotification(title, body, identifierValue, identifierType)
                else -> {
                    showSimpleNotification(title, body)
                }
            }
        }
    }

    private fun showAdsNotification(title: String, message: String, filterUuid: String?) {
        val titleSafe = if (title.isBlank()) {
            "Новое объявление"
        } else {
            title
        }
        val messageSafe = if (message.isBlank()) {
            "По вашему поиску доступно новое объявление"
        } else {
            message
        }
        // Using notifyId as the request code makes each PendingIntent distinct. PendingIntents are
        // matched by component and request code, not by extras, so FLAG_UPDATE_CURRENT would
        // otherwise overwrite the extras of earlier, still-visible notifications.
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            Intent(this, ApplicationActivity::class.java).apply {
                putExtra("filter_uuid", filterUuid)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        showNotification(
            CHANNEL_ID,
            titleSafe,
            messageSafe,
            pendingIntent,
            true
        )
    }

    /**
     * A blank message falls back to text that embeds the email, or nothing when the email is null.
     * autoCancel is false, so this notification stays in the shade after it is tapped.
     */
    private fun showDiscountNotification(title: String, message: String, email: String?, reports: String?, description: String?, priceId: String?, oldPrice: String?, newPrice: String?) {
        val titleSafe = if (title.isBlank()) {
            "50% на пакет из 5 проверок!"
        } else {
            title
        }
        val messageSafe = if (message.isBlank()) {
            "Скидка доступна для аккаунта ${email ?: ""}"
        } else {
            message
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            Intent(this, ApplicationActivity::class.java).apply {
                putExtra("email", email)
                putExtra("price_reports", reports)
                putExtra("price_description", description)
                putExtra("price_id", priceId)
                putExtra("old_price", oldPrice)
                putExtra("new_price", newPrice)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        showNotification(
            CHANNEL_ID,
            titleSafe,
            messageSafe,
            pendingIntent,
            false
        )
    }

    private fun initChannel() {
        // Channels exist only from API 26. Below that the channel ID given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                applicationContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * The type chooses the fallback body: "report_ready" gives the ready text, and any other type,
     * for example "report_updated", gives the updated text. The type is also passed on as an
     * extra.
     */
    private fun showReportNotification(title: String, message: String, type: String, reportToken: String) {
        val titleSafe = if (title.isBlank()) {
            getString(R.string.notification_report_title)
        } else {
            title
        }
        val messageSafe = if (message.isBlank()) {
            if (type == "report_ready") {
                getString(R.string.notification_report_ready)
            } else {
                getString(R.string.notification_report_updated)
            }
        } else {
            message
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            Intent(this, ApplicationActivity::class.java).apply {
                putExtra("report_token", reportToken)
                putExtra("type", type)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        showNotification(CHANNEL_ID, titleSafe, messageSafe, pendingIntent)
    }

    /**
     * The fallback body is a format string filled with the identifier value. Both identifier
     * fields are forwarded as extras, even when null.
     */
    private fun showShortReportNotification(title: String, message: String, identifierValue: String?, identifierType: String?) {
        val titleSafe = if (title.isBlank()) {
            getString(R.string.notification_report_title)
        } else {
            title
        }
        val messageSafe = if (message.isBlank()) {
            getString(R.string.notification_report_finish, identifierValue)
        } else {
            message
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            Intent(this, ApplicationActivity::class.java).apply {
                putExtra("identifier_value", identifierValue)
                putExtra("identifier_type", identifierType)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        showNotification(CHANNEL_ID, titleSafe, messageSafe, pendingIntent)
    }

    /**
     * Applies no fallback, so blank title and body pass through as they are.
     */
    private fun showSimpleNotification(title: String, message: String) {
        val pendingIntent = PendingIntent.getActivity(
            this,
            notifyId,
            Intent(this, ApplicationActivity::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
        )
        showNotification(CHANNEL_ID, title, message, pendingIntent)
    }

    /**
     * Уведомление с картинкой (если задана) и кнопками действий
     */
    private fun showComplexNotification(
        title: String,
        message: String,
        image: String?,
        uniqueKey: String?,
        url: String?,
        buttons: List<Map<String, String>>
    ) {
        // Only uniqueKey is passed as an extra. The other parameters shape the notification itself
        // rather than the tap intent.
        val pendingIntent = PendingIntent.getActivity(
            this, notifyId, Intent(this, ApplicationActivity::class.java).apply {
                putExtra(UNIQUE_KEY, uniqueKey)
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
        )

        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColorized(true)
            .setColor(ContextCompat.getColor(this, R.color.blue))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)

        // Each button map becomes an action with no icon, labelled by its "text" entry. Its intent
        // comes from generateButtonIntent.
        buttons.forEach { btn ->
            notification.addAction(
                NotificationCompat.Action(null, btn["text"], generateButtonIntent(btn))
            )
        }
        // submit() starts the load and get() waits for it to finish. The same future serves both
        // the large icon and the expanded picture.
        image?.let {
            val futureBitmap = Glide.with(this).asBitmap().load(it).submit()
            notification.setLargeIcon(futureBitmap.get())
            notification.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(futureBitmap.get())
            )
            // Both branches post under the current notifyId and then increment it, as
            // showNotification does.
            manager.notify(notifyId, notification.build())
            notifyId++
            Glide.with(this).clear(futureBitmap)
        } ?: run {
            manager.notify(notifyId, notification.build())
            notifyId++
        }
    }

    private fun showNotification(
        channelId: String,
        title: String,
        message: String,
        pendingIntent: PendingIntent,
        autoCancel: Boolean = true
    ) {
        // BADGE_ICON_SMALL and VISIBILITY_PUBLIC set the launcher badge icon and show the full
        // content on the lock screen.
        val notification = NotificationCompat.Builder(this, channelId)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setColorized(true)
            .setColor(ContextCompat.getColor(this, R.color.blue))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(autoCancel)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // notifyId is read for the ID and then incremented, so a notification never replaces an
        // earlier one. The PendingIntent built just before this call used the same value as its
        // request code.
        manager.notify(notifyId, notification.build())
        notifyId++
    }

    private fun generateButtonIntent(btn: Map<String, String>): PendingIntent {
        // A button with a "url" opens it through ACTION_VIEW. A button without one just opens
        // ApplicationActivity. All buttons in one notification share the current notifyId as their
        // request code.
        return btn["url"]?.let { url ->
            PendingIntent.getActivity(this, notifyId,
                Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
            )
        } ?: PendingIntent.getActivity(
            this, notifyId,
            Intent(this, ApplicationActivity::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
        )
    }

    companion object {
        const val CHANNEL_ID = "LANLAVIO_EXTRA_CHANNEL_ID"
        const val UNIQUE_KEY = "uniqueKey"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BODY = "body"
        /**
         * Lives in the companion, so the counter is shared by every instance of the service. It
         * starts again from 0 each time the process restarts.
         */
        private var notifyId = 0
    }
}
