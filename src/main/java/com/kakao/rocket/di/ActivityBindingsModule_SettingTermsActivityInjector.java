package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.c_2;

/**
 * Listing the subcomponent here attaches it to the including component.
 */
@Module(
      subcomponents = ActivityBindingsModule_SettingTermsActivityInjector.SettingTermsActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingTermsActivityInjector {
  private ActivityBindingsModule_SettingTermsActivityInjector() {}

  /**
   * Makes the Factory reachable by the wildcard type instead of its concrete name.
   */
  @Binds
  abstract c_2.a_2<?> bindAndroidInjectorFactory(SettingTermsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingTermsActivitySubcomponent extends c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends c_2.a_2 {
      /**
       * The instance argument is bound into the new subcomponent.
       */
      @Override
      c_2 create(@BindsInstance Object instance);
    }
  }
}
