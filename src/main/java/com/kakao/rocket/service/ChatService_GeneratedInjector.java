/*
 * Contract for injecting dependencies into a ChatService instance.
 */
package com.kakao.rocket.service;

public interface ChatService_GeneratedInjector {
  void injectChatService(ChatService chatService);
}
