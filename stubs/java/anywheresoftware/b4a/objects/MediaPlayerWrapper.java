// Stand-in for the B4A runtime (stubs/): plays one audio file with android.media.MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    /** The player raises event + "_complete" when a track ends. */
    public void Initialize2(BA ba, String event) {
        MediaPlayer mp = new MediaPlayer();
        mp.setOnCompletionListener(p -> ba.raiseEvent(this, event + "_complete"));
        setObject(mp);
    }

    public void Load(String dir, String file) throws java.io.IOException {
        getObject().reset();
        // Always a file path here; B4A's Load also reads from File.DirAssets.
        getObject().setDataSource(new java.io.File(dir, file).toString());
        getObject().prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Pause() {
        getObject().pause();
    }

    public void Stop() {
        getObject().stop();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }
}
