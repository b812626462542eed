/*
 * Supplies Dagger injection for the MessageAdSettingBottomSheet fragment. The parent reaches the
 * subcomponent through the bound factory, create binds the sheet and installs
 * MessageAdSettingBottomSheetFragmentModule, and inject writes the resolved dependencies into the
 * sheet's members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector.MessageAdSettingBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector {
  private FragmentBindingModule_MessageAdSettingBottomSheetFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageAdSettingBottomSheetSubcomponent.Factory builder);

  @Subcomponent(modules = MessageAdSettingBottomSheetFragmentModule.class)
  @FragmentScope
  public interface MessageAdSettingBottomSheetSubcomponent extends AndroidInjector<MessageAdSettingBottomSheet> {
    @Override
    void inject(MessageAdSettingBottomSheet instance);

    /**
     * Create must run before inject. The sheet passed to create is what the module's providers
     * receive whenever they ask for MessageAdSettingBottomSheet.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageAdSettingBottomSheet> {
      @Override
      AndroidInjector<MessageAdSettingBottomSheet> create(@BindsInstance MessageAdSettingBottomSheet instance);
    }
  }
}
