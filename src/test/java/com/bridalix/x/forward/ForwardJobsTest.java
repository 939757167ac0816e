/*
 * Drives the forward module end to end under Robolectric against the local Backend. Most tests
 * open a /forward route from a bare FragmentActivity and wait for one of two things: the
 * ForwardDialogFragment with its child page and share link, or a ShareDialog. They then tap
 * through the share sheet and check the Intent that reaches WeChat. setUp ties a session token to
 * PHONE and clears that phone's saved share mode, so no earlier H5 or MINI choice leaks in.
 * installWeChat and assertSentImageIs are public static, and the home tests call installWeChat
 * too.
 */
package com.bridalix.x.forward;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter;
import com.bridalix.arch.share.ShareDialog;
import com.bridalix.arch.share.protocol.entity.ShareLink;
import com.bridalix.arch.share.protocol.entity.SharePoster;
import com.bridalix.x.channel.XForwardChannelsTest;
import com.bridalix.x.forward.databinding.XfwFragmentProductBinding;
import com.bridalix.x.forward.fragment.LiveFragment;
import com.bridalix.x.forward.fragment.ProductFragment;
import com.bridalix.x.forward.protocol.ForwardServiceRouter;
import com.bridalix.x.forward.protocol.entity.BaseShareLink;
import com.bridalix.x.forward.protocol.entity.Coupon;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvovio.ui.xd.view.ConferenceView;
import com.velvovio.ui.xd.view.CouponView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import backend.ForwardArea;
import cn.altavik.android.rudolph.Rudolph;
import cn.altavik.android.rudolph.router.Router;

/** Jobs 11, 12, 13: forwarding products, activities, meetings and coupons, with share info from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForwardJobsTest {

    /**
     * Phone the backend session maps the token to; ForwardArea.shareModes is keyed by it, so the
     * mode assertions read this key.
     */
    private static final String PHONE = "13800000012";

    /**
     * Rebuilt for each test; routes are opened from it, and the forward dialog is searched for in
     * its support fragment manager.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application is set as MXApp.application before Rudolph and the net
        // router are initialised with it.
        MXApp.application = app;
        Rudolph.init(app);
        MXNetServiceRouter.getInstance().init(app, 1);
        // The token stored in settings and the backend's session entry must match. Removing the
        // entry later, as the refused-switch test does, is how a test makes the backend turn a
        // request down.
        XAppSettingsRouter.getAppSettings().setToken("forward-token");
        Backend.get().sessions.put("forward-token", PHONE);
        // shareModes is a static map that outlives each test, so this phone's stored mode is
        // dropped to start with no saved choice.
        ForwardArea.shareModes.remove(PHONE);
        // setup() takes the activity through create, start and resume, so fragment transactions
        // and dialogs can attach to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** WeChat installed as on a device: its package, signed with the certificate the SDK checks. */
    public static void installWeChat(Application app) throws ReflectiveOperationException {
        // The expected signature is read from the SDK's private static field by reflection, so the
        // fake package carries exactly the value compared against. If the class or field is
        // absent, a ReflectiveOperationException reaches the caller.
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Installing through the shadow package manager makes the package and its signature
        // visible to package lookups in this process.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** Opens a METHOD route as the app's callers do, with string extras. */
    private void open(String path, String... keyValues) {
        Bundle extras = new Bundle();
        // keyValues is read in pairs: even index is the key, the next is its value. ("productId",
        // "P1001", "liveNo", "L1") gives two extras; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            extras.putString(keyValues[i], keyValues[i + 1]);
        }
        Router.Builder<?> builder = Rudolph.builder(path);
        builder.putExtra(extras);
        // The route opens against activity, so what it shows attaches where forwardDialog later
        // looks.
        builder.build().open(activity);
    }

    /**
     * Returns the first ForwardDialogFragment attached to the activity, or null while none is. It
     * searches on every call instead of caching, because the dialog appears asynchronously and
     * callers poll it.
     */
    private ForwardDialogFragment forwardDialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForwardDialogFragment) return (ForwardDialogFragment) f;
        }
        return null;
    }

    /**
     * The dialog's pages live in its child fragment manager; this returns null until the
     * LiveFragment has been added.
     */
    private LiveFragment livePage(ForwardDialogFragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) return (LiveFragment) f;
        }
        return null;
    }

    private ProductFragment productPage(ForwardDialogFragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) return (ProductFragment) f;
        }
        return null;
    }

    /**
     * Waits for three things in order: the dialog, its product page, and the page's share link,
     * which is set only after the backend answers. The short-circuit && keeps each later check
     * from running on null.
     */
    private ProductFragment openProductForward() throws InterruptedException {
        open("/forward/product", "productId", "P1001", "liveNo", "L1", "materialId", "");
        waitUntil(() -> forwardDialog() != null && productPage(forwardDialog()) != null
                && productPage(forwardDialog()).getShareLink() != null);
        return productPage(forwardDialog());
    }

    @Test
    public void forwardingAProductOpensTheDialogAndSharesItsLinkAsACard() throws Exception {
        ProductFragment page = openProductForward();
        BaseShareLink link = page.getShareLink();
        // The URL is compared with Backend.get().url() plus a path, not with a fixed host.
        assertEquals(Backend.get().url() + "/h5/product/P1001", link.getLinkUrl());
        assertEquals("春季新款风衣", link.getUrlShareTitle());

        // Tapping the link text opens the share sheet; getLatestDialog returns the last dialog
        // shown, which must be that sheet.
        tapAt(forwardDialog().getDialog(), forwardDialog().getBinding().linkText);

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        // The cast to ShareLink holds only when a link card was prepared, not a poster.
        ShareLink shared = (ShareLink) ((ShareDialog) sheet).getShareInfo();
        // the first forward of this dialog carries forward count 1
        assertEquals(Backend.get().url() + "/h5/product/P1001?cn=1", shared.getShareWebPageUrl());
        assertEquals("春季新款风衣", shared.getShareTitle());
    }

    @Test
    public void aProductLinkCardReachesWeChatWithItsTitleAddressAndCover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        // Bound before the dialog opens; the card's thumbnail bytes are asserted below.
        com.bridalix.DownloaderProcess.bind(app);
        openProductForward();
        tapAt(forwardDialog().getDialog(), forwardDialog().getBinding().linkText);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        tapAt(sheet, sheet.gridView.getChildAt(0)); // 微信好友/群

        Intent[] sent = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue. The one-element array
        // lets the lambda hand it out, since a lambda cannot assign a local variable.
        waitUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The extras are read under the SDK's bundle keys, so title, page URL and thumbnail are
        // checked as the SDK packed them.
        assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent[0].getComponent().getClassName());
        assertEquals("春季新款风衣", sent[0].getStringExtra("_wxobject_title"));
        assertEquals(Backend.get().url() + "/h5/product/P1001?cn=1", sent[0].getStringExtra("_wxwebpageobject_webpageUrl"));
        assertNotNull(sent[0].getByteArrayExtra("_wxobject_thumbdata"));
    }

    @Test
    public void aProductPosterFromTheDialogReachesWeChatAsTheDrawnPoster() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        // the device's storage, where the poster is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Called here and again in finally, so provider state set up for this test does not carry
        // into later ones.
        XForwardChannelsTest.freshFileProvider();
        try {
            ProductFragment page = openProductForward();
            // The poster's root layout is taken before sharing; its laid-out size is what the sent
            // image must match.
            View poster = ((XfwFragmentProductBinding) page.getBinding()).productView.getDataBinding().xProductCl;

            // The poster text, not the link text, makes the sheet share a poster.
            tapAt(forwardDialog().getDialog(), forwardDialog().getBinding().posterText);
            ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
            tapAt(sheet, sheet.gridView.getChildAt(0)); // 微信好友/群

            assertSentImageIs(app, poster);
        } finally {
            XForwardChannelsTest.freshFileProvider();
        }
    }

    /** WeChat was opened with one image: the poster view as drawn, at its size. */
    public static void assertSentImageIs(Application app, View poster) throws Exception {
        Intent[] sent = new Intent[1];
        waitUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
        // An image share must go to this activity, not to the WXEntryActivity a link card goes to.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent[0].getComponent().getClassName());
        // Only the first stream is read; it is opened through the content resolver, so the URI
        // must resolve to readable bytes.
        Uri image = sent[0].<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        Bitmap drawn = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image));
        // Without this guard, a poster that was never laid out and an empty image would both be
        // 0x0 and pass.
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > 0);
        // The decoded bitmap must match the view pixel for pixel in size: a 300x480 poster view
        // must give a 300x480 image.
        assertEquals(poster.getWidth(), drawn.getWidth());
        assertEquals(poster.getHeight(), drawn.getHeight());
    }

    @Test
    public void switchingToTheMiniProgramIsSavedAndRelinksTheProduct() throws Exception {
        // requests run one after another, so the dialog's first stored link type (H5) is answered
        // before the switch's; on parallel threads the two answers can come back in either order
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // a user allowed H5 links (as the login's user info says), who sees the switch
        XAppSettingsRouter.getAppSettings().setCanShareH5(true);
        try {
            ProductFragment page = openProductForward();
            // Before any switch the product's link type is H5, with canShareH5 set and no stored
            // mode.
            assertEquals("H5", page.getShareLink().getLinkType());
            // Waiting for the dialog to store H5 first keeps that save from landing after the
            // switch's save.
            waitUntil(() -> "H5".equals(ForwardArea.shareModes.get(PHONE)));

            // Tapping the setting switch asks for MINI. Both the stored mode and the page's link
            // type are polled, because each comes from its own answer.
            tapAt(forwardDialog().getDialog(), forwardDialog().getBinding().setting);

            waitUntil(() -> "MINI".equals(ForwardArea.shareModes.get(PHONE)));
            waitUntil(() -> "MINI".equals(page.getShareLink().getLinkType()));
        } finally {
            // The scheduler hook and the setting are app-wide state, so finally restores both even
            // when a wait fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
            XAppSettingsRouter.getAppSettings().setCanShareH5(false);
        }
    }

    @Test
    public void aSwitchTheBackendRefusesFlipsBack() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        XAppSettingsRouter.getAppSettings().setCanShareH5(true);
        try {
            openProductForward();
            waitUntil(() -> "H5".equals(ForwardArea.shareModes.get(PHONE)));
            // the session ends, so the change is refused
            Backend.get().sessions.remove("forward-token");
            tapAt(forwardDialog().getDialog(), forwardDialog().getBinding().setting);

            // After the refusal the switch is checked again, its H5 position, and the stored mode
            // stays H5.
            waitUntil(() -> forwardDialog().getBinding().setting.isChecked());
            assertEquals("H5", ForwardArea.shareModes.get(PHONE));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            XAppSettingsRouter.getAppSettings().setCanShareH5(false);
        }
    }

    @Test
    public void aCouponIsForwardedAsAPoster() throws Exception {
        // A coupon route shows the share sheet directly, without the forward dialog.
        open("/forward/coupon", "couponId", "Q4001", "shareId", "S1");

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The share info is a poster whose view is a CouponView; its inner layout is what must
        // reach WeChat as the drawn image.
        SharePoster poster = (SharePoster) ((ShareDialog) ShadowDialog.getLatestDialog()).getShareInfo();
        assertTrue(poster.getPosterView() instanceof CouponView);
        sendsThePosterToWeChat(((CouponView) poster.getPosterView()).getDataBinding().xCouponCl);
    }

    @Test
    public void aCouponWithoutAForwarderIsDrawnAsAPoster() {
        // The JSON holds only the nested coupon and no forwarder fields, so the view must draw
        // from the coupon alone.
        Coupon coupon = new Gson().fromJson("{\"coupon\": {\"couponMessage\": \"满100减20\", \"amount\": 20}}", Coupon.class);
        CouponView view = new CouponView(activity);
        view.setForwardInfo(coupon);
        // Applies the pending bindings now, so the text view can be read without waiting for a
        // frame.
        view.getDataBinding().executePendingBindings();
        assertEquals("满100减20", view.getDataBinding().couponMessageView.getText().toString());
    }

    @Test
    public void aProductWithTwoPicturesOpensTheDialogWithItsPoster() throws Exception {
        // Edits to this seed object change what the backend serves, which is why P1004 is removed
        // in finally.
        JsonObject products = Backend.get().seed("forward").getAsJsonObject("products");
        // deepCopy leaves P1001 untouched while the copy loses pictures.
        JsonObject product = products.getAsJsonObject("P1001").deepCopy();
        JsonArray pictures = product.getAsJsonObject("productBaseInfo").getAsJsonArray("pictureUrls");
        // Index 3 goes before index 2, so the second removal still hits the original third
        // picture. The seed needs at least four pictureUrls, and the copy keeps the first two.
        pictures.remove(3);
        pictures.remove(2);
        products.add("P1004", product);
        try {
            open("/forward/product", "productId", "P1004", "liveNo", "L1", "materialId", "");
            waitUntil(() -> forwardDialog() != null && productPage(forwardDialog()) != null
                    && productPage(forwardDialog()).getShareLink() != null);
            XfwFragmentProductBinding page = (XfwFragmentProductBinding) productPage(forwardDialog()).getBinding();
            // A product set on the poster binding shows the dialog built its poster from two
            // pictures.
            assertNotNull(page.productView.getDataBinding().getProduct());
        } finally {
            products.remove("P1004");
        }
    }

    /** 微信好友/群 on the poster's share sheet (the poster shown above it) sends the poster as drawn. */
    private void sendsThePosterToWeChat(View poster) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installWeChat(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        XForwardChannelsTest.freshFileProvider();
        try {
            ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
            // The poster is shown in the sheet's child dialog; the tap waits until that dialog is
            // showing.
            waitUntil(() -> sheet.getChildDialog() != null && sheet.getChildDialog().isShowing());
            tapAt(sheet, sheet.gridView.getChildAt(0)); // 微信好友/群
            assertSentImageIs(app, poster);
        } finally {
            XForwardChannelsTest.freshFileProvider();
        }
    }

    @Test
    public void forwardingAnActivityOpensTheDialogWithItsLivePage() throws Exception {
        open("/forward/activity", "activityId", "A2001", "liveNo", "L1");

        // Activities get a LiveFragment page in the dialog, not a ProductFragment.
        waitUntil(() -> forwardDialog() != null && livePage(forwardDialog()) != null
                && livePage(forwardDialog()).getShareLink() != null);
        assertEquals(Backend.get().url() + "/h5/activity/A2001", livePage(forwardDialog()).getShareLink().getLinkUrl());
    }

    @Test
    public void aMeetingIsForwardedAsAPoster() throws Exception {
        open("/forward/meeting", "shareOnlyId", "C3001", "shareType", "1");

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShareDialog sheet = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(((SharePoster) sheet.getShareInfo()).getPosterView() instanceof ConferenceView);
        sendsThePosterToWeChat(((ConferenceView) ((SharePoster) sheet.getShareInfo()).getPosterView()).getDataBinding().xConferenceCl);
    }

    @Test
    public void aProductLinkIsHandedOutWithForwardCountOne() throws Exception {
        AtomicReference<String> url = new AtomicReference<>();
        // Calls the service directly with the same live, product and empty material ids the route
        // passes; the callback's time and data are ignored.
        ForwardServiceRouter.getService().getProductLink(activity, "L1", "P1001", "",
                (linkUrl, time, data) -> url.set(linkUrl));
        // The callback may run on another thread; AtomicReference makes its write visible to the
        // polling thread.
        waitUntil(() -> url.get() != null);
        assertEquals(Backend.get().url() + "/h5/product/P1001?cn=1", url.get());
    }

    @Test
    public void anUnknownProductShowsTheServersMessageAndOpensNothing() throws Exception {
        open("/forward/product", "productId", "P404", "liveNo", "L1", "materialId", "");
        // Waiting for the P404 request in the backend's log shows the route did run. The null
        // dialog checked below is then a refusal, not a dialog still on its way.
        waitUntil(() -> Backend.get().requests.stream()
                .anyMatch(r -> r.getPath().contains("productNo=P404")));
        waitUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        // Besides the toast, no forward dialog may be attached.
        assertEquals(null, forwardDialog());
        assertNotNull(org.robolectric.shadows.ShadowToast.getLatestToast());
    }
}
