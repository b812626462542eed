package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.c_2;

/**
 * Registers the subcomponent below, so any component including this module can build it through
 * its Factory.
 */
@Module(
      subcomponents = ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector.ProfileStatusMsgChangeActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector {
  private ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector() {}

  /**
   * Binds the Factory under the wildcard type, so callers need not know the concrete subcomponent.
   */
  @Binds
  abstract c_2.a_2<?> bindAndroidInjectorFactory(ProfileStatusMsgChangeActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ProfileStatusMsgChangeActivitySubcomponent extends c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends c_2.a_2 {
      @Override
      c_2 create(@BindsInstance Object instance);
    }
  }
}
