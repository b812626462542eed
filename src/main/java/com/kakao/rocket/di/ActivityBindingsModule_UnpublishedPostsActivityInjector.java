/*
 * Adds an activity-scoped Dagger subcomponent to the graph of any component that installs this
 * module. Through @Binds it makes the subcomponent's factory available as AndroidInjector.Factory
 * for building per-object injectors.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = ActivityBindingsModule_UnpublishedPostsActivityInjector.UnpublishedPostsActivitySubcomponent.class
)
    public abstract class ActivityBindingsModule_UnpublishedPostsActivityInjector {
  /**
   * No instance is ever created; the module holds only abstract bindings, which Dagger reads
   * without instantiating the class.
   */
  private ActivityBindingsModule_UnpublishedPostsActivityInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnpublishedPostsActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface UnpublishedPostsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
