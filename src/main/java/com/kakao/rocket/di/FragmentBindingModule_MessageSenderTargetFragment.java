/*
 * Hooks MessageSenderTargetFragment into Dagger's Android injection through an @ActivityScope
 * subcomponent that installs MessageSenderTargetFragmentModule. The parent builds one per fragment
 * via the bound factory and then calls inject.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderTargetFragment.MessageSenderTargetFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderTargetFragment {
  private FragmentBindingModule_MessageSenderTargetFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderTargetFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageSenderTargetFragmentModule.class)
  @ActivityScope
  public interface MessageSenderTargetFragmentSubcomponent extends AndroidInjector<MessageSenderTargetFragment> {
    @Override
    void inject(MessageSenderTargetFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageSenderTargetFragment> {
      @Override
      AndroidInjector<MessageSenderTargetFragment> create(@BindsInstance MessageSenderTargetFragment instance);
    }
  }
}
