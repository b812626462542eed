package com.kakao.rocket.chatroom.ui;

import android.content.ClipboardManager;

import androidx.lifecycle.SavedStateHandle;

import com.kakao.rocket.chatroom.domain.CancelNotificationUseCase;
import com.kakao.rocket.chatroom.domain.CreateSendingChatLogUseCase;
import com.kakao.rocket.chatroom.domain.GetAttachedLabelUseCase;
import com.kakao.rocket.chatroom.domain.GetChatUseCase;
import com.kakao.rocket.chatroom.domain.GetChatsConsultUseCase;
import com.kakao.rocket.chatroom.domain.GetUserLastSeenLogIdUseCase;
import com.kakao.rocket.chatroom.domain.GetWritingMessageUseCase;
import com.kakao.rocket.chatroom.domain.LeaveChatRoomUseCase;
import com.kakao.rocket.chatroom.domain.LoadChatLogsUseCase;
import com.kakao.rocket.chatroom.domain.LoadSearchChatLogsUseCase;
import com.kakao.rocket.chatroom.domain.LoadSendingChatLogsUseCase;
import com.kakao.rocket.chatroom.domain.MarkAsReadUseCase;
import com.kakao.rocket.chatroom.domain.PatchChatRoomUseCase;
import com.kakao.rocket.chatroom.domain.SendChatLogUseCase;
import com.kakao.rocket.chatroom.domain.SendChatRoomAddMessageUseCase;
import com.kakao.rocket.chatroom.domain.SetChatAiFlagUseCase;
import com.kakao.rocket.chatroom.domain.SetChatRoomBlockUseCase;
import com.kakao.rocket.chatroom.domain.SetChatRoomUnblockUseCase;
import com.kakao.rocket.chatroom.domain.SetWritingMessageUseCase;
import com.kakao.rocket.chatroom.domain.UpdateChatLogUseCase;
import com.kakao.rocket.feature.management.domain.GetManagerListDataUseCase;
import com.kakao.rocket.stomp.StompController;

import javax.inject.Provider;

import td.DaggerProvider;
import td.DaggerProviders;
import td.Factory;

/**
 * Factory for ChatRoomViewModel that holds one provider per constructor dependency and asks each
 * for a value every time get() runs. The 24 dependencies appear in the same order in the fields,
 * the constructor, both create overloads, newInstance and the ChatRoomViewModel constructor call.
 * Adding or removing one means editing all six places together.
 */
public final class ChatRoomViewModel_Factory implements Factory<ChatRoomViewModel> {
  /**
   * Providers are stored, not resolved, so nothing is fetched until get() is called. Whether two
   * get() calls see the same SavedStateHandle or use case depends on how each provider is bound,
   * not on this class.
   */
  private final DaggerProvider<SavedStateHandle> savedStateHandleProvider;

  private final DaggerProvider<CancelNotificationUseCase> cancelNotificationUseCaseProvider;

  private final DaggerProvider<GetChatUseCase> getChatUseCaseProvider;

  private final DaggerProvider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider;

  private final DaggerProvider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider;

  private final DaggerProvider<GetManagerListDataUseCase> getManagerListUseCaseProvider;

  private final DaggerProvider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  private final DaggerProvider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider;

  private final DaggerProvider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider;

  private final DaggerProvider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider;

  private final DaggerProvider<SendChatLogUseCase> sendChatLogUseCaseProvider;

  private final DaggerProvider<StompController> stompControllerProvider;

  private final DaggerProvider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final DaggerProvider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider;

  private final DaggerProvider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider;

  private final DaggerProvider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider;

  private final DaggerProvider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider;

  private final DaggerProvider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider;

  private final DaggerProvider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider;

  private final DaggerProvider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider;

  private final DaggerProvider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider;

  private final DaggerProvider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider;

  private final DaggerProvider<UpdateChatLogUseCase> updateChatLogUseCaseProvider;

  private final DaggerProvider<ClipboardManager> clipboardManagerProvider;

  /**
   * Stores the providers without checks. A null provider is not caught here; it only shows up as a
   * NullPointerException on the first get().
   */
  public ChatRoomViewModel_Factory(
      DaggerProvider<SavedStateHandle> savedStateHandleProvider,
      DaggerProvider<CancelNotificationUseCase> cancelNotificationUseCaseProvider,
      DaggerProvider<GetChatUseCase> getChatUseCaseProvider,
      DaggerProvider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider,
      DaggerProvider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider,
      DaggerProvider<GetManagerListDataUseCase> getManagerListUseCaseProvider,
      DaggerProvider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider,
      DaggerProvider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider,
      DaggerProvider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider,
      DaggerProvider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider,
      DaggerProvider<SendChatLogUseCase> sendChatLogUseCaseProvider,
      DaggerProvider<StompController> stompControllerProvider,
      DaggerProvider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      DaggerProvider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider,
      DaggerProvider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider,
      DaggerProvider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider,
      DaggerProvider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider,
      DaggerProvider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider,
      DaggerProvider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider,
      DaggerProvider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider,
      DaggerProvider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider,
      DaggerProvider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider,
      DaggerProvider<UpdateChatLogUseCase> updateChatLogUseCaseProvider,
      DaggerProvider<ClipboardManager> clipboardManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.cancelNotificationUseCaseProvider = cancelNotificationUseCaseProvider;
    this.getChatUseCaseProvider = getChatUseCaseProvider;
    this.getChatsConsultUseCaseProvider = getChatsConsultUseCaseProvider;
    this.getAttachedLabelUseCaseProvider = getAttachedLabelUseCaseProvider;
    this.getManagerListUseCaseProvider = getManagerListUseCaseProvider;
    this.loadChatLogsUseCaseProvider = loadChatLogsUseCaseProvider;
    this.loadSendingChatLogsUseCaseProvider = loadSendingChatLogsUseCaseProvider;
    this.createSendingChatLogUseCaseProvider = createSendingChatLogUseCaseProvider;
    this.patchChatRoomUseCaseProvider = patchChatRoomUseCaseProvider;
    this.sendChatLogUseCaseProvider = sendChatLogUseCaseProvider;
    this.stompControllerProvider = stompControllerProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
    this.getUserLastSeenLogIdUseCaseProvider = getUserLastSeenLogIdUseCaseProvider;
    this.getWritingMessageUseCaseProvider = getWritingMessageUseCaseProvider;
    this.setWritingMessageUseCaseProvider = setWritingMessageUseCaseProvider;
    this.leaveChatRoomUseCaseProvider = leaveChatRoomUseCaseProvider;
    this.setChatRoomBlockUseCaseProvider = setChatRoomBlockUseCaseProvider;
    this.setChatRoomUnblockUseCaseProvider = setChatRoomUnblockUseCaseProvider;
    this.sendChatRoomAddMessageUseCaseProvider = sendChatRoomAddMessageUseCaseProvider;
    this.setChatAiFlagUseCaseProvider = setChatAiFlagUseCaseProvider;
    this.loadSearchChatLogsUseCaseProvider = loadSearchChatLogsUseCaseProvider;
    this.updateChatLogUseCaseProvider = updateChatLogUseCaseProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  @Override
  public ChatRoomViewModel get() {
    // Every call builds a new ChatRoomViewModel. Providers are asked left to right in parameter
    // order. If one throws, the providers after it are never called and no view model is returned.
    return newInstance(savedStateHandleProvider.get(), cancelNotificationUseCaseProvider.get(), getChatUseCaseProvider.get(), getChatsConsultUseCaseProvider.get(), getAttachedLabelUseCaseProvider.get(), getManagerListUseCaseProvider.get(), loadChatLogsUseCaseProvider.get(), loadSendingChatLogsUseCaseProvider.get(), createSendingChatLogUseCaseProvider.get(), patchChatRoomUseCaseProvider.get(), sendChatLogUseCaseProvider.get(), stompControllerProvider.get(), markAsReadUseCaseProvider.get(), getUserLastSeenLogIdUseCaseProvider.get(), getWritingMessageUseCaseProvider.get(), setWritingMessageUseCaseProvider.get(), leaveChatRoomUseCaseProvider.get(), setChatRoomBlockUseCaseProvider.get(), setChatRoomUnblockUseCaseProvider.get(), sendChatRoomAddMessageUseCaseProvider.get(), setChatAiFlagUseCaseProvider.get(), loadSearchChatLogsUseCaseProvider.get(), updateChatLogUseCaseProvider.get(), clipboardManagerProvider.get());
  }

  /**
   * Entry point for callers holding plain javax.inject.Provider instances. Each one is passed
   * through DaggerProviders.asDaggerProvider before the factory is built, so the stored fields are
   * always DaggerProvider.
   */
  public static ChatRoomViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CancelNotificationUseCase> cancelNotificationUseCaseProvider,
      Provider<GetChatUseCase> getChatUseCaseProvider,
      Provider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider,
      Provider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider,
      Provider<GetManagerListDataUseCase> getManagerListUseCaseProvider,
      Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider,
      Provider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider,
      Provider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider,
      Provider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider,
      Provider<SendChatLogUseCase> sendChatLogUseCaseProvider,
      Provider<StompController> stompControllerProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      Provider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider,
      Provider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider,
      Provider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider,
      Provider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider,
      Provider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider,
      Provider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider,
      Provider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider,
      Provider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider,
      Provider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider,
      Provider<UpdateChatLogUseCase> updateChatLogUseCaseProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    // The wrapping order must follow the constructor's parameter order. Every dependency has a
    // distinct type, so a swapped pair fails to compile rather than misrouting a dependency at run
    // time.
    return new ChatRoomViewModel_Factory(DaggerProviders.asDaggerProvider(savedStateHandleProvider), DaggerProviders.asDaggerProvider(cancelNotificationUseCaseProvider), DaggerProviders.asDaggerProvider(getChatUseCaseProvider), DaggerProviders.asDaggerProvider(getChatsConsultUseCaseProvider), DaggerProviders.asDaggerProvider(getAttachedLabelUseCaseProvider), DaggerProviders.asDaggerProvider(getManagerListUseCaseProvider), DaggerProviders.asDaggerProvider(loadChatLogsUseCaseProvider), DaggerProviders.asDaggerProvider(loadSendingChatLogsUseCaseProvider), DaggerProviders.asDaggerProvider(createSendingChatLogUseCaseProvider), DaggerProviders.asDaggerProvider(patchChatRoomUseCaseProvider), DaggerProviders.asDaggerProvider(sendChatLogUseCaseProvider), DaggerProviders.asDaggerProvider(stompControllerProvider), DaggerProviders.asDaggerProvider(markAsReadUseCaseProvider), DaggerProviders.asDaggerProvider(getUserLastSeenLogIdUseCaseProvider), DaggerProviders.asDaggerProvider(getWritingMessageUseCaseProvider), DaggerProviders.asDaggerProvider(setWritingMessageUseCaseProvider), DaggerProviders.asDaggerProvider(leaveChatRoomUseCaseProvider), DaggerProviders.asDaggerProvider(setChatRoomBlockUseCaseProvider), DaggerProviders.asDaggerProvider(setChatRoomUnblockUseCaseProvider), DaggerProviders.asDaggerProvider(sendChatRoomAddMessageUseCaseProvider), DaggerProviders.asDaggerProvider(setChatAiFlagUseCaseProvider), DaggerProviders.asDaggerProvider(loadSearchChatLogsUseCaseProvider), DaggerProviders.asDaggerProvider(updateChatLogUseCaseProvider), DaggerProviders.asDaggerProvider(clipboardManagerProvider));
  }

  /**
   * Overload for callers that already hold DaggerProvider instances; they are passed through
   * unchanged.
   */
  public static ChatRoomViewModel_Factory create(
      DaggerProvider<SavedStateHandle> savedStateHandleProvider,
      DaggerProvider<CancelNotificationUseCase> cancelNotificationUseCaseProvider,
      DaggerProvider<GetChatUseCase> getChatUseCaseProvider,
      DaggerProvider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider,
      DaggerProvider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider,
      DaggerProvider<GetManagerListDataUseCase> getManagerListUseCaseProvider,
      DaggerProvider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider,
      DaggerProvider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider,
      DaggerProvider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider,
      DaggerProvider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider,
      DaggerProvider<SendChatLogUseCase> sendChatLogUseCaseProvider,
      DaggerProvider<StompController> stompControllerProvider,
      DaggerProvider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      DaggerProvider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider,
      DaggerProvider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider,
      DaggerProvider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider,
      DaggerProvider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider,
      DaggerProvider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider,
      DaggerProvider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider,
      DaggerProvider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider,
      DaggerProvider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider,
      DaggerProvider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider,
      DaggerProvider<UpdateChatLogUseCase> updateChatLogUseCaseProvider,
      DaggerProvider<ClipboardManager> clipboardManagerProvider) {
    return new ChatRoomViewModel_Factory(savedStateHandleProvider, cancelNotificationUseCaseProvider, getChatUseCaseProvider, getChatsConsultUseCaseProvider, getAttachedLabelUseCaseProvider, getManagerListUseCaseProvider, loadChatLogsUseCaseProvider, loadSendingChatLogsUseCaseProvider, createSendingChatLogUseCaseProvider, patchChatRoomUseCaseProvider, sendChatLogUseCaseProvider, stompControllerProvider, markAsReadUseCaseProvider, getUserLastSeenLogIdUseCaseProvider, getWritingMessageUseCaseProvider, setWritingMessageUseCaseProvider, leaveChatRoomUseCaseProvider, setChatRoomBlockUseCaseProvider, setChatRoomUnblockUseCaseProvider, sendChatRoomAddMessageUseCaseProvider, setChatAiFlagUseCaseProvider, loadSearchChatLogsUseCaseProvider, updateChatLogUseCaseProvider, clipboardManagerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, bypassing the providers. It does no
   * null checks of its own, so whatever is passed reaches the ChatRoomViewModel constructor as is.
   */
  public static ChatRoomViewModel newInstance(SavedStateHandle savedStateHandle,
      CancelNotificationUseCase cancelNotificationUseCase, GetChatUseCase getChatUseCase,
      GetChatsConsultUseCase getChatsConsultUseCase,
      GetAttachedLabelUseCase getAttachedLabelUseCase,
      GetManagerListDataUseCase getManagerListUseCase, LoadChatLogsUseCase loadChatLogsUseCase,
      LoadSendingChatLogsUseCase loadSendingChatLogsUseCase,
      CreateSendingChatLogUseCase createSendingChatLogUseCase,
      PatchChatRoomUseCase patchChatRoomUseCase, SendChatLogUseCase sendChatLogUseCase,
      StompController stompController, MarkAsReadUseCase markAsReadUseCase,
      GetUserLastSeenLogIdUseCase getUserLastSeenLogIdUseCase,
      GetWritingMessageUseCase getWritingMessageUseCase,
      SetWritingMessageUseCase setWritingMessageUseCase,
      LeaveChatRoomUseCase leaveChatRoomUseCase, SetChatRoomBlockUseCase setChatRoomBlockUseCase,
      SetChatRoomUnblockUseCase setChatRoomUnblockUseCase,
      SendChatRoomAddMessageUseCase sendChatRoomAddMessageUseCase,
      SetChatAiFlagUseCase setChatAiFlagUseCase,
      LoadSearchChatLogsUseCase loadSearchChatLogsUseCase,
      UpdateChatLogUseCase updateChatLogUseCase, ClipboardManager clipboardManager) {
    // Argument order must match the ChatRoomViewModel constructor.
    return new ChatRoomViewModel(savedStateHandle, cancelNotificationUseCase, getChatUseCase, getChatsConsultUseCase, getAttachedLabelUseCase, getManagerListUseCase, loadChatLogsUseCase, loadSendingChatLogsUseCase, createSendingChatLogUseCase, patchChatRoomUseCase, sendChatLogUseCase, stompController, markAsReadUseCase, getUserLastSeenLogIdUseCase, getWritingMessageUseCase, setWritingMessageUseCase, leaveChatRoomUseCase, setChatRoomBlockUseCase, setChatRoomUnblockUseCase, sendChatRoomAddMessageUseCase, setChatAiFlagUseCase, loadSearchChatLogsUseCase, updateChatLogUseCase, clipboardManager);
  }
}
