/*
 * Registers a Dagger subcomponent carrying @ActivityScope in this module's subcomponents list. It
 * exposes the subcomponent's factory under AndroidInjector.Factory via @Binds, so each create call
 * builds an injector around the given object.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = FragmentBindingModule_UnpublishedPostsFragmentInjector.UnpublishedPostsFragmentSubcomponent.class
)
    public abstract class FragmentBindingModule_UnpublishedPostsFragmentInjector {
  /**
   * Never instantiated; the module consists only of abstract bindings.
   */
  private FragmentBindingModule_UnpublishedPostsFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnpublishedPostsFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface UnpublishedPostsFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
