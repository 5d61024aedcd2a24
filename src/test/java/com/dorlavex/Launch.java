/*
 * Drives the media service by hand. start delivers a broadcast to the service's receiver and
 * builds the service from the recorded start intent, and load fills the internal folder and the
 * track list. run then performs the comma-separated steps from the steps property and, after each,
 * drains the main looper and prints int_next, the notification title and the player's file and
 * state.
 */
package com.dorlavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric stands in for Android, which starts the media service through its receiver,
 * hands it the notification's taps and decodes the audio. Run by the README's command, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new process: the broadcast reaches media$media_BR, then the service starts from the intent it sent. */
    static Intent start(Intent broadcast) {
        // processBA is static and can outlive an earlier start in the same class loader, so it is
        // cleared before the receiver sees the broadcast.
        media.processBA = null;
        new media.media_BR().onReceive(app(), broadcast);
        // ServiceHelper's startServiceFromReceiver here only calls startService, which Robolectric
        // records rather than runs, so the intent is taken from that record.
        Intent sent = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(media.class, sent).create().startCommand(0, 1);
        // The device's decoder: every file plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return sent;
    }

    /** Saves the files of folder saved as downloaded tracks and lists the links file's tracks. */
    static void load(String links, String saved) throws Exception {
        // listFiles gives null for a missing folder, so a wrong saved path fails here with a
        // NullPointerException.
        for (File f : new File(saved).listFiles())
            Files.copy(f.toPath(), new File(Common.File.getDirInternal(), f.getName()).toPath());
        for (String line : Files.readAllLines(new File(links).toPath()))
            main3._list_links.Add(line);
    }

    static Notification notification() {
        return shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
    }

    /** A tap on a button of the posted notification (0 back, 1 pause, 2 stop, 3 next), as the system delivers it. */
    static void tap(int button) throws Exception {
        // Takes the intent stored in that button's PendingIntent, creates the receiver class its
        // component names and calls onReceive itself.
        Intent intent = shadowOf(notification().actions[button].actionIntent).getSavedIntent();
        ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance()).onReceive(app(), intent);
    }

    /** The playing track runs to its end: the device's decoder plays each file for one second. */
    static void complete() {
        // Moving the clock one second reaches the end of each one-second file, so the player's
        // completion runs, along with any timer ticks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }

    static void idle() {
        // Runs only tasks already due, without moving the clock, so posted calls run but later
        // timer ticks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ShadowMediaPlayer player() {
        return shadowOf(media._mp.getObject());
    }

    static String file() {
        Object source = player().getDataSource();
        // The shadow keeps a DataSource wrapper whose private dataSource field holds the path
        // given to setDataSource; only the file name is printed.
        return source == null ? "none" : new File((String) ReflectionHelpers.getField(source, "dataSource")).getName();
    }

    @Test
    public void run() throws Exception {
        start(new Intent());
        load(System.getProperty("links"), System.getProperty("saved"));
        main2._next_mp = Boolean.getBoolean("next_mp");
        for (String step : System.getProperty("steps").split(",")) {
            if (step.equals("complete"))
                complete();
            else if (step.startsWith("button:"))
                tap(java.util.Arrays.asList("back", "pause", "stop", "next").indexOf(step.substring(7)));
            else
                Common.CallSubNew(media.processBA, media.class, step);
            idle();
            Notification n = notification();
            System.out.println(step + ": int_next " + fehrest_music._int_next + ", notification "
                    + (n == null ? "none" : n.extras.getString(Notification.EXTRA_TITLE)) + ", player " + file() + " " + player().getState());
        }
    }
}
