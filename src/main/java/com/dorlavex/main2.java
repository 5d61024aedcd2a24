/*
 * Sets at process start the shared values media.java reads (an empty host list, next_mp off and
 * five notification icons decoded from assets), and each one stays null until
 * main.initializeProcessGlobals runs this.
 */
package com.dorlavex;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

// The app's main2 module: the settings and notification icons that media.java reads.
public class main2 {
public static anywheresoftware.b4a.objects.collections.List _list_manabe = null;
/**
 * When false, fehrest_music._loop_mp_and_next_mp stops its timers, and MediaTest expects a
 * finished track to start the next one only when it is true.
 */
public static boolean _next_mp = false;
public static BitmapWrapper _icon_play_noti = null;
public static BitmapWrapper _icon_back_noti = null;
public static BitmapWrapper _icon_pause_noti = null;
public static BitmapWrapper _icon_stop_noti = null;
public static BitmapWrapper _icon_next_noti = null;
public static String  _process_globals() throws Exception{
// The known source hosts, stripped from links by media._escapeurl; empty until filled.
_list_manabe = new anywheresoftware.b4a.objects.collections.List();
_list_manabe.Initialize();
_next_mp = Common.False;
_icon_play_noti = Common.LoadBitmap(Common.File.getDirAssets(),"play.png");
_icon_back_noti = Common.LoadBitmap(Common.File.getDirAssets(),"back.png");
_icon_pause_noti = Common.LoadBitmap(Common.File.getDirAssets(),"pause.png");
_icon_stop_noti = Common.LoadBitmap(Common.File.getDirAssets(),"stop.png");
_icon_next_noti = Common.LoadBitmap(Common.File.getDirAssets(),"next.png");
return "";
}
}
