/*
 * Declares a module-less Dagger subcomponent that injects StoreDetailInfoFragment and registers it
 * on this module. The @Binds method widens its Factory to AndroidInjector.Factory<?>. Calling
 * create with the fragment and then inject fills the fragment from parent bindings and from the
 * fragment instance itself.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.StoreDetailInfoFragment;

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
  public interface StoreDetailInfoFragmentSubcomponent extends dagger.android.AndroidInjector<StoreDetailInfoFragment> {
    @Override
    void inject(StoreDetailInfoFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<StoreDetailInfoFragment> {
      @Override
      dagger.android.AndroidInjector<StoreDetailInfoFragment> create(@BindsInstance StoreDetailInfoFragment instance);
    }
  }
}
