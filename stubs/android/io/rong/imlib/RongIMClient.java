// Plain stand-in for the RongIM messaging service (not served by Maven; no service rebuilt): a
// connection checked by its token and chat rooms in this process, each message handed to the
// room's other listeners.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RongIMClient {
    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(String reason);
    }

    public interface OnReceiveMessageListener {
        void onReceived(String roomId, String senderId, String content);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, List<OnReceiveMessageListener>> ROOMS = new HashMap<>();
    private String token;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Connects with the chat token the app got from its server; an empty token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            INSTANCE.token = null;
            callback.onError("token");
        } else {
            INSTANCE.token = token;
            callback.onSuccess(token);
        }
    }

    public boolean isConnected() {
        return token != null;
    }

    public void disconnect() {
        token = null;
    }

    public void joinChatRoom(String roomId, OnReceiveMessageListener listener) {
        synchronized (ROOMS) {
            ROOMS.computeIfAbsent(roomId, k -> new ArrayList<>()).add(listener);
        }
    }

    public void quitChatRoom(String roomId, OnReceiveMessageListener listener) {
        synchronized (ROOMS) {
            List<OnReceiveMessageListener> room = ROOMS.get(roomId);
            if (room != null) room.remove(listener);
        }
    }

    /** Hands the message to every other member of the room; false when not connected. */
    public boolean sendMessage(String roomId, OnReceiveMessageListener sender, String senderId, String content) {
        if (!isConnected()) return false;
        List<OnReceiveMessageListener> members;
        synchronized (ROOMS) {
            members = new ArrayList<>(ROOMS.getOrDefault(roomId, new ArrayList<>()));
        }
        for (OnReceiveMessageListener m : members) {
            if (m != sender) m.onReceived(roomId, senderId, content);
        }
        return true;
    }
}
