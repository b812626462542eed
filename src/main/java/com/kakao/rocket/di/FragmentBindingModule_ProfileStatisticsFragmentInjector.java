/*
 * Declares a Dagger subcomponent that injects ProfileStatisticsFragment and attaches it to this
 * module. The @Binds method widens the subcomponent's Factory to AndroidInjector.Factory<?>. The
 * subcomponent lists no modules, so it can use only bindings inherited from its parent plus the
 * fragment passed to create.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.ProfileStatisticsFragment;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_ProfileStatisticsFragmentInjector.ProfileStatisticsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProfileStatisticsFragmentInjector {
  private FragmentBindingModule_ProfileStatisticsFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileStatisticsFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface ProfileStatisticsFragmentSubcomponent extends dagger.android.AndroidInjector<ProfileStatisticsFragment> {
    @Override
    void inject(ProfileStatisticsFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<ProfileStatisticsFragment> {
      @Override
      dagger.android.AndroidInjector<ProfileStatisticsFragment> create(@BindsInstance ProfileStatisticsFragment instance);
    }
  }
}
