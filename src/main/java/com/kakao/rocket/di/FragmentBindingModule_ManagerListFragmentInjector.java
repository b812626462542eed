/*
 * Connects ManagerListFragment to Dagger's Android injection with a @FragmentScope subcomponent
 * that declares no modules. Its only local binding is the fragment passed to create, and
 * everything else resolves from the parent component.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.management.ui.ManagerListFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_ManagerListFragmentInjector.ManagerListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ManagerListFragmentInjector {
  /**
   * The private constructor keeps the class from being instantiated; Dagger only reads its
   * annotations and the abstract binding.
   */
  private FragmentBindingModule_ManagerListFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagerListFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScope
  public interface ManagerListFragmentSubcomponent extends AndroidInjector<ManagerListFragment> {
    @Override
    void inject(ManagerListFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ManagerListFragment> {
      @Override
      AndroidInjector<ManagerListFragment> create(@BindsInstance ManagerListFragment instance);
    }
  }
}
