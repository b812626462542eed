package com.kakao.rocket.preference;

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
public final class PfAppPreference_Factory implements Factory<PfAppPreference> {
  private final Provider<Context> contextProvider;

  private PfAppPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PfAppPreference get() {
    return newInstance(contextProvider.get());
  }

  public static PfAppPreference_Factory create(Provider<Context> contextProvider) {
    return new PfAppPreference_Factory(contextProvider);
  }

  public static PfAppPreference newInstance(Context context) {
    return new PfAppPreference(context);
  }
}
