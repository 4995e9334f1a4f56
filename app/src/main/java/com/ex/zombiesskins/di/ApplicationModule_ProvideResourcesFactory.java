/*
 * Supplies the Resources object from ApplicationModule as a Factory: get delegates to the static
 * provideResources, which calls the module method on each request without caching it.
 */
package com.ex.zombiesskins.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideResourcesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideResources(module);
  }

  public static ApplicationModule_ProvideResourcesFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideResourcesFactory(module);
  }

  public static Resources provideResources(ApplicationModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // AssetsManager never receives a null Resources.
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
