/*
 * Supplies a ProgressService tied to a FragmentActivity rather than a plain Activity. The module's
 * provideProgressService receives the activity that the provider resolves on each get call.
 */
package at.mineto.xtranet.application.injection.module;

import androidx.fragment.app.FragmentActivity;

import at.mineto.xtranet.presentation.viewservices.ProgressService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideProgressServiceFactory implements Factory<ProgressService> {
  private final ActivityModule module;

  private final Provider<FragmentActivity> activityProvider;

  public ActivityModule_ProvideProgressServiceFactory(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ProgressService get() {
    // The activity provider is called anew for every get, and its result goes straight to the
    // module.
    return provideProgressService(module, activityProvider.get());
  }

  public static ActivityModule_ProvideProgressServiceFactory create(ActivityModule module,
      Provider<FragmentActivity> activityProvider) {
    return new ActivityModule_ProvideProgressServiceFactory(module, activityProvider);
  }

  public static ProgressService provideProgressService(ActivityModule instance,
      FragmentActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers always receive a non-null service.
    return Preconditions.checkNotNullFromProvides(instance.provideProgressService(activity));
  }
}
