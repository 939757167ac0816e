/*
 * Error message and numeric code passed to handleError; the one-argument constructor defaults the
 * code to -1.
 */
package com.github.galnobex.basic.base.exception;

public class ErrorDTO {
  public String message;
  public int code;

  public ErrorDTO(String message) {
    this.message = message;
    code = -1;
    System.currentTimeMillis();
  }

  public ErrorDTO(String message, int code) {
    this.message = message;
    this.code = code;
    System.currentTimeMillis();
  }
}
