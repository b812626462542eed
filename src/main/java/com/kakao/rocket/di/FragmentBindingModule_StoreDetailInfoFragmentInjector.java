package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.class)
public abstract class FragmentBindingModule_StoreDetailInfoFragmentInjector {
  private FragmentBindingModule_StoreDetailInfoFragmentInjector() {}

  @Binds
  abstract dagger.android.c_2.a_2<?> bindAndroidInjectorFactory(StoreDetailInfoFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface StoreDetailInfoFragmentSubcomponent extends dagger.android.c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.c_2.a_2 {
      /**
       * Each call builds a fresh subcomponent.
       */
      @Override
      dagger.android.c_2 create(@BindsInstance Object instance);
    }
  }
}
