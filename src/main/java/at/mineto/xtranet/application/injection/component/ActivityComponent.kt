/*
 * Dagger subcomponent, scoped with PerActivity, that fills the injected members of the listed
 * activities and fragments from ActivityModule and ViewModelModule bindings, plus everything bound
 * in its parent AppComponent. A screen builds an ActivityModule around itself, gets this component
 * through AppComponent.activityComponent, then calls the inject overload for its own type before
 * touching injected fields. PerActivity-scoped objects such as ViewModelFactory are created once
 * per component instance, so a screen that builds its own component gets its own copies.
 */
package at.mineto.xtranet.application.injection.component

import at.mineto.xtranet.application.injection.annotations.PerActivity
import at.mineto.xtranet.application.injection.module.ActivityModule
import at.mineto.xtranet.application.injection.module.ViewModelModule
import at.mineto.xtranet.features.appterms.AppTermsActivity
import at.mineto.xtranet.presentation.screens.MainActivity
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerActivity
import at.mineto.xtranet.presentation.screens.employeecard.ActivationActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardActivity
import at.mineto.xtranet.presentation.screens.employeecard.CardFragment
import at.mineto.xtranet.presentation.screens.employeecard.FinancialDataActivity
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsActivity
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardActivity
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardFragment
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionActivity
import at.mineto.xtranet.presentation.screens.login.LoginActivity
import at.mineto.xtranet.presentation.screens.login.LoginFragment
import at.mineto.xtranet.presentation.screens.privacy.PrivacyActivity
import at.mineto.xtranet.presentation.screens.profile.ProfileActivity
import at.mineto.xtranet.presentation.screens.profile.ProfileFragment
import at.mineto.xtranet.presentation.screens.settings.SettingsFragment
import at.mineto.xtranet.presentation.screens.terms.TermsActivity
import at.mineto.xtranet.presentation.screens.web.WebActivity
import at.mineto.xtranet.presentation.screens.web.WebFragment
import dagger.Subcomponent

/**
 * Basisklasse für die Dependency Injection für Activities
 */
@PerActivity
@Subcomponent(modules = [ActivityModule::class, ViewModelModule::class])
interface ActivityComponent {

    // init fields for activities
    fun inject(activity: LoginActivity)
    /**
     * A fragment should get a component built from ActivityModule(fragment), so the provided
     * context comes from the fragment and the activity from its current host.
     */
    fun inject(fragment: LoginFragment)
    fun inject(activity: TermsActivity)
    fun inject(activity: AppTermsActivity)
    fun inject(activity: PrivacyActivity)
    fun inject(activity: MainActivity)
    fun inject(activity: ProfileActivity)
    fun inject(fragment: ProfileFragment)
    fun inject(activity: BarcodeScannerActivity)
    fun inject(activity: EmployeeIdCardActivity)
    fun inject(fragment: EmployeeIdCardFragment)
    fun inject(activity: ActivationActivity)
    fun inject(activity: CardActivity)
    fun inject(fragment: CardFragment)
    fun inject(activity: FinancialDataActivity)
    fun inject(activity: CardTermsActivity)
    fun inject(activity: GroupSelectionActivity)
    fun inject(activity: WebActivity)
    fun inject(fragment: WebFragment)
    /**
     * Dagger picks these overloads by static type, so a subclass of a listed screen injects only
     * the members declared in the listed class unless it has its own overload.
     */
    fun inject(fragment: SettingsFragment)
}
