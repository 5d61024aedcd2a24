/*
 * Tests the media service end to end on Robolectric. Before each test a PLAY broadcast starts a
 * fresh service, and the files of stubs/saved and the lines of stubs/links.txt are loaded; the
 * expected results show tracks 0, 2 and 3 saved and track 1 not. Each test calls media subs or
 * taps notification buttons, then checks fehrest_music._int_next, the player's file and state, the
 * posted notification and the main looper's queue.
 */
package com.dorlavex;

import static com.dorlavex.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Kept as a field so that receiverStartsServiceWithBroadcast can check the service received
     * this same object.
     */
    private final Intent broadcast = new Intent("com.dorlavex.PLAY");
    private Intent sent;

    @Before
    public void startService() throws Exception {
        sent = start(broadcast);
        load("stubs/links.txt", "stubs/saved");
    }

    private static void assertPlayer(int index, String file, State state) {
        // Idles first so that posted calls have run before the comparison.
        idle();
        assertEquals(index, fehrest_music._int_next);
        assertEquals(file, file());
        assertEquals(state, player().getState());
    }

    /** Nothing left on the main thread's queue: fehrest_music's timers and the player are stopped. */
    private static void assertQueueEmpty() {
        idle();
        // An empty main-looper queue reports Duration.ZERO, so an enabled timer or a pending task
        // fails this check.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static int largeIconColour() {
        // Reads the pixel at (24, 24), so the large icon must be at least 25 pixels wide and high
        // or getPixel throws.
        return notification().getLargeIcon().getBitmap().getPixel(24, 24);
    }

    @Test
    public void receiverStartsServiceWithBroadcast() {
        assertEquals(media.class.getName(), sent.getComponent().getClassName());
        assertSame(broadcast, sent.getParcelableExtra("b4a_internal_intent"));
    }

    @Test
    public void startUpRunsProcessGlobalsAndServiceCreate() {
        assertNotNull(media.mostCurrent);
        assertTrue(fehrest_music._act_pause);
        assertEquals(48, main2._icon_next_noti.getObject().getWidth());
        assertPlayer(0, "none", State.IDLE);
    }

    @Test
    public void nextSkipsUnsavedTracksWrapsAndWaitsForTheScreen() throws Exception {
        // From 0 with nothing playing, next should skip unsaved track 1 and land on 2; two more
        // pass 3 and wrap to 0.
        media._next_music();
        assertPlayer(2, "Night Drive.mp3", State.STARTED);
        media._next_music();
        media._next_music();
        assertPlayer(0, "Rain Song.mp3", State.STARTED);
        // With the screen in front, next moves int_next to 2 but the player should keep the
        // previous file.
        fehrest_music._act_pause = false;
        media._next_music();
        assertPlayer(2, "Rain Song.mp3", State.STARTED);
    }

    @Test
    public void backTakesNearestSavedTrackAndStaysAtFirst() throws Exception {
        // From 3, back should reach 2, then skip 1 to reach 0, then stay at 0 instead of wrapping.
        fehrest_music._int_next = 3;
        media._back_music();
        assertPlayer(2, "Night Drive.mp3", State.STARTED);
        media._back_music();
        assertPlayer(0, "Rain Song.mp3", State.STARTED);
        media._back_music();
        assertPlayer(0, "Rain Song.mp3", State.STARTED);
    }

    @Test
    public void pauseAndPlayAlsoFromTheOneButton() throws Exception {
        media._next_music();
        media._pause_music();
        assertPlayer(2, "Night Drive.mp3", State.PAUSED);
        media._play_music();
        assertPlayer(2, "Night Drive.mp3", State.STARTED);
        tap(1);
        assertPlayer(2, "Night Drive.mp3", State.PAUSED);
        tap(1);
        assertPlayer(2, "Night Drive.mp3", State.STARTED);
    }

    @Test
    public void stopLeavesForegroundAndNotification() throws Exception {
        media._next_music();
        assertEquals(1, shadowOf(media.mostCurrent).getLastForegroundNotificationId());
        media._stop_music();
        assertPlayer(2, "Night Drive.mp3", State.STOPPED);
        assertTrue(shadowOf(media.mostCurrent).isForegroundStopped());
        assertNull(notification());
        assertQueueEmpty();
    }

    @Test
    public void completionPlaysNextOnlyWithNextMp() throws Exception {
        media._next_music();
        // Without next_mp a finished track stays completed and leaves nothing queued; with it,
        // play followed by completion should move to 3.
        complete();
        assertPlayer(2, "Night Drive.mp3", State.PLAYBACK_COMPLETED);
        assertQueueEmpty();
        main2._next_mp = true;
        media._play_music();
        complete();
        assertPlayer(3, "Sun Rise.mp3", State.STARTED);
    }

    @Test
    public void escapeUrlStripsKnownHostAndTags() throws Exception {
        // The listed host differs from the link's in subdomain and letter case, yet the test
        // expects it removed, along with the [320] tag, and the hyphen turned into a space.
        main2._list_manabe.Add("https://dl.music-site.com/");
        assertEquals("Song Name.mp3", media._escapeurl("https://www.Music-Site.com/Song-Name[320].mp3"));
    }

    @Test
    public void notificationButtonsReachMediaSubs() throws Exception {
        media._next_music();
        assertEquals("Night Drive", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0xff00aeff, largeIconColour());
        tap(3);
        assertPlayer(3, "Sun Rise.mp3", State.STARTED);
        tap(0);
        assertPlayer(2, "Night Drive.mp3", State.STARTED);
        tap(2);
        assertPlayer(2, "Night Drive.mp3", State.STOPPED);
        assertNull(notification());
    }

    /** The device's retriever for a file with an embedded cover. */
    @Implements(MediaMetadataRetriever.class)
    public static class CoverShadow extends ShadowMediaMetadataRetriever {
        @Implementation
        protected byte[] getEmbeddedPicture() throws Exception {
            // Returns the stop.png asset's bytes as the cover, so the large icon's pixel should
            // differ from the one expected without a cover.
            return app().getAssets().open("stop.png").readAllBytes();
        }
    }

    @Test
    @Config(shadows = CoverShadow.class)
    public void notificationShowsTheCover() throws Exception {
        media._next_music();
        assertEquals(0xffdc2828, largeIconColour());
    }
}
