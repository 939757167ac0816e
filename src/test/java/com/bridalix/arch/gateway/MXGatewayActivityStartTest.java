/*
 * Walks from the login screen to the gateway's environment picker and checks that picking a row
 * switches the shared gateway. The login title shows the current environment's name, and tapping
 * it must start MXGatewayActivity, which the test then builds from that same intent. After each
 * test, pass or fail, the gateway is set back to the product environment.
 */
package com.bridalix.arch.gateway;

import static com.bridalix.x.StartJobs.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridalix.arch.gateway.protocol.IGateway;
import com.bridalix.arch.gateway.protocol.MXEnv;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.x.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 43: the login title opens the environment picker, which switches the gateway. */
@RunWith(RobolectricTestRunner.class)
public class MXGatewayActivityStartTest {

    @After
    public void backToProduct() {
        MXGatewayRouter.getGateway().setEnv(MXEnv.ENV_PRODUCT);
    }

    @Test
    public void pickingAnEnvironmentSwitchesTheGateway() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        IGateway gateway = MXGatewayRouter.getGateway();
        assertEquals(gateway.getEnvName(), login.getBinding().loginTitle.getText().toString());

        tapAt(login, login.getBinding().loginTitle);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MXGatewayActivity.class.getName(), next.getComponent().getClassName());

        MXGatewayActivity picker = Robolectric.buildActivity(MXGatewayActivity.class, next).setup().get();
        // The picker's rows sit two levels below the content frame. A row's index equals its
        // environment constant, so ENV_TEST_1 selects the row labelled test1.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        rows = (ViewGroup) rows.getChildAt(0);
        TextView test1 = (TextView) rows.getChildAt(MXEnv.ENV_TEST_1);
        assertEquals("test1", test1.getText().toString());
        // Tapping the row is expected to set the gateway's environment and name to test1 and to
        // finish the picker.
        tapAt(picker, test1);

        assertEquals(MXEnv.ENV_TEST_1, gateway.getEnv());
        assertEquals("test1", gateway.getEnvName());
        assertTrue(picker.isFinishing());
    }
}
