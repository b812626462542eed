/*
 * Defines an activity-scoped Dagger subcomponent and binds its factory as AndroidInjector.Factory.
 * Callers use it by passing the object to inject into create and then calling inject on the
 * returned injector.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SettingTermsActivityInjector.SettingTermsActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingTermsActivityInjector {
  private ActivityBindingsModule_SettingTermsActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingTermsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingTermsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      /**
       * Each call returns a new subcomponent, so scoped state is never shared between two created
       * injectors.
       */
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
