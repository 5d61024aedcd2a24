// The app's httputils2service2 module: media.java only declares a field of it.
package com.dorlavex;

public class httputils2service2 {
}
