// The app's xuiviewsutils module: media.java only declares a field of it.
package com.dorlavex;

public class xuiviewsutils {
}
