/*
 * Sets the database field on a SplashActivity that already exists: injectMembers asks the stored
 * provider for one AppDatabase on every call and passes it to injectDatabase.
 */
package com.ex.zombiesskins.feature.splash;

import com.ex.zombiesskins.db.AppDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AppDatabase> databaseProvider;

  public SplashActivity_MembersInjector(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<AppDatabase> databaseProvider) {
    return new SplashActivity_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectDatabase(instance, databaseProvider.get());
  }

  /**
   * Static so code that already holds a database can set the field without any provider.
   */
  public static void injectDatabase(SplashActivity instance, AppDatabase database) {
    instance.database = database;
  }
}
