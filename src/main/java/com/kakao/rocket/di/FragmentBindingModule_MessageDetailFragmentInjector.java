/*
 * Hooks MessageDetailFragment into Dagger's Android injection with an unscoped subcomponent that
 * installs MessageDetailFragmentModule. The parent creates one per fragment through the bound
 * factory and then calls inject.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.MessageDetailFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageDetailFragmentInjector.MessageDetailFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageDetailFragmentInjector {
  private FragmentBindingModule_MessageDetailFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageDetailFragmentSubcomponent.Factory builder);

  /**
   * Having no scope, this subcomponent holds no per-fragment cache, so each request for an
   * unscoped binding builds a new object.
   */
  @Subcomponent(modules = MessageDetailFragmentModule.class)
  public interface MessageDetailFragmentSubcomponent extends AndroidInjector<MessageDetailFragment> {
    @Override
    void inject(MessageDetailFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageDetailFragment> {
      @Override
      AndroidInjector<MessageDetailFragment> create(@BindsInstance MessageDetailFragment instance);
    }
  }
}
