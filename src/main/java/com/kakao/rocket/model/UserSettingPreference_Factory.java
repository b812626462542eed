package com.kakao.rocket.model;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class UserSettingPreference_Factory implements Factory<UserSettingPreference> {
  private final Provider<Context> contextProvider;

  private UserSettingPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSettingPreference get() {
    return newInstance(contextProvider.get());
  }

  public static UserSettingPreference_Factory create(Provider<Context> contextProvider) {
    return new UserSettingPreference_Factory(contextProvider);
  }

  public static UserSettingPreference newInstance(Context context) {
    return new UserSettingPreference(context);
  }
}
