/*
 * Declares a class with an empty companion object and no members.
 */
package com.bridalix.x.soul.engine.repository

class DataRepositoryCmsPreMessageTest {
    companion object {
    }
}
