/*
 * Lets a parent component inject MainTabFragment through Dagger's AndroidInjector contract. The
 * subcomponent installs no module of its own, so every dependency except the bound fragment comes
 * from the parent graph.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.ui.fragment.MainTabFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MainTabFragmentInjector.MainTabFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MainTabFragmentInjector {
  private FragmentBindingModule_MainTabFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainTabFragmentSubcomponent.Factory builder);

  @Subcomponent
  @ActivityScope
  public interface MainTabFragmentSubcomponent extends AndroidInjector<MainTabFragment> {
    @Override
    void inject(MainTabFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MainTabFragment> {
      @Override
      AndroidInjector<MainTabFragment> create(@BindsInstance MainTabFragment instance);
    }
  }
}
