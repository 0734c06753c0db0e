package com.melnelin.snf.pydb;

/**
 * Permission helper class.
 */
public final class Manifest {
  /**
   * Permission declarations for: com.b6h2.xvyba.evh
   */
  public static final class permission {

    /**
     * com.b6h2.xvyba.evh.openadsdk.permission.TT_PANGOLIN
     */
    public static final String TT_PANGOLIN = "com.b6h2.xvyba.evh.openadsdk.permission.TT_PANGOLIN";

  }


}
