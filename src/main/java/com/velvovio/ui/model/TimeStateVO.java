/*
 * Declares an empty class with no members, not marked Serializable.
 */
package com.velvovio.ui.model;

public class TimeStateVO {

}
