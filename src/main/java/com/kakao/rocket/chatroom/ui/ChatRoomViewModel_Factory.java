/*
 * Assembles a ChatRoomViewModel from twenty-four dependency providers: a SavedStateHandle,
 * twenty-one use cases, a StompController and a ClipboardManager. Either create overload adapts or
 * passes through the providers and hands them to the constructor, which only stores them in final
 * fields. Each call to get asks every provider for a value and forwards the results to
 * newInstance, which runs the view model's constructor. The providers are the only state here, so
 * get can be called repeatedly and each call yields a new view model; whether the dependencies
 * inside it are shared depends on how each provider is scoped.
 */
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

import dagger.internal.Providers;
import dagger.internal.Factory;

/**
 * Implementing Factory<ChatRoomViewModel> lets this object stand wherever a provider of
 * ChatRoomViewModel is expected; the twenty-four provider fields below are its only state and are
 * set once in the constructor.
 */
public final class ChatRoomViewModel_Factory implements Factory<ChatRoomViewModel> {
  /**
   * Supplies the first constructor argument; like every provider here it is read once per get
   * call, never at construction time.
   */
  private final dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Second argument; each provider field sits at the same position in the constructor, both create
   * overloads, get and newInstance.
   */
  private final dagger.internal.Provider<CancelNotificationUseCase> cancelNotificationUseCaseProvider;

  private final dagger.internal.Provider<GetChatUseCase> getChatUseCaseProvider;

  private final dagger.internal.Provider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider;

  private final dagger.internal.Provider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider;

  /**
   * The field and parameter are named getManagerList while the type is GetManagerListDataUseCase
   * from the management feature package; newInstance expects this type as its sixth argument.
   */
  private final dagger.internal.Provider<GetManagerListDataUseCase> getManagerListUseCaseProvider;

  /**
   * First of three log-loading use cases, along with the sending and search loaders; each has its
   * own provider and argument slot, seventh, eighth and twenty-second.
   */
  private final dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  private final dagger.internal.Provider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider;

  private final dagger.internal.Provider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider;

  private final dagger.internal.Provider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider;

  private final dagger.internal.Provider<SendChatLogUseCase> sendChatLogUseCaseProvider;

  /**
   * One of three dependencies that is not a use case, alongside SavedStateHandle and
   * ClipboardManager; it is the twelfth argument.
   */
  private final dagger.internal.Provider<StompController> stompControllerProvider;

  private final dagger.internal.Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final dagger.internal.Provider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider;

  /**
   * Reading and writing the draft message are split into two use cases with adjacent providers,
   * fifteenth and sixteenth in the argument order.
   */
  private final dagger.internal.Provider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider;

  private final dagger.internal.Provider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider;

  private final dagger.internal.Provider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider;

  /**
   * Block and unblock are likewise separate use cases, passed eighteenth and nineteenth.
   */
  private final dagger.internal.Provider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider;

  private final dagger.internal.Provider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider;

  private final dagger.internal.Provider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider;

  private final dagger.internal.Provider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider;

  private final dagger.internal.Provider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider;

  private final dagger.internal.Provider<UpdateChatLogUseCase> updateChatLogUseCaseProvider;

  /**
   * The Android clipboard service, passed as the last argument in every parameter list here.
   */
  private final dagger.internal.Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency;
   * work happens only when get runs. Nothing is null-checked here, so a null provider shows up
   * only at the first get call, as a NullPointerException from calling get on it.
   */
  public ChatRoomViewModel_Factory(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<CancelNotificationUseCase> cancelNotificationUseCaseProvider,
      dagger.internal.Provider<GetChatUseCase> getChatUseCaseProvider,
      dagger.internal.Provider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider,
      dagger.internal.Provider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider,
      dagger.internal.Provider<GetManagerListDataUseCase> getManagerListUseCaseProvider,
      dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider,
      dagger.internal.Provider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider,
      dagger.internal.Provider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider,
      dagger.internal.Provider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider,
      dagger.internal.Provider<SendChatLogUseCase> sendChatLogUseCaseProvider,
      dagger.internal.Provider<StompController> stompControllerProvider,
      dagger.internal.Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      dagger.internal.Provider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider,
      dagger.internal.Provider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider,
      dagger.internal.Provider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider,
      dagger.internal.Provider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider,
      dagger.internal.Provider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider,
      dagger.internal.Provider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider,
      dagger.internal.Provider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider,
      dagger.internal.Provider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider,
      dagger.internal.Provider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider,
      dagger.internal.Provider<UpdateChatLogUseCase> updateChatLogUseCaseProvider,
      dagger.internal.Provider<ClipboardManager> clipboardManagerProvider) {
    // The fields are final, so these assignments are the only place they are set and the factory's
    // providers never change afterwards.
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

  /**
   * Returns a new ChatRoomViewModel on every call; nothing is cached here, so a caller that needs
   * one shared instance must keep the result itself.
   */
  @Override
  public ChatRoomViewModel get() {
    // Java evaluates arguments left to right, so savedStateHandleProvider.get runs first and
    // clipboardManagerProvider.get runs last. If any provider throws, the providers after it are
    // not called and no view model is built. Because the twenty-four parameter types of
    // newInstance are all distinct, passing a value in the wrong position fails to compile rather
    // than silently swapping two dependencies.
    return newInstance(savedStateHandleProvider.get(), cancelNotificationUseCaseProvider.get(), getChatUseCaseProvider.get(), getChatsConsultUseCaseProvider.get(), getAttachedLabelUseCaseProvider.get(), getManagerListUseCaseProvider.get(), loadChatLogsUseCaseProvider.get(), loadSendingChatLogsUseCaseProvider.get(), createSendingChatLogUseCaseProvider.get(), patchChatRoomUseCaseProvider.get(), sendChatLogUseCaseProvider.get(), stompControllerProvider.get(), markAsReadUseCaseProvider.get(), getUserLastSeenLogIdUseCaseProvider.get(), getWritingMessageUseCaseProvider.get(), setWritingMessageUseCaseProvider.get(), leaveChatRoomUseCaseProvider.get(), setChatRoomBlockUseCaseProvider.get(), setChatRoomUnblockUseCaseProvider.get(), sendChatRoomAddMessageUseCaseProvider.get(), setChatAiFlagUseCaseProvider.get(), loadSearchChatLogsUseCaseProvider.get(), updateChatLogUseCaseProvider.get(), clipboardManagerProvider.get());
  }

  /**
   * Entry point for callers holding plain javax.inject.Provider instances. Each one is passed
   * through Providers.asDaggerProvider before the factory is built, so the stored fields are
   * always dagger.internal.Provider.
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
    // Each argument is adapted on its own and kept in its parameter position, so the factory
    // stores the adapters in the same order that get later reads them.
    return new ChatRoomViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(cancelNotificationUseCaseProvider), Providers.asDaggerProvider(getChatUseCaseProvider), Providers.asDaggerProvider(getChatsConsultUseCaseProvider), Providers.asDaggerProvider(getAttachedLabelUseCaseProvider), Providers.asDaggerProvider(getManagerListUseCaseProvider), Providers.asDaggerProvider(loadChatLogsUseCaseProvider), Providers.asDaggerProvider(loadSendingChatLogsUseCaseProvider), Providers.asDaggerProvider(createSendingChatLogUseCaseProvider), Providers.asDaggerProvider(patchChatRoomUseCaseProvider), Providers.asDaggerProvider(sendChatLogUseCaseProvider), Providers.asDaggerProvider(stompControllerProvider), Providers.asDaggerProvider(markAsReadUseCaseProvider), Providers.asDaggerProvider(getUserLastSeenLogIdUseCaseProvider), Providers.asDaggerProvider(getWritingMessageUseCaseProvider), Providers.asDaggerProvider(setWritingMessageUseCaseProvider), Providers.asDaggerProvider(leaveChatRoomUseCaseProvider), Providers.asDaggerProvider(setChatRoomBlockUseCaseProvider), Providers.asDaggerProvider(setChatRoomUnblockUseCaseProvider), Providers.asDaggerProvider(sendChatRoomAddMessageUseCaseProvider), Providers.asDaggerProvider(setChatAiFlagUseCaseProvider), Providers.asDaggerProvider(loadSearchChatLogsUseCaseProvider), Providers.asDaggerProvider(updateChatLogUseCaseProvider), Providers.asDaggerProvider(clipboardManagerProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider instances; they are passed through
   * unchanged.
   */
  public static ChatRoomViewModel_Factory create(
      dagger.internal.Provider<SavedStateHandle> savedStateHandleProvider,
      dagger.internal.Provider<CancelNotificationUseCase> cancelNotificationUseCaseProvider,
      dagger.internal.Provider<GetChatUseCase> getChatUseCaseProvider,
      dagger.internal.Provider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider,
      dagger.internal.Provider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider,
      dagger.internal.Provider<GetManagerListDataUseCase> getManagerListUseCaseProvider,
      dagger.internal.Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider,
      dagger.internal.Provider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider,
      dagger.internal.Provider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider,
      dagger.internal.Provider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider,
      dagger.internal.Provider<SendChatLogUseCase> sendChatLogUseCaseProvider,
      dagger.internal.Provider<StompController> stompControllerProvider,
      dagger.internal.Provider<MarkAsReadUseCase> markAsReadUseCaseProvider,
      dagger.internal.Provider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider,
      dagger.internal.Provider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider,
      dagger.internal.Provider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider,
      dagger.internal.Provider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider,
      dagger.internal.Provider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider,
      dagger.internal.Provider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider,
      dagger.internal.Provider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider,
      dagger.internal.Provider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider,
      dagger.internal.Provider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider,
      dagger.internal.Provider<UpdateChatLogUseCase> updateChatLogUseCaseProvider,
      dagger.internal.Provider<ClipboardManager> clipboardManagerProvider) {
    // No adapting is needed here, so this overload only forwards to the public constructor;
    // calling that constructor directly gives an equivalent factory.
    return new ChatRoomViewModel_Factory(savedStateHandleProvider, cancelNotificationUseCaseProvider, getChatUseCaseProvider, getChatsConsultUseCaseProvider, getAttachedLabelUseCaseProvider, getManagerListUseCaseProvider, loadChatLogsUseCaseProvider, loadSendingChatLogsUseCaseProvider, createSendingChatLogUseCaseProvider, patchChatRoomUseCaseProvider, sendChatLogUseCaseProvider, stompControllerProvider, markAsReadUseCaseProvider, getUserLastSeenLogIdUseCaseProvider, getWritingMessageUseCaseProvider, setWritingMessageUseCaseProvider, leaveChatRoomUseCaseProvider, setChatRoomBlockUseCaseProvider, setChatRoomUnblockUseCaseProvider, sendChatRoomAddMessageUseCaseProvider, setChatAiFlagUseCaseProvider, loadSearchChatLogsUseCaseProvider, updateChatLogUseCaseProvider, clipboardManagerProvider);
  }

  /**
   * Builds the view model straight from already-resolved dependencies, with no providers involved;
   * get also ends here, so this is the single place the constructor is called with this argument
   * order.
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
    // Arguments go to the ChatRoomViewModel constructor in the order declared above, from
    // savedStateHandle through clipboardManager.
    return new ChatRoomViewModel(savedStateHandle, cancelNotificationUseCase, getChatUseCase, getChatsConsultUseCase, getAttachedLabelUseCase, getManagerListUseCase, loadChatLogsUseCase, loadSendingChatLogsUseCase, createSendingChatLogUseCase, patchChatRoomUseCase, sendChatLogUseCase, stompController, markAsReadUseCase, getUserLastSeenLogIdUseCase, getWritingMessageUseCase, setWritingMessageUseCase, leaveChatRoomUseCase, setChatRoomBlockUseCase, setChatRoomUnblockUseCase, sendChatRoomAddMessageUseCase, setChatAiFlagUseCase, loadSearchChatLogsUseCase, updateChatLogUseCase, clipboardManager);
  }
}
