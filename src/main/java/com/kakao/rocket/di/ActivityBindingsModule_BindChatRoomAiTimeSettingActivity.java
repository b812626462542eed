package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomAiTimeSettingActivity.ChatRoomAiTimeSettingActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomAiTimeSettingActivity {
  private ActivityBindingsModule_BindChatRoomAiTimeSettingActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomAiTimeSettingActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomAiTimeSettingActivitySubcomponent.Factory builder);

  @Subcomponent
  @ActivityScope
  public interface ChatRoomAiTimeSettingActivitySubcomponent extends AndroidInjector<ChatRoomAiTimeSettingActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomAiTimeSettingActivity> {
    }
  }
}
