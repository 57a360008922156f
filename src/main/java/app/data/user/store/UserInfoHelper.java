package app.data.user.store;

import com.seldanex.kangeqiu.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Local store of the users the app has met (the signed-in member, chat senders): their name and
 * avatar by user id.
 */
public final class UserInfoHelper {
    private static final Map<String, UserInfo> USERS = new HashMap<>();

    private UserInfoHelper() {
    }

    public static UserInfo getUserInfo(String userId) {
        synchronized (USERS) {
            return userId == null ? null : USERS.get(userId);
        }
    }

    public static void putUserInfo(UserInfo user) {
        if (user == null || user.id == null) return;
        synchronized (USERS) {
            USERS.put(user.id, user);
        }
    }
}
