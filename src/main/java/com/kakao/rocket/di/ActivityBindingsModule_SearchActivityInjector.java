/*
 * Pairs an activity-scoped Dagger subcomponent with a @Binds method. Anyone depending on
 * AndroidInjector.Factory gets this subcomponent's factory, and calling create on it with the
 * object to inject returns an injector.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SearchActivityInjector.SearchActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SearchActivityInjector {
  private ActivityBindingsModule_SearchActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SearchActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
