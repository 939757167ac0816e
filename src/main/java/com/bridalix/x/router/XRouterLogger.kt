/*
 * Declares a Rudolph ILogger type that adds no members of its own.
 */
package com.bridalix.x.router

import cn.altavik.android.rudolph.ILogger

class XRouterLogger : ILogger
