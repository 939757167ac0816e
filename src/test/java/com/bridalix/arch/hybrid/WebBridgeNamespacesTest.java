/*
 * Each test sends one bridge event name with JSON params through the base class's call or send
 * helpers. It then checks the JSON answer, with its errno, message and data, and the visible
 * effect on the hosting activity, its web fragment or the page. The error codes in use are 0 for
 * success, 101 for missing params and 103 for an unknown method or namespace and for unsupported
 * features. Effects that arrive through the main looper, such as menus, dialogs, broadcasts and
 * started activities, are read only after idle().
 */
package com.bridalix.arch.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cn.altavik.android.rudolph.Rudolph;
import com.bridalix.arch.hybrid.protocol.IHybridView;
import com.bridalix.arch.hybrid.protocol.JSCallback;
import com.bridalix.arch.hybrid.protocol.JSInterceptor;
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter;
import com.bridalix.x.router.protocol.XRouterRouter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;
import org.robolectric.shadows.ShadowToast;

/**
 * One call per namespace of the bridge, from the page in /web to its provider and back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeNamespacesTest extends WebBridgeTestBase {

    @Test
    public void pageHasTheBridgeInjected() {
        // The page's last loaded URL is expected to include the bridge's global object, which
        // shows the injection script went into the web view.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("window.AKJSBridge"));
    }

    @Test
    public void uiToastShowsTheMessageAndAnswers() throws Exception {
        JSONObject answer = call("event.ui.toast", "{\"message\":\"saved\"}");
        assertEquals(0, answer.getInt("errno"));
        // The toast carries a custom view, so the message is read from the toast_text view inside
        // it.
        android.widget.TextView text = ShadowToast.getLatestToast().getView()
                .findViewById(com.bridalix.arch.utils.R.id.toast_text);
        assertEquals("saved", text.getText().toString());
    }

    @Test
    public void uiTitleHideHidesTheTitleBar() throws Exception {
        assertEquals(0, call("event.ui.title.hide", "{}").getInt("errno"));
        // title.hide takes empty params and is expected to set the fragment's title bar to GONE.
        assertEquals(View.GONE, fragment.binding.titleBar.getVisibility());
    }

    @Test
    public void modalBottomSheetWithoutCancelCallbackClosesOnCancel() throws Exception {
        // the sheet's grid loads the button icons, as the app's start sets up
        com.bridalix.arch.imageloader.protocol.MXImageLoader.getInstance()
                .setEngine(new com.bridalix.arch.imageloader.glide.MXGlideEngine());
        // The sheet has one button and no cancel callback in its params. Pressing cancel must
        // still dismiss it once the looper has run.
        assertEquals(0, call("event.ui.modalBottomSheet",
                "{\"btns\":[{\"title\":\"Share\",\"onclick\":\"doShare\"}]}").getInt("errno"));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog && sheet.isShowing());
        ((com.bridalix.arch.hybrid.jsbridge.dialog.BottomDialog) sheet).cancelView.performClick();
        idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void uiRightMenuOpensTheDropDownAndRunsTheItem() throws Exception {
        assertEquals(0, call("event.ui.title.rightMenu",
                "{\"hide\":false,\"text\":\"More\",\"menu\":[{\"hide\":false,\"text\":\"Refresh\",\"onclick\":\"doRefresh\"}]}")
                .getInt("errno"));
        // The menu's text goes to the right title text, and clicking rightLayout opens the
        // drop-down.
        assertEquals("More", fragment.binding.rightText.getText().toString());
        fragment.binding.rightLayout.performClick();
        idle();
        android.view.ViewGroup menus = null;
        // The drop-down is shown in its own window rather than among the activity's views. The
        // test therefore reads WindowManagerGlobal's private list of root views by reflection and
        // keeps the last one that contains llMenus.
        java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.getField(
                android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (View shown : windows) {
            if (shown.findViewById(R.id.llMenus) != null) {
                menus = shown.findViewById(R.id.llMenus);
            }
        }
        assertNotNull("the drop-down is not shown", menus);
        assertEquals(1, menus.getChildCount());
        menus.getChildAt(0).performClick();
        idle();
        // Clicking the menu item runs its onclick name on the page as javascript:doRefresh().
        assertEquals("javascript:doRefresh()", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void webDialogHostsThePage() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("arg_url", pageUrl);
        // The router builds the dialog fragment from a bundle holding arg_url. Showing it and
        // idling lets it attach its inner MXWebFragment, whose title bar is expected to be hidden
        // inside the dialog.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                new com.bridalix.arch.hybrid.protocol.router.MXWebDialogFragmentRouter.Builder().putExtra(args).build().open();
        dialog.show(activity.getSupportFragmentManager(), "web");
        idle();
        androidx.fragment.app.Fragment inner = dialog.getChildFragmentManager().findFragmentById(R.id.dialog_web_framelayout);
        assertTrue(inner instanceof MXWebFragment);
        assertEquals(View.GONE, ((MXWebFragment) inner).binding.titleBar.getVisibility());
    }

    @Test
    public void unknownMethodGetsTheBridgeError() throws Exception {
        JSONObject answer = call("event.ui.nothing", "{}");
        assertEquals(103, answer.getInt("errno"));
        // The message echoes the unknown event name. An unknown namespace such as nowhere gets the
        // same 103.
        assertEquals("event.ui.nothing", answer.getString("message"));
        JSONObject none = call("event.nowhere.call", "{}");
        assertEquals(103, none.getInt("errno"));
    }

    @Test
    public void interceptorAnswersBeforeAnyProviderAndHearsErrors() throws Exception {
        java.util.List<Integer> errors = new java.util.ArrayList<>();
        // The interceptor is added to the shared hybrid instance and claims only
        // event.ui.intercepted. It returns false for every other event, so the normal providers
        // still handle those.
        MXHybridRouter.getHybrid().addInterceptor(new JSInterceptor() {
            @Override
            public void onError(int errCode, String errMessage) {
                errors.add(errCode);
            }

            @Override
            public boolean intercept(IHybridView view, String event, String params, JSCallback callback) {
                if (!"event.ui.intercepted".equals(event)) {
                    return false;
                }
                callback.onSuccess("by interceptor");
                return true;
            }
        });
        // The interceptor's onSuccess text comes back as the answer's data, so no provider ran for
        // this event.
        assertEquals("by interceptor", call("event.ui.intercepted", "{}").getString("data"));
        call("event.ui.notThere", "{}");
        // The unknown method also reaches the interceptor's onError with code 103.
        assertTrue(errors.contains(103));
    }

    @Test
    public void missingParamsGetError101() throws Exception {
        // event.page.back with an empty object answers 101, while event.page.goBack with the same
        // empty object answers 0 in the next test.
        JSONObject answer = call("event.page.back", "{}");
        assertEquals(101, answer.getInt("errno"));
    }

    @Test
    public void pageGoBackAnswers() throws Exception {
        assertEquals(0, call("event.page.goBack", "{}").getInt("errno"));
    }

    @Test
    public void pageOpenStartsAnotherWebPageWithItsParams() throws Exception {
        // what the Application does for routes: its scheme and its interceptor (http urls to /web)
        Rudolph.setScheme("xapp");
        Rudolph.addInterceptor(XRouterRouter.getXRouter().getInterceptor());
        // send is used instead of call because the effect to check is a started activity. The
        // param object is expected to be appended to the URL as a query string, giving
        // pageUrl?from=list, which the activity receives as arg_url.
        send("event.page.open", "{\"url\":\"" + pageUrl + "\",\"param\":{\"from\":\"list\"}}");
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MXHybridActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("arg_url");
        assertTrue(url, url.startsWith(pageUrl + "?from=list"));
    }

    @Test
    public void pageOpenAddsAParamWhoseNameIsPartOfAnotherInTheQuery() throws Exception {
        Rudolph.setScheme("xapp");
        Rudolph.addInterceptor(XRouterRouter.getXRouter().getInterceptor());
        // form is a substring of platform, which is already in the query. The new param must still
        // be appended after an ampersand, giving pageUrl?platform=h5&form=x.
        send("event.page.open", "{\"url\":\"" + pageUrl + "?platform=h5\",\"param\":{\"form\":\"x\"}}");
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        String url = next.getStringExtra("arg_url");
        assertTrue(url, url.startsWith(pageUrl + "?platform=h5&form=x"));
    }

    @Test
    public void locationAnswersNotSupported() throws Exception {
        JSONObject answer = call("event.location.get", "{}");
        // Location gets the same 103 as an unknown method, but with the message not support!.
        assertEquals(103, answer.getInt("errno"));
        assertEquals("not support!", answer.getString("message"));
    }

    @Test
    public void navigatorGoBackAnswers() throws Exception {
        assertEquals(0, call("event.navigator.goBack", "{}").getInt("errno"));
    }

    @Test
    public void navigationBarSetTitleShowsIt() throws Exception {
        assertEquals(0, call("event.navigationBar.setTitle", "{\"title\":\"Orders\"}").getInt("errno"));
        // The title from the params is expected in the fragment's title text.
        assertEquals("Orders", fragment.binding.titleText.getText().toString());
    }

    @Test
    public void navigationBarEmptyRightBtnsClearsTheButtons() throws Exception {
        call("event.navigationBar.setRightBtns", "{\"btns\":[{\"title\":\"Share\",\"onclick\":\"doShare\"}]}");
        // One button is sent, then an empty list. The right-button list must end with zero items,
        // so an empty btns clears the buttons rather than being ignored.
        assertEquals(0, call("event.navigationBar.setRightBtns", "{\"btns\":[]}").getInt("errno"));
        assertEquals(0, fragment.binding.rightButtonView.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void statusBarConfigGoesFullScreen() throws Exception {
        // hide true with style 3 is expected to add FLAG_FULLSCREEN to the activity window's
        // flags.
        assertEquals(0, call("event.statusBar.config", "{\"hide\":true,\"style\":3}").getInt("errno"));
        assertTrue((activity.getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void httpRequestReachesTheBackend() throws Exception {
        // The POST reaches the test backend. The answer's data holds the backend's JSON body, and
        // that body's own data holds the created note.
        JSONObject posted = call("event.http.request",
                "{\"url\":\"/h5/api/notes\",\"method\":\"POST\",\"data\":{\"text\":\"hello\"}}");
        assertEquals(posted.toString(), 0, posted.getInt("errno"));
        assertEquals("hello", posted.getJSONObject("data").getJSONObject("data").getString("text"));
        JSONObject listed = call("event.http.request", "{\"url\":\"/h5/api/notes\",\"method\":\"GET\"}");
        // The list's first item must be the note posted above, so any note left from another test
        // would break this check.
        assertEquals("hello", listed.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("text"));
    }

    @Test
    public void httpRequestAnswerWithQuotesReachesThePageIntact() throws Exception {
        JSONObject posted = call("event.http.request",
                "{\"url\":\"/h5/api/notes\",\"method\":\"POST\",\"data\":{\"text\":\"say \\\"hi\\\" & it's\"}}");
        backend.WebArea.notes.clear(); // the other http case reads the first note
        assertNotNull("the answer does not parse on the page", posted);
        assertEquals("say \"hi\" & it's", posted.getJSONObject("data").getJSONObject("data").getString("text"));
    }

    @Test
    public void httpRequestWithoutUrlIsRefused() throws Exception {
        // With no url the request is refused with 101 before anything is sent.
        assertEquals(101, call("event.http.request", "{\"method\":\"GET\"}").getInt("errno"));
    }
    @Test
    public void payDirectSendsToWechatAndHandsTheResultToThePage() throws Exception {
        // Type 1 is accepted with errno 0 at once. onPaid names the page function that receives
        // the later payment result.
        String params = "{\"type\":1,\"callback\":\"onPaid\",\"data\":{\"appid\":\"wx1\",\"prepayid\":\"p1\"}}";
        assertEquals(0, call("event.pay.direct", params).getInt("errno"));

        // The payment result arrives as a broadcast limited to the app's package, carrying code -2
        // and the message cancel. After idling, the page must have run onPaid with both values in
        // its argument.
        app.sendBroadcast(new Intent("action_pay_result").setPackage(app.getPackageName())
                .putExtra("key_pay_result_code", -2).putExtra("key_pay_result_msg", "cancel"));
        idle();
        // The callback may reach the page either as evaluated script or as a loaded javascript
        // URL, so both are joined before the search. String.valueOf turns a missing script into
        // the text null rather than throwing.
        String js = String.valueOf(shadowOf(page).getLastEvaluatedJavascript()) + shadowOf(page).getLastLoadedUrl();
        assertTrue(js, js.contains("onPaid(") && js.contains("\"code\":-2") && js.contains("cancel"));
    }

    @Test
    public void payDirectOfAliIsAnsweredNotSupported() throws Exception {
        // Type 2 must still be answered, and with 103.
        JSONObject answer = call("event.pay.direct", "{\"type\":2,\"callback\":\"onPaid\",\"data\":{}}");
        assertNotNull("the page got no answer", answer);
        assertEquals(103, answer.getInt("errno"));
    }

    @Test
    public void aNewIntentOpensItsOwnUrl() throws Exception {
        String second = pageUrl + "?second=1";
        // Starting the router's activity records the intent on the application. Handing that
        // intent to the existing activity's onNewIntent must make its web fragment take the new
        // URL.
        new com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter.Builder().setUrl(second).build().start(app);
        activity.onNewIntent(shadowOf(app).getNextStartedActivity());
        idle();
        assertEquals(second, activity.getWebFragment().url);
    }

    @Test
    public void aDownloadThatNoAppOpensLeavesThePageOpen() {
        // a device with no app for the link
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an activity that nothing resolves throws, as it would
        // on a device. A blob download of a PDF must not end with the activity finishing.
        shadowOf(page).getDownloadListener().onDownloadStart(
                "blob:" + pageUrl + "/f1", "ua", "attachment", "application/pdf", 10);
        idle();
        assertFalse(activity.isFinishing());
    }
}
