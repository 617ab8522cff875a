/*
 * Supplies a DialogService that the module's provideDialogService builds from the activity. get
 * asks the activity provider on each call and delegates to the static provideDialogService, which
 * can also be called directly with an activity in hand.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Activity;

import at.mineto.xtranet.presentation.viewservices.DialogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideDialogServiceFactory implements Factory<DialogService> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideDialogServiceFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DialogService get() {
    return provideDialogService(module, activityProvider.get());
  }

  public static ActivityModule_ProvideDialogServiceFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideDialogServiceFactory(module, activityProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
   * missing dialog service fails here rather than in the code that uses it.
   */
  public static DialogService provideDialogService(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideDialogService(activity));
  }
}
