/*
 * Builds a FavoritesPresenter: get pulls a database and a skin mapper from the providers given at
 * construction and passes them to newInstance. Each get returns a new presenter, while sharing of
 * its dependencies depends on those providers.
 */
package com.ex.zombiesskins.feature.favorites;

import com.ex.zombiesskins.db.AppDatabase;
import com.ex.zombiesskins.mapper.SkinMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesPresenter_Factory implements Factory<FavoritesPresenter> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SkinMapper> skinMapperProvider;

  public FavoritesPresenter_Factory(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.skinMapperProvider = skinMapperProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // Both providers are queried on every call, so a non-caching provider would hand each
    // presenter its own instance.
    return newInstance(databaseProvider.get(), skinMapperProvider.get());
  }

  public static FavoritesPresenter_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider) {
    return new FavoritesPresenter_Factory(databaseProvider, skinMapperProvider);
  }

  public static FavoritesPresenter newInstance(AppDatabase database, SkinMapper skinMapper) {
    return new FavoritesPresenter(database, skinMapper);
  }
}
