/*
 * Wires the app's object graph. The Builder collects the two modules, and the constructor runs
 * initialize once to link a chain of providers. Each inject method then fills one Android class
 * with objects pulled from those providers. AssetsManager, AppDatabase, SkinMapper and FileManager
 * sit behind DoubleCheck, so each is created on first use and shared for the life of this
 * component. Resources and Context come straight from the module on every request. Presenters are
 * not cached: each inject call for a screen builds a new presenter around the shared database and
 * helpers.
 */
package com.ex.zombiesskins.di;

import android.content.Context;
import android.content.res.Resources;

import com.ex.zombiesskins.App;
import com.ex.zombiesskins.App_MembersInjector;
import com.ex.zombiesskins.base.CoreActivity_MembersInjector;
import com.ex.zombiesskins.base.CoreFragment_MembersInjector;
import com.ex.zombiesskins.db.AppDatabase;
import com.ex.zombiesskins.feature.details.DetailsActivity;
import com.ex.zombiesskins.feature.details.DetailsPresenter;
import com.ex.zombiesskins.feature.favorites.FavoritesFragment;
import com.ex.zombiesskins.feature.favorites.FavoritesPresenter;
import com.ex.zombiesskins.feature.home.MainActivity;
import com.ex.zombiesskins.feature.home.MainPresenter;
import com.ex.zombiesskins.feature.skins.SkinsFragment;
import com.ex.zombiesskins.feature.skins.SkinsPresenter;
import com.ex.zombiesskins.feature.splash.SplashActivity;
import com.ex.zombiesskins.feature.splash.SplashActivity_MembersInjector;
import com.ex.zombiesskins.mapper.SkinMapper;
import com.ex.zombiesskins.mapper.SkinMapper_Factory;
import com.ex.zombiesskins.util.AssetsManager;
import com.ex.zombiesskins.util.AssetsManager_Factory;
import com.ex.zombiesskins.util.FileManager;
import com.ex.zombiesskins.util.FileManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AssetsManager> assetsManagerProvider;

  private Provider<Resources> provideResourcesProvider;

  private Provider<AppDatabase> provideDbProvider;

  private Provider<SkinMapper> skinMapperProvider;

  private Provider<Context> provideContextProvider;

  private Provider<FileManager> fileManagerProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      DatabaseModule databaseModuleParam) {

    // All providers are linked before the component is returned, so no inject method can see an
    // unset field.
    initialize(applicationModuleParam, databaseModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final DatabaseModule databaseModuleParam) {
    // Order matters because a factory keeps the Provider reference it gets at create time. For
    // example, provideDbProvider needs provideContextProvider and assetsManagerProvider assigned
    // before it is built.
    this.provideResourcesProvider = ApplicationModule_ProvideResourcesFactory.create(applicationModuleParam);
    // DoubleCheck ensures only one AssetsManager is built, on the first get, even when called from
    // several threads.
    this.assetsManagerProvider = DoubleCheck.provider(AssetsManager_Factory.create(provideResourcesProvider));
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // The database is opened lazily, on the first get from SplashActivity or a presenter. That
    // same call creates the shared AssetsManager if it does not exist yet.
    this.provideDbProvider = DoubleCheck.provider(DatabaseModule_ProvideDbFactory.create(databaseModuleParam, provideContextProvider, assetsManagerProvider));
    this.skinMapperProvider = DoubleCheck.provider(SkinMapper_Factory.create());
    this.fileManagerProvider = DoubleCheck.provider(FileManager_Factory.create(provideContextProvider));
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * MainPresenter receives its database through the constructor in mainPresenter, so there is
   * nothing to set on an existing instance.
   */
  @Override
  public void inject(MainPresenter presenter) {
    // This component contains no Injectable members.

  }

  @Override
  public void inject(SkinsFragment fragment) {
    injectSkinsFragment(fragment);
  }

  @Override
  public void inject(FavoritesFragment fragment) {
    injectFavoritesFragment(fragment);
  }

  @Override
  public void inject(DetailsActivity activity) {
    injectDetailsActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Each call builds a new presenter and shares only its dependencies, so two MainActivity
   * instances get separate presenters over the same database.
   */
  private MainPresenter mainPresenter() {
    return new MainPresenter(provideDbProvider.get());
  }

  private SkinsPresenter skinsPresenter() {
    return new SkinsPresenter(provideDbProvider.get(), skinMapperProvider.get());
  }

  private FavoritesPresenter favoritesPresenter() {
    return new FavoritesPresenter(provideDbProvider.get(), skinMapperProvider.get());
  }

  private DetailsPresenter detailsPresenter() {
    return new DetailsPresenter(provideDbProvider.get(), skinMapperProvider.get(), fileManagerProvider.get());
  }

  /**
   * Puts the singleton AssetsManager into App, the same instance the database provider receives.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAssetsManager(instance, assetsManagerProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    CoreActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    return instance;
  }

  private SkinsFragment injectSkinsFragment(SkinsFragment instance) {
    CoreFragment_MembersInjector.injectPresenter(instance, skinsPresenter());
    return instance;
  }

  private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
    CoreFragment_MembersInjector.injectPresenter(instance, favoritesPresenter());
    return instance;
  }

  private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
    CoreActivity_MembersInjector.injectPresenter(instance, detailsPresenter());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // SplashActivity takes the database directly rather than through a presenter. This get creates
    // the database if no earlier call did.
    SplashActivity_MembersInjector.injectDatabase(instance, provideDbProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module fails here with a NullPointerException instead of later in build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * An ApplicationModule is required, and checkBuilderRequirement throws IllegalStateException
     * if it was never set. A missing DatabaseModule is replaced with a default instance instead.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new DaggerApplicationComponent(applicationModule, databaseModule);
    }
  }
}
