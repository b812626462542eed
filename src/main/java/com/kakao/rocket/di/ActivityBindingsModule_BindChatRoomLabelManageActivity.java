package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.v3.ui.activity.ChatRoomLabelManageActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindChatRoomLabelManageActivity.ChatRoomLabelManageActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindChatRoomLabelManageActivity {
  private ActivityBindingsModule_BindChatRoomLabelManageActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(ChatRoomLabelManageActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChatRoomLabelManageActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = ChatRoomLabelManageActivityModule.class
  )
  @ActivityScope
  public interface ChatRoomLabelManageActivitySubcomponent extends AndroidInjector<ChatRoomLabelManageActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatRoomLabelManageActivity> {
    }
  }
}
