/*
 * Declares a singleton object with no members or state.
 */
package com.bridalix.x.login.model.entity

object GraphQL
