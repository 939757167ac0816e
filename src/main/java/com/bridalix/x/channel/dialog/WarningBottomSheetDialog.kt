/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.bridalix.x.channel.dialog

object WarningBottomSheetDialog
