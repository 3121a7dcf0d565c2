package com.dalvalia.motorcycle;

/**
 * Permission name constants; each value is the full string the platform checks.
 */
public final class Manifest {

  public static final class permission {

    /** Allows an application to read or write the system APN settings table. */
    public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
  }
}
