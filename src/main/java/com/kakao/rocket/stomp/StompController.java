package com.kakao.rocket.stomp;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.kakao.rocket.chat.ChatLog;
import com.kakao.rocket.chat.ChatLogVideoPartInfoStompMessage;
import com.kakao.rocket.service.ChatService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's handle on the STOMP connection that ChatService holds. It binds and starts ChatService
 * on first use; topic calls made before the service is bound run once it is. Chat logs arriving on
 * the subscribed chat topic go to the ChatLogEventListeners, video part updates to the listener
 * registered for their upload token, both on the main thread.
 */
@Singleton
public class StompController {

    public enum StompState {
        Ready, Connected, DisConnected
    }

    /** Posted on the EventBus when the connection state changes. */
    public static class StompConnectStateChangedEvent {
        private final StompState state;

        public StompConnectStateChangedEvent(StompState state) {
            this.state = state;
        }

        public StompState getState() {
            return state;
        }
    }

    /** Unread chats of the selected profile, from a profile topic message. */
    public static class ProfileChatCountChangedEvent {
        private final long profileId;
        private final int unread;

        public ProfileChatCountChangedEvent(long profileId, int unread) {
            this.profileId = profileId;
            this.unread = unread;
        }

        public long getProfileId() {
            return profileId;
        }

        public int getUnread() {
            return unread;
        }
    }

    /** Unread chats over all profiles, from the user's chat notification topic. */
    public static class AllChatCountChangedEvent {
        private final int unreadChats;

        public AllChatCountChangedEvent(int unreadChats) {
            this.unreadChats = unreadChats;
        }

        public int getUnreadChats() {
            return unreadChats;
        }
    }

    /** The notification badge count, from the user's notification topic. */
    public static class AllNotiCountChangedEvent {
        private final int badge;

        public AllNotiCountChangedEvent(int badge) {
            this.badge = badge;
        }

        public int getBadge() {
            return badge;
        }
    }

    public interface ChatLogEventListener {
        void onChatLogReceived(ChatLog chatLog);
    }

    public interface ChatLogVideoPartEventListener {
        void onVideoPartInfoReceived(ChatLogVideoPartInfoStompMessage message);
    }

    private interface ServiceAction {
        void run(ChatService service);
    }

    private final Context context;
    private final CopyOnWriteArraySet<ChatLogEventListener> chatLogEventListeners = new CopyOnWriteArraySet<>();
    /** Upload token to the listener of that upload's video part topic. */
    private final Map<String, ChatLogVideoPartEventListener> videoPartEventListeners = new ConcurrentHashMap<>();
    private final List<ServiceAction> pendingActions = new ArrayList<>();

    private ChatService chatService;
    private boolean binding;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            List<ServiceAction> actions;
            synchronized (StompController.this) {
                chatService = ((ChatService.ChatServiceBinder) binder).getService();
                binding = false;
                actions = new ArrayList<>(pendingActions);
                pendingActions.clear();
            }
            EventBus.getDefault().post(new StompConnectStateChangedEvent(StompState.Ready));
            for (ServiceAction action : actions) {
                action.run(chatService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (StompController.this) {
                chatService = null;
                binding = false;
            }
            EventBus.getDefault().post(new StompConnectStateChangedEvent(StompState.DisConnected));
        }
    };

    @Inject
    public StompController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EventBus.getDefault().register(this);
    }

    public synchronized boolean isConnected() {
        return chatService != null && chatService.isConnected();
    }

    public synchronized boolean isDisconnected() {
        return chatService == null || chatService.isDisconnected();
    }

    public void addStompProfileTopic(long profileId) {
        withService(service -> service.addProfileTopic(profileId));
    }

    public void removeStompProfileTopic(long profileId) {
        withBoundService(service -> service.closeProfileTopic(profileId));
    }

    /**
     * uniqueCode names the caller, so that only the same caller's removeProfileChatTopic closes
     * the topic.
     */
    public void addProfileChatTopic(int uniqueCode, long profileId, long chatId) {
        withService(service -> service.addProfileChatTopic(uniqueCode, profileId, chatId));
    }

    public void removeProfileChatTopic(int uniqueCode, long profileId, long chatId) {
        withBoundService(service -> service.closeProfileChatTopic(uniqueCode, profileId, chatId));
    }

    public void addProfileChatVideoPartTopic(long profileId, long chatId, long sendingChatLogId, String uploadToken,
                                             ChatLogVideoPartEventListener listener) {
        if (listener != null) {
            videoPartEventListeners.put(uploadToken, listener);
        }
        withService(service -> service.addProfileChatUploadedTokenTopic(profileId, chatId, sendingChatLogId, uploadToken));
    }

    public void removeProfileChatVideoPartTopic(long sendingChatLogId, String uploadToken) {
        videoPartEventListeners.remove(uploadToken);
        withBoundService(service -> service.closeProfileChatUploadedTokenTopic(sendingChatLogId));
    }

    public void addChatLogEventListener(ChatLogEventListener listener) {
        chatLogEventListeners.add(listener);
    }

    public void removeChatLogEventListener(ChatLogEventListener listener) {
        chatLogEventListeners.remove(listener);
    }

    /**
     * A fresh ChatService (and so a fresh connection) subscribed to the profile's topic.
     */
    public void restartChatService(long profileId) {
        stopChatService();
        addStompProfileTopic(profileId);
    }

    public void stopChatService() {
        boolean unbind;
        synchronized (this) {
            unbind = chatService != null || binding;
            chatService = null;
            binding = false;
            pendingActions.clear();
        }
        if (unbind) {
            context.unbindService(connection);
        }
        context.stopService(ChatService.Companion.getIntent(context));
    }

    /**
     * On logout: no listener and no topic outlives the account.
     */
    public void clearAccountState() {
        chatLogEventListeners.clear();
        videoPartEventListeners.clear();
        stopChatService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatService.StompLifeCycleEvent event) {
        if (event.getType() == LifecycleEvent.Type.OPENED) {
            EventBus.getDefault().post(new StompConnectStateChangedEvent(StompState.Connected));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatService.ChatLogReceivedEvent event) {
        ChatLog chatLog = event.getChatLogStompMessage().chatLog;
        if (chatLog == null) {
            return;
        }
        for (ChatLogEventListener listener : chatLogEventListeners) {
            listener.onChatLogReceived(chatLog);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatService.ChatLogVideoPartInfoReceivedEvent event) {
        ChatLogVideoPartInfoStompMessage message = event.getVideoPartInfoMessage();
        ChatLogVideoPartEventListener listener = videoPartEventListeners.get(message.getVideoJson().getUploadToken());
        if (listener != null) {
            listener.onVideoPartInfoReceived(message);
        }
    }

    /** Runs the action now when bound, otherwise once the service (started and bound here) is. */
    private void withService(ServiceAction action) {
        ChatService service;
        boolean bind = false;
        synchronized (this) {
            service = chatService;
            if (service == null) {
                pendingActions.add(action);
                if (!binding) {
                    binding = true;
                    bind = true;
                }
            }
        }
        if (service != null) {
            action.run(service);
        } else if (bind) {
            context.startService(ChatService.Companion.getIntent(context));
            context.bindService(ChatService.Companion.getIntent(context), connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Closing calls start no service: without one nothing is open. While binding they queue behind
     * the calls that opened the topics.
     */
    private void withBoundService(ServiceAction action) {
        ChatService service;
        synchronized (this) {
            service = chatService;
            if (service == null && binding) {
                pendingActions.add(action);
            }
        }
        if (service != null) {
            action.run(service);
        }
    }
}
