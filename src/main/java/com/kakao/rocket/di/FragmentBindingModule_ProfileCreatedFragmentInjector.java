/*
 * Declares a fragment-scoped Dagger subcomponent that injects ProfileCreatedFragment using
 * ProfileCreatedFragmentModule, and attaches it to this module. The @Binds method widens the
 * subcomponent's Factory to AndroidInjector.Factory<?>. Injection runs in two steps: create with
 * the fragment, then inject on the result.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.ProfileCreatedFragment;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(subcomponents = FragmentBindingModule_ProfileCreatedFragmentInjector.ProfileCreatedFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ProfileCreatedFragmentInjector {
  private FragmentBindingModule_ProfileCreatedFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileCreatedFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = ProfileCreatedFragmentModule.class)
  public interface ProfileCreatedFragmentSubcomponent extends dagger.android.AndroidInjector<ProfileCreatedFragment> {
    @Override
    void inject(ProfileCreatedFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<ProfileCreatedFragment> {
      @Override
      dagger.android.AndroidInjector<ProfileCreatedFragment> create(@BindsInstance ProfileCreatedFragment instance);
    }
  }
}
