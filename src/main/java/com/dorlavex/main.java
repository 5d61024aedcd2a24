/*
 * Runs the four modules' _process_globals in turn; a checked exception stops the rest and is
 * rethrown unchecked, so start-up fails.
 */
package com.dorlavex;

// The app's main module: here only the process start-up that media.onCreate runs by reflection.
public class main {
    public static void initializeProcessGlobals() {
        try {
            main2._process_globals();
            main3._process_globals();
            fehrest_music._process_globals();
            media._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
