// Stand-in for the B4A DateUtils library module (stubs/): media.java only declares a field of it.
package b4a.example;

/**
 * Declares no members, unlike the B4A DateUtils module, which provides date helper methods.
 */
public class dateutils {
}
