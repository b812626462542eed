package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_StoreDetailInfoFragmentInjector.StoreDetailInfoFragmentSubcomponent.class)
public abstract class FragmentBindingModule_StoreDetailInfoFragmentInjector {
  private FragmentBindingModule_StoreDetailInfoFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreDetailInfoFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface StoreDetailInfoFragmentSubcomponent extends dagger.android.AndroidInjector {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory {
      /**
       * Each call builds a fresh subcomponent.
       */
      @Override
      dagger.android.AndroidInjector create(@BindsInstance Object instance);
    }
  }
}
