/*
 * Installs an activity-scoped Dagger subcomponent and exposes its Factory under the
 * AndroidInjector.Factory type. Each create call yields a separate subcomponent bound to the one
 * object passed in.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here lets any component installing this module construct it through its
 * nested Factory.
 */
@Module(
      subcomponents = ActivityBindingsModule_SettingMyAccountInfoActivityInjector.SettingMyAccountInfoActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingMyAccountInfoActivityInjector {
  private ActivityBindingsModule_SettingMyAccountInfoActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingMyAccountInfoActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingMyAccountInfoActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
