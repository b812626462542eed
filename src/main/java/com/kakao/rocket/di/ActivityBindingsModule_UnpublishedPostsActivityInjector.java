package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.c_2;

/**
 * Attaches the nested subcomponent to the component that installs this module.
 */
@Module(
      subcomponents = ActivityBindingsModule_UnpublishedPostsActivityInjector.UnpublishedPostsActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_UnpublishedPostsActivityInjector {
  private ActivityBindingsModule_UnpublishedPostsActivityInjector() {}

  /**
   * Callers obtain the Factory by the wildcard type alone.
   */
  @Binds
  abstract c_2.a_2<?> bindAndroidInjectorFactory(UnpublishedPostsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface UnpublishedPostsActivitySubcomponent extends c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends c_2.a_2 {
      /**
       * Passing an object here binds it within the new subcomponent's graph.
       */
      @Override
      c_2 create(@BindsInstance Object instance);
    }
  }
}
