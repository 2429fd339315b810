/*
 * Holds one named int constant in a final class with no other members.
 */
package com.blankj.utilcode;

public final class R$layout {
  public static final int layoutResource = 2131427723;
}
