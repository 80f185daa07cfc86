package fmmdata;

/** The earbuds report the extended offline-finding states (in case / out of case as 5 / 4). */
public final class FmmFlags {
    public static boolean extended;
}
