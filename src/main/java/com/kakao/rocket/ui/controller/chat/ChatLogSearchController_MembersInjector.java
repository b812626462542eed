/*
 * Wires ChatLogSearchController's chatLogLoader and searchChatLogIdUseCase fields through Dagger.
 * The constructor keeps one Provider per field, and injectMembers fetches from both on every call,
 * loader first, then forwards each value to its static setter. The setters write the controller's
 * fields directly, so those fields must be visible to this package.
 */
package com.kakao.rocket.ui.controller.chat;

import com.kakao.rocket.manager.ChatLogLoader;
import com.kakao.rocket.search.domain.usecase.SearchChatLogIdUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatLogSearchController_MembersInjector implements MembersInjector<ChatLogSearchController> {
  private final Provider<ChatLogLoader> chatLogLoaderProvider;

  private final Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider;

  public ChatLogSearchController_MembersInjector(Provider<ChatLogLoader> chatLogLoaderProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    this.chatLogLoaderProvider = chatLogLoaderProvider;
    this.searchChatLogIdUseCaseProvider = searchChatLogIdUseCaseProvider;
  }

  public static MembersInjector<ChatLogSearchController> create(
      Provider<ChatLogLoader> chatLogLoaderProvider,
      Provider<SearchChatLogIdUseCase> searchChatLogIdUseCaseProvider) {
    // Arguments keep the constructor's order: loader provider first, use case provider second.
    return new ChatLogSearchController_MembersInjector(chatLogLoaderProvider, searchChatLogIdUseCaseProvider);
  }

  @Override
  public void injectMembers(ChatLogSearchController instance) {
    // If the use case provider throws, chatLogLoader has already been replaced while
    // searchChatLogIdUseCase is left untouched.
    injectChatLogLoader(instance, chatLogLoaderProvider.get());
    injectSearchChatLogIdUseCase(instance, searchChatLogIdUseCaseProvider.get());
  }

  public static void injectChatLogLoader(ChatLogSearchController instance,
      ChatLogLoader chatLogLoader) {
    instance.chatLogLoader = chatLogLoader;
  }

  public static void injectSearchChatLogIdUseCase(ChatLogSearchController instance,
      SearchChatLogIdUseCase searchChatLogIdUseCase) {
    instance.searchChatLogIdUseCase = searchChatLogIdUseCase;
  }
}
