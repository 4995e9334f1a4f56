/*
 * Builds a SkinsPresenter: get asks the stored providers for a database and a skin mapper and
 * passes them to newInstance, which calls the constructor. Every get returns a fresh presenter.
 */
package com.ex.zombiesskins.feature.skins;

import com.ex.zombiesskins.db.AppDatabase;
import com.ex.zombiesskins.mapper.SkinMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkinsPresenter_Factory implements Factory<SkinsPresenter> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SkinMapper> skinMapperProvider;

  public SkinsPresenter_Factory(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider) {
    this.databaseProvider = databaseProvider;
    this.skinMapperProvider = skinMapperProvider;
  }

  @Override
  public SkinsPresenter get() {
    // Dependencies are resolved here, not in create, so a lazily opened database is first touched
    // on this call.
    return newInstance(databaseProvider.get(), skinMapperProvider.get());
  }

  public static SkinsPresenter_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider) {
    return new SkinsPresenter_Factory(databaseProvider, skinMapperProvider);
  }

  public static SkinsPresenter newInstance(AppDatabase database, SkinMapper skinMapper) {
    return new SkinsPresenter(database, skinMapper);
  }
}
