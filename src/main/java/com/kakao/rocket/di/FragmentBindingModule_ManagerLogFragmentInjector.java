/*
 * Declares a Dagger subcomponent annotated @ActivityScope and binds its factory as
 * AndroidInjector.Factory. Callers pass one object to create and get an injector scoped to that
 * subcomponent instance.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
      subcomponents = FragmentBindingModule_ManagerLogFragmentInjector.ManagerLogFragmentSubcomponent.class
)
    public abstract class FragmentBindingModule_ManagerLogFragmentInjector {
  private FragmentBindingModule_ManagerLogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagerLogFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ManagerLogFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
