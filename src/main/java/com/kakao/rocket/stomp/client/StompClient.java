package com.kakao.rocket.stomp.client;

import com.kakao.rocket.service.ChatService;
import com.kakao.rocket.stomp.ConnectionProvider;
import com.kakao.rocket.stomp.DisposableObserverHelper;
import com.kakao.rocket.stomp.LifecycleEvent;
import com.kakao.rocket.stomp.StompCommand;
import com.kakao.rocket.stomp.StompHeader;
import com.kakao.rocket.stomp.StompMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * STOMP 1.1/1.2 over a ConnectionProvider. connect() opens the transport and sends CONNECT once it
 * is open; the client counts as connected from the server's CONNECTED frame. Topics asked for
 * before that are subscribed as soon as it arrives. Every lifecycle event of the transport is
 * posted on the EventBus as ChatService.StompLifeCycleEvent.
 */
public class StompClient {

    public static final String TAG = "StompClient";
    public static final String SUPPORTED_VERSIONS = "1.1,1.2";

    private final ConnectionProvider connectionProvider;
    private final PublishSubject<StompMessage> messageStream = PublishSubject.create();
    /** Destination path to subscription id, for every topic asked for and not closed. */
    private final Map<String, String> topics = new ConcurrentHashMap<>();
    private CompositeDisposable connectionDisposables = new CompositeDisposable();

    private volatile boolean connected;
    private volatile boolean connecting;

    public StompClient(ConnectionProvider connectionProvider) {
        this.connectionProvider = connectionProvider;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void connect() {
        connect(null, false);
    }

    /**
     * Does nothing while connected or connecting. reconnect tells a first connect from a new client
     * replacing a lost one; the protocol steps are the same.
     *
     * @param headers headers of the CONNECT frame (e.g. heart-beat), or null
     */
    public synchronized void connect(List<StompHeader> headers, boolean reconnect) {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final List<StompHeader> connectHeaders = headers != null ? new ArrayList<>(headers) : new ArrayList<StompHeader>();
        final boolean[] opened = {false};
        connectionDisposables.dispose();
        connectionDisposables = new CompositeDisposable();
        connectionDisposables.add(connectionProvider.getLifecycleReceiver().subscribe(event -> {
            switch (event.getType()) {
                case OPENED:
                    opened[0] = true;
                    List<StompHeader> frameHeaders = new ArrayList<>();
                    frameHeaders.add(new StompHeader(StompHeader.VERSION, SUPPORTED_VERSIONS));
                    frameHeaders.addAll(connectHeaders);
                    sendFrame(new StompMessage(StompCommand.CONNECT, frameHeaders, null));
                    break;
                case CLOSED:
                    // A CLOSED before this socket's OPENED or ERROR is the old socket's late close.
                    // A socket that fails to connect reports ERROR, then CLOSED, which must pass.
                    if (!opened[0]) {
                        return;
                    }
                    // fall through
                case ERROR:
                    opened[0] = true;
                    connected = false;
                    connecting = false;
                    break;
                default:
                    break;
            }
            postLifecycle(event.getType());
        }));
        connectionDisposables.add(connectionProvider.messages().subscribe(this::onFrame, throwable -> {
            connected = false;
            connecting = false;
            postLifecycle(LifecycleEvent.Type.ERROR);
        }));
    }

    private void onFrame(String data) {
        StompMessage message = StompMessage.from(data);
        if (message == null) {
            postLifecycle(LifecycleEvent.Type.HEART_BEAT);
            return;
        }
        switch (message.getStompCommand()) {
            case StompCommand.CONNECTED:
                connected = true;
                connecting = false;
                for (Map.Entry<String, String> topic : topics.entrySet()) {
                    sendSubscribe(topic.getKey(), topic.getValue());
                }
                break;
            case StompCommand.MESSAGE:
                messageStream.onNext(message);
                break;
            default:
                break;
        }
    }

    /**
     * Messages sent to destinationPath while the topic is open. The SUBSCRIBE frame goes out once per
     * path: now when connected, otherwise on CONNECTED.
     */
    public Observable<StompMessage> topic(String destinationPath) {
        if (destinationPath == null) {
            return Observable.error(new IllegalArgumentException("Topic path cannot be null"));
        }
        String id = UUID.randomUUID().toString();
        String previous = ((ConcurrentHashMap<String, String>) topics).putIfAbsent(destinationPath, id);
        if (previous == null && connected) {
            sendSubscribe(destinationPath, id);
        }
        return Observable.create(emitter -> emitter.setDisposable(messageStream
                .filter(message -> destinationPath.equals(message.findHeader(StompHeader.DESTINATION))
                        && topics.containsKey(destinationPath))
                .subscribeWith(DisposableObserverHelper.createDisposableObserver(emitter))));
    }

    /** Stops the topic: UNSUBSCRIBE is sent and its messages are no longer delivered. */
    public void topicClose(String destinationPath) {
        String id = topics.remove(destinationPath);
        if (id != null && connected) {
            sendFrame(new StompMessage(StompCommand.UNSUBSCRIBE,
                    Collections.singletonList(new StompHeader(StompHeader.ID, id)), null));
        }
    }

    /** Sends a body to a destination. */
    public Completable send(String destinationPath, String payload) {
        return connectionProvider.send(new StompMessage(StompCommand.SEND,
                Collections.singletonList(new StompHeader(StompHeader.DESTINATION, destinationPath)), payload).compile())
                .ignoreElements();
    }

    /** Sends a heart-beat (a bare end of line), which keeps the server from closing an idle socket. */
    public Completable sendHeartBeat() {
        return connectionProvider.send("\n").ignoreElements();
    }

    /** Sends DISCONNECT when connected, then closes the transport; open topics are kept for a new connect. */
    public synchronized void disconnect() {
        if (connected) {
            sendFrame(new StompMessage(StompCommand.DISCONNECT, null, null));
        }
        connected = false;
        connecting = false;
        connectionProvider.subscribersClear();
        connectionDisposables.dispose();
    }

    private void sendSubscribe(String destinationPath, String id) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader(StompHeader.ID, id));
        headers.add(new StompHeader(StompHeader.DESTINATION, destinationPath));
        headers.add(new StompHeader(StompHeader.ACK, "auto"));
        sendFrame(new StompMessage(StompCommand.SUBSCRIBE, headers, null));
    }

    private void sendFrame(StompMessage message) {
        connectionDisposables.add(connectionProvider.send(message.compile()).subscribe(ignored -> {
        }, throwable -> {
        }));
    }

    private void postLifecycle(LifecycleEvent.Type type) {
        EventBus.getDefault().post(new ChatService.StompLifeCycleEvent(type));
    }
}
