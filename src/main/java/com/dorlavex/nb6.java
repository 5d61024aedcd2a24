/*
 * Builds one media notification per _initialize, which registers the channel and starts a new
 * Notification.Builder for the other subs to fill in; _build then wraps the finished Notification
 * for posting. _initialize must come first, or _nb is null. The builder is never reset, so a
 * second _build on the same instance still carries every button added before it.
 */
package com.dorlavex;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

// The notification builder: a fresh builder on each _initialize.
public class nb6 {
private Notification.Builder _nb = null;
// importance is MIN, LOW, DEFAULT or HIGH.
public String  _initialize(BA _ba,String _channelid,String _channelname,String _importance) throws Exception{
// The index plus one matches NotificationManager's IMPORTANCE_MIN to IMPORTANCE_HIGH, 1 to 4:
// "LOW" has index 1, so level 2, while an unknown or differently cased string gives -1 + 1 = 0,
// IMPORTANCE_NONE.
int _level = java.util.Arrays.asList("MIN","LOW","DEFAULT","HIGH").indexOf(_importance)+1;
BA.applicationContext.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(_channelid,_channelname,_level));
_nb = new Notification.Builder(BA.applicationContext,_channelid);
return "";
}
public String  _smallicon(BitmapWrapper _icon) throws Exception{
_nb.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
return "";
}
public String  _largeicon(BitmapWrapper _icon) throws Exception{
_nb.setLargeIcon(_icon.getObject());
return "";
}
public String  _color(int _color) throws Exception{
_nb.setColor(_color);
return "";
}
// A button whose tap sends action to the target module's receiver.
public String  _addbuttonaction(BitmapWrapper _icon,String _title,Object _target,String _action) throws Exception{
Intent _in = new Intent(BA.applicationContext,(Class<?>) _target).setAction(_action);
// All buttons share request code 0 and often a target, but their actions differ, so
// Intent.filterEquals keeps each PendingIntent apart.
PendingIntent _pi = PendingIntent.getBroadcast(BA.applicationContext,0,_in,PendingIntent.FLAG_IMMUTABLE);
_nb.addAction(new Notification.Action.Builder(Icon.createWithBitmap(_icon.getObject()),_title,_pi).build());
return "";
}
public String  _mediastyle() throws Exception{
_nb.setStyle(new Notification.MediaStyle());
return "";
}
// A tap on the notification opens the activity module, with the tag as an extra.
public NotificationWrapper  _build(String _title,String _content,String _tag,Object _activity) throws Exception{
Intent _in = new Intent(BA.applicationContext,(Class<?>) _activity).putExtra("tag",_tag);
_nb.setContentTitle(_title).setContentText(_content).setContentIntent(PendingIntent.getActivity(BA.applicationContext,0,_in,PendingIntent.FLAG_IMMUTABLE));
NotificationWrapper _n = new NotificationWrapper();
_n.setObject(_nb.build());
return _n;
}
}
