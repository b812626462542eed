/*
 * Wires MessageSenderPaymentFragment into Dagger's Android injection. The subcomponent installs
 * MessageSenderPaymentFragmentModule under @ActivityScope, the parent obtains its factory via
 * @Binds, and each fragment is passed to create and then injected.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderPaymentFragment.MessageSenderPaymentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderPaymentFragment {
  private FragmentBindingModule_MessageSenderPaymentFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderPaymentFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageSenderPaymentFragmentModule.class)
  @ActivityScope
  public interface MessageSenderPaymentFragmentSubcomponent extends AndroidInjector<MessageSenderPaymentFragment> {
    @Override
    void inject(MessageSenderPaymentFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageSenderPaymentFragment> {
      @Override
      AndroidInjector<MessageSenderPaymentFragment> create(@BindsInstance MessageSenderPaymentFragment instance);
    }
  }
}
