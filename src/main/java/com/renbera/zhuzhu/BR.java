/*
 * Integer ids for bindable properties; convertBrIdToString maps these numbers back to their names.
 */
package com.renbera.zhuzhu;

public class BR {
  public static final int _all = 0;

  public static final int m = 1;
}
