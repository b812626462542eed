/*
 * Registers an activity-scoped Dagger subcomponent and binds its factory under the
 * AndroidInjector.Factory type. Each create call with an object produces an injector for that
 * object.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_SignupActivityInjector.SignupActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_SignupActivityInjector {
  private ActivityBindingsModule_SignupActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SignupActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface SignupActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
