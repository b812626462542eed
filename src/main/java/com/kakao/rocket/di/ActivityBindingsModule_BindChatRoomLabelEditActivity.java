package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelEditActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomLabelEditActivity.ChatRoomLabelEditActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomLabelEditActivity {
  private ActivityBindingsModule_BindChatRoomLabelEditActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomLabelEditActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomLabelEditActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatRoomLabelEditActivityModule.class
  )
  @ActivityScope
  public interface ChatRoomLabelEditActivitySubcomponent extends AndroidInjector<ChatRoomLabelEditActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomLabelEditActivity> {
    }
  }
}
