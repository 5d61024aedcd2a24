// Stand-in for the B4A runtime (stubs/): raises event + "_tick" every interval while enabled.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

/**
 * Reposts itself on a main-thread Handler each interval and raises event plus "_tick" while
 * enabled.
 */
public class Timer implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BA ba;
    private String event;
    private long interval;

    public void Initialize(BA ba, String event, long interval) {
        this.ba = ba;
        this.event = event + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        handler.removeCallbacks(this);
        if (enabled)
            handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        handler.postDelayed(this, interval);
        ba.raiseEvent(this, event);
    }
}
