/*
 * Contract for reading and setting an estimate of server time in milliseconds.
 */
package com.welrerio.im.basic.protocol;

/**
 * IServerTime.
 */
public interface IServerTime {

    long get();

    boolean set(long milliSeconds);

}
