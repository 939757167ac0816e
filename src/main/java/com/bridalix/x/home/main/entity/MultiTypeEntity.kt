/*
 * Declares an empty interface with no members, so implementers gain nothing from it.
 */
package com.bridalix.x.home.main.entity

interface MultiTypeEntity
