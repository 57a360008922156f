package app.common.core.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A once-a-second tick on the activity's UI thread that runs only between resume() and pause()
 * (the share pages start it in onResume and stop it in onPause).
 */
public class ResumableTimer {
    public interface Callback {
        void onTick(Void unused);
    }

    private static final long PERIOD = 1000;

    private final Activity activity;
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running || activity.isFinishing()) {
                return;
            }
            callback.onTick(null);
            handler.postDelayed(this, PERIOD);
        }
    };

    public ResumableTimer(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void resume() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, PERIOD);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
