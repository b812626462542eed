/*
 * Wires PostListFragment into Dagger's Android injection. A parent component that installs this
 * module can obtain the subcomponent Factory, call create with a fragment, and then inject that
 * same fragment. HomeFragmentModule supplies the subcomponent's extra bindings.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.PostListFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_HomeFragmentInjector.PostListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_HomeFragmentInjector {
  private FragmentBindingModule_HomeFragmentInjector() {}

  /**
   * Dagger implements this alias, so asking for AndroidInjector.Factory<?> here yields the
   * PostListFragment subcomponent factory.
   */
  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostListFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = HomeFragmentModule.class)
  @FragmentScope
  public interface PostListFragmentSubcomponent extends AndroidInjector<PostListFragment> {
    @Override
    void inject(PostListFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PostListFragment> {
      @Override
      AndroidInjector<PostListFragment> create(@BindsInstance PostListFragment instance);
    }
  }
}
