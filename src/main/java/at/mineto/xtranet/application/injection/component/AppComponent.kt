/*
 * Root singleton component built from AppModule and AppBindingModule. It injects members of the
 * application, the notification worker and the messaging service, exposes Application and
 * AppLifecycleObserver to code that holds only the component, and creates ActivityComponent
 * subcomponents that can reach all of its bindings.
 */
package at.mineto.xtranet.application.injection.component

import android.app.Application
import at.mineto.xtranet.application.MAppApplication
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.application.injection.module.AppBindingModule
import at.mineto.xtranet.application.injection.module.AppModule
import at.mineto.xtranet.business.notificationcount.NotificationCountWorker
import at.mineto.xtranet.fcm.FcmNotificationListenerService
import at.mineto.xtranet.presentation.viewservices.AppLifecycleObserver
import dagger.Component
import javax.inject.Singleton

/**
 * Grundlegende Basisklasse für Dependency Injection
 */
@Singleton @Component(modules = [AppModule::class, AppBindingModule::class])
interface AppComponent {

    // init fields for app
    fun inject(application: MAppApplication)
    /**
     * Member injection only: the fields stay empty until this is called.
     */
    fun inject(notificationCountWorker: NotificationCountWorker)
    fun inject(fcmService: FcmNotificationListenerService)

    // exports
    fun application(): Application
    fun appLifecycleObserver(): AppLifecycleObserver

    // Subcomponents
    fun activityComponent(module: ActivityModule): ActivityComponent
}
