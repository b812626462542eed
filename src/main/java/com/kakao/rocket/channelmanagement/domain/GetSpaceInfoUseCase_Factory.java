package com.kakao.rocket.channelmanagement.domain;

import com.kakao.rocket.v3.domain.repository.BizGatewayRepository;

import gg.b_2;
import gg.f_2;

/**
 * Same shape as the other use case factories, but it takes a BizGatewayRepository instead of
 * ChannelManagementRepository.
 */
public final class GetSpaceInfoUseCase_Factory implements b_2<GetSpaceInfoUseCase> {
  private final f_2<BizGatewayRepository> repositoryProvider;

  private GetSpaceInfoUseCase_Factory(f_2<BizGatewayRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSpaceInfoUseCase get() {
    // Every call builds a fresh GetSpaceInfoUseCase.
    return newInstance(repositoryProvider.get());
  }

  public static GetSpaceInfoUseCase_Factory create(
      f_2<BizGatewayRepository> repositoryProvider) {
    return new GetSpaceInfoUseCase_Factory(repositoryProvider);
  }

  public static GetSpaceInfoUseCase newInstance(BizGatewayRepository repository) {
    return new GetSpaceInfoUseCase(repository);
  }
}
