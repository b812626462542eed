/*
 * Connects MessageMainFragment to Dagger's Android injection. A @FragmentScope subcomponent
 * installs MessageMainFragmentModule, create binds the fragment, and inject writes dependencies
 * into its injected fields and methods.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageMainFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageMainFragmentInjector.MessageMainFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageMainFragmentInjector {
  private FragmentBindingModule_MessageMainFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageMainFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageMainFragmentModule.class)
  @FragmentScope
  public interface MessageMainFragmentSubcomponent extends AndroidInjector<MessageMainFragment> {
    @Override
    void inject(MessageMainFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageMainFragment> {
      @Override
      AndroidInjector<MessageMainFragment> create(@BindsInstance MessageMainFragment instance);
    }
  }
}
