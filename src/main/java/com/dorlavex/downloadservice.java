// The app's downloadservice module: media.java only declares a field of it.
package com.dorlavex;

public class downloadservice {
}
