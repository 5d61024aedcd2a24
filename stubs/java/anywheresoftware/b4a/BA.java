// Stand-in for the B4A runtime (stubs/): a module's event dispatcher, written from media.java's calls.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public final Context context;
    public Object service;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    private boolean paused;
    private Exception lastException;

    /**
     * Keeps only the context; B4A's BA also stores the package and class names.
     */
    public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
    }

    /** Maps each static _name method of the module to name, lowercased. */
    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    /**
     * The sender is dropped, so B4A's Sender keyword would have nothing to return here.
     */
    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (paused && !allowDuringPause)
            return null;
        Method m = htSubs.get(event.toLowerCase());
        if (m == null && throwErrorIfMissingSub)
            throw new RuntimeException("Sub " + event + " was not found.");
        return m == null ? null : invoke(m, null, params);
    }

    /** Runs the target's hook method when its module has one, and says whether it did. */
    public boolean runHook(String hook, Object target, Object[] args) {
        Method m = htSubs.get(hook);
        if (m != null)
            invoke(m, target, args);
        return m != null;
    }

    public static Object invoke(Method m, Object target, Object[] args) {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    /** No debugger shell in this runtime. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String message) {
        android.util.Log.i("B4A", message);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }
}
