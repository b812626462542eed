/*
 * Provides Dagger injection for MessageSenderPreviewFragment. A @FragmentScope subcomponent
 * installs MessageSenderPreviewFragmentModule, create binds the passed fragment so the module's
 * providers can use it, and inject then populates the fragment's injected members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.pf.ui.fragment.MessageSenderPreviewFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageSenderPreviewFragmentInjector.MessageSenderPreviewFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageSenderPreviewFragmentInjector {
  private FragmentBindingModule_MessageSenderPreviewFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageSenderPreviewFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageSenderPreviewFragmentModule.class)
  @FragmentScope
  public interface MessageSenderPreviewFragmentSubcomponent extends AndroidInjector<MessageSenderPreviewFragment> {
    /**
     * Inject only fills members marked for injection. The fragment must already exist, since the
     * injector never constructs it.
     */
    @Override
    void inject(MessageSenderPreviewFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageSenderPreviewFragment> {
      @Override
      AndroidInjector<MessageSenderPreviewFragment> create(@BindsInstance MessageSenderPreviewFragment instance);
    }
  }
}
