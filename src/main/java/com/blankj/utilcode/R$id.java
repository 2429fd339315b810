/*
 * Holds four named int constants whose values run consecutively, each exactly one greater than the
 * previous.
 */
package com.blankj.utilcode;

public final class R$id {
  public static final int resourceIdOne = 2131232398;
  public static final int resourceIdTwo = 2131232399;
  public static final int resourceIdThree = 2131232400;
  public static final int resourceIdFour = 2131232401;
}
