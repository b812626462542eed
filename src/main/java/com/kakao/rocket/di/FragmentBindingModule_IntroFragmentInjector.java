/*
 * Builds per-fragment injectors for IntroFragment. Each create call opens a new @FragmentScope
 * subcomponent with the fragment bound as an instance and IntroFragmentModule installed, and
 * inject then fills the fragment's injected members from that graph.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.IntroFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_IntroFragmentInjector.IntroFragmentSubcomponent.class)
public abstract class FragmentBindingModule_IntroFragmentInjector {
  private FragmentBindingModule_IntroFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IntroFragmentSubcomponent.Factory builder);

  /**
   * Scoped bindings in IntroFragmentModule are cached once per subcomponent, so each create call
   * starts with fresh copies.
   */
  @Subcomponent(modules = IntroFragmentModule.class)
  @FragmentScope
  public interface IntroFragmentSubcomponent extends AndroidInjector<IntroFragment> {
    @Override
    void inject(IntroFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<IntroFragment> {
      @Override
      AndroidInjector<IntroFragment> create(@BindsInstance IntroFragment instance);
    }
  }
}
