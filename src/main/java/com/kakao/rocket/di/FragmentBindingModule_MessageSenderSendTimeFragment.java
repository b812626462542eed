/*
 * Lets a parent component inject MessageSenderSendTimeFragment. Its factory is exposed through the
 * @Binds alias, create opens an @ActivityScope subcomponent with
 * MessageSenderSendTimeFragmentModule and the fragment bound, and inject fills the fragment from
 * that graph.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;

import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderSendTimeFragment.MessageSenderSendTimeFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderSendTimeFragment {
  private FragmentBindingModule_MessageSenderSendTimeFragment() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderSendTimeFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageSenderSendTimeFragmentModule.class)
  @ActivityScope
  public interface MessageSenderSendTimeFragmentSubcomponent extends AndroidInjector<MessageSenderSendTimeFragment> {
    @Override
    void inject(MessageSenderSendTimeFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageSenderSendTimeFragment> {
      @Override
      AndroidInjector<MessageSenderSendTimeFragment> create(@BindsInstance MessageSenderSendTimeFragment instance);
    }
  }
}
