/*
 * Provides Dagger injection for MessageHomeFragment via a @FragmentScope subcomponent that
 * installs MessageHomeFragmentModule. Create binds the fragment instance, and inject then
 * populates its injected members from that graph.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageHomeFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageHomeFragmentInjector.MessageHomeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageHomeFragmentInjector {
  private FragmentBindingModule_MessageHomeFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageHomeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageHomeFragmentModule.class)
  @FragmentScope
  public interface MessageHomeFragmentSubcomponent extends AndroidInjector<MessageHomeFragment> {
    @Override
    void inject(MessageHomeFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageHomeFragment> {
      @Override
      AndroidInjector<MessageHomeFragment> create(@BindsInstance MessageHomeFragment instance);
    }
  }
}
