/*
 * Supplies activity-level objects to ActivityComponent from a FragmentActivity or a Fragment given
 * at construction; the private constructor leaves only these two ways to build it. The context and
 * activity providers resolve the host, and the other providers take that host as a parameter, so
 * every object built here wraps the same activity. None of the providers is scoped, so each
 * injection site gets a newly built service.
 */
package at.mineto.xtranet.application.injection.module

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import at.mineto.xtranet.application.injection.annotations.ActivityContext
import at.mineto.xtranet.business.preferences.AppSettings
import at.mineto.xtranet.business.repositories.InAppReviewRepository
import at.mineto.xtranet.business.repositories.InAppReviewRepositoryImpl
import at.mineto.xtranet.presentation.components.AppBarControl
import at.mineto.xtranet.presentation.components.ErrorHandler
import at.mineto.xtranet.presentation.components.MenuControl
import at.mineto.xtranet.presentation.viewservices.AlertDialogService
import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver
import at.mineto.xtranet.presentation.viewservices.DialogService
import at.mineto.xtranet.presentation.viewservices.ProgressService
import at.mineto.xtranet.presentation.viewservices.ProgressServiceImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Basisklasse für die Verwendung möglicher Fragmente und Activities sowie Metadaten
 */
@Module
open class ActivityModule private constructor(private val activity: FragmentActivity?, private val fragment: Fragment?) {
    /**
     * Constructor for Fragment
     *
     * @param fragment Fragment to get Activity and Context from
     */
    constructor(fragment: Fragment) : this(fragment.activity, fragment)

    /**
     * Constructor for Activity
     *
     * @param activity Activity to get Context from
     */
    constructor(activity: FragmentActivity) : this(activity, null)

    /**
     * @return Activity context or fragment context (if Fragment detected)
     */
    @ActivityContext
    @Provides
    fun provideContext(): Context {
        // The fragment's context wins; if the fragment is detached or absent, the activity is
        // used, and the !! throws when that is null too, for example for a fragment module created
        // before attach.
        return fragment?.context ?: activity!!
    }

    /**
     * @return Activity of Activity or activity of Fragment
     */
    @Provides
    fun provideActivity(): Activity {
        // Reads the fragment's activity at call time, because the activity captured at
        // construction is null if the module was built before attach.
        return fragment?.activity ?: activity!!
    }

    @Provides
    fun provideFragmentActivity(): FragmentActivity {
        return fragment?.activity ?: activity!!
    }

    @Provides
    fun provideAppBarControl(activity: Activity): AppBarControl? {
        // Yields null when the host activity does not implement AppBarControl, so injection sites
        // must accept a nullable type.
        return activity as? AppBarControl
    }

    @Provides
    fun provideMenuControl(activity: Activity): MenuControl? {
        return activity as? MenuControl
    }

    /**
     * @return dialog service to show and hide dialogues
     */
    @Provides
    fun provideDialogService(activity: Activity): DialogService {
        // The dialog service is built on the resolved host activity, and ErrorHandler receives it
        // from here.
        return AlertDialogService(activity)
    }

    @Provides
    fun provideErrorHandler(dialogService: DialogService): ErrorHandler {
        return ErrorHandler(dialogService)
    }

    @Provides
    fun provideProgressService(activity: FragmentActivity): ProgressService {
        return ProgressServiceImpl(activity)
    }

    @Provides
    fun provideInAppReviewRepository(
        activity: FragmentActivity,
        appSettings: AppSettings,
        applicationScope: CoroutineScope,
        appNetworkObserver: AppNetworkObserver
    ): InAppReviewRepository {
        return InAppReviewRepositoryImpl(activity, appSettings, applicationScope, appNetworkObserver)
    }
}
