/*
 * Declares an empty class with no fields or behaviour.
 */
package com.bridalix.arch.share.protocol.result

class ShareResultMessage
