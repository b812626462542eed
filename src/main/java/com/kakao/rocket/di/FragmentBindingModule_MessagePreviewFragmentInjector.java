/*
 * Lets a parent component inject MessagePreviewFragment with an unscoped subcomponent that
 * installs MessagePreviewFragmentModule. The fragment passed to create is bound in the graph, and
 * inject then fills its members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessagePreviewFragmentInjector.MessagePreviewFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessagePreviewFragmentInjector {
  private FragmentBindingModule_MessagePreviewFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessagePreviewFragmentSubcomponent.Factory builder);

  /**
   * There is no scope annotation, so bindings in MessagePreviewFragmentModule cannot declare a
   * scope and nothing is cached per fragment.
   */
  @Subcomponent(modules = MessagePreviewFragmentModule.class)
  public interface MessagePreviewFragmentSubcomponent extends AndroidInjector<MessagePreviewFragment> {
    @Override
    void inject(MessagePreviewFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessagePreviewFragment> {
      @Override
      AndroidInjector<MessagePreviewFragment> create(@BindsInstance MessagePreviewFragment instance);
    }
  }
}
