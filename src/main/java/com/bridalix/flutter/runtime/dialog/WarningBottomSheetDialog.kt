/*
 * Declares an empty singleton object with no members.
 */
package com.bridalix.flutter.runtime.dialog

object WarningBottomSheetDialog
