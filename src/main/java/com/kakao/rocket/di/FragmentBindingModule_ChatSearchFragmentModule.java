/*
 * The type injected here is SearchResultFragment, and its subcomponent installs
 * ChatSearchFragmentModule under fragment scope. The factory, bound as AndroidInjector.Factory<?>,
 * creates one subcomponent per fragment before inject supplies its dependencies.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.search.presentation.SearchResultFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_ChatSearchFragmentModule.SearchResultFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ChatSearchFragmentModule {
  /**
   * Private, because Dagger never needs an instance of this abstract module.
   */
  private FragmentBindingModule_ChatSearchFragmentModule() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchResultFragmentSubcomponent.Factory builder);

  @FragmentScope
  @Subcomponent(modules = ChatSearchFragmentModule.class)
  public interface SearchResultFragmentSubcomponent extends AndroidInjector<SearchResultFragment> {
    @Override
    void inject(SearchResultFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchResultFragment> {
      @Override
      AndroidInjector<SearchResultFragment> create(@BindsInstance SearchResultFragment instance);
    }
  }
}
