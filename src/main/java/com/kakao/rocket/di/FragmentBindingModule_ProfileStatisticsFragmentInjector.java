package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProfileStatisticsFragmentInjector {
  private FragmentBindingModule_ProfileStatisticsFragmentInjector() {}

  @Binds
  abstract dagger.android.c_2.a_2<?> bindAndroidInjectorFactory(ProfileStatisticsFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ProfileStatisticsFragmentSubcomponent extends dagger.android.c_2 {
    @Override
    void inject(Object instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.c_2.a_2 {
      @Override
      dagger.android.c_2 create(@BindsInstance Object instance);
    }
  }
}
