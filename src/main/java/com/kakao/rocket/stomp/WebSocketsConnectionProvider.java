package com.kakao.rocket.stomp;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.subjects.PublishSubject;

/**
 * Websocket transport of a StompClient. The socket opens when the first subscriber of messages()
 * arrives and closes when the last one leaves or subscribersClear() is called; lifecycle events
 * are published as they happen, so subscribe to getLifecycleReceiver() before messages().
 */
public class WebSocketsConnectionProvider implements ConnectionProvider {

    private final String mUri;
    private final Map<String, String> mConnectHttpHeaders;
    private final List<ObservableEmitter<? super String>> mMessagesEmitters = new ArrayList<>();
    private final PublishSubject<LifecycleEvent> mLifecycleStream = PublishSubject.create();

    private WebSocketClient mWebSocketClient;

    /**
     * @param uri websocket URI, e.g. "ws://host:port/path"
     * @param connectHttpHeaders headers of the websocket handshake, or null
     */
    public WebSocketsConnectionProvider(String uri, Map<String, String> connectHttpHeaders) {
        mUri = uri;
        mConnectHttpHeaders = connectHttpHeaders != null ? connectHttpHeaders : new HashMap<String, String>();
    }

    @Override
    public Observable<String> messages() {
        return Observable.create(emitter -> {
            boolean open;
            synchronized (this) {
                mMessagesEmitters.add(emitter);
                open = mWebSocketClient == null;
            }
            emitter.setCancellable(() -> removeEmitter(emitter));
            if (open) {
                createWebSocketConnection();
            }
        });
    }

    @Override
    public Observable<Void> send(String stompMessage) {
        return Observable.create(emitter -> {
            WebSocketClient client;
            synchronized (this) {
                client = mWebSocketClient;
            }
            if (client == null || !client.isOpen()) {
                emitter.tryOnError(new IllegalStateException("Not connected yet"));
            } else {
                client.send(stompMessage);
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<LifecycleEvent> getLifecycleReceiver() {
        return mLifecycleStream;
    }

    /**
     * Completes every messages() subscriber and closes the socket.
     */
    @Override
    public void subscribersClear() {
        List<ObservableEmitter<? super String>> emitters;
        synchronized (this) {
            emitters = new ArrayList<>(mMessagesEmitters);
            mMessagesEmitters.clear();
        }
        for (ObservableEmitter<? super String> emitter : emitters) {
            emitter.onComplete();
        }
        closeSocket();
    }

    private void removeEmitter(ObservableEmitter<? super String> emitter) {
        boolean last;
        synchronized (this) {
            last = mMessagesEmitters.remove(emitter) && mMessagesEmitters.isEmpty();
        }
        if (last) {
            closeSocket();
        }
    }

    private void closeSocket() {
        WebSocketClient client;
        synchronized (this) {
            client = mWebSocketClient;
            mWebSocketClient = null;
        }
        if (client != null) {
            client.close();
        }
    }

    private void createWebSocketConnection() {
        WebSocketClient client = new WebSocketClient(URI.create(mUri), mConnectHttpHeaders) {
            @Override
            public void onOpen(ServerHandshake handshakeData) {
                mLifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(String message) {
                List<ObservableEmitter<? super String>> emitters;
                synchronized (WebSocketsConnectionProvider.this) {
                    emitters = new ArrayList<>(mMessagesEmitters);
                }
                for (ObservableEmitter<? super String> emitter : emitters) {
                    emitter.onNext(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                synchronized (WebSocketsConnectionProvider.this) {
                    if (mWebSocketClient == this) {
                        mWebSocketClient = null;
                    }
                }
                mLifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED, reason));
            }

            @Override
            public void onError(Exception ex) {
                mLifecycleStream.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, ex));
            }
        };
        synchronized (this) {
            mWebSocketClient = client;
        }
        client.connect();
    }
}
