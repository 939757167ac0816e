/*
 * Empty type, carried by LiveSdkInitConfiguration as tencentKeys.
 */
package com.bridalix.live.core.common

class LiveTencentKeys
