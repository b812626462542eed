/*
 * Registers MessageButtonSelectBottomSheet with Dagger's Android injection. The subcomponent
 * installs MessageButtonSelectDialogFragmentModule under @FragmentScope, the parent gets its
 * factory through the @Binds method, and each sheet is passed to create before it is injected.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageButtonSelectDialogFragmentInjector.MessageButtonSelectBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageButtonSelectDialogFragmentInjector {
  private FragmentBindingModule_MessageButtonSelectDialogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageButtonSelectBottomSheetSubcomponent.Factory builder);

  @Subcomponent(modules = MessageButtonSelectDialogFragmentModule.class)
  @FragmentScope
  public interface MessageButtonSelectBottomSheetSubcomponent extends AndroidInjector<MessageButtonSelectBottomSheet> {
    @Override
    void inject(MessageButtonSelectBottomSheet instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageButtonSelectBottomSheet> {
      @Override
      AndroidInjector<MessageButtonSelectBottomSheet> create(@BindsInstance MessageButtonSelectBottomSheet instance);
    }
  }
}
