/*
 * Makes MessageStatisticsFragment injectable by Dagger via a @FragmentScope subcomponent that
 * installs MessageStatisticsFragmentModule. The parent obtains the factory through @Binds, creates
 * a subcomponent with the fragment bound, and then calls inject.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_MessageStatisticsFragmentInjector.MessageStatisticsFragmentSubcomponent.class)
public abstract class FragmentBindingModule_MessageStatisticsFragmentInjector {
  private FragmentBindingModule_MessageStatisticsFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MessageStatisticsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = MessageStatisticsFragmentModule.class)
  @FragmentScope
  public interface MessageStatisticsFragmentSubcomponent extends AndroidInjector<MessageStatisticsFragment> {
    @Override
    void inject(MessageStatisticsFragment instance);

    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MessageStatisticsFragment> {
      @Override
      AndroidInjector<MessageStatisticsFragment> create(@BindsInstance MessageStatisticsFragment instance);
    }
  }
}
