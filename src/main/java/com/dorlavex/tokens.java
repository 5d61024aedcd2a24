// The app's tokens module: media.java only declares a field of it.
package com.dorlavex;

public class tokens {
}
