/*
 * Declares IPicRepository as an interface with no members of its own.
 */
package com.github.galnobex.basicpic

interface IPicRepository
