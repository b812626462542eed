/*
 * Connects an activity-scoped Dagger subcomponent to its parent. It lists the subcomponent in
 * @Module and binds the subcomponent's Factory to AndroidInjector.Factory, so a single factory
 * instance serves every create call.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SettingVersionInfoActivityInjector.SettingVersionInfoActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingVersionInfoActivityInjector {
  private ActivityBindingsModule_SettingVersionInfoActivityInjector() {}

  /**
   * The abstract method only declares the alias; Dagger supplies the Factory argument and never
   * calls this method body.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingVersionInfoActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingVersionInfoActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
