// The app's starter module: media.java only declares a field of it.
package com.dorlavex;

public class starter {
}
