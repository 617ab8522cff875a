/*
 * Supplies an AppBarControl to the Dagger graph by handing the activity from its provider to the
 * module's provideAppBarControl method. get resolves the activity again on every call and passes
 * it to the static helper, which makes the module call.
 */
package at.mineto.xtranet.application.injection.module;

import android.app.Activity;

import at.mineto.xtranet.presentation.components.AppBarControl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAppBarControlFactory implements Factory<AppBarControl> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideAppBarControlFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppBarControl get() {
    return provideAppBarControl(module, activityProvider.get());
  }

  public static ActivityModule_ProvideAppBarControlFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideAppBarControlFactory(module, activityProvider);
  }

  /**
   * Returns the module result without a not-null check, so whatever the module returns reaches the
   * caller as is.
   */
  public static AppBarControl provideAppBarControl(ActivityModule instance, Activity activity) {
    return instance.provideAppBarControl(activity);
  }
}
