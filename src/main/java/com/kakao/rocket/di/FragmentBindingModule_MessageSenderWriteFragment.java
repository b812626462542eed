/*
 * Supplies Dagger injection for MessageSenderWriteFragment. An @ActivityScope subcomponent with
 * MessageSenderWriteFragmentModule installed is created per fragment through the factory bound
 * below, and inject then writes the resolved dependencies into the fragment.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderWriteFragment.MessageSenderWriteFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderWriteFragment {
  private FragmentBindingModule_MessageSenderWriteFragment() {}

  /**
   * Exposes the subcomponent factory under the wider AndroidInjector.Factory type; Dagger supplies
   * the implementation of this abstract method.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderWriteFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageSenderWriteFragmentModule.class)
  @ActivityScope
  public interface MessageSenderWriteFragmentSubcomponent extends AndroidInjector<MessageSenderWriteFragment> {
    @Override
    void inject(MessageSenderWriteFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageSenderWriteFragment> {
      @Override
      AndroidInjector<MessageSenderWriteFragment> create(@BindsInstance MessageSenderWriteFragment instance);
    }
  }
}
