/*
 * Makes MessageButtonInfoBottomSheet injectable by Dagger through a @FragmentScope subcomponent
 * that installs MessageButtonInfoDialogFragmentModule. The parent obtains the factory via the
 * @Binds alias, creates one subcomponent per sheet and calls inject on it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageButtonInfoDialogFragmentInjector.MessageButtonInfoBottomSheetSubcomponent.class)
public abstract class FragmentBindingModule_MessageButtonInfoDialogFragmentInjector {
  private FragmentBindingModule_MessageButtonInfoDialogFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageButtonInfoBottomSheetSubcomponent.Factory builder);

  @Subcomponent(modules = MessageButtonInfoDialogFragmentModule.class)
  @FragmentScope
  public interface MessageButtonInfoBottomSheetSubcomponent extends AndroidInjector<MessageButtonInfoBottomSheet> {
    /**
     * Inject assigns the sheet's injected fields and methods from this subcomponent's graph. It
     * does not create the sheet, which the caller must already hold.
     */
    @Override
    void inject(MessageButtonInfoBottomSheet instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageButtonInfoBottomSheet> {
      @Override
      AndroidInjector<MessageButtonInfoBottomSheet> create(@BindsInstance MessageButtonInfoBottomSheet instance);
    }
  }
}
