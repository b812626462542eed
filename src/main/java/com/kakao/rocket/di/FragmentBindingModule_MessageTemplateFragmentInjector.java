/*
 * Registers a fragment-scoped Dagger subcomponent that injects MessageTemplateFragment with
 * bindings from MessageTemplateFragmentModule. The module annotation lists the subcomponent, and
 * the @Binds method exposes the subcomponent's Factory as an AndroidInjector.Factory<?>. The
 * Factory's create call takes the fragment instance and returns an AndroidInjector, and inject on
 * that injector fills the fragment's fields.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.pf.ui.fragment.MessageTemplateFragment;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = FragmentBindingModule_MessageTemplateFragmentInjector.MessageTemplateFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageTemplateFragmentInjector {
  private FragmentBindingModule_MessageTemplateFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MessageTemplateFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = MessageTemplateFragmentModule.class)
  public interface MessageTemplateFragmentSubcomponent extends dagger.android.AndroidInjector<MessageTemplateFragment> {
    @Override
    void inject(MessageTemplateFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<MessageTemplateFragment> {
      @Override
      dagger.android.AndroidInjector<MessageTemplateFragment> create(@BindsInstance MessageTemplateFragment instance);
    }
  }
}
