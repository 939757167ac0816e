/*
 * Starts the app at its launcher and follows it into the home live room. open builds the splash,
 * follows the Intent it starts to HomeLiveActivity, and waits until either the centre and right
 * fragments exist or the status view reads 3, the empty state. Tests then cover the drawers, the
 * product strip and list, the material panel, links kept at the splash, guides, the menu, comments
 * and the lottery entrance. They run against Backend, the HomeArea seed data and ImSocket. Seed
 * data a test edits is put back: lives in closeAndRestore, products and materials in finally
 * blocks.
 */
package com.bridalix.x.home.main.view;

import static com.bridalix.x.StartJobs.tapAt;
import static com.bridalix.x.StartJobs.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridalix.DownloaderProcess;
import com.bridalix.arch.dialog.GuideDialog;
import com.bridalix.arch.utils.AppSettings;
import com.bridalix.android.library.kit.util.FastClickJudge;
import com.bridalix.live.core.protocol.MXLiveSettingsRouter;
import com.bridalix.live.core.protocol.business.entity.LiveLotteryEntranceItemEntity;
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager;
import com.bridalix.x.home.R;
import com.welrerio.im.live.IMLiveService;
import com.bridalix.live.uiwidget.input.SendCommentDialog;
import com.bridalix.x.home.databinding.XhActivityHomeLiveBinding;
import com.bridalix.x.home.databinding.XhFragmentHomeBinding;
import com.bridalix.x.home.databinding.XhItemMaterialPosterBinding;
import com.bridalix.x.home.databinding.XhHomeLeftFragmentBinding;
import com.bridalix.x.live.ui.MXLiveVideoView;
import com.bridalix.x.home.main.adapter.LiveDrawerAdapter;
import com.bridalix.x.home.main.adapter.LiveProductAdapter;
import com.bridalix.x.home.main.adapter.LiveMultiItem;
import com.bridalix.x.home.main.dialog.LiveActProductDialog;
import com.bridalix.x.home.main.dialog.MaterialDialogFragment;
import com.bridalix.x.home.main.entity.MaterialBean;
import com.bridalix.x.home.main.entity.MineTransPondBean;
import com.bridalix.x.home.main.entity.ProductBean;
import com.bridalix.x.home.main.entity.draw.HotProductBean;
import com.bridalix.x.home.main.entity.draw.StoreInfoBean;
import com.bridalix.x.home.main.viewmodel.HomeChildViewModel;
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel;
import com.bridalix.x.home.main.viewmodel.HomeMaterialViewModel;
import com.bridalix.x.home.main.viewmodel.SoulEntranceHandler;
import com.bridalix.x.home.protocol.HomeServiceRouter;
import com.bridalix.x.channel.XForwardChannelsTest;
import com.bridalix.x.forward.ForwardJobsTest;
import com.bridalix.x.live.ui.MXLiveVideoViewBarrageJobTest;
import com.bridalix.x.login.PhoneLoginJobTest;
import com.bridalix.x.login.protocol.LoginServiceRouter;
import com.bridalix.x.settings.protocol.IXAppSettings;
import com.bridalix.x.settings.protocol.XAppSettingsRouter;
import com.bridalix.x.splash.SolvoTixActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrerio.im.core.protocol.Packet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.ForwardArea;
import backend.HomeArea;
import backend.ImSocket;

/**
 * Jobs 6, 19, 14, 15, 10, 11, 36, 8: the home live room a signed-in user lands on, the deep link kept at
 * the splash, the two ranking drawers, the product list, the material panel, the assistant's entrance and
 * the room's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveJobTest {

    /**
     * Phone the home token's session maps to; the room, drawers and IM login are this account's.
     */
    private static final String PHONE = "13800000001";

    private IXAppSettings settings;
    /**
     * Copy of HomeArea.lives taken in signIn. closeAndRestore writes it back, since tests remove
     * lives from the shared list.
     */
    private final List<JsonObject> seededLives = new ArrayList<>();
    /**
     * Every controller built, splash and home alike, so closeAndRestore can tear them all down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        Backend.start();
        settings = XAppSettingsRouter.getAppSettings();
        settings.setToken("home-token");
        Backend.get().sessions.put("home-token", PHONE);
        // An empty kept link means no deep link is followed unless a test sets one.
        settings.setAssetLinkUrl("");
        seededLives.addAll(HomeArea.lives);
    }

    @After
    public void closeAndRestore() {
        // the screens opened here are closed, so nothing of them runs on in later tests
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Logging out ends the IM session the room opened, so a later test does not start already
        // joined.
        IMLiveService.getInstance().logout(null);
        // Clearing and refilling the shared list undoes any removals, such as the on-air or
        // clear-all edits, before the next test.
        HomeArea.lives.clear();
        HomeArea.lives.addAll(seededLives);
    }

    /**
     * Starts the app at its launcher, as a signed-in user past the privacy agreement who has seen the
     * room's first-visit guides before, and follows it home.
     */
    private HomeLiveActivity open() throws InterruptedException {
        return open(false);
    }

    private HomeLiveActivity open(boolean firstVisit) throws InterruptedException {
        settings.setPrivacyVersion("v1");
        // The guide flag is stored as firstVisit itself: true makes the room show its two guides,
        // false keeps them away.
        AppSettings.putBoolean("guide_left_to_right_shop", firstVisit);
        ActivityController<SolvoTixActivity> launcher = Robolectric.buildActivity(SolvoTixActivity.class).setup();
        opened.add(launcher);
        SolvoTixActivity splash = launcher.get();
        ShadowActivity started = shadowOf(splash);
        // Polls with peek, then consumes the intent once, so a later getNextStartedActivity on the
        // splash sees nothing left over.
        waitUntil(() -> started.peekNextStartedActivity() != null);
        Intent next = started.getNextStartedActivity();
        assertEquals(HomeLiveActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeLiveActivity> controller = Robolectric.buildActivity(HomeLiveActivity.class, next).setup();
        opened.add(controller);
        HomeLiveActivity home = controller.get();
        // && binds tighter than ||, so the wait ends either when both fragments exist or when the
        // status view reads 3. With no lives, open returns on the status alone.
        waitUntil(() -> home.getRightFragment() != null && centre(home) != null
                || ((XhActivityHomeLiveBinding) home.getBinding()).statusView.getStatus() == 3);
        return home;
    }

    /**
     * Casts whatever sits in content_container to HomeFragment; returns null when no room opened,
     * as with no lives.
     */
    private static HomeFragment centre(HomeLiveActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return (HomeFragment) f;
    }

    @Test
    public void theSignedInUserLandsInTheLiveOnAir() throws Exception {
        HomeLiveActivity home = open();

        HomeFragment room = centre(home);
        assertEquals("L3002", room.getLiveNo());
        assertEquals("春季上新直播", room.getLiveName());
        assertFalse(room.isReplay());
        // Both drawers are set to the same live number as the centre room.
        assertEquals("L3002", home.getLeftFragment().liveNo);
        assertEquals("L3002", home.getRightFragment().liveNo);
        // the live service was logged in first, as the signed-in account's live user
        assertEquals("LU100001", MXLiveSettingsRouter.getInstance().getUserCode());
        // the product on screen is selected, so the room plays its live stream
        MXLiveVideoView video = ((XhFragmentHomeBinding) room.getBinding()).liveVideoView;
        // The stream URL is set once the on-screen product is selected, so it is polled before the
        // product is read.
        waitUntil(() -> "rtmp://127.0.0.1/live/L3002".equals(video.getUrl()));
        assertEquals("P1001", room.getProductAdapter().getSelectProductBean().getProductCode());
        assertFalse(video.isReplay());
    }

    @Test
    public void leavingTheRoomUnhooksItFromTheLoginService() throws Exception {
        centre(open());

        // Everything is torn down here and opened is cleared, so closeAndRestore does not destroy
        // the same controllers again.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();

        // a later logout tells no listener of the torn-down room
        List<?> listeners = ReflectionHelpers.getField(LoginServiceRouter.getLoginService(), "listeners");
        // Nested or anonymous classes of HomeFragment have names starting with HomeFragment$; none
        // may remain among the login service's listeners.
        assertTrue(listeners.stream().noneMatch(l -> l.getClass().getName().startsWith(HomeFragment.class.getName() + "$")));
    }

    @Test
    public void onAFirstVisitTheTwoGuidesLieOverTheRoomUntilEachIsAcknowledged() throws Exception {
        // the guides' queue lives as long as the process, and this app starts as a new one
        GuideDialog.Companion.getDialogQueue().clear();
        // The static index is reset along with the queue, so the first guide is the one shown
        // first.
        ReflectionHelpers.setStaticField(GuideDialog.class, "currentIndex", 0);
        HomeLiveActivity home = open(true);

        // The two types must appear in this order, each acknowledged with its button before the
        // next is looked for.
        for (String type : new String[]{"guide_left_to_right_shop", "guide_right_to_left_explosive"}) {
            GuideDialog[] shown = new GuideDialog[1];
            waitUntil(() -> (shown[0] = (GuideDialog) home.getSupportFragmentManager().findFragmentByTag("GuideDialog")) != null
                    && type.equals(shown[0].requireArguments().getString("type")) && shown[0].getDialog().isShowing());
            TextView hasKnow = shown[0].requireView().findViewById(R.id.has_know);
            assertEquals("我知道了", hasKnow.getText().toString());
            tapAt(shown[0].getDialog(), hasKnow);
        }
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("GuideDialog") == null);

        HomeFragment room = centre(home);
        // With both guides gone, a tap on the entrance sets a handler, which shows taps reach the
        // room again.
        tapAt(home, room.getBinding().contentFrame);
        assertNotNull(((HomeChildViewModel) room.getViewModel()).getHandler());
    }

    @Test
    public void tappingTheAssistantsEntranceStartsItsProgressRing() throws Exception {
        HomeFragment room = centre(open());
        XhFragmentHomeBinding binding = (XhFragmentHomeBinding) room.getBinding();

        tapAt(room.requireActivity(), binding.contentFrame);

        SoulEntranceHandler handler = (SoulEntranceHandler) ((HomeChildViewModel) room.getViewModel()).getHandler();
        assertSame(binding.contentFrame.findViewById(R.id.process_cicle), handler.getProgressView());
        int progress = handler.getProgress();
        // Idling the main looper for 300 ms must advance the ring by exactly 5: a progress of 10
        // becomes 15.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(progress + 5, handler.getProgress());
    }

    @Test
    public void withNothingOnAirTheLatestReplayOpens() throws Exception {
        // Lives with liveStatus 20 are removed, leaving nothing on air for this test.
        HomeArea.lives.removeIf(l -> l.get("liveStatus").getAsInt() == 20);

        HomeFragment room = centre(open());

        assertEquals("L2002", room.getLiveNo());
        assertTrue(room.isReplay());
        // the next live's planned begin goes along as the advance time
        assertEquals(1797000000000L, room.getLiveStartTime());
    }

    @Test
    public void withNoLiveAtAllTheEmptyViewShowsAndNoRoomOpens() throws Exception {
        // With no lives at all, open returns on status 3 and no fragments are added.
        HomeArea.lives.clear();

        HomeLiveActivity home = open();

        assertEquals(3, ((XhActivityHomeLiveBinding) home.getBinding()).statusView.getStatus());
        assertNull(centre(home));
        assertNull(home.getLeftFragment());
    }

    @Test
    public void aWebLinkKeptAtTheSplashOpensTheWebPageOnce() throws Exception {
        settings.setAssetLinkUrl("https://h5.example/pages/act.html");

        HomeLiveActivity home = open();

        ShadowActivity shadow = shadowOf(home);
        // Not waited for: by the time open returns, the web page has already been started.
        Intent web = shadow.getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith("MXHybridActivity"));
        assertTrue(web.getStringExtra("arg_url").startsWith("https://h5.example/pages/act.html"));
        // The kept link is cleared once followed, so a second visit does not open it again.
        assertEquals("", settings.getAssetLinkUrl());
    }

    @Test
    public void anAppLinkGoesThroughTheRouterAndOneToHomeIsSkipped() throws Exception {
        settings.setAssetLinkUrl("xapp://bridalix.com/login/phone");
        ShadowActivity shadow = shadowOf(open());
        // An app link is opened through the router, so it starts the login screen; the kept link
        // is then cleared.
        assertEquals("com.bridalix.x.login.PhoneLoginActivity", shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("", settings.getAssetLinkUrl());

        settings.setAssetLinkUrl("xapp://bridalix.com/home");
        shadow = shadowOf(open());
        // A link to home starts nothing, since the user is already there, but it is still cleared.
        assertNull(shadow.getNextStartedActivity());
        assertEquals("", settings.getAssetLinkUrl());
    }

    @Test
    public void anAppLinkAndAShortLinkOpenTheirConfiguredPages() throws Exception {
        // Each pair is a kept link and the path its web page must start with on the backend's
        // host.
        String[][] links = {{"https://applink.example/X02", "/pages/activity.html"},
                {"xapp://bridalix.com/s?sc=X01", "/pages/product.html"}};
        for (String[] link : links) {
            settings.setAssetLinkUrl(link[0]);
            ShadowActivity shadow = shadowOf(open());
            // Unlike the plain web link, these starts are waited for.
            waitUntil(() -> shadow.peekNextStartedActivity() != null);
            Intent web = shadow.getNextStartedActivity();
            assertTrue(web.getComponent().getClassName().endsWith("MXHybridActivity"));
            assertTrue(web.getStringExtra("arg_url").startsWith(Backend.get().url() + link[1]));
        }
    }

    @Test
    public void theLeftDrawerShowsMyForwardsInThisRoomAndTheirBoard() throws Exception {
        HomeLiveActivity home = open();

        ((XhActivityHomeLiveBinding) home.getBinding()).drawerLayout.openDrawer(Gravity.START, false);

        HomeLeftFragment drawer = home.getLeftFragment();
        HomeLeftViewModel left = (HomeLeftViewModel) drawer.getViewModel();
        LiveDrawerAdapter rows = (LiveDrawerAdapter) drawer.getBinding().recyclerView.getAdapter();
        // The store board and the two forward rows load separately, so both are awaited.
        waitUntil(() -> left.storeInfo.get() != null && rows.getItemCount() == 2);
        StoreInfoBean board = left.storeInfo.get();
        assertEquals("2", board.getShareTimes());
        assertEquals("4", board.getOrderCount());
        assertEquals("756.00", board.getSaleAmount());
        assertEquals("189.00", board.getAveragePrice());
        // the board's title and the word under each figure show
        for (String word : new String[]{"今日数据", "分享次数", "浏览人数", "订单数", "销售额", "佣金", "客单价"}) {
            ArrayList<View> shown = new ArrayList<>();
            drawer.getBinding().topPartBinding.getRoot().findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT);
            // Each word must be found exactly once, be shown and have a width; the word itself is
            // the failure message.
            assertTrue(word, shown.size() == 1 && shown.get(0).isShown() && shown.get(0).getWidth() > 0);
        }
        MineTransPondBean first = (MineTransPondBean) rows.items.get(0);
        assertEquals("P1001", first.getProductModel().getProductCode());
    }

    @Test
    public void forwardAgainOnOneOfMyForwardsOpensThatProductsMaterials() throws Exception {
        HomeLiveActivity home = open();
        ((XhActivityHomeLiveBinding) home.getBinding()).drawerLayout.openDrawer(Gravity.START, false);
        RecyclerView list = home.getLeftFragment().getBinding().recyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // the drawer's scroll back to its top runs out before the user taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the tap guard keeps the last tap of an earlier test, whose clock ran further than this one's
        ReflectionHelpers.setStaticField(FastClickJudge.class, "lastClickTime", 0L);

        // Row 0's forward-again button is tapped, not the row itself, which a later test taps.
        scrollToAndTap(home, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_transpond));

        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MaterialDialogFragment") != null);
        MaterialDialogFragment dialog = (MaterialDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("MaterialDialogFragment");
        // The dialog gets the activity product id AP1001 for product P1001, and the room's
        // activity A2001.
        assertEquals("AP1001", dialog.getParameterModel().getProductId());
        assertEquals("A2001", dialog.getParameterModel().getActivityId());
    }

    @Test
    public void aTapOnOneOfMyForwardsShowsThatItIsOnScreenOrClosesTheDrawerForItsReplay() throws Exception {
        HomeLiveActivity home = open();
        XhActivityHomeLiveBinding screen = (XhActivityHomeLiveBinding) home.getBinding();
        screen.drawerLayout.openDrawer(Gravity.START, false);
        XhHomeLeftFragmentBinding drawer = home.getLeftFragment().getBinding();
        RecyclerView list = drawer.recyclerView;
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        // Same settling and tap-guard reset as in the forward-again test, for the same reasons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(FastClickJudge.class, "lastClickTime", 0L);

        // P1001 is being shown in the room
        scrollToAndTap(home, list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the product now on screen only toasts; the drawer stays open.
        assertEquals("当前正在讲解中~", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.START));

        // P1002 was shown before and has its replay clip
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToAndTap(home, list.findViewHolderForAdapterPosition(1).itemView);
        // the drawer slides away frame by frame (drawn here, as the legacy graphics draw no frames)
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Each poll draws the decor view, which advances the close animation; the loop ends once
        // the drawer reports closed.
        waitUntil(() -> {
            home.getWindow().getDecorView().draw(frame);
            return !screen.drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    /** The user scrolls the drawer until the view shows whole, then taps it where it shows. */
    private static void scrollToAndTap(HomeLiveActivity home, View view) {
        // With immediate true, the parents scroll straight to showing the view's whole rectangle
        // before tapAt taps it.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tapAt(home, view);
    }

    @Test
    public void theRightDrawerRanksThisRoomsProductsBestSoldFirst() throws Exception {
        HomeLiveActivity home = open();

        ((XhActivityHomeLiveBinding) home.getBinding()).drawerLayout.openDrawer(Gravity.END, false);

        LiveDrawerAdapter rows = home.getRightFragment().getLiveAdapter();
        // Three rows: one for each product of the room.
        waitUntil(() -> rows.getItemCount() == 3);
        String[] ranked = new String[3];
        for (int i = 0; i < 3; i++) {
            ranked[i] = ((HotProductBean) rows.items.get(i)).getProductModel().getProductCode();
        }
        // Ranked best sold first, which is not the strip's order of P1002, P1001, P1003.
        assertArrayEquals(new String[]{"P1002", "P1001", "P1003"}, ranked);
    }

    @Test
    public void viewAllOnTheStripOpensTheRoomsProductList() throws Exception {
        HomeFragment room = centre(open());
        waitUntil(() -> room.getProductAdapter() != null && room.getProductAdapter().getData().size() > 0);

        // the product shown before, the one on screen, the one to come, then the see-all card
        List<LiveMultiItem> cards = room.getProductAdapter().getData();
        String[] codes = new String[cards.size()];
        for (int i = 0; i < codes.length; i++) {
            // Cards of item type 2 are the see-all card, which has no product model, so they are
            // labelled "all".
            codes[i] = cards.get(i).getItemType() == 2 ? "all" : ((ProductBean) cards.get(i).getModel()).getProductCode();
        }
        assertArrayEquals(new String[]{"P1002", "P1001", "P1003", "all"}, codes);
        RecyclerView strip = room.getBinding().recyclerView;
        int last = codes.length - 1;
        waitUntil(() -> strip.findViewHolderForAdapterPosition(last) != null);
        // Tapping the last card, the see-all card, opens the room's product list dialog.
        tapAt(room.requireActivity(), strip.findViewHolderForAdapterPosition(last).itemView);

        LiveActProductDialog dialog = room.getProductDialog();
        assertTrue(dialog.isShowing());
        waitUntil(() -> dialog.getAdapter() != null && dialog.getAdapter().getData().size() == 3);
    }

    @Test
    public void retryOnTheProductListsErrorPageLoadsTheProductsAgain() throws Exception {
        HomeFragment room = centre(open());
        waitUntil(() -> room.getProductAdapter() != null && room.getProductAdapter().getData().size() > 0);
        RecyclerView strip = room.getBinding().recyclerView;
        int last = room.getProductAdapter().getData().size() - 1;
        waitUntil(() -> strip.findViewHolderForAdapterPosition(last) != null);

        // the room's list comes back empty when the product list opens, so the list shows its error page
        List<JsonObject> products = new ArrayList<>(HomeArea.products);
        // Clearing the shared product list makes the dialog's fetch come back empty. finally
        // refills it, even if the wait below fails.
        HomeArea.products.clear();
        LiveActProductDialog dialog;
        try {
            tapAt(room.requireActivity(), strip.findViewHolderForAdapterPosition(last).itemView);
            dialog = room.getProductDialog();
            // The dialog's status view must reach 2, its error page, before retry is tried.
            waitUntil(() -> dialog.getStatusView().getStatus() == 2);
        } finally {
            HomeArea.products.addAll(products);
        }

        // 重试 loads the room's products again
        TextView retry = dialog.getStatusView().findViewById(com.bridalix.live.uiwidget.R.id.try_again);
        assertEquals("重试", retry.getText().toString());
        // Waits for layout, so tapAt has a real area to tap.
        waitUntil(() -> retry.getWidth() > 0);
        tapAt(dialog, retry);
        waitUntil(() -> dialog.getRecyclerView().getVisibility() == View.VISIBLE && dialog.getAdapter().getData().size() == 3);
        assertEquals(0, dialog.getStatusView().getStatus());
    }

    @Test
    public void aProductPutOnScreenFromOutsideTheStripTakesThePlaceOfTheOneInsertedBeforeIt() throws Exception {
        HomeFragment room = centre(open());
        LiveProductAdapter strip = room.getProductAdapter();
        // Four cards: the room's three products and the see-all card.
        waitUntil(() -> strip.getData().size() == 4);

        for (String id : new String[]{"AP9001", "AP9002"}) {
            ProductBean pushed = new Gson().fromJson("{\"activityProductId\":\"" + id + "\",\"isUpScreen\":true}", ProductBean.class);
            // Each pushed product is put on screen from outside the strip, AP9001 first, then
            // AP9002.
            strip.changeOnScreenProduct(false, pushed, null);
        }

        // the later one heads the room's own products, the earlier one is gone
        String[] ids = new String[strip.getData().size() - 1];
        for (int i = 0; i < ids.length; i++) ids[i] = ((ProductBean) strip.getData().get(i).getModel()).getActivityProductId();
        // AP9002 took the head place AP9001 had been inserted at, so AP9001 is gone and the room's
        // three follow.
        assertArrayEquals(new String[]{"AP9002", "AP1002", "AP1001", "AP1003"}, ids);
    }

    @Test
    public void theMaterialPanelLoadsTheProductsMaterials() throws Exception {
        MaterialDialogFragment panel = materials(open(), "AP1001");

        // Two materials load, and the first tab's title is the group-chat one.
        MaterialBean materials = (MaterialBean) panel.materialFragment.getViewModel().getMaterialList().get();
        assertEquals(2, materials.getMaterialInfo().size());
        assertEquals("群聊素材", materials.getTabs().get(0));
        // the first tab's rows: its text and its picture
        assertEquals(2, panel.materialFragment.getMAdapter().getData().size());
    }

    @Test
    public void copyOnATextMaterialPutsItsTextOnTheClipboard() throws Exception {
        MaterialDialogFragment panel = materials(open(), "AP1001");
        // row 0 of the list is the product header
        View copy = panel.materialFragment.getBinding().recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.right_btn);
        // The copy button may lie below the list's bottom edge, so it is scrolled into view before
        // tapping.
        scrollIntoView(panel.materialFragment.getBinding().recyclerView, copy);

        tapAt(panel.getDialog(), copy);

        assertEquals("真丝衬衫，今晚直播间专享价", clipboard(panel));
    }

    @Test
    public void forwardOnAPictureMaterialSendsThePictureToWeChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForwardJobsTest.installWeChat(app);
        DownloaderProcess.bind(app);
        // the device's storage, where the picture is downloaded
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Called here and again in finally, so the provider used for the download does not carry
        // into later tests.
        XForwardChannelsTest.freshFileProvider();
        try {
            MaterialDialogFragment panel = materials(open(), "AP1001");
            RecyclerView list = panel.materialFragment.getBinding().recyclerView;
            // row 2 is the picture, below the product header and the text
            View forward = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.right_btn);
            scrollIntoView(list, forward);

            tapAt(panel.getDialog(), forward);

            Intent[] sent = new Intent[1];
            waitUntil(() -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent[0].getComponent().getClassName());
            Uri image = sent[0].<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
            // The shared bytes must equal the backend's file byte for byte, so the picture is
            // passed on as downloaded.
            assertArrayEquals(ForwardArea.files.get("poster-1.png"), app.getContentResolver().openInputStream(image).readAllBytes());
        } finally {
            XForwardChannelsTest.freshFileProvider();
        }
    }

    @Test
    public void theFriendCircleTabShowsItsCardWhoseTextCopies() throws Exception {
        MaterialDialogFragment panel = materials(open(), "AP1001");
        RecyclerView list = panel.materialFragment.getBinding().recyclerView;

        // The tab is found by its title among the indicator's views, not by position.
        tapAt(panel.getDialog(), withText(panel.materialFragment.getBinding().magicIndicator, "朋友圈素材"));
        waitUntil(() -> panel.materialFragment.getMAdapter().getData().size() == 1
                && list.findViewHolderForAdapterPosition(1) != null);
        // The friend-circle card has a one-row list; row 0 is still the product header, so the
        // card is row 1.
        View copy = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_txt_copy);
        scrollIntoView(list, copy);
        tapAt(panel.getDialog(), copy);

        assertEquals("春季上新", clipboard(panel));
    }

    @Test
    public void withTwoGroupChatMaterialsTheFriendCircleTabStillShowsItsCard() throws Exception {
        JsonArray seeded = HomeArea.materials.getAsJsonArray("P1001");
        // a second group-chat material between the first one and the friend-circle card
        JsonObject second = seeded.get(0).getAsJsonObject().deepCopy();
        // The copy gets a new material number, so the two group-chat materials differ.
        second.addProperty("materialNo", "M1003");
        JsonArray three = new JsonArray();
        // The order is: first group-chat material, its copy, then the friend-circle card, which
        // was at index 1 of the seed.
        three.add(seeded.get(0));
        three.add(second);
        three.add(seeded.get(1));
        HomeArea.materials.add("P1001", three);
        try {
            MaterialDialogFragment panel = materials(open(), "AP1001");

            tapAt(panel.getDialog(), withText(panel.materialFragment.getBinding().magicIndicator, "朋友圈素材"));

            // The friend-circle tab must pick M1002, not the added group-chat copy.
            assertEquals("M1002", panel.materialFragment.getMaterialNo());
            assertEquals(1, panel.materialFragment.getMAdapter().getData().size());
        } finally {
            // The original array goes back under P1001, even if the assertions failed.
            HomeArea.materials.add("P1001", seeded);
        }
    }

    @Test
    public void theBackArrowClosesTheMaterialPanel() throws Exception {
        HomeLiveActivity home = open();
        MaterialDialogFragment panel = materials(home, "AP1001");

        // The binding's imageView is the panel's back arrow.
        tapAt(panel.getDialog(), panel.materialFragment.getBinding().imageView);

        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MaterialDialogFragment") == null);
    }

    @Test
    public void aProductWithoutMaterialsShowsItsPosterInThePanel() throws Exception {
        HomeLiveActivity home = open();
        // Opened for AP1002, a product without materials, so the panel shows the poster instead of
        // a list.
        HomeServiceRouter.getService().showMaterialDialog(home, "L3002", "春季上新直播", "A2001", "AP1002", "首页", null);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MaterialDialogFragment") != null);
        MaterialDialogFragment panel = (MaterialDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("MaterialDialogFragment");

        XhItemMaterialPosterBinding poster = panel.materialFragment.getBinding().posterBinding;
        // The poster view is added as the single child of posterImg, so a count of one shows it
        // was built.
        waitUntil(() -> poster.posterImg.getChildCount() == 1);
        assertEquals(View.VISIBLE, poster.posterView.getVisibility());
    }

    /** Opens the material panel of a product of the room, as the forward module does, and waits for its list. */
    private static MaterialDialogFragment materials(HomeLiveActivity home, String productId) throws Exception {
        // Same arguments as the forward module's call, except for the product id; the last
        // argument is null.
        HomeServiceRouter.getService().showMaterialDialog(home, "L3002", "春季上新直播", "A2001", productId, "首页", null);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("MaterialDialogFragment") != null);
        MaterialDialogFragment panel = (MaterialDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("MaterialDialogFragment");
        HomeMaterialViewModel model = panel.materialFragment.getViewModel();
        RecyclerView list = panel.materialFragment.getBinding().recyclerView;
        // Waits for the list to hold a MaterialBean and for row 1 to have a holder, so callers can
        // reach the first material row at once.
        waitUntil(() -> model.getMaterialList().get() instanceof MaterialBean && list.findViewHolderForAdapterPosition(1) != null);
        return panel;
    }

    private static String clipboard(MaterialDialogFragment panel) {
        ClipData clip = ((ClipboardManager) panel.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Null when nothing was copied; otherwise the text of the clip's first item.
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    /** Scrolls the list, as a finger would, until the view shows whole above its bottom edge. */
    private static void scrollIntoView(RecyclerView list, View view) {
        int[] inList = new int[2];
        int[] inWindow = new int[2];
        list.getLocationInWindow(inList);
        view.getLocationInWindow(inWindow);
        // below is how far the view's bottom runs past the list's bottom, in window coordinates. A
        // view bottom at 900 with a list bottom at 800 gives a 100 px scroll; zero or less means
        // the view already fits and nothing scrolls.
        int below = inWindow[1] + view.getHeight() - (inList[1] + list.getHeight());
        if (below > 0) list.scrollBy(0, below);
        // Idling the main looper lets the scroll lay out new rows before the caller taps.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose text equals text; returns null if none is
     * found. contentEquals compares against any CharSequence, spanned text included.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void commentsTypedInTheRoomsDialogReachTheRoomAndItsBarrageAndABlankOneIsRefused() throws Exception {
        // nothing said in the room yet (the list's first fill would smooth-scroll, which never
        // settles here, and hold later comments back)
        ImSocket.start().rooms.remove("room1001");
        // The comment flow is run on the room the signed-in user lands in.
        comment(centre(open()));
    }

    private void comment(HomeFragment fragment) throws Exception {
        XhFragmentHomeBinding room = fragment.getBinding();
        // the room's chat, joined with the IM client the live service's init set up
        waitUntil(() -> room.liveVideoView.getBarrageViewModel() != null && IMLiveService.getInstance().isLogin());
        // The backend's live list for room1001: its growth shows a comment reached the room.
        List<Packet.CrDeliver> history = ImSocket.start().rooms.get("room1001");

        for (String comment : new String[]{"好看", "主播讲得真清楚"}) {
            // a sent comment closes the dialog: each one is begun from the menu
            openMenuAndTap(fragment, R.id.tv_leave_message);
            // The dialog is fetched after each menu tap, since a sent comment closed the last one.
            SendCommentDialog sheet = fragment.getSendCommentDialog();
            // the viewer takes a while to type it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Counted after the dialog opens, so only this comment's packet can pass the wait.
            int before = history.size();
            sheet.getBinding().etChat.setText(comment);
            tapAt(sheet, sheet.getBinding().tvSend);
            // Both must hold: a new packet in the room, and the comment shown in the video view's
            // barrage.
            waitUntil(() -> history.size() > before && MXLiveVideoViewBarrageJobTest.shown(room.liveVideoView).contains(comment));
            // The newest packet's UTF-8 payload must contain the comment just sent.
            assertTrue(history.get(history.size() - 1).getPayload().toStringUtf8().contains(comment));
        }

        openMenuAndTap(fragment, R.id.tv_leave_message);
        SendCommentDialog sheet = fragment.getSendCommentDialog();
        int before = history.size();
        // Two spaces count as blank: a toast appears and no packet is added.
        sheet.getBinding().etChat.setText("  ");
        tapAt(sheet, sheet.getBinding().tvSend);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请输入文字", PhoneLoginJobTest.toastText());
        assertEquals(before, history.size());
    }

    /** Opens the room's menu with its button, and once it has opened taps one of its items. */
    private static void openMenuAndTap(HomeFragment fragment, int item) {
        XhFragmentHomeBinding room = fragment.getBinding();
        tapAt(fragment.requireActivity(), room.liveMenuAnimView.findViewById(R.id.menu_btn));
        // One second of idle lets the menu finish opening, so the item can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapAt(fragment.requireActivity(), room.liveMenuAnimView.findViewById(item));
    }

    @Test
    public void clearingTheScreenHidesWhatLiesOverTheVideoUntilTheMenuButtonBringsItBack() throws Exception {
        HomeFragment fragment = centre(open());
        XhFragmentHomeBinding room = fragment.getBinding();
        // The views that lie over the video and must hide and reappear together.
        View[] over = {room.secondaryRecyclerView, room.lotteryEntranceLoopView, room.contentFrame, room.imageView};

        openMenuAndTap(fragment, R.id.tv_clear_screen);
        for (View v : over) assertEquals(View.GONE, v.getVisibility());

        // A tap on the menu button alone brings them all back.
        tapAt(fragment.requireActivity(), room.liveMenuAnimView.findViewById(R.id.menu_btn));
        for (View v : over) assertEquals(View.VISIBLE, v.getVisibility());
    }

    @Test
    public void theLotteryEntranceOpensTheLotteryShownOnIt() throws Exception {
        HomeFragment fragment = centre(open());
        XhFragmentHomeBinding room = fragment.getBinding();
        LotteryEntranceLoopView entrance = room.lotteryEntranceLoopView;
        // the entrance turns its pages by itself: the tap comes while one stands still (a turn moves
        // frame by frame, drawn here, as the legacy graphics draw no frames)
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            fragment.requireActivity().getWindow().getDecorView().draw(frame);
            return entrance.getItemList() != null
                    && ReflectionHelpers.<Integer>getField(entrance.viewPager, "mScrollState") == ViewPager.SCROLL_STATE_IDLE;
        });
        // The pager's index can run past the list, so it is reduced modulo the list's size: item 5
        // of a three-entry list shows entry 2.
        LiveLotteryEntranceItemEntity shown = entrance.getItemList().get(entrance.viewPager.getCurrentItem() % entrance.getItemList().size());

        tapAt(fragment.requireActivity(), entrance);

        LiveLotteryDialogManager dialogs = room.liveVideoView.getLotteryDialogMgr();
        waitUntil(() -> dialogs.getDialog() != null && dialogs.getDialog().isShowing());
        // The dialog that opens must be for the same reward as the entry on screen at the tap.
        assertEquals(shown.rewardId, dialogs.getDialog().lotteryDetail.rewardId);
        // the tap went to the lottery alone, not to the assistant's entrance beside it
        assertNull(((HomeChildViewModel) fragment.getViewModel()).getHandler());
    }
}
