package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatRoomRadioSelectActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomRadioSelectActivity.ChatRoomRadioSelectActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomRadioSelectActivity {
  private ActivityBindingsModule_BindChatRoomRadioSelectActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomRadioSelectActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomRadioSelectActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatRoomRadioSelectActivityModule.class
  )
  @ActivityScope
  public interface ChatRoomRadioSelectActivitySubcomponent extends AndroidInjector<ChatRoomRadioSelectActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomRadioSelectActivity> {
    }
  }
}
