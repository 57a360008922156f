/*
 * Holds one shared instance whose handlers take push operation results for alias, tag, tag check
 * and mobile number. Each handler tags its result with the kind of operation, then logs the
 * sequence and error code at info level. Nothing else is done with the result.
 */
package app.main.core.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push service's alias, tag and mobile-number operations and logs
 * each.
 */
public class PushOperatorHelper {
    private static final String TAG = "PushOperatorHelper";
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final PushOperatorHelper INSTANCE = new PushOperatorHelper();

    public static PushOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tag", message);
    }

    private static void log(String what, JPushMessage message) {
        // Logs, for example, "tag result: sequence 5, error code 0".
        Log.i(TAG, what + " result: sequence " + message.getSequence() + ", error code " + message.getErrorCode());
    }
}
