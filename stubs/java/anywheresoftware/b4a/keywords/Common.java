// Stand-in for the B4A runtime (stubs/): the language's keywords that media.java and its modules call.
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    /**
     * Fixed at 1 here; in B4A it is the device's screen density.
     */
    public static float Density = 1;

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return Pattern.compile(pattern).split(text);
        }

        /** options are java.util.regex.Pattern flags. */
        public static String Replace2(String pattern, int options, String text, String replacement) {
            return Pattern.compile(pattern, options).matcher(text).replaceAll(replacement);
        }
    }

    public static class File {
        public static boolean Exists(String dir, String name) {
            return new java.io.File(dir, name).exists();
        }

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public static String getDirAssets() {
            return "AssetsDir";
        }
    }

    public static class Application {
        public static BitmapWrapper getIcon() {
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(((BitmapDrawable) BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager())).getBitmap());
            return b;
        }
    }

    public static BitmapWrapper LoadBitmap(String dir, String name) throws Exception {
        try (InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name))) {
            BitmapWrapper b = new BitmapWrapper();
            b.setObject(BitmapFactory.decodeStream(in));
            return b;
        }
    }

    /**
     * The id and colour are ignored; B4A's logs show the message in that colour.
     */
    public static void LogImpl(String id, String message, int color) {
        BA.LogInfo(message);
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** Calls the target module's static sub now; a module without that sub is left alone. */
    public static Object CallSubNew(BA ba, Object target, String sub) {
        for (Method m : ((Class<?>) target).getMethods())
            if (m.getName().equals("_" + sub.toLowerCase()))
                return BA.invoke(m, null, null);
        return null;
    }

    /** Posts the call to the main thread's queue. */
    public static void CallSubDelayed(BA ba, Object target, String sub) {
        // Only posts the call; B4A's CallSubDelayed also starts the target service or activity
        // when it isn't running.
        new Handler(Looper.getMainLooper()).post(() -> CallSubNew(ba, target, sub));
    }
}
