/*
 * Sets up the app process: it builds the Dagger component, injects its own fields and then wires
 * process-wide behaviour that runs for as long as the process lives. onCreate must create and
 * inject the component before anything reads an injected field. After that it registers a
 * lifecycle observer with the process lifecycle and installs a global RxJava error handler. It
 * then listens for foreground changes, syncing URLs and config and resuming or pausing the Easter
 * and Xmas games, and it launches coroutines that update translations and react to silent logouts.
 */
package at.mineto.xtranet.application

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import at.mineto.xtranet.application.injection.component.AppComponent
import at.mineto.xtranet.application.injection.component.DaggerAppComponent
import at.mineto.xtranet.application.injection.module.AppModule
import at.mineto.xtranet.business.DataHandler
import at.mineto.xtranet.business.LogoutHandler
import at.mineto.xtranet.business.UserService
import at.mineto.xtranet.business.repositories.DataRepository
import at.mineto.xtranet.business.repositories.EasterGameRepository
import at.mineto.xtranet.business.repositories.EasterGameRepositoryImpl
import at.mineto.xtranet.business.repositories.XmasGameRepository
import at.mineto.xtranet.business.repositories.XmasGameRepositoryImpl
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class MAppApplication : MultiDexApplication() {
    companion object {
        private const val LOG_TAG = "MAppApplication"

        /**
         * The `as` cast throws ClassCastException if the application context is not this class, so
         * callers may pass any Context from this app.
         */
        operator fun get(context: Context): MAppApplication {
            return context.applicationContext as MAppApplication
        }
    }

    lateinit var appComponent: AppComponent

    /**
     * Holds the foreground subscription so it can be disposed as one unit.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver

    @Inject
    lateinit var xmasGameRepository: XmasGameRepository

    @Inject
    lateinit var easterGameRepository: EasterGameRepository

    @Inject
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var dataRepository: DataRepository

    @Inject
    lateinit var dataHandler: DataHandler

    @Inject
    lateinit var logoutHandler: LogoutHandler

    override fun onCreate() {
        super.onCreate()

        this.appComponent = initializeAppComponent()
        this.appComponent.inject(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appComponent.appLifecycleObserver())


        // use this handler to customize the behavior when an exception is thrown where the framework doesn't know what to do.
        RxJavaPlugins.setErrorHandler { e ->
            Timber.tag("RxJavaPlugins Handler")
                .e(e, "Global RxJavaPlugins.setErrorHandler() reported an error.")
        }

        // Subscribing and observing on Schedulers.io() puts each emission on an IO thread, so the
        // blocking sync calls below stay off the main thread.
        disposables.add(
            appLifecycleObserver.isForeground()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                // setup the observer for the above chain of observables
                .subscribeWith(object : DisposableObserver<Boolean>() {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(isForeground: Boolean) {
                        if (isForeground) {
                            try {
                                userService.syncUrlList()
                                userService.syncConfig()

                                // Games are only resumed for a logged-in user. A STOPPED game is
                                // set up fresh with DEFAULT_GAME_TIME, a PAUSED one is resumed,
                                // and any other state, such as RUNNING, is left as is.
                                if (userService.isLoggedIn) {
                                    // resume game if needed
                                    when(easterGameRepository.easterGameState) {
                                        EasterGameRepositoryImpl.EasterGameState.STOPPED -> easterGameRepository.setupGame(EasterGameRepository.DEFAULT_GAME_TIME)
                                        EasterGameRepositoryImpl.EasterGameState.PAUSED -> easterGameRepository.resumeGame()
                                        else -> {}
                                    }
                                    when(xmasGameRepository.xmasGameState) {
                                        XmasGameRepositoryImpl.XmasGameState.STOPPED -> xmasGameRepository.setupGame(XmasGameRepository.DEFAULT_GAME_TIME)
                                        XmasGameRepositoryImpl.XmasGameState.PAUSED -> xmasGameRepository.resumeGame()
                                        else -> {}
                                    }
                                }
                            } catch (e: Exception) {
                                // One try wraps the whole foreground branch, so if syncUrlList
                                // throws, syncConfig and the game resume are skipped for that
                                // emission.
                                Timber.e(e, "error during updating internal urls, config or game")
                            }
                        } else {
                            // pause game if needed
                            if (easterGameRepository.easterGameState == EasterGameRepositoryImpl.EasterGameState.RUNNING) easterGameRepository.pauseGame()
                            // As with the Easter check above it, only a RUNNING game is paused
                            // when the app goes to the background; STOPPED or PAUSED games stay
                            // unchanged.
                            if (xmasGameRepository.xmasGameState == XmasGameRepositoryImpl.XmasGameState.RUNNING) xmasGameRepository.pauseGame()
                        }
                    }
                })
        )

        // The three steps run in sequence on Dispatchers.IO, so an exception in updateTranslations
        // also skips the terms check and the upgrade.
        applicationScope.launch(Dispatchers.IO) {
            try {
                dataRepository.updateTranslations()
                userService.checkTermsAccepted()
                userService.upgradeTo2_1_0()
            } catch (e: Exception) {
                Timber.tag(LOG_TAG).e(e, "failed to update translations, checking terms or upgrade")
            }
        }

        // With no dispatcher given, this uses the scope's own context. collectLatest cancels a
        // logout still in progress if a new silent-logout value arrives.
        applicationScope.launch {
            logoutHandler.silentLogoutHappened.collectLatest {
                try {
                    dataHandler.logout(false)
                } catch (e: Exception) {
                    Timber.tag(LOG_TAG).e(e, "failed to logout in silentLogoutHappened")
                }
            }
        }
    }

    /**
     * The AppModule receives this application instance, which gives the object graph access to it.
     */
    private fun initializeAppComponent(): AppComponent =
        DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()

}
