/*
 * Builds NewChatRoomViewModel instances for Dagger from twenty-five providers: a SavedStateHandle,
 * a set of use cases, a StompController, a ClipboardManager and a WorkManager. create is the only
 * way to get a factory, and it stores the providers without querying them. Each get() asks every
 * provider for a value, left to right in field order, and passes the results to newInstance.
 * newInstance calls the ViewModel constructor with the same positional order. Because newInstance
 * is public and static, a caller holding ready objects can build the ViewModel without any
 * providers. Adding or reordering a dependency means editing the fields, constructor, get, create
 * and newInstance together.
 */
package com.kakao.rocket.chatroom.ui;

import android.content.ClipboardManager;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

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

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewChatRoomViewModel_Factory implements Factory<NewChatRoomViewModel> {
  /**
   * Read first in get(), so the SavedStateHandle becomes the constructor's first argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CancelNotificationUseCase> cancelNotificationUseCaseProvider;

  private final Provider<GetChatUseCase> getChatUseCaseProvider;

  private final Provider<GetChatsConsultUseCase> getChatsConsultUseCaseProvider;

  private final Provider<GetAttachedLabelUseCase> getAttachedLabelUseCaseProvider;

  /**
   * Typed as GetManagerListDataUseCase even though the name leaves out Data. The matching
   * parameter of newInstance carries the same shorter name, so search by type when tracing it.
   */
  private final Provider<GetManagerListDataUseCase> getManagerListUseCaseProvider;

  private final Provider<LoadChatLogsUseCase> loadChatLogsUseCaseProvider;

  private final Provider<LoadSendingChatLogsUseCase> loadSendingChatLogsUseCaseProvider;

  private final Provider<CreateSendingChatLogUseCase> createSendingChatLogUseCaseProvider;

  private final Provider<PatchChatRoomUseCase> patchChatRoomUseCaseProvider;

  private final Provider<SendChatLogUseCase> sendChatLogUseCaseProvider;

  /**
   * Its type comes from the stomp package rather than being a use case or a platform service. Like
   * every other provider, it is queried again on each get().
   */
  private final Provider<StompController> stompControllerProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private final Provider<GetUserLastSeenLogIdUseCase> getUserLastSeenLogIdUseCaseProvider;

  private final Provider<GetWritingMessageUseCase> getWritingMessageUseCaseProvider;

  private final Provider<SetWritingMessageUseCase> setWritingMessageUseCaseProvider;

  private final Provider<LeaveChatRoomUseCase> leaveChatRoomUseCaseProvider;

  private final Provider<SetChatRoomBlockUseCase> setChatRoomBlockUseCaseProvider;

  private final Provider<SetChatRoomUnblockUseCase> setChatRoomUnblockUseCaseProvider;

  private final Provider<SendChatRoomAddMessageUseCase> sendChatRoomAddMessageUseCaseProvider;

  private final Provider<SetChatAiFlagUseCase> setChatAiFlagUseCaseProvider;

  private final Provider<LoadSearchChatLogsUseCase> loadSearchChatLogsUseCaseProvider;

  private final Provider<UpdateChatLogUseCase> updateChatLogUseCaseProvider;

  /**
   * An Android system service, passed straight through to the ViewModel rather than wrapped in a
   * use case.
   */
  private final Provider<ClipboardManager> clipboardManagerProvider;

  /**
   * Passed through unchanged. The factory itself never schedules or inspects any work.
   */
  private final Provider<WorkManager> workManagerProvider;

  /**
   * Private, so instances come only from create. It just stores the 25 providers and queries none
   * of them, so a provider that fails shows up at get(), not when the factory is created.
   */
  private NewChatRoomViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    // Every final field has to be set here or the class will not compile. Because each field has
    // its own Provider type, assigning a parameter to the wrong field also fails to compile.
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
    this.workManagerProvider = workManagerProvider;
  }

  /**
   * Calls get() on each of the 25 providers exactly once per call, in the order written, because
   * Java evaluates arguments left to right. The factory keeps no cache. Whether two calls to get()
   * share any dependency instance depends on how each provider is scoped, not on this class.
   */
  @Override
  public NewChatRoomViewModel get() {
    // Example: the twelfth argument is stompControllerProvider.get(), which matches the twelfth
    // constructor parameter, StompController. Inserting a new dependency before it shifts every
    // later position in get, create, the constructor and newInstance.
    return newInstance(savedStateHandleProvider.get(), cancelNotificationUseCaseProvider.get(), getChatUseCaseProvider.get(), getChatsConsultUseCaseProvider.get(), getAttachedLabelUseCaseProvider.get(), getManagerListUseCaseProvider.get(), loadChatLogsUseCaseProvider.get(), loadSendingChatLogsUseCaseProvider.get(), createSendingChatLogUseCaseProvider.get(), patchChatRoomUseCaseProvider.get(), sendChatLogUseCaseProvider.get(), stompControllerProvider.get(), markAsReadUseCaseProvider.get(), getUserLastSeenLogIdUseCaseProvider.get(), getWritingMessageUseCaseProvider.get(), setWritingMessageUseCaseProvider.get(), leaveChatRoomUseCaseProvider.get(), setChatRoomBlockUseCaseProvider.get(), setChatRoomUnblockUseCaseProvider.get(), sendChatRoomAddMessageUseCaseProvider.get(), setChatAiFlagUseCaseProvider.get(), loadSearchChatLogsUseCaseProvider.get(), updateChatLogUseCaseProvider.get(), clipboardManagerProvider.get(), workManagerProvider.get());
  }

  /**
   * Returns a new factory on every call, with no caching. The argument order must match the
   * private constructor. Since each parameter has a distinct Provider type and generic types do
   * not convert into one another, a swapped pair fails to compile.
   */
  public static NewChatRoomViewModel_Factory create(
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
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<WorkManager> workManagerProvider) {
    // Passes the providers through unchanged. A null provider is stored as is and only fails when
    // get() calls it.
    return new NewChatRoomViewModel_Factory(savedStateHandleProvider, cancelNotificationUseCaseProvider, getChatUseCaseProvider, getChatsConsultUseCaseProvider, getAttachedLabelUseCaseProvider, getManagerListUseCaseProvider, loadChatLogsUseCaseProvider, loadSendingChatLogsUseCaseProvider, createSendingChatLogUseCaseProvider, patchChatRoomUseCaseProvider, sendChatLogUseCaseProvider, stompControllerProvider, markAsReadUseCaseProvider, getUserLastSeenLogIdUseCaseProvider, getWritingMessageUseCaseProvider, setWritingMessageUseCaseProvider, leaveChatRoomUseCaseProvider, setChatRoomBlockUseCaseProvider, setChatRoomUnblockUseCaseProvider, sendChatRoomAddMessageUseCaseProvider, setChatAiFlagUseCaseProvider, loadSearchChatLogsUseCaseProvider, updateChatLogUseCaseProvider, clipboardManagerProvider, workManagerProvider);
  }

  /**
   * Builds the ViewModel directly from dependencies that are already resolved, with no providers
   * involved. get() also goes through here, so both paths construct the ViewModel the same way.
   * Its parameter list must change together with the ViewModel constructor's.
   */
  public static NewChatRoomViewModel newInstance(SavedStateHandle savedStateHandle,
      CancelNotificationUseCase cancelNotificationUseCase, GetChatUseCase getChatUseCase,
      GetChatsConsultUseCase getChatsConsultUseCase, GetAttachedLabelUseCase getAttachedLabelUseCase,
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
      UpdateChatLogUseCase updateChatLogUseCase, ClipboardManager clipboardManager,
      WorkManager workManager) {
    // No argument is checked for null here. What happens with a null depends entirely on the
    // ViewModel constructor.
    return new NewChatRoomViewModel(savedStateHandle, cancelNotificationUseCase, getChatUseCase, getChatsConsultUseCase, getAttachedLabelUseCase, getManagerListUseCase, loadChatLogsUseCase, loadSendingChatLogsUseCase, createSendingChatLogUseCase, patchChatRoomUseCase, sendChatLogUseCase, stompController, markAsReadUseCase, getUserLastSeenLogIdUseCase, getWritingMessageUseCase, setWritingMessageUseCase, leaveChatRoomUseCase, setChatRoomBlockUseCase, setChatRoomUnblockUseCase, sendChatRoomAddMessageUseCase, setChatAiFlagUseCase, loadSearchChatLogsUseCase, updateChatLogUseCase, clipboardManager, workManager);
  }
}
