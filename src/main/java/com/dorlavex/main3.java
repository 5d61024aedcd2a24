/*
 * Starts the track list empty at process start; Launch.load fills it with the links file's lines,
 * one entry each.
 */
package com.dorlavex;

// The app's main3 module: the list of tracks, each entry "title    link".
public class main3 {
public static anywheresoftware.b4a.objects.collections.List _list_links = null;
public static String  _process_globals() throws Exception{
_list_links = new anywheresoftware.b4a.objects.collections.List();
_list_links.Initialize();
return "";
}
}
