/*
 * Declares a singleton object that has no members or behaviour.
 */
package com.bridalix.x.soul.engine.track

object SoulEngineTrackResourceClickEvent
