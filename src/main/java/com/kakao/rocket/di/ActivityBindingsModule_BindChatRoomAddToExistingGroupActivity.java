package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToExistingGroupActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity.ChatRoomAddToExistingGroupActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity {
  private ActivityBindingsModule_BindChatRoomAddToExistingGroupActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomAddToExistingGroupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomAddToExistingGroupActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatRoomAddToExistingGroupActivityModule.class
  )
  @ActivityScope
  public interface ChatRoomAddToExistingGroupActivitySubcomponent extends AndroidInjector<ChatRoomAddToExistingGroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomAddToExistingGroupActivity> {
    }
  }
}
