/*
 * Registers MessageMediaSelectBottomSheet for Dagger injection via a @FragmentScope subcomponent
 * with MessageMediaSelectDialogFragmentModule installed. The parent reaches the factory through
 * the @Binds alias, passes the sheet to create, and then calls inject on the returned injector.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageMediaSelectDialogFragmentInjector.MessageMediaSelectBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageMediaSelectDialogFragmentInjector {
  private FragmentBindingModule_MessageMediaSelectDialogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageMediaSelectBottomSheetSubcomponent.Factory builder);

  @Subcomponent(modules = MessageMediaSelectDialogFragmentModule.class)
  @FragmentScope
  public interface MessageMediaSelectBottomSheetSubcomponent extends AndroidInjector<MessageMediaSelectBottomSheet> {
    /**
     * The injector is typed to MessageMediaSelectBottomSheet, so only that type or its subclasses
     * can be passed to create and inject.
     */
    @Override
    void inject(MessageMediaSelectBottomSheet instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageMediaSelectBottomSheet> {
      @Override
      AndroidInjector<MessageMediaSelectBottomSheet> create(@BindsInstance MessageMediaSelectBottomSheet instance);
    }
  }
}
