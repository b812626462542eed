/*
 * Connects SearchMigrationActivity to a child subcomponent that uses
 * SearchMigrationActivityModule. The subcomponent's factory is bound as AndroidInjector.Factory<?>
 * and receives the activity in create; inject then supplies the activity's dependencies.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.search.migration.SearchMigrationActivity;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivityBindingsModule_BindSearchMigrationActivityModule.SearchMigrationActivitySubcomponent.class)
public abstract class ActivityBindingsModule_BindSearchMigrationActivityModule {
  private ActivityBindingsModule_BindSearchMigrationActivityModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchMigrationActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = SearchMigrationActivityModule.class)
  public interface SearchMigrationActivitySubcomponent extends AndroidInjector<SearchMigrationActivity> {
    @Override
    void inject(SearchMigrationActivity instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchMigrationActivity> {
      /**
       * The activity supplied here is the only instance binding added to the subcomponent.
       */
      @Override
      AndroidInjector<SearchMigrationActivity> create(@BindsInstance SearchMigrationActivity instance);
    }
  }
}
