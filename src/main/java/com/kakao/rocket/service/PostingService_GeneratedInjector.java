/*
 * Declares the single method that injects a PostingService instance's dependencies.
 */
package com.kakao.rocket.service;

public interface PostingService_GeneratedInjector {
  void injectPostingService(PostingService service);
}
