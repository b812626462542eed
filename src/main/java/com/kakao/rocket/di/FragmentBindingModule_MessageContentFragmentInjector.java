/*
 * Lets a parent component inject MessageContentFragment through an unscoped subcomponent with
 * MessageContentFragmentModule installed. Create binds the fragment and returns the injector, and
 * inject then fills its members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.MessageContentFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageContentFragmentInjector.MessageContentFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageContentFragmentInjector {
  private FragmentBindingModule_MessageContentFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageContentFragmentSubcomponent.Factory builder);

  /**
   * With no scope annotation here, the module's bindings cannot carry a scope of their own and
   * nothing is cached per fragment. Scoped objects can only come from a parent.
   */
  @Subcomponent(modules = MessageContentFragmentModule.class)
  public interface MessageContentFragmentSubcomponent extends AndroidInjector<MessageContentFragment> {
    @Override
    void inject(MessageContentFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageContentFragment> {
      @Override
      AndroidInjector<MessageContentFragment> create(@BindsInstance MessageContentFragment instance);
    }
  }
}
