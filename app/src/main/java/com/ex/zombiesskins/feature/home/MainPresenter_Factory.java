/*
 * Builds a MainPresenter around a database taken from the stored provider on each get. Each call
 * returns a new presenter, and newInstance lets callers skip the provider.
 */
package com.ex.zombiesskins.feature.home;

import com.ex.zombiesskins.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<AppDatabase> databaseProvider;

  public MainPresenter_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MainPresenter get() {
    return newInstance(databaseProvider.get());
  }

  public static MainPresenter_Factory create(Provider<AppDatabase> databaseProvider) {
    return new MainPresenter_Factory(databaseProvider);
  }

  public static MainPresenter newInstance(AppDatabase database) {
    return new MainPresenter(database);
  }
}
