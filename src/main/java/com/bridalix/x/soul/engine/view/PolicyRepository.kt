/*
 * Declares an empty class with an empty companion object.
 */
package com.bridalix.x.soul.engine.view

class PolicyRepository {

    companion object
}
