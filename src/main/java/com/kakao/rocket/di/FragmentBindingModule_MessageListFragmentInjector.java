/*
 * Gives MessageListFragment its own Dagger subcomponent under @FragmentScope with
 * MessageListFragmentModule installed. The parent obtains the factory via @Binds, creates one
 * subcomponent per fragment and injects it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageListFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageListFragmentInjector.MessageListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageListFragmentInjector {
  private FragmentBindingModule_MessageListFragmentInjector() {}

  /**
   * The parameter type must be the subcomponent's Factory so Dagger can satisfy this alias from
   * the subcomponent declared on the module.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageListFragmentModule.class)
  @FragmentScope
  public interface MessageListFragmentSubcomponent extends AndroidInjector<MessageListFragment> {
    @Override
    void inject(MessageListFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageListFragment> {
      @Override
      AndroidInjector<MessageListFragment> create(@BindsInstance MessageListFragment instance);
    }
  }
}
