/*
 * Dagger module that declares DeleteActivitySubcomponent and binds its Factory as the
 * AndroidInjector.Factory for it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
  subcomponents = ActivityBindingsModule_DeleteActivityInjector.DeleteActivitySubcomponent.class
)
public abstract class ActivityBindingsModule_DeleteActivityInjector {
  /**
   * The private constructor prevents instances; only the abstract binding below is read.
   */
  private ActivityBindingsModule_DeleteActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface DeleteActivitySubcomponent extends AndroidInjector<Object> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<Object> {}
  }
}
