package com.prirara.reverse.videomaker.jd2;

public final class Manifest {
  /**
   * Permission name strings declared under this application's package.
   */
  public static final class permission {
    /**
     * Permission required to receive cloud-to-device messages
     */
    public static final String C2D_MESSAGE="com.prirara.reverse.videomaker.jd2.permission.C2D_MESSAGE";
  }
}
