/*
 * Runs music playback as an Android service that plays tracks from internal storage, posts a media
 * notification with back, pause, stop and next buttons, and reports each change to the
 * fehrest_music module. The service lifecycle methods build the shared processBA once per process,
 * raise the service_create, service_start and service_destroy subs through it, and keep
 * mostCurrent pointing at the live instance. next_music and back_music pick an entry from
 * main3._list_links, turn its link into a local file name with escapeurl, load cover data, refresh
 * the notification and start _mp. The static player, notification builder and bitmap are shared by
 * every call, and the static subs read sibling modules through mostCurrent, so they need the
 * service created first.
 */
package com.dorlavex;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class media extends android.app.Service {
	/**
	 * Receiver that forwards any broadcast to the media service, so a broadcast can start or wake
	 * the service.
	 */
	public static class media_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (media) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, media.class);
            // The received intent travels as the b4a_internal_intent extra so the service side can
            // recover what started it; a null intent just starts the service with no extra.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; every static sub below dereferences it, so they
     * work only while an instance exists.
     */
    static media mostCurrent;
	/**
	 * Shared by all instances of the service in the process; created on the first onCreate only
	 * and reused after a destroy and re-create.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs once: later onCreate calls skip it and only attach the new
        // instance to the existing processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.dorlavex", "com.dorlavex.media");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Reflection calls initializeProcessGlobals on the package's main class so the
                // globals of all modules exist before any service sub runs; a failure here aborts
                // creation with a RuntimeException.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
            // Fills processBA.htSubs with this class's sub methods, which handleStart later looks
            // up by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.dorlavex.media", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When startFromServiceCreate returns false, service_create is not raised here and is
        // raised later from the wait-for-layout runnable in onStartCommand, just before the first
        // start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (media) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        // Legacy start entry point routed through onStartCommand with zero flags and start id.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the starter allows an immediate start the runnable runs handleStart; otherwise the
        // create-and-start sequence is queued until the wait for layout ends and then removed from
        // the queue.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }
        })) {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (media) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not re-create the service on its own after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Passes the start intent to service_start only when that sub declares a parameter; a missing
     * service_start sub makes a start a no-op beyond the log line.
     */
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (media) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (media) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing service and mostCurrent after service_destroy means static subs that read
        // mostCurrent can no longer be used until the next onCreate.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Single player shared by every track change; it is initialised in service_create with the event
 * prefix player, which is why its completion arrives in player_complete.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp = null;
/**
 * True while a track is meant to be playing; set by back_music and next_music from
 * fehrest_music._act_pause.
 */
public static boolean _ejra_mp = false;
public static int _valueskb = 0;
public static cmediadata _mediadata = null;
public static nb6 _nb61 = null;
/**
 * Large notification icon; holds the track's embedded picture or the application icon, depending
 * on _covermusic.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
public static boolean _covermusic = false;
/**
 * Notification title: the chosen local file name without its .mp3 suffix.
 */
public static String _name_music_noti = "";
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public downloadservice _downloadservice = null;
public fehrest_music _fehrest_music = null;
public httputils2service2 _httputils2service2 = null;
public main2 _main2 = null;
public main3 _main3 = null;
public media_button_noti _media_button_noti = null;
public starter _starter = null;
public tokens _tokens = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Steps the shared index one track back, never below 0, then scans down to index 0 for the first
 * entry whose file exists; if none exists nothing changes beyond the index and the _yebar_next
 * flag.
 */
public static String  _back_music() throws Exception{
int _i = 0;
String _index = "";
String _media = "";
if (mostCurrent._fehrest_music._act_pause) { 
_ejra_mp = Common.True;}
else {
_ejra_mp = Common.False;};
mostCurrent._fehrest_music._yebar_next = Common.True;
if (mostCurrent._fehrest_music._int_next<=0) { 
mostCurrent._fehrest_music._int_next = 0;
 }else {
mostCurrent._fehrest_music._int_next = mostCurrent._fehrest_music._int_next-1;
 };
// Walk back from the current index towards 0 and play the first track found in internal storage.
{
final int step7 = 1;
final int limit7 = 0;
// Counting from minus the index up to 0 visits indexes in descending order: with _int_next at 2
// the loop sees -2, -1 and 0, and removing the minus sign turns them into list positions 2, 1 and
// 0.
_i = -mostCurrent._fehrest_music._int_next ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_index = BA.NumberToString(_i);
_index = _index.replace("-","");
// Each list entry holds fields separated by four spaces and the link is the second field, so an
// entry without that separator throws here.
_media = Common.Regex.Split("    ",BA.ObjectToString(mostCurrent._main3._list_links.Get((int)(Double.parseDouble(_index)))))[1];
_media = _escapeurl(_media);
// _yebar_next is cleared on the first hit, so only the first existing file is played and later
// iterations only rebuild names.
if (Common.File.Exists(Common.File.getDirInternal(),_media) && mostCurrent._fehrest_music._yebar_next==Common.True) { 
mostCurrent._fehrest_music._yebar_next = Common.False;
mostCurrent._fehrest_music._int_next = (int) (Common.Abs(_i));
Common.LogImpl("12386331","i "+_index,0);
_name_music_noti = _media;
_name_music_noti = _name_music_noti.replace(".mp3","");
// Cover extraction failures are logged and swallowed, so the notification and playback still go
// ahead with the previous _bm.
try {
_mediadata._processmediafile(Common.File.getDirInternal(),_media);
_mediadata._getembeddedpicture();
if (_covermusic==Common.False) { 
_bm = Common.Application.getIcon();
 }else {
_bm = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _mediadata._getembeddedpicture().getBitmap()));
 };
 } 
       catch (Exception e36) {
			processBA.setLastException(e36);
Common.LogImpl("12386347",BA.ObjectToString(Common.LastException(processBA)),0);
 };
_notification_button();
mostCurrent._fehrest_music._pr_position_int = (int) (Common.Abs(_i));
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"pr_position");
mostCurrent._fehrest_music._position_bt_play = (int) (Common.Abs(_i));
// _act_pause decides whether the track is actually loaded and started; when it is false only the
// position, flags and timers are updated.
if (mostCurrent._fehrest_music._act_pause) { 
_mp.Load(Common.File.getDirInternal(),_media);
_mp.Play();
_ejra_mp = Common.True;
 }else {
_ejra_mp = Common.False;
 };
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"tim_next_play_tick");
mostCurrent._fehrest_music._tim_visible_icon.setEnabled(Common.True);
mostCurrent._fehrest_music._timer_media.setEnabled(Common.True);
if (mostCurrent._fehrest_music._act_pause) { 
_mp.Load(Common.File.getDirInternal(),_media);
_mp.Play();
 };
 };
 }
};
return "";
}
/**
 * Turns a download link into the local file name a track was saved under, by stripping host names,
 * URL punctuation and bitrate tags, then adding .mp3.
 */
public static String  _escapeurl(String _e) throws Exception{
int _i = 0;
// Remove every known source host (used as a regex pattern) from the link.
{
final int step2 = 1;
final int limit2 = mostCurrent._main2._list_manabe.getSize()-1;
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_e = Common.Regex.Replace2(BA.ObjectToString(mostCurrent._main2._list_manabe.Get(_i)).replace("//dl.","//").replace("https://","").replace("http://","").replace("//","").replace("/","").replace("www.","").replace("wWw.","").replace(".ir","").replace(".iR","").replace(".IR","").replace(".net","").replace(".com","").replace(".org","").replace(".co","").replace(".xyz","").replace(".in","").replace(".pw","").replace(".us","").replace(".info","").replace(".in","").replace(".ne",""),java.util.regex.Pattern.CASE_INSENSITIVE,_e,"");
 };
 };
// Strip protocol, domains, bitrate tags and special characters to get the local file name.
_e = _e.replace("_2C","");
// Order matters because earlier removals feed later ones: "Song-Name_[320].mp3" loses [320], its
// dash and underscore become spaces, the " ." sequence is removed and then mp3, leaving "Song
// Name".
_e = _e.replace("https://","").replace("http://","").replace("www.","").replace("wWw.","").replace("//","").replace(".ir","").replace(".iR","").replace(".IR","").replace(".net","").replace(".com","").replace(".org","").replace(".co","").replace(".xyz","").replace(".in","").replace(".pw","").replace(".us","").replace(".info","").replace(".in","").replace(".ne","").replace("[320]","").replace("[128]","").replace("[256]","").replace("_5B320_5D","").replace("_5B128_5D","").replace("(320)","").replace("(256)","").replace("(128)","").replace(")320(","").replace(")256(","").replace(")128(","").replace("%","").replace("<","").replace(">","").replace("#","").replace("{","").replace("}","").replace("|","").replace("\\","").replace("^","").replace("~","").replace("[","").replace("]","").replace("`","").replace(";","").replace("/","").replace("?","").replace(":","").replace("@","").replace("=","").replace("&","").replace("$","").replace("+","").replace(" - "," ").replace("-"," ").replace(" _ "," ").replace("_"," ").replace(" . ","").replace(" .","").replace(". ","").replace("."," ").replace(" 320 ","").replace(" 128 ","").replace(" 320","").replace(" 128","").replace("320 ","").replace("128 ","").replace("320","").replace("128","").replace("\n","").replace("MP3","").replace("mp3","").replace("5b35d","").replace(" 5B ","").replace(" 5D ","").replace(" 7C ","").replace(" 7D ","").replace("()","");
_e = mostCurrent._fehrest_music._sf._vvvv3(_e);
_e = mostCurrent._fehrest_music._sf._vvvvvv1(_e);
// The suffix is added after all cleaning, so the mp3 removals above never strip it.
_e = _e+".mp3";
return _e;
}
/**
 * Steps the shared index forward, wrapping to 0 once it reaches the last entry, then plays the
 * first existing file from that index to the end of the list; no search wraps past the end, so a
 * miss leaves the advanced index and no playback.
 */
public static String  _next_music() throws Exception{
int _i = 0;
String _media = "";
mostCurrent._fehrest_music._yebar_next = Common.True;
// With five links an index of 4 wraps to 0, while an index of 2 becomes 3 and the scan covers
// positions 3 and 4.
if (mostCurrent._fehrest_music._int_next>=mostCurrent._main3._list_links.getSize()-1) { 
mostCurrent._fehrest_music._int_next = 0;
 }else {
mostCurrent._fehrest_music._int_next = mostCurrent._fehrest_music._int_next+1;
 };
// Play the first track from the current index onwards that exists in internal storage.
{
final int step7 = 1;
final int limit7 = mostCurrent._main3._list_links.getSize()-1;
_i = mostCurrent._fehrest_music._int_next ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_media = BA.ObjectToString(mostCurrent._main3._list_links.Get(_i));
_media = Common.Regex.Split("    ",_media)[1];
_media = _escapeurl(_media);
if (Common.File.Exists(Common.File.getDirInternal(),_media) && mostCurrent._fehrest_music._yebar_next==Common.True) { 
mostCurrent._fehrest_music._yebar_next = Common.False;
mostCurrent._fehrest_music._int_next = _i;
Common.LogImpl("12320786",_media,0);
Common.LogImpl("12320787","i "+BA.NumberToString(_i),0);
Common.LogImpl("12320788","meidia "+BA.NumberToString(_i),0);
_name_music_noti = _media;
_name_music_noti = _name_music_noti.replace(".mp3","");
try {
_mediadata._processmediafile(Common.File.getDirInternal(),_media);
_mediadata._getembeddedpicture();
if (_covermusic==Common.False) { 
_bm = Common.Application.getIcon();
 }else {
_bm = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), _mediadata._getembeddedpicture().getBitmap()));
 };
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
Common.LogImpl("12320805",BA.ObjectToString(Common.LastException(processBA)),0);
 };
_notification_button();
mostCurrent._fehrest_music._pr_position_int = _i;
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"pr_position");
// Unlike back_music, the button position comes from _int_next, which was just set to the found
// index, so both paths store the same value.
mostCurrent._fehrest_music._position_bt_play = mostCurrent._fehrest_music._int_next;
if (mostCurrent._fehrest_music._act_pause) { 
_mp.Load(Common.File.getDirInternal(),_media);
_mp.Play();
_ejra_mp = Common.True;
 }else {
_ejra_mp = Common.False;
 };
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"tim_next_play_tick");
mostCurrent._fehrest_music._tim_visible_icon.setEnabled(Common.True);
mostCurrent._fehrest_music._timer_media.setEnabled(Common.True);
};
 }
};
return "";
}
/**
 * Builds the media notification through _nb61 and shows it with id 1, the same id used for the
 * foreground state, so stop_music can remove both with id 1.
 */
public static String  _notification_button() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notification5 = null;
_nb61._initialize(processBA,"default","","LOW");
_nb61._smallicon(mostCurrent._main2._icon_play_noti);
// Uses the cover bitmap only when _covermusic is set; otherwise the application icon is shown.
if (_covermusic) { 
_nb61._largeicon(_bm);
 }else {
_nb61._largeicon(Common.Application.getIcon());
 };
_nb61._color(0xff00aeff);
// Every button targets media_button_noti with its own action name, so the handler there tells
// back, pause, stop and next apart.
_nb61._addbuttonaction(mostCurrent._main2._icon_back_noti,"",(Object)(mostCurrent._media_button_noti.getObject()),"backmusic");
_nb61._addbuttonaction(mostCurrent._main2._icon_pause_noti,"",(Object)(mostCurrent._media_button_noti.getObject()),"pause");
_nb61._addbuttonaction(mostCurrent._main2._icon_stop_noti,"",(Object)(mostCurrent._media_button_noti.getObject()),"stop");
_nb61._addbuttonaction(mostCurrent._main2._icon_next_noti,"",(Object)(mostCurrent._media_button_noti.getObject()),"nextmusic");
_nb61._mediastyle();
_notification5 = _nb61._build(_name_music_noti,"","tag",(Object)(mostCurrent._fehrest_music.getObject()));
_notification5.Notify(1);
// Putting the service in the foreground with the same notification keeps playback going when the
// activity is not visible.
mostCurrent._service.StartForeground(1,_notification5.getObject());
return "";
}
/**
 * Pauses the player only when _act_pause is set, but always tells fehrest_music through a delayed
 * call so its controls follow.
 */
public static String  _pause_music() throws Exception{
if (mostCurrent._fehrest_music._act_pause==Common.True) { 
_mp.Pause();
 };
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"pause_media_player");
Common.LogImpl("12517382","CallSubDelayed(pause_music)",0);
return "";
}
public static String  _play_music() throws Exception{
if (mostCurrent._fehrest_music._act_pause==Common.True) { 
_mp.Play();
 };
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"play_media_player");
Common.LogImpl("12451847","CallSubDelayed(play_music)",0);
return "";
}
/**
 * Raised when _mp finishes a track; fehrest_music handles looping through a delayed call, while
 * main2._next_mp decides whether the next track starts here at once.
 */
public static String  _player_complete() throws Exception{
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"loop_mp_And_next_mp");
if (mostCurrent._main2._next_mp) { 
_next_music();
 };
mostCurrent._fehrest_music._int_scrol = 0;
return "";
}
/**
 * Creates the shared player, metadata reader, notification builder and bitmap before any other sub
 * uses them.
 */
public static String  _process_globals() throws Exception{
_mp = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_ejra_mp = Common.False;
_valueskb = 0;
_mediadata = new cmediadata();
_nb61 = new nb6();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_covermusic = Common.False;
_name_music_noti = "";
return "";
}
/**
 * Initialising _mp with the prefix player links its completion event to player_complete.
 */
public static String  _service_create() throws Exception{
_mediadata._initialize(processBA);
_mp.Initialize2(processBA,"player");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Leaves the automatic foreground mode on every start; the service goes to the foreground again
 * only when notification_button runs.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
return "";
}
/**
 * Stops the player only when _act_pause is set, then always drops the foreground state and
 * notification id 1.
 */
public static String  _stop_music() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _not = null;
if (mostCurrent._fehrest_music._act_pause==Common.True) { 
_mp.Stop();
 };
_not = new anywheresoftware.b4a.objects.NotificationWrapper();
mostCurrent._service.StopForeground(1);
_not.Cancel(1);
// cancel_noti is called at once, while stop_media_player is queued as a delayed call to
// fehrest_music.
Common.CallSubNew(processBA,(Object)(mostCurrent._media_button_noti.getObject()),"cancel_noti");
Common.CallSubDelayed(processBA,(Object)(mostCurrent._fehrest_music.getObject()),"stop_media_player");
return "";
}
}
