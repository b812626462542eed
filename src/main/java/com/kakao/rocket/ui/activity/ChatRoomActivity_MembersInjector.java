/*
 * Wires seven dependencies into a ChatRoomActivity by writing each one to a field of the same
 * name. These are the log sending and chat log managers, the backup, mark-as-read and media upload
 * managers, the Android ClipboardManager, and a Single<ChatRoom>. The constructor and create only
 * hold the providers. injectMembers resolves each provider once, in declaration order, and passes
 * the value to a static setter for that field. Each setter can be called alone to set one field.
 */
package com.kakao.rocket.ui.activity;

import android.content.ClipboardManager;

import com.kakao.rocket.chat.ChatRoom;
import com.kakao.rocket.manager.BackupManager;
import com.kakao.rocket.manager.ChatLogController;
import com.kakao.rocket.manager.MarkAsReadManager;
import com.kakao.rocket.manager.SendingLogManager;
import com.kakao.rocket.message.UploadMediaManager;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

public final class ChatRoomActivity_MembersInjector implements MembersInjector<ChatRoomActivity> {
  private final Provider<SendingLogManager> sendingLogManagerProvider;

  private final Provider<ChatLogController> chatLogControllerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  /**
   * The Provider yields a Single<ChatRoom>, not a Chat: injection stores the Single itself and this
   * class never subscribes to it, so no chat is loaded here.
   */
  private final Provider<Single<ChatRoom>> apiGetChatByEnterChatRoomProvider;

  private final Provider<MarkAsReadManager> markAsReadManagerProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<UploadMediaManager> uploadMediaManagerProvider;

  /**
   * The constructor stores the seven providers and calls none of them, so building the injector
   * creates no managers.
   */
  public ChatRoomActivity_MembersInjector(Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogController> chatLogControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<Single<ChatRoom>> apiGetChatByEnterChatRoomProvider,
      Provider<MarkAsReadManager> markAsReadManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    this.sendingLogManagerProvider = sendingLogManagerProvider;
    this.chatLogControllerProvider = chatLogControllerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.apiGetChatByEnterChatRoomProvider = apiGetChatByEnterChatRoomProvider;
    this.markAsReadManagerProvider = markAsReadManagerProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.uploadMediaManagerProvider = uploadMediaManagerProvider;
  }

  public static MembersInjector<ChatRoomActivity> create(
      Provider<SendingLogManager> sendingLogManagerProvider,
      Provider<ChatLogController> chatLogControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<Single<ChatRoom>> apiGetChatByEnterChatRoomProvider,
      Provider<MarkAsReadManager> markAsReadManagerProvider,
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UploadMediaManager> uploadMediaManagerProvider) {
    // create only forwards to the constructor, with the arguments in the same order.
    return new ChatRoomActivity_MembersInjector(sendingLogManagerProvider, chatLogControllerProvider, backupManagerProvider, apiGetChatByEnterChatRoomProvider, markAsReadManagerProvider, clipboardManagerProvider, uploadMediaManagerProvider);
  }

  @Override
  public void injectMembers(ChatRoomActivity instance) {
    // The seven assignments run in declaration order. If any get throws, the fields before it are
    // already set and the ones after it are not touched.
    injectSendingLogManager(instance, sendingLogManagerProvider.get());
    injectChatLogController(instance, chatLogControllerProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    // Each injectMembers call asks this provider again, so two injections of the same activity may
    // hold different Single objects, depending on how the provider is scoped.
    injectApiGetChatByEnterChatRoom(instance, apiGetChatByEnterChatRoomProvider.get());
    injectMarkAsReadManager(instance, markAsReadManagerProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
    injectUploadMediaManager(instance, uploadMediaManagerProvider.get());
  }

  /**
   * Each static setter writes exactly one field and nothing else. A caller holding an activity can
   * therefore replace one dependency without resolving or changing the other six.
   */
  public static void injectSendingLogManager(ChatRoomActivity instance,
      SendingLogManager sendingLogManager) {
    instance.sendingLogManager = sendingLogManager;
  }

  public static void injectChatLogController(ChatRoomActivity instance,
      ChatLogController chatLogController) {
    instance.chatLogController = chatLogController;
  }

  public static void injectBackupManager(ChatRoomActivity instance, BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectApiGetChatByEnterChatRoom(ChatRoomActivity instance,
      Single<ChatRoom> apiGetChatByEnterChatRoom) {
    instance.apiGetChatByEnterChatRoom = apiGetChatByEnterChatRoom;
  }

  public static void injectMarkAsReadManager(ChatRoomActivity instance,
      MarkAsReadManager markAsReadManager) {
    instance.markAsReadManager = markAsReadManager;
  }

  public static void injectClipboardManager(ChatRoomActivity instance,
      ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  public static void injectUploadMediaManager(ChatRoomActivity instance,
      UploadMediaManager uploadMediaManager) {
    // This is the last assignment in injectMembers. It runs only if all six earlier provider calls
    // returned without throwing.
    instance.uploadMediaManager = uploadMediaManager;
  }
}
