/*
 * Declares a Dagger subcomponent whose factory takes the object to inject. A @Binds method then
 * publishes that factory under the AndroidInjector.Factory type for any component that installs
 * this module.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SettingActivityInjector.SettingActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingActivityInjector {
  private ActivityBindingsModule_SettingActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
