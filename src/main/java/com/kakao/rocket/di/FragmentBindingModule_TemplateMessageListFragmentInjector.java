/*
 * Registers a fragment-scoped Dagger subcomponent that injects TemplateMessageListFragment using
 * TemplateMessageListFragmentModule. The @Binds method exposes the subcomponent's Factory as
 * AndroidInjector.Factory<?>. A caller obtains an injector by passing the fragment to create and
 * then calls inject to populate it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.ui.fragment.TemplateMessageListFragment;

import com.kakao.rocket.di.scope.FragmentScope;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Subcomponent;

@dagger.Module(
    subcomponents = FragmentBindingModule_TemplateMessageListFragmentInjector.TemplateMessageListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_TemplateMessageListFragmentInjector {
  private FragmentBindingModule_TemplateMessageListFragmentInjector() {}

  @Binds
  abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TemplateMessageListFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = TemplateMessageListFragmentModule.class)
  public interface TemplateMessageListFragmentSubcomponent extends dagger.android.AndroidInjector<TemplateMessageListFragment> {
    @Override
    void inject(TemplateMessageListFragment instance);

    @Subcomponent.Factory
    interface Factory extends dagger.android.AndroidInjector.Factory<TemplateMessageListFragment> {
      @Override
      dagger.android.AndroidInjector<TemplateMessageListFragment> create(@BindsInstance TemplateMessageListFragment instance);
    }
  }
}
