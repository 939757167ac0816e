/*
 * Sends Flutter's agreementAlert showMaterialProtocolAlert call to a runtime started before each
 * case. It checks that a MXNewFeatureProtocolDialog titled 素材发布协议 appears and that the reply is
 * still pending. One button is then tapped, and the reply carries the user's choice.
 */
package com.bridalix.x.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.bridalix.arch.dialog.MXNewFeatureProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import io.flutter.embedding.engine.FlutterEngine;

/** Job 34: Flutter's agreementAlert asks for the material-publishing agreement, shown by the home service. */
@RunWith(RobolectricTestRunner.class)
public class HomeProtocolChannelTest {

    FlutterEngine engine;

    @Before
    public void setUp() {
        // A new runtime for each case, so no reply or dialog carries over between them.
        engine = XForwardChannelsTest.startRuntime(RuntimeEnvironment.getApplication());
    }

    /**
     * Taps the given button id on the dialog and returns the reply, with both the dialog check and
     * the pending check done.
     */
    private XForwardChannelsTest.Reply askAndAnswer(int button) {
        XForwardChannelsTest.Reply reply = XForwardChannelsTest.call(engine, "agreementAlert", "showMaterialProtocolAlert", new HashMap<>());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(MXNewFeatureProtocolDialog.class, dialog.getClass());
        assertEquals("素材发布协议", ((TextView) dialog.findViewById(com.bridalix.arch.dialog.R.id.new_feature_protocol_title)).getText().toString());
        // the Flutter call waits for the user's choice
        assertFalse(reply.answered);
        com.bridalix.x.StartJobs.tapAt(dialog, dialog.findViewById(button));
        // Either button closes the dialog.
        assertFalse(dialog.isShowing());
        return reply;
    }

    @Test
    public void agreeingAnswersTrue() {
        // The confirm button answers true.
        assertEquals(true, askAndAnswer(com.bridalix.arch.dialog.R.id.new_feature_protocol_confirm).value);
    }

    @Test
    public void refusingAnswersFalse() {
        // The exit button answers false.
        assertEquals(false, askAndAnswer(com.bridalix.arch.dialog.R.id.new_feature_protocol_exit).value);
    }
}
