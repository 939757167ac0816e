/*
 * Method-free interface; BaseResponseEntity implements it.
 */
package com.github.galnobex.net.domain.base;

public interface IBaseEntity {
}
