/*
 * Registers an activity-scoped Dagger subcomponent through the @Module subcomponents list and
 * exposes its factory through a @Binds method. Code asking for AndroidInjector.Factory receives
 * this subcomponent's factory.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_RocketWebViewActivityInjector.RocketWebViewActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_RocketWebViewActivityInjector {
  private ActivityBindingsModule_RocketWebViewActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RocketWebViewActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface RocketWebViewActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
