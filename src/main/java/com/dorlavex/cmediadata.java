/*
 * Wraps one MediaMetadataRetriever per instance: _initialize creates it, _processmediafile points
 * it at dir/file and _getembeddedpicture reads that file's cover, so the calls must come in that
 * order or _mmr is still null.
 */
package com.dorlavex;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

// Reads a track's embedded cover.
public class cmediadata {
private MediaMetadataRetriever _mmr = null;
public String  _initialize(BA _ba) throws Exception{
_mmr = new MediaMetadataRetriever();
return "";
}
public String  _processmediafile(String _dir,String _file) throws Exception{
// Each call replaces the previous source, so the next cover read belongs to the last file set.
_mmr.setDataSource(new java.io.File(_dir,_file).toString());
return "";
}
// Sets media._covermusic to whether the file has a cover, and returns that cover.
public BitmapDrawable  _getembeddedpicture() throws Exception{
byte[] _b = _mmr.getEmbeddedPicture();
media._covermusic = _b != null;
if (_b == null) { 
return null;
 };
return new BitmapDrawable(BA.applicationContext.getResources(),BitmapFactory.decodeByteArray(_b,0,_b.length));
}
}
