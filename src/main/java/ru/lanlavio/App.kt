/*
 * Application subclass that prepares process-wide state at startup. It stores itself as a static
 * context, restores the saved server type into AppConfig, and configures Toothpick and opens the
 * app scope with AppModule. It then starts Firebase messaging, AppMetrica, FlavorHelper and
 * ThreeTenABP. The order in onCreate matters: appContext and AppConfig are set before the scope is
 * built, because AppModule reads AppConfig values while it is being constructed.
 * changeServerSettings writes the same preferences key that initServerPath reads, so a new choice
 * is only picked up when onCreate runs again.
 */
package ru.lanlavio

import android.app.Application
import android.content.Context
import android.widget.Toast
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.jakewharton.threetenabp.AndroidThreeTen
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import ru.lanlavio.di.DI
import ru.lanlavio.di.module.AppModule
import ru.lanlavio.service.FlavorHelper
import toothpick.Toothpick
import toothpick.configuration.Configuration

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other step so that static users such as changeServerSettings find
        // the lateinit already set.
        appContext = this
        initServerPath()
        initLogger()
        initToothpick()
        initAppScope()
        initFirebase()
        initYandexMetrica()
        initThreeTenABP()
        initTooLargeTool()
    }

    private fun initServerPath() {
        val preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        val defaultServerType = AppConfig.ServerType.PRODUCTION
        val serverTypeStr = preferences.getString(KEY_SERVER_TYPE, defaultServerType.name)
        // If the key is missing, the PRODUCTION name is used, and a stored "STAGE" becomes
        // ServerType.STAGE; a stored name matching no ServerType makes valueOf throw, which the
        // catch below handles.
        AppConfig.serverType = try {
            AppConfig.ServerType.valueOf(serverTypeStr ?: defaultServerType.name)
        } catch (e: Exception) {
            // an unknown stored value falls back to the default server type
            defaultServerType
        }
    }

    private fun initLogger() {
    }

    private fun initToothpick() {
        Toothpick.setConfiguration(
            Configuration.forProduction()
        )
    }

    private fun initAppScope() {
        // Opens the named app scope and installs AppModule, whose constructor builds all of its
        // bindings at once; inject then fills any injectable members of App from that scope.
        val appScope = Toothpick.openScope(DI.APP_SCOPE).apply {
            installModules(AppModule(this@App))
        }
        Toothpick.inject(this, appScope)
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }

    private fun initYandexMetrica() {
        //Создание расширенного набора параметров.
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
            .withLogs()
            .build()
        // Инициализация AppMetrica SDK.
        YandexMetrica.activate(applicationContext, config)
        // Отслеживание активности пользователей.
        YandexMetrica.enableActivityAutoTracking(this)
        FlavorHelper.init(applicationContext)
    }

    private fun initThreeTenABP() {
        AndroidThreeTen.init(this)
    }

    private fun initTooLargeTool() {
    }

    companion object {
        private var PREFERENCES_NAME = "ru.lanlavio.user.server_data"
        private var KEY_SERVER_TYPE = "serverType"
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context

        /**
         * Saves the chosen type under the key initServerPath reads, but leaves
         * AppConfig.serverType unchanged in this process; apply() writes asynchronously, so the
         * choice takes effect only after onCreate runs again.
         */
        fun changeServerSettings(type: AppConfig.ServerType) {
            appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_TYPE, type.name)
                .apply()

            Toast.makeText(
                appContext,
                R.string.debug_restart_app, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
