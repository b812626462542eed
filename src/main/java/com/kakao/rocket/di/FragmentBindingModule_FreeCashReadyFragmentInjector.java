/*
 * Registers FreeCashReadyFragment for injection via a fragment-scoped subcomponent built from
 * FreeCashReadyFragmentModule. The subcomponent factory, bound as AndroidInjector.Factory<?>,
 * receives the fragment and returns the injector that fills it.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.v3.ui.fragment.FreeCashReadyFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_FreeCashReadyFragmentInjector.FreeCashReadyFragmentSubcomponent.class)
public abstract class FragmentBindingModule_FreeCashReadyFragmentInjector {
  private FragmentBindingModule_FreeCashReadyFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FreeCashReadyFragmentSubcomponent.Factory builder);

  /**
   * Holds one set of fragment-scoped objects per subcomponent, that is, per create call.
   */
  @FragmentScope
  @Subcomponent(modules = FreeCashReadyFragmentModule.class)
  public interface FreeCashReadyFragmentSubcomponent extends AndroidInjector<FreeCashReadyFragment> {
    @Override
    void inject(FreeCashReadyFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FreeCashReadyFragment> {
      /**
       * The returned injector is the subcomponent itself, typed as
       * AndroidInjector<FreeCashReadyFragment>.
       */
      @Override
      AndroidInjector<FreeCashReadyFragment> create(@BindsInstance FreeCashReadyFragment instance);
    }
  }
}
