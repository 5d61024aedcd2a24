// Stand-in for the B4A runtime (stubs/): a service module's foreground and start-up helper.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    /** The service runs in the foreground with one notification at most, so the id names that one. */
    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    // This runtime has no automatic foreground mode, so there is nothing to set up or turn off.
    public static void init() {
    }

    public static void StopAutomaticForeground() {
    }

    public static class StarterHelper {
        private static Runnable waitingStart;

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            // The foreground flag is ignored; B4A starts a foreground service there on newer
            // Android.
            context.startService(intent);
        }

        // No starter module gates start-up here: every start runs at once.
        public static boolean startFromServiceCreate(BA ba, boolean inBackground) {
            return true;
        }

        public static boolean onStartCommand(BA ba, Runnable start) {
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable start) {
            waitingStart = start;
        }

        public static void removeWaitForLayout() {
            waitingStart = null;
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            iw.setObject(intent);
            return iw;
        }
    }
}
