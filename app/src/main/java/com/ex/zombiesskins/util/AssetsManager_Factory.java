/*
 * Creates AssetsManager objects: each get asks the stored provider for Resources and passes them
 * to newInstance, so every call builds a new manager.
 */
package com.ex.zombiesskins.util;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetsManager_Factory implements Factory<AssetsManager> {
  private final Provider<Resources> resourcesProvider;

  public AssetsManager_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AssetsManager get() {
    return newInstance(resourcesProvider.get());
  }

  public static AssetsManager_Factory create(Provider<Resources> resourcesProvider) {
    return new AssetsManager_Factory(resourcesProvider);
  }

  /**
   * Lets callers that already hold Resources skip the provider entirely.
   */
  public static AssetsManager newInstance(Resources resources) {
    return new AssetsManager(resources);
  }
}
