package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatRoomAddToNewGroupActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomAddToNewGroupActivity.ChatRoomAddToNewGroupActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomAddToNewGroupActivity {
  private ActivityBindingsModule_BindChatRoomAddToNewGroupActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomAddToNewGroupActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomAddToNewGroupActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatRoomAddToNewGroupActivityModule.class
  )
  @ActivityScope
  public interface ChatRoomAddToNewGroupActivitySubcomponent extends AndroidInjector<ChatRoomAddToNewGroupActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomAddToNewGroupActivity> {
    }
  }
}
