package com.kakao.rocket.model;

import android.content.Context;
import com.kakao.rocket.preference.PfAppPreference;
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
public final class Hardware_Factory implements Factory<Hardware> {
  private final Provider<Context> contextProvider;

  private final Provider<PfAppPreference> pfAppPreferenceProvider;

  private Hardware_Factory(Provider<Context> contextProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.pfAppPreferenceProvider = pfAppPreferenceProvider;
  }

  @Override
  public Hardware get() {
    return newInstance(contextProvider.get(), pfAppPreferenceProvider.get());
  }

  public static Hardware_Factory create(Provider<Context> contextProvider,
      Provider<PfAppPreference> pfAppPreferenceProvider) {
    return new Hardware_Factory(contextProvider, pfAppPreferenceProvider);
  }

  public static Hardware newInstance(Context context, PfAppPreference pfAppPreference) {
    return new Hardware(context, pfAppPreference);
  }
}
