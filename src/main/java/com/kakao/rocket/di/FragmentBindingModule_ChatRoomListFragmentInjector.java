/*
 * Wires ChatRoomListFragment into injection through a fragment-scoped subcomponent built from
 * ChatRoomListFragmentModule. Its factory is exposed as AndroidInjector.Factory<?> and takes the
 * fragment in create; inject then fills the fragment's members.
 */
package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.FragmentScope;

import com.kakao.rocket.ui.fragment.ChatRoomListFragment;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FragmentBindingModule_ChatRoomListFragmentInjector.ChatRoomListFragmentSubcomponent.class)
public abstract class FragmentBindingModule_ChatRoomListFragmentInjector {
  private FragmentBindingModule_ChatRoomListFragmentInjector() {}

  @Binds
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatRoomListFragmentSubcomponent.Factory builder);

  /**
   * Fragment scope instead of activity scope: scoped bindings in ChatRoomListFragmentModule exist
   * once per fragment subcomponent.
   */
  @FragmentScope
  @Subcomponent(modules = ChatRoomListFragmentModule.class)
  public interface ChatRoomListFragmentSubcomponent extends AndroidInjector<ChatRoomListFragment> {
    @Override
    void inject(ChatRoomListFragment instance);

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomListFragment> {
      /**
       * The fragment passed here is bound inside the subcomponent.
       */
      @Override
      AndroidInjector<ChatRoomListFragment> create(@BindsInstance ChatRoomListFragment instance);
    }
  }
}
