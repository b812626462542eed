package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.c_2;

/**
 * Links the subcomponent below to whichever component includes this module.
 */
@Module(
      subcomponents = ActivityBindingsModule_SettingVersionInfoActivityInjector.SettingVersionInfoActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingVersionInfoActivityInjector {
  private ActivityBindingsModule_SettingVersionInfoActivityInjector() {}

  /**
   * The Factory is exposed only as the wildcard type, hiding the concrete subcomponent.
   */
  @Binds
  abstract c_2.a_2<?> bindAndroidInjectorFactory(SettingVersionInfoActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingVersionInfoActivitySubcomponent extends c_2 {
    @Override
    void inject(Object instance);

    /**
     * A fresh subcomponent is built on every create call.
     */
    @Subcomponent.Factory
    interface Factory extends c_2.a_2 {
      @Override
      c_2 create(@BindsInstance Object instance);
    }
  }
}
