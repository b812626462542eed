package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.c_2;

/**
 * Adding this module to a component is what makes the subcomponent below buildable.
 */
@Module(
      subcomponents = ActivityBindingsModule_SettingManagerInvitationActivityInjector.SettingManagerInvitationActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SettingManagerInvitationActivityInjector {
  private ActivityBindingsModule_SettingManagerInvitationActivityInjector() {}

  /**
   * Publishes the Factory under the generic wildcard type, hiding the concrete subcomponent.
   */
  @Binds
  abstract c_2.a_2<?> bindAndroidInjectorFactory(SettingManagerInvitationActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SettingManagerInvitationActivitySubcomponent extends c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends c_2.a_2 {
      /**
       * Whatever is passed in is bound inside the subcomponent for its own dependencies.
       */
      @Override
      c_2 create(@BindsInstance Object instance);
    }
  }
}
