/*
 * Registers each screen's ViewModel in a Dagger map keyed by its class, and binds ViewModelFactory
 * as the app's ViewModelProvider.Factory. The @Binds methods create nothing themselves. Dagger
 * gathers every @IntoMap entry into one map, so a ViewModel missing from this module is not part
 * of that map.
 */
package at.mineto.xtranet.application.injection.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import at.mineto.xtranet.application.injection.ViewModelFactory
import at.mineto.xtranet.application.injection.ViewModelKey
import at.mineto.xtranet.features.appterms.AppTermsViewModel
import at.mineto.xtranet.features.credit.CreditViewModel
import at.mineto.xtranet.features.games.eastergame.EasterGameViewModel
import at.mineto.xtranet.features.games.xmasgame.XmasGameViewModel
import at.mineto.xtranet.presentation.screens.barcodescanner.BarcodeScannerViewModel
import at.mineto.xtranet.presentation.screens.employeecard.terms.CardTermsViewModel
import at.mineto.xtranet.presentation.screens.employeeidcard.EmployeeIdCardViewModel
import at.mineto.xtranet.presentation.screens.hafigram.GroupSelectionViewModel
import at.mineto.xtranet.presentation.screens.settings.SettingsViewModel
import at.mineto.xtranet.presentation.screens.web.WebViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(WebViewModel::class)
    internal abstract fun bindWebViewModel(viewModel: WebViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppTermsViewModel::class)
    internal abstract fun bindAppTermsViewModel(viewModel: AppTermsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BarcodeScannerViewModel::class)
    internal abstract fun bindBarcodeScannerViewModel(viewModel: BarcodeScannerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CardTermsViewModel::class)
    internal abstract fun bindCardTermsViewModel(viewModel: CardTermsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EmployeeIdCardViewModel::class)
    internal abstract fun bindEmployeeIdCardViewModel(viewModel: EmployeeIdCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    internal abstract fun bindSettingsViewModel(viewModel: SettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditViewModel::class)
    internal abstract fun bindCreditViewModel(viewModel: CreditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GroupSelectionViewModel::class)
    internal abstract fun bindGroupSelectionViewModel(viewModel: GroupSelectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EasterGameViewModel::class)
    internal abstract fun bindEasterGameViewModel(viewModel: EasterGameViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(XmasGameViewModel::class)
    internal abstract fun bindXmasGameViewModel(viewModel: XmasGameViewModel): ViewModel

    /**
     * Code that injects ViewModelProvider.Factory gets ViewModelFactory. No scope is given here,
     * so the instance follows whatever scope ViewModelFactory itself declares.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
