/*
 * Makes MessageInputBottomSheet injectable through Dagger. The @Binds method exposes the
 * subcomponent factory, create binds the sheet and installs MessageInputDialogFragmentModule under
 * @FragmentScope, and inject fills the sheet from that graph.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageInputBottomSheet;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageInputDialogFragmentInjector.MessageInputBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageInputDialogFragmentInjector {
  private FragmentBindingModule_MessageInputDialogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageInputBottomSheetSubcomponent.Factory builder);

  @Subcomponent(modules = MessageInputDialogFragmentModule.class)
  @FragmentScope
  public interface MessageInputBottomSheetSubcomponent extends AndroidInjector<MessageInputBottomSheet> {
    @Override
    void inject(MessageInputBottomSheet instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageInputBottomSheet> {
      @Override
      AndroidInjector<MessageInputBottomSheet> create(@BindsInstance MessageInputBottomSheet instance);
    }
  }
}
