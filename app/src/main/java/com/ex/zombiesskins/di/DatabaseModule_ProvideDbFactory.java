/*
 * Produces the AppDatabase by calling DatabaseModule.provideDb with a Context and an
 * AssetsManager, each drawn from its provider at the moment get runs. This factory does no caching
 * itself; the component wraps it in DoubleCheck so the database is built only once.
 */
package com.ex.zombiesskins.di;

import android.content.Context;

import com.ex.zombiesskins.db.AppDatabase;
import com.ex.zombiesskins.util.AssetsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  public DatabaseModule_ProvideDbFactory(DatabaseModule module, Provider<Context> contextProvider,
      Provider<AssetsManager> assetsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.assetsManagerProvider = assetsManagerProvider;
  }

  @Override
  public AppDatabase get() {
    // Both providers are resolved on every get, so this call can create the AssetsManager as a
    // side effect.
    return provideDb(module, contextProvider.get(), assetsManagerProvider.get());
  }

  public static DatabaseModule_ProvideDbFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<AssetsManager> assetsManagerProvider) {
    return new DatabaseModule_ProvideDbFactory(module, contextProvider, assetsManagerProvider);
  }

  public static AppDatabase provideDb(DatabaseModule instance, Context context,
      AssetsManager assetsManager) {
    // If the module returns a null database, this throws a NullPointerException instead of passing
    // null on to presenters.
    return Preconditions.checkNotNull(instance.provideDb(context, assetsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
