/*
 * Each method trims only runs of the space character, not tabs or other whitespace, from one end
 * of the string; a null string throws.
 */
package com.dorlavex;

// The app's string helpers that media._escapeurl calls.
public class stringfunctions {
// Drops the trailing spaces.
public String  _vvvv3(String _s) throws Exception{
return _s.replaceAll(" +$","");
}
// Drops the leading spaces.
public String  _vvvvvv1(String _s) throws Exception{
return _s.replaceAll("^ +","");
}
}
