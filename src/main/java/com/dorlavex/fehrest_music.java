/*
 * Keeps the music list screen's state in static fields that the media service and the tests read
 * and write directly. Examples are _int_next, the current track's index, and _act_pause, which
 * onResume and onPause keep true whenever the activity is not in front. _process_globals must run
 * first: it builds processBA and both timers, and without it the player subs below would switch a
 * null timer on or off.
 */
package com.dorlavex;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Timer;

// The music list screen: only its state and the subs that the media service calls. Its views are
// not part of this code.
public class fehrest_music extends android.app.Activity {
public static BA processBA;
public static boolean _act_pause = false;
public static boolean _yebar_next = false;
public static int _int_next = 0;
public static int _pr_position_int = 0;
public static int _position_bt_play = 0;
public static int _int_scrol = 0;
public static Timer _tim_visible_icon = null;
public static Timer _timer_media = null;
public static stringfunctions _sf = null;
public static Class<?> getObject() {
return fehrest_music.class;
}
@Override
protected void onResume() {
super.onResume();
_act_pause = Common.False;
}
@Override
protected void onPause() {
super.onPause();
_act_pause = Common.True;
}
public static String  _process_globals() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "com.dorlavex", "com.dorlavex.fehrest_music");
processBA.loadHtSubs(fehrest_music.class);
// The screen is not in front when the process starts.
_act_pause = Common.True;
_yebar_next = Common.False;
_int_next = 0;
_pr_position_int = 0;
_position_bt_play = 0;
_int_scrol = 0;
_tim_visible_icon = new Timer();
// Initialize only stores the BA, the event name and the interval in milliseconds, so neither timer
// runs until it is enabled.
_tim_visible_icon.Initialize(processBA,"tim_visible_icon",500);
_timer_media = new Timer();
_timer_media.Initialize(processBA,"timer_media",1000);
_sf = new stringfunctions();
return "";
}
public static String  _pr_position() throws Exception{
// The scroll takes whatever _pr_position_int holds, which is 0 unless something set it first.
_int_scrol = _pr_position_int;
return "";
}
public static String  _tim_next_play_tick() throws Exception{
// The list redraws its play buttons here; it has no views in this code.
return "";
}
public static String  _pause_media_player() throws Exception{
_timer_media.setEnabled(Common.False);
return "";
}
public static String  _play_media_player() throws Exception{
_timer_media.setEnabled(Common.True);
return "";
}
public static String  _stop_media_player() throws Exception{
// Stop clears both timers, while pause clears only timer_media.
_tim_visible_icon.setEnabled(Common.False);
_timer_media.setEnabled(Common.False);
return "";
}
public static String  _loop_mp_and_next_mp() throws Exception{
// With next_mp off nothing follows a finished track, so the timers are stopped as a stop would;
// with it on they keep running.
if (main2._next_mp==Common.False) { 
_stop_media_player();
 };
return "";
}
}
