/*
 * Toothpick module that declares the application-wide object graph in its constructor. Every
 * toInstance value (schedulers, notifier, Room database, report OkHttpClient, Cicerone router
 * pair) is therefore created eagerly when App installs the module. Types bound with singleton() or
 * providesSingleton() are built lazily on first injection and then reused within the scope.
 * Qualifier annotations keep bindings of the same type apart, such as the two String paths.
 */
package ru.lanlavio.di.module

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import okhttp3.OkHttpClient
import ru.lanlavio.AppConfig
import ru.lanlavio.di.ApiPath
import ru.lanlavio.di.DefaultPageSize
import ru.lanlavio.di.PrimitiveWrapper
import ru.lanlavio.di.ReportOkHttp
import ru.lanlavio.di.ServerPath
import ru.lanlavio.di.provider.AppApiProvider
import ru.lanlavio.di.provider.AuthApiProvider
import ru.lanlavio.di.provider.GsonProvider
import ru.lanlavio.model.data.server.AuthApi
import ru.lanlavio.model.data.server.LanlavioApi
import ru.lanlavio.model.data.server.client.OkHttpClientFactory
import ru.lanlavio.model.data.storage.Database
import ru.lanlavio.model.interactor.ApplicationInteractor
import ru.lanlavio.model.interactor.SignInteractor
import ru.lanlavio.model.interactor.UserInteractor
import ru.lanlavio.model.system.AppSchedulers
import ru.lanlavio.model.system.ResourceManager
import ru.lanlavio.model.system.SchedulersProvider
import ru.lanlavio.model.system.message.SystemMessageNotifier
import ru.lanlavio.presentation._global.ErrorHandler
import ru.lanlavio.util.AnalyticsUtil
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.Router
import toothpick.config.Module

class AppModule(context: Context) : Module() {

    init {
        bind(Context::class.java).toInstance(context)

        // Consumers inject PrimitiveWrapper with the DefaultPageSize name and read value, which is
        // 15 here.
        bind(PrimitiveWrapper::class.java).withName(DefaultPageSize::class.java).toInstance(
            PrimitiveWrapper(15)
        )

        bind(SchedulersProvider::class.java).toInstance(AppSchedulers())

        bind(ResourceManager::class.java).singleton()

        bind(SystemMessageNotifier::class.java).toInstance(SystemMessageNotifier())

        bind(Gson::class.java).toProvider(GsonProvider::class.java).providesSingleton()

        bind(OkHttpClientFactory::class.java).singleton()

        bind(AuthApi::class.java)
            .toProvider(AuthApiProvider::class.java)
            .providesSingleton()

        // Both paths are read from AppConfig once, while the module is constructed, so later
        // AppConfig changes do not reach these bindings. ApiPath is serverUrl() followed directly
        // by apiSuffix() with no separator added, so the base URL's trailing slash is what divides
        // the two.
        bind(String::class.java)
            .withName(ServerPath::class.java)
            .toInstance(AppConfig.serverUrl())

        bind(String::class.java)
            .withName(ApiPath::class.java)
            .toInstance(AppConfig.serverUrl() + AppConfig.apiSuffix())

        bind(LanlavioApi::class.java)
            .toProvider(AppApiProvider::class.java)
            .providesSingleton()

        bind(ErrorHandler::class.java).singleton()

        bind(SignInteractor::class.java).singleton()
        bind(UserInteractor::class.java).singleton()

        // Built immediately. fallbackToDestructiveMigration makes Room drop and recreate the
        // database when no migration exists for a schema version change, which loses stored data.
        bind(Database::class.java).toInstance(
            Room.databaseBuilder(
                context, Database::class.java, "lanlavio-database"
            ).fallbackToDestructiveMigration().build()
        )

        bind(ApplicationInteractor::class.java).singleton()
        bind(AnalyticsUtil::class.java).singleton()

        bind(OkHttpClient::class.java)
            .withName(ReportOkHttp::class.java)
            .toInstance(
                OkHttpClient()
            )

        // One Cicerone instance supplies both objects, so the bound Router and NavigatorHolder are
        // linked: commands sent to this router reach whatever navigator is set on this holder.
        Cicerone.create().apply {
            bind(Router::class.java).toInstance(router)
            bind(NavigatorHolder::class.java).toInstance(navigatorHolder)
        }
    }
}
