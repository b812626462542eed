/*
 * Registers HomeTabCardManageActivitySubcomponent with Dagger and binds its Factory as an
 * AndroidInjector.Factory, so dagger.android can build that injector when it is requested.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBindingsModule_HomeTabCardManageActivityInjector.HomeTabCardManageActivitySubcomponent.class
)
public abstract class ActivityBindingsModule_HomeTabCardManageActivityInjector {
  private ActivityBindingsModule_HomeTabCardManageActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeTabCardManageActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface HomeTabCardManageActivitySubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<Object> {}
  }
}
