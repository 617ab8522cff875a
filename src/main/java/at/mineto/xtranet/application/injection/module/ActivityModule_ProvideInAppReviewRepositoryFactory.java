/*
 * Builds an InAppReviewRepository from four inputs: the fragment activity, the app settings, the
 * application coroutine scope and the network observer. On each call, get resolves all four
 * providers in that order and passes the values to the static helper. The helper forwards them to
 * the module and checks that the result is not null. The create method and the constructor only
 * store the module and the providers, so nothing is resolved until get runs.
 */
package at.mineto.xtranet.application.injection.module;

import androidx.fragment.app.FragmentActivity;

import at.mineto.xtranet.business.preferences.AppSettings;
import at.mineto.xtranet.business.repositories.InAppReviewRepository;
import at.mineto.xtranet.presentation.viewservices.AppNetworkObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityModule_ProvideInAppReviewRepositoryFactory implements Factory<InAppReviewRepository> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<AppNetworkObserver> appNetworkObserverProvider;

  public ActivityModule_ProvideInAppReviewRepositoryFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider, Provider<AppSettings> appSettingsProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<AppNetworkObserver> appNetworkObserverProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.appNetworkObserverProvider = appNetworkObserverProvider;
  }

  @Override
  public InAppReviewRepository get() {
    // Java evaluates arguments left to right, so the activity is resolved first; if one provider
    // throws, the providers after it are not called.
    return provideInAppReviewRepository(module, activityProvider.get(), appSettingsProvider.get(), applicationScopeProvider.get(), appNetworkObserverProvider.get());
  }

  public static ActivityModule_ProvideInAppReviewRepositoryFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider, Provider<AppSettings> appSettingsProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<AppNetworkObserver> appNetworkObserverProvider) {
    return new ActivityModule_ProvideInAppReviewRepositoryFactory(module, activityProvider, appSettingsProvider, applicationScopeProvider, appNetworkObserverProvider);
  }

  public static InAppReviewRepository provideInAppReviewRepository(ActivityModule instance,
      FragmentActivity activity, AppSettings appSettings, CoroutineScope applicationScope,
      AppNetworkObserver appNetworkObserver) {
    // A null from the module's provideInAppReviewRepository becomes a NullPointerException here,
    // so callers never receive a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideInAppReviewRepository(activity, appSettings, applicationScope, appNetworkObserver));
  }
}
