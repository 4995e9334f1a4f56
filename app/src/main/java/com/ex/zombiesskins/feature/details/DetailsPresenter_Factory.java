/*
 * Builds a DetailsPresenter from three providers. get pulls a database, a skin mapper and a file
 * manager and passes them to newInstance, which calls the constructor. Each get yields a new
 * presenter; whether its dependencies are shared depends on the providers given to create.
 */
package com.ex.zombiesskins.feature.details;

import com.ex.zombiesskins.db.AppDatabase;
import com.ex.zombiesskins.mapper.SkinMapper;
import com.ex.zombiesskins.util.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SkinMapper> skinMapperProvider;

  private final Provider<FileManager> fileManagerProvider;

  public DetailsPresenter_Factory(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider, Provider<FileManager> fileManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.skinMapperProvider = skinMapperProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public DetailsPresenter get() {
    return newInstance(databaseProvider.get(), skinMapperProvider.get(), fileManagerProvider.get());
  }

  public static DetailsPresenter_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<SkinMapper> skinMapperProvider, Provider<FileManager> fileManagerProvider) {
    return new DetailsPresenter_Factory(databaseProvider, skinMapperProvider, fileManagerProvider);
  }

  /**
   * newInstance does no null checks and passes its arguments straight to the constructor.
   */
  public static DetailsPresenter newInstance(AppDatabase database, SkinMapper skinMapper,
      FileManager fileManager) {
    return new DetailsPresenter(database, skinMapper, fileManager);
  }
}
