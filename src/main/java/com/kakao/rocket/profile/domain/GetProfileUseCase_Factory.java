package com.kakao.rocket.profile.domain;

import com.kakao.rocket.profile.data.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() creates a fresh use case around whatever ProfileRepository the provider hands out at
 * that moment. No instance is kept.
 */
public final class GetProfileUseCase_Factory implements Factory<GetProfileUseCase> {
  private final Provider<ProfileRepository> repositoryProvider;

  private GetProfileUseCase_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProfileUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetProfileUseCase_Factory create(Provider<ProfileRepository> repositoryProvider) {
    return new GetProfileUseCase_Factory(repositoryProvider);
  }

  public static GetProfileUseCase newInstance(ProfileRepository repository) {
    return new GetProfileUseCase(repository);
  }
}
