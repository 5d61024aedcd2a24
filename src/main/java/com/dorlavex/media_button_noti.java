/*
 * CallSubNew looks for a method named by the action, lowercased and with an underscore in front,
 * so action pause runs _pause; an action with no such method does nothing. Each sub only forwards
 * to a media sub. Those subs use media's state directly, so _pause needs media._mp already set up.
 */
package com.dorlavex;

import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.keywords.Common;

// The receiver of the media notification's buttons: each intent's action names the sub to run.
public class media_button_noti extends android.content.BroadcastReceiver {
public static Class<?> getObject() {
return media_button_noti.class;
}
@Override
public void onReceive(Context context, Intent intent) {
Common.CallSubNew(media.processBA,getObject(),intent.getAction());
}
public static String  _backmusic() throws Exception{
media._back_music();
return "";
}
// One button pauses and resumes.
public static String  _pause() throws Exception{
if (media._mp.IsPlaying()) { 
media._pause_music();
 }else {
media._play_music();
 };
return "";
}
public static String  _stop() throws Exception{
media._stop_music();
return "";
}
public static String  _nextmusic() throws Exception{
media._next_music();
return "";
}
public static String  _cancel_noti() throws Exception{
// Cancels id 1, the id under which Launch and MediaTest read the media notification.
new anywheresoftware.b4a.objects.NotificationWrapper().Cancel(1);
return "";
}
}
