/*
 * Declares an activity-scoped Dagger subcomponent that injects one object, and binds that
 * subcomponent's factory to AndroidInjector.Factory. A request for that type therefore yields a
 * factory whose create call builds a fresh injector around the given object.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector.ProfileStatusMsgChangeActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector {
  /**
   * Private and unused: every method here is abstract, so Dagger never needs an instance of this
   * module.
   */
  private ActivityBindingsModule_ProfileStatusMsgChangeActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileStatusMsgChangeActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ProfileStatusMsgChangeActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
