/*
 * Runnable whose run method does nothing.
 */
package com.bridalix.arch.utils;

public class SizeUtils$1 implements Runnable {
  @Override
  public void run() {
  }
}
