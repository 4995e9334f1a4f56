/*
 * Stores the given AssetsManager in an App instance's assetsManager field during member injection.
 */
package com.ex.zombiesskins;

import com.ex.zombiesskins.util.AssetsManager;

public final class App_MembersInjector {
  public static void injectAssetsManager(App instance, AssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }
}
