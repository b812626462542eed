package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.class)
public abstract class FragmentBindingModule_StoreIntroFragmentInjector {
  private FragmentBindingModule_StoreIntroFragmentInjector() {}

  @Binds
  abstract dagger.android.c_2.a_2<?> bindAndroidInjectorFactory(StoreIntroFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = StoreIntroFragmentModule.class)
  public interface StoreIntroFragmentSubcomponent extends dagger.android.c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.c_2.a_2 {
      @Override
      dagger.android.c_2 create(@BindsInstance Object instance);
    }
  }
}
