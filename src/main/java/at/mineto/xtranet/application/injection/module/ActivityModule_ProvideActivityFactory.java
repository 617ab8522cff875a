package at.mineto.xtranet.application.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's Activity. It takes no other inputs, so every get() simply defers to the
 * module.
 */
public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    // Throws a NullPointerException if provideActivity() returns null, so no injection site ever
    // receives a null Activity.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
