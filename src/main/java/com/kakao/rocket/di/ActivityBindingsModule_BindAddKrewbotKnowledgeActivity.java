package com.kakao.rocket.di;

import com.kakao.rocket.di.scope.ActivityScope;
import com.kakao.rocket.ui.activity.AddKrewbotKnowledgeActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import javax.annotation.processing.Generated;

@Module(
    subcomponents = ActivityBindingsModule_BindAddKrewbotKnowledgeActivity.AddKrewbotKnowledgeActivitySubcomponent.class
)
@Generated("dagger.android.processor.AndroidProcessor")
public abstract class ActivityBindingsModule_BindAddKrewbotKnowledgeActivity {
  private ActivityBindingsModule_BindAddKrewbotKnowledgeActivity() {
  }

  @Binds
  @IntoMap
  @ClassKey(AddKrewbotKnowledgeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddKrewbotKnowledgeActivitySubcomponent.Factory builder);

  @Subcomponent(
      modules = AddKrewbotKnowledgeActivityModule.class
  )
  @ActivityScope
  public interface AddKrewbotKnowledgeActivitySubcomponent extends AndroidInjector<AddKrewbotKnowledgeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddKrewbotKnowledgeActivity> {
    }
  }
}
