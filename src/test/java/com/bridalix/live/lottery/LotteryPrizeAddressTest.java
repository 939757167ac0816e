/*
 * Drives a won lottery's prize-address flow under Robolectric. setUp signs a viewer in and
 * restores room L9001's lotteries. It rebuilds address book 100001 from the backend seed and
 * installs a lottery delegation whose openLotteryPage fetches the address list on the given
 * screen. Each test opens the announced panel through wonLottery, taps its address text and
 * follows each new dialog as the latest one ShadowDialog reports. It then checks the reward's
 * addresses map in LiveArea and the panel's text. The region-picker cases first write a region
 * list file through regionPickerOver, and tearDown deletes it again.
 */
package com.bridalix.live.lottery;

import static com.bridalix.MainLooper.await;
import static com.bridalix.live.lottery.LotteryTestSupport.latestToast;
import static com.bridalix.live.lottery.LotteryTestSupport.reward;
import static com.bridalix.live.lottery.LotteryTestSupport.room;
import static com.bridalix.live.lottery.LotteryTestSupport.signedInRoomScreen;
import static com.bridalix.live.lottery.LotteryTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bridalix.live.address.R;
import com.bridalix.live.address.model.AddressModel;
import com.bridalix.live.address.ui.AddressPopWindow;
import com.bridalix.live.address.ui.wheelview.WheelView;
import com.bridalix.live.address.utils.AddressDialog;
import com.bridalix.live.address.utils.FileUtils;
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity;
import com.bridalix.live.lottery.common.LotteryModel;
import com.bridalix.live.lottery.databinding.LotteryDialogDetailAnnouncedBinding;
import com.bridalix.live.lottery.delegation.LotteryDelegation;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryAnnouncedVM;
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.Backend;
import backend.LiveArea;

/** Job 9, the prize: a winner picks a delivery address from their address book and the server gets it. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPrizeAddressTest {
    /**
     * The screen every lottery dialog is built on; signedInRoomScreen makes a new one before each
     * case.
     */
    private FragmentActivity activity;
    /**
     * Records each lottery callback by name in events; the success case checks that "end" is among
     * them.
     */
    private final LotteryTestSupport.RoomCallBack room = new LotteryTestSupport.RoomCallBack();

    @Before
    public void setUp() {
        // Runs first, so the backend session and the app token exist before any request the later
        // steps cause.
        activity = signedInRoomScreen();
        // Restores R9001 as seeded, so an address recorded by an earlier case does not make
        // has("LU100001") true before this case picks one.
        LotteryTestSupport.reseed("L9001");
        Backend.get().requests.clear(); // each case sees only its own requests
        LiveArea.addressBooks.clear();
        // A fresh list for viewer 100001 only; the delete-and-put leaves the book without entries
        // an earlier case added through the editor.
        LiveArea.addressBooks.put("100001", new java.util.concurrent.CopyOnWriteArrayList<>());
        for (com.google.gson.JsonElement a : Backend.get().seed("live").getAsJsonObject("addressBook").getAsJsonArray("100001")) {
            // Copied deeply, so entries the app adds or edits never touch the seed objects that
            // the next case copies again.
            LiveArea.addressBooks.get("100001").add(a.getAsJsonObject().deepCopy());
        }
        // the room's lottery hooks, as the live room sets them: the address picker opens on the room's screen
        LotteryModel.getInstance().delegation = new LotteryDelegation() {
            @Override
            public void openLotteryPage(Activity context, ValueCallback<Map<String, Object>> callback) {
                // The cast requires the lottery to pass a FragmentActivity. Page 1 of the list is
                // requested, and the lottery's own callback goes into AddressListCallback together
                // with the screen.
                AddressModel.getInstance().getXAddressList((FragmentActivity) context, 1, new AddressDialog.AddressListCallback(context, callback));
            }

            @Override
            public void reportRewardTask(Activity context, LiveDetailEntity liveDetail, String rewardId, String taskType) {
            }
        };
    }

    @After
    public void tearDown() {
        // LotteryModel is a singleton, so its hooks would otherwise stay set for later test
        // classes.
        LotteryModel.getInstance().delegation = null;
        // Removes the region list that regionPickerOver may have written; when no file exists,
        // delete just returns false.
        new java.io.File(FileUtils.addressDir, "addressList.txt").delete();
    }

    /**
     * Builds a new dialog manager each time, loads lottery R9001 of room L9001 and waits until its
     * dialog shows. The cast of statusVm.binding holds only while R9001 is seeded as an announced
     * lottery. executePendingBindings pushes the view model into the views before a test reads or
     * taps them.
     */
    private LotteryDialogDetailAnnouncedBinding wonLottery() {
        LiveLotteryDialogManager dialogs = new LiveLotteryDialogManager(activity, room);
        dialogs.loadLotteryDetail(room("L9001"), "R9001", false);
        await(() -> dialogs.getDialog() != null && dialogs.getDialog().isShowing());
        LotteryDialogDetailAnnouncedBinding panel = (LotteryDialogDetailAnnouncedBinding) dialogs.getDialog().statusVm.binding;
        panel.executePendingBindings();
        return panel;
    }

    @Test
    public void theWinnerPicksAnAddressFromTheBookAndTheServerGetsIt() {
        LotteryDialogDetailAnnouncedBinding panel = wonLottery();
        // Kept so the waits below can tell when a newer dialog has appeared on top of it.
        Dialog lottery = ShadowDialog.getLatestDialog();

        tap(lottery, panel.addressText);
        await(() -> ShadowDialog.getLatestDialog() != lottery && ShadowDialog.getLatestDialog().isShowing());
        Dialog closed = ShadowDialog.getLatestDialog();
        // 关闭 closes the list without an address; 填写收货地址 opens it again
        tap(closed, closed.findViewById(R.id.dialog_exit));
        // Closing must actually hide the list before the second tap, or that tap could reach the
        // old dialog.
        assertFalse(closed.isShowing());
        tap(lottery, panel.addressText);
        // The list must be a dialog newer than the closed one; a reused closed dialog would not
        // pass.
        await(() -> ShadowDialog.getLatestDialog() != closed && ShadowDialog.getLatestDialog().isShowing());
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously; two rows match the seeded book of viewer 100001.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // holder idles the looper first, so row 1 has been laid out and bound.
        RecyclerView.ViewHolder second = LotteryTestSupport.holder(rows, 1);
        assertTrue(((TextView) second.itemView.findViewById(R.id.address_text_address)).getText().toString().contains("浦东新区"));

        tap(list, second.itemView);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping a row opens a separate confirmation dialog rather than changing the list.
        assertNotSame(list, confirm);
        // The confirmation masks the middle of the phone number.
        assertEquals("电话：138****0001", ((TextView) confirm.findViewById(R.id.confirm_phone)).getText().toString());
        tap(confirm, confirm.findViewById(R.id.confirm_finish));
        // The backend records the choice under the viewer's live number LU100001. The view model's
        // hasAddress flag is awaited separately because it is updated apart from the request.
        await(() -> reward("R9001").getAsJsonObject("addresses").has("LU100001"));
        await(() -> ((LiveLotteryAnnouncedVM) panel.mViewModel).lotteryDetail.hasAddress);

        // A2 is the id of the second seeded entry, the row that was tapped.
        assertEquals("A2", reward("R9001").getAsJsonObject("addresses").get("LU100001").getAsString());
        assertFalse(list.isShowing());
        assertEquals("已填写收货地址", panel.addressText.getText().toString());
        // After a confirmed address the room has heard "end" from the lottery.
        assertTrue(room.events.contains("end"));
    }

    @Test
    public void withAnEmptyBookTheEditorOpensRefusesAWrongPhoneAndOffersTheRegions() {
        // With an empty book the address tap opens the editor instead of the list.
        Dialog editor = emptyBookEditor();
        ((EditText) editor.findViewById(R.id.address_name_edit)).setText("王小店");
        ((EditText) editor.findViewById(R.id.address_mobile_edit)).setText("2380000000");
        // the editor (adr_address_edit_dialog, not yet placed for this screen size) is clicked, not tapped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A ten-digit number is entered here, and the save is refused.
        editor.findViewById(R.id.save_button).performClick();

        assertEquals("请填写正确的手机号", latestToast());
        // The refusal happens before any network call: no add request reaches the backend.
        assertTrue(Backend.get().requests.stream().noneMatch(r -> r.getPath().startsWith("/api/member/xapp/address/add")));
        assertTrue(editor.isShowing());
        // The reward still has no address for the viewer, so nothing was sent to the lottery
        // either.
        assertFalse(reward("R9001").getAsJsonObject("addresses").has("LU100001"));

        // the region picker starts from the app's bundled region list (no list fetched yet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.address_option_city).performClick();
        // The picker is a PopupWindow rather than a dialog, so it is found through the
        // application's shadow.
        PopupWindow regions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView provinces = regions.getContentView().findViewById(R.id.wv_address_province);
        assertTrue(regions.isShowing());
        // The bundled list yields two provinces on the province wheel.
        assertEquals(2, provinces.getViewAdapter().getItemsCount());
    }

    @Test
    public void withAnEmptyBookTheWinnerAddsANewAddressAndTheServerGetsIt() {
        Dialog editor = emptyBookEditor();
        ((EditText) editor.findViewById(R.id.address_name_edit)).setText("王小店");
        ((EditText) editor.findViewById(R.id.address_mobile_edit)).setText("13800000002");
        ((EditText) editor.findViewById(R.id.address_addr_edit)).setText("世纪大道1号");
        // Idles a second of clock, so the clicks below get past the app's fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.address_option_city).performClick();
        PopupWindow regions = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms the picker's initial selection without moving any wheel; the assertion below
        // expects it to be the Pudong area.
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.save_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Saving opens a confirmation, and its finish button sends the new address to the lottery.
        confirm.findViewById(R.id.confirm_finish).performClick();

        await(() -> reward("R9001").getAsJsonObject("addresses").has("LU100001"));
        // The book was emptied beforehand, so the newly added address is entry 0.
        com.google.gson.JsonObject saved = LiveArea.addressBooks.get("100001").get(0);
        // The fields are joined so that one assertion checks contact, phone, area, area code and
        // street together.
        assertEquals("王小店 13800000002 浦东新区 310115000000 世纪大道1号", String.join(" ", saved.get("contact").getAsString(),
                saved.get("phone").getAsString(), saved.get("area").getAsString(), saved.get("areaCode").getAsString(), saved.get("street").getAsString()));
        // The reward stores the id the backend gave the new entry, not a copy of the address.
        assertEquals(saved.get("id").getAsString(), reward("R9001").getAsJsonObject("addresses").get("LU100001").getAsString());
        assertFalse(editor.isShowing());
    }

    /** Empties the winner's address book and opens the address editor from the won lottery's panel. */
    private Dialog emptyBookEditor() {
        // The book must be emptied before wonLottery, so that the list request made by the tap
        // finds no entries.
        LiveArea.addressBooks.get("100001").clear();
        LotteryDialogDetailAnnouncedBinding panel = wonLottery();
        Dialog lottery = ShadowDialog.getLatestDialog();
        tap(lottery, panel.addressText);
        await(() -> ShadowDialog.getLatestDialog() != lottery && ShadowDialog.getLatestDialog().isShowing());
        Dialog editor = ShadowDialog.getLatestDialog();
        return editor;
    }

    /** Saves {@code regionList} as the region list from the server, opens the editor of an empty book and its region picker. */
    private PopupWindow regionPickerOver(String regionList) throws Exception {
        // The region list from the server is read from this file in FileUtils.addressDir.
        java.io.File saved = new java.io.File(FileUtils.addressDir, "addressList.txt");
        // The directory may not exist yet in a fresh test environment.
        saved.getParentFile().mkdirs();
        // Written as UTF-8 so the Chinese region names read back intact.
        java.nio.file.Files.write(saved.toPath(), regionList.getBytes("UTF-8"));
        Dialog editor = emptyBookEditor();
        // The same one-second idle that tap uses, so the click passes the fast-click guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.address_option_city).performClick();
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aRegionListSavedOnlyInPartStillOpensTheRegionPicker() throws Exception {
        // the region list saved from the server was cut off while it was written
        PopupWindow regions = regionPickerOver("{\"intversion\": 1, \"childrens\": [{\"id\": \"3300");
        // A list cut off mid-entry still leaves a picker that shows.
        assertTrue(regions.isShowing());
    }

    @Test
    public void aProvinceWithoutCitiesInTheRegionPickerOffersTheDefaultCities() throws Exception {
        // the region list saved from the server has a province without cities
        PopupWindow regions = regionPickerOver("{\"intversion\": 1, \"childrens\": ["
                + "{\"id\": \"310000\", \"name\": \"上海\", \"childrens\": [{\"id\": \"310100\", \"name\": \"上海\", \"childrens\": [{\"id\": \"310115\", \"name\": \"浦东新区\"}]}]},"
                + "{\"id\": \"710000\", \"name\": \"台湾\"}]}");

        ((WheelView) regions.getContentView().findViewById(R.id.wv_address_province)).setCurrentItem(1);

        AddressPopWindow.AddressTextAdapter cities = (AddressPopWindow.AddressTextAdapter)
                ((WheelView) regions.getContentView().findViewById(R.id.wv_address_city)).getViewAdapter();
        // Instead of an empty wheel there is one city, with the code 310100 and the name given in
        // this list's first province.
        assertEquals(1, cities.getItemsCount());
        assertEquals("上海", cities.getItemText(0).toString());
        assertEquals("310100", cities.getItemCode(0).toString());
    }

    @Test
    public void switchingToACityWithAnAreaOfTheSameNameSelectsThatCitysArea() throws Exception {
        // two cities of a province each have an area named 城区
        AddressPopWindow regions = (AddressPopWindow) regionPickerOver("{\"intversion\": 1, \"childrens\": ["
                + "{\"id\": \"310000\", \"name\": \"上海\", \"childrens\": [{\"id\": \"310100\", \"name\": \"上海\", \"childrens\": [{\"id\": \"310115\", \"name\": \"浦东新区\"}]}]},"
                + "{\"id\": \"140000\", \"name\": \"山西\", \"childrens\": [{\"id\": \"140200\", \"name\": \"大同\", \"childrens\": [{\"id\": \"140202\", \"name\": \"城区\"}]},"
                + "{\"id\": \"140300\", \"name\": \"阳泉\", \"childrens\": [{\"id\": \"140302\", \"name\": \"城区\"}]}]}]}");
        java.util.List<String> chosen = new java.util.ArrayList<>();
        // Each confirmation adds one entry of city name, area name and area code.
        regions.addressListener = (province, city, area, provinceCode, cityCode, areaCode) -> chosen.add(city + area + areaCode);

        ((WheelView) regions.getContentView().findViewById(R.id.wv_address_province)).setCurrentItem(1);
        ((WheelView) regions.getContentView().findViewById(R.id.wv_address_city)).setCurrentItem(1);
        regions.getContentView().findViewById(R.id.btn_myinfo_sure).performClick();

        // A single confirmation with 阳泉's 城区 and its code 140302; the same-named area of 大同
        // carries 140202.
        assertEquals(java.util.List.of("阳泉城区140302"), chosen);
    }
}
