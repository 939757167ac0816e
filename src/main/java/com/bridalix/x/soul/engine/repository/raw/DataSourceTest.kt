/*
 * Declares an empty class with an empty companion object and no behaviour.
 */
package com.bridalix.x.soul.engine.repository.raw

/**
 * DataSourceTest
 */
class DataSourceTest {

    companion object

}
