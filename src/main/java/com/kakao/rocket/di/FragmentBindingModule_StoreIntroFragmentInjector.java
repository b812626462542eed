/*
 * Declares a Dagger subcomponent that injects StoreIntroFragment with bindings from
 * StoreIntroFragmentModule and attaches it to this module. The @Binds method widens the
 * subcomponent's Factory to AndroidInjector.Factory<?>. Injection goes through create with the
 * fragment, then inject.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.StoreIntroFragment;

import com.kakao.rocket.di.scope.ActivityScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_StoreIntroFragmentInjector.StoreIntroFragmentSubcomponent.class)
public abstract class FragmentBindingModule_StoreIntroFragmentInjector {
  private FragmentBindingModule_StoreIntroFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(StoreIntroFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent(modules = StoreIntroFragmentModule.class)
  public interface StoreIntroFragmentSubcomponent extends dagger.android.AndroidInjector<StoreIntroFragment> {
    @Override
    void inject(StoreIntroFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<StoreIntroFragment> {
      @Override
      dagger.android.AndroidInjector<StoreIntroFragment> create(@BindsInstance StoreIntroFragment instance);
    }
  }
}
