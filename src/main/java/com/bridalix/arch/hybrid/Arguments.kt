/*
 * Declares an empty class Arguments with no members or behaviour.
 */
package com.bridalix.arch.hybrid

class Arguments
