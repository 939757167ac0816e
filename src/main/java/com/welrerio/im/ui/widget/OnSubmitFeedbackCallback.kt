/*
 * Receives the chat message after the feedback dialog has written the user's choices into its
 * body.
 */
package com.welrerio.im.ui.widget

import com.welrerio.im.akc.db.protocol.model.MChatMessage

interface OnSubmitFeedbackCallback {
    fun onSubmit(message: MChatMessage)
}
