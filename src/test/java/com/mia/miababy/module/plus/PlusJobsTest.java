/*
 * Covers the plus member features. These are the WeChat QR upload, the manager statistics with fan
 * and member lists, income and self-saving, cash withdrawal behind a real-name check, the material
 * repository and publishing, and the plus tab on the home page. setUp builds a plain activity,
 * from, as the launch context and logs in as u1. Tests that need a plus member call loginPlus,
 * which logs in again as p1. Picker results are fed back with shadowOf(...).receiveResult, and
 * Host.settle runs pending work before the recorded requests are read with sent.
 */
package com.mia.miababy.module.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUserPlusInfo;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.plus.home.PlusDiscoverSwitcherView;
import com.mia.miababy.module.plus.home.PlusRankView;
import com.mia.miababy.module.plus.incomemanager.IncomeItemView;
import com.mia.miababy.module.plus.manager.PlusDataModuleView;
import com.mia.miababy.module.plus.material.PlusMaterialPublishActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

@RunWith(RobolectricTestRunner.class)
public class PlusJobsTest extends BackendTest {

    /**
     * Only used as the context that ActivityNavigator opens screens from. It is rebuilt before
     * each test.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        login("u1", "s1");
    }

    private static void loginPlus() {
        // Replaces the u1 session with p1, carrying a fresh MYUserPlusInfo whose fields, such as a
        // saved WeChat id, are left unset.
        login("p1", "s1").user_plus_info = new MYUserPlusInfo();
    }

    /** The rows of a screen's list as its adapter makes them, headers included. */
    static List<View> rows(Activity activity) {
        // find returns a ListView from the window's view tree. Each row is then built by the
        // adapter with a null convertView, so rows that were never laid out on screen are included
        // too.
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** The WeChat QR code picked from the gallery is uploaded and submitted with the WeChat id. */
    @Test
    public void weChatQrCodeUpload() throws Exception {
        // The upload answer is a bare JSON string, the picture URL that the submit must carry.
        answer("/upload/pic/", "\"http://img/qr.jpg\"");
        answer("/memberplus/submitPlusInfo", "{}");
        ActivityNavigator.openWeChatQRCodeUpload(from);
        Activity upload = Host.openNext();
        File qr = data.newFile("qr.jpg");
        // Tapping the image starts the picker. Host.nextStarted hands back that intent so
        // receiveResult can answer it with the picked list under "output".
        upload.findViewById(R.id.qrCode_image).performClick();
        ArrayList<LocalMediaFile> picked = new ArrayList<LocalMediaFile>();
        picked.add(new LocalMediaFile(qr.getPath(), "qr.jpg", 0));
        shadowOf(upload).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("output", picked));
        ((EditText) upload.findViewById(R.id.wechat_code)).setText(" mia_mum ");
        upload.findViewById(R.id.submit_button).performClick();
        Host.settle();

        // The QR picture is uploaded with type user_verify.
        assertEquals("user_verify", sent("/upload/pic/").get(0).params.get("type"));
        BackendStandIn.Recorded submit = sent("/memberplus/submitPlusInfo").get(0);
        assertEquals("mia_mum", submit.params.get("wechat_name"));
        assertEquals("http://img/qr.jpg", submit.params.get("wechat_qr_code"));
    }

    /** A plus member with no WeChat id saved yet opens the upload screen with the id field empty. */
    @Test
    public void weChatQrCodeUploadWithoutSavedId() throws Exception {
        loginPlus();
        ActivityNavigator.openWeChatQRCodeUpload(from);
        Activity upload = Host.openNext();
        // With no saved id, the field starts as an empty string.
        assertEquals("", ((EditText) upload.findViewById(R.id.wechat_code)).getText().toString());
    }

    /** The manager home shows fans and members; each opens its list with its summary. */
    @Test
    public void managerFansAndMembers() throws Exception {
        loginPlus();
        // The fans' total_add of 120 must appear on the manager home.
        answer("/memberplus/plusManage", "{\"plus_fans_count\":{\"type\":1,\"today_add\":4,\"month_add\":30,\"total_add\":120},"
                + "\"plus_member_count\":{\"type\":2,\"today_add\":1,\"month_add\":5,\"total_add\":17}}");
        answer("/memberplus/managementSummary", "{\"plus_increase_count\":{\"type\":1}}");
        answer("/memberplus/fansList", "{\"fans_list\":[{\"user_id\":\"f1\",\"nick_name\":\"Fan Fiona\",\"amount\":\"3.20\"}]}");
        answer("/memberplus/memberList", "{\"member_list\":[{\"user_id\":\"m1\",\"nick_name\":\"Member Max\",\"amount\":\"8.00\"}]}");
        ActivityNavigator.openPlusManager(from);
        Activity manager = Host.openNext();
        // Opening the manager sends exactly one plusManage request.
        assertEquals(1, sent("/memberplus/plusManage").size());
        assertTrue(Host.texts(manager).toString(), Host.texts(manager).contains("120"));
        List<PlusDataModuleView> modules = new ArrayList<PlusDataModuleView>();
        // The data modules come in adapter order, fans first and members second. Their clicks send
        // manage_type "1" and "2" respectively.
        for (View row : rows(manager)) {
            if (row instanceof PlusDataModuleView) {
                modules.add((PlusDataModuleView) row);
            }
        }

        modules.get(0).performClick();
        Activity fans = Host.openNext();
        assertEquals("1", sent("/memberplus/managementSummary").get(0).params.get("manage_type"));
        assertEquals("1", sent("/memberplus/fansList").get(0).params.get("page"));
        assertTrue(Host.texts(fans).contains("Fan Fiona"));

        modules.get(1).performClick();
        Activity members = Host.openNext();
        // sent keeps every request of the test, so the members' summary is the second one
        // recorded.
        assertEquals("2", sent("/memberplus/managementSummary").get(1).params.get("manage_type"));
        assertEquals("1", sent("/memberplus/memberList").get(0).params.get("page"));
        assertTrue(Host.texts(members).contains("Member Max"));
    }

    /** Share income lists the fans' orders; one opens its order income detail; self-saving lists the own orders. */
    @Test
    public void incomeAndSelfSaving() throws Exception {
        loginPlus();
        answer("/memberplus/shareIncomeInfo", "{\"total_income\":\"88.00\",\"today_income\":\"3.20\"}");
        answer("/memberplus/shareIncomeList", "{\"share_income_list\":[{\"fans_nick_name\":\"Fan Fiona\",\"income\":3.2,"
                + "\"status_txt\":\"Settled\",\"order_id\":\"o7\",\"type\":1}]}");
        answer("/memberplus/incomeOrderDetail", "{\"detail_list\":[{\"item_name\":\"Stroller\",\"commission\":\"5%\",\"income\":3.2}]}");
        answer("/memberplus/selfSavingInfo", "{\"total_saving\":\"12.00\"}");
        answer("/memberplus/selfSavingList", "{\"self_saving_list\":[{\"income\":2.5,\"status_txt\":\"Pending\",\"order_id\":\"o8\"}]}");
        ActivityNavigator.openIncome(from);
        Activity income = Host.openNext();
        assertEquals(1, sent("/memberplus/shareIncomeInfo").size());
        BackendStandIn.Recorded list = sent("/memberplus/shareIncomeList").get(0);
        assertEquals("1", list.params.get("page"));
        // The share income list starts at page 1 with status "0".
        assertEquals("0", list.params.get("status"));
        assertTrue(Host.texts(income).contains("Fan Fiona"));

        // The income row passes its order_id o7 and type 1 on to the detail request.
        find(income.getWindow().getDecorView(), IncomeItemView.class).performClick();
        Activity detail = Host.openNext();
        BackendStandIn.Recorded order = sent("/memberplus/incomeOrderDetail").get(0);
        assertEquals("o7", order.params.get("order_id"));
        assertEquals("1", order.params.get("type"));
        assertTrue(Host.texts(detail).contains("Stroller"));

        // Self-saving is opened straight from the launch context, not from the income screen.
        ActivityNavigator.openSelfSaveMoney(from);
        Activity saving = Host.openNext();
        assertEquals(1, sent("/memberplus/selfSavingInfo").size());
        assertEquals("1", sent("/memberplus/selfSavingList").get(0).params.get("page"));
        assertTrue(Host.texts(saving).contains("Pending"));
    }

    /** Withdrawing needs a real-name check first (ID number format), then the taxed amount is confirmed and applied for. */
    @Test
    public void withdrawCash() throws Exception {
        loginPlus();
        // is_auth 0 makes the withdraw button ask for a real-name check first. cash_price 120.5 is
        // the whole balance later applied for.
        answer("/extractcash/cashList", "{\"is_auth\":0,\"cash_price\":120.5,\"extract_list\":[{\"extract_price\":50,\"extract_status_txt\":\"Paid out\"}]}");
        answer("/extractcash/userVerify", "{}");
        answer("/extractcash/calculationTaxation", "{\"arrival_price\":110.5,\"taxation_price\":10}");
        answer("/extractcash/submitApplication", "{\"arrival_price\":110.5,\"taxation_price\":10}");
        ActivityNavigator.openWithdrawCashList(from);
        Activity history = Host.openNext();
        assertEquals("1", sent("/extractcash/cashList").get(0).params.get("page"));
        assertTrue(Host.texts(history).contains("Paid out"));

        history.findViewById(R.id.withdraw_cash).performClick();
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.real_name)).setText("Ann Li");
        ((EditText) auth.findViewById(R.id.id_number)).setText("1234567890123456X");
        auth.findViewById(R.id.commit).performClick();
        assertEquals(history.getString(R.string.certify_id_number_input_error), ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.id_number)).setText("12345678901234567X");
        auth.findViewById(R.id.commit).performClick();
        Host.settle();
        assertEquals("12345678901234567X", sent("/extractcash/userVerify").get(0).params.get("id_number"));

        // After a successful verify, the same button opens the withdraw screen instead of the
        // dialog.
        history.findViewById(R.id.withdraw_cash).performClick();
        Activity withdraw = Host.openNext();
        withdraw.findViewById(R.id.withdraw_cash).performClick();
        Host.settle();
        // The whole balance, 120.5, is sent for the tax calculation.
        assertEquals("120.5", sent("/extractcash/calculationTaxation").get(0).params.get("apply_price"));
        // Confirming the tax dialog sends the application for the same 120.5.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Host.settle();
        assertEquals("120.5", sent("/extractcash/submitApplication").get(0).params.get("extract_price"));
        Intent success = Host.nextStarted();
        // The success screen receives the submit answer's figures: 120.5 less 10 tax gives an
        // arrival of 110.5.
        assertEquals("110.5", success.getStringExtra("arrival_cash"));
        assertEquals("10", success.getStringExtra("tax"));
    }

    /** The material repository lists collected and own materials; its edit button opens publishing, whose success shows the own tab. */
    @Test
    public void materialRepository() throws Exception {
        loginPlus();
        answer("/group/collectsubject/", "{\"subject_lists\":[{\"id\":\"s1\",\"text\":\"Collected look\"}]}");
        answer("/memberplus/mymaterial/", "{\"subject_lists\":[{\"id\":\"s2\",\"text\":\"My own look\"}]}");
        ActivityNavigator.openPlusMaterialRepository(from);
        Activity repository = Host.openNext();
        // The collected tab requests its materials with type "2".
        assertEquals("2", sent("/group/collectsubject/").get(0).params.get("type"));

        repository.findViewById(R.id.materialEdit).performClick();
        // The edit button starts publishing for a result. A RESULT_OK reply switches the pager to
        // page 1, the own-materials tab, which requests mymaterial for p1.
        Intent publish = shadowOf(repository).getNextStartedActivityForResult().intent;
        assertEquals(PlusMaterialPublishActivity.class.getName(), publish.getComponent().getClassName());
        shadowOf(repository).receiveResult(publish, Activity.RESULT_OK, null);
        Host.settle();
        assertEquals(1, ((ViewPager) repository.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("p1", sent("/memberplus/mymaterial/").get(0).params.get("user_id"));
    }

    /** A material for a product needs ten characters and a picture; its pictures are uploaded and the material created. */
    @Test
    public void publishMaterial() throws Exception {
        loginPlus();
        answer("/koubei/issueinit", "{\"item_info\":{\"item_id\":\"i9\",\"item_name\":\"Baby carrier\"}}");
        answer("/upload/pic/", "\"http://img/m1.jpg\"");
        answer("/memberplus/creatematerial/", "{}");
        ActivityNavigator.openPlusMaterialPublish(from, "i9");
        Activity publish = Host.openNext();
        BackendStandIn.Recorded init = sent("/koubei/issueinit").get(0);
        assertEquals("i9", init.params.get("item_id"));
        // The product's init request names issue_type material.
        assertEquals("material", init.params.get("issue_type"));
        assertTrue(Host.texts(publish).contains("Baby carrier"));

        ((EditText) publish.findViewById(R.id.publish_content)).setText("Too short");
        publish.findViewById(R.id.publish).performClick();
        assertEquals(publish.getString(R.string.plus_material_text_limit), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.publish_content)).setText("Light and comfy for long walks");
        publish.findViewById(R.id.publish).performClick();
        assertEquals(publish.getString(R.string.plus_material_img_limit), ShadowToast.getTextOfLatestToast());

        File photo = data.newFile("look.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 300 by 200 JPEG at quality 90 into the file that is picked below.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMediaFile> picked = new ArrayList<LocalMediaFile>();
        picked.add(new LocalMediaFile(photo.getPath(), "look.jpg", 1L));
        ((ViewGroup) publish.findViewById(R.id.picGridView)).getChildAt(0).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("output", picked));
        publish.findViewById(R.id.publish).performClick();
        // Settled twice, so that both the picture upload and the create request sent after it have
        // run.
        Host.settle();
        Host.settle();

        assertEquals("app_group", sent("/upload/pic/").get(0).params.get("type"));
        BackendStandIn.Recorded create = sent("/memberplus/creatematerial/").get(0);
        assertEquals("Light and comfy for long walks", create.params.get("text"));
        // The created material names the product i9 and the uploaded picture's URL.
        assertTrue(create.params.get("items"), create.params.get("items").contains("i9"));
        assertTrue(create.params.get("image_infos"), create.params.get("image_infos").contains("http://img/m1.jpg"));
        assertTrue(publish.isFinishing());
    }

    /** The plus tab of the home page shows the weekly and plus rankings; a ranking opens its full top list by tab. */
    @Test
    public void plusHomeRankingsToTopList() throws Exception {
        loginPlus();
        // The plus entry is second in navList, so the home pager's item 1 is the plus tab. Its
        // extend_id is needed for the channel requests answered below.
        answer("/index/navigation/", "{\"navList\":[{\"type\":\"index\",\"name\":\"Home\"},{\"type\":\"plus\",\"name\":\"Plus\",\"extend_id\":\"c9\"}]}");
        answer("/plus/rankPlus", "{\"plus_rank_list\":[{\"id\":\"r1\",\"title\":\"Best sellers\",\"plus_item_infos\":[]}]}");
        answer("/plus/getWeekRank", "{}");
        answer("/channel/banner/", "{}");
        answer("/channel/template/", "{}");
        answer("/plus/timeLimitOutlets", "{}");
        answer("/plus/rankTabList", "{\"tab_list\":[{\"id\":\"t1\",\"title\":\"Strollers\"}]}");
        answer("/plus/rankInfoPlus", "{\"rank_list\":[{\"sku\":\"k1\",\"sku_title\":\"City stroller\",\"price\":\"899\"}]}");
        Activity home = Host.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ViewPager tabs = find(home.getWindow().getDecorView(), ViewPager.class);
        tabs.setCurrentItem(1);
        Host.settle();
        // Showing the plus tab fetches the plus ranking and the weekly ranking once each.
        assertEquals(1, sent("/plus/rankPlus").size());
        assertEquals(1, sent("/plus/getWeekRank").size());
        assertTrue(Host.texts(home).toString(), Host.texts(home).contains("Best sellers"));

        // Drains the screens the home page started by itself, so that Host.openNext below returns
        // the top list.
        while (Host.nextStarted() != null) {
            // screens the home page opened on its own
        }
        find(home.getWindow().getDecorView(), PlusRankView.class).findViewById(R.id.plus_rank_title_layout).performClick();
        Activity top = Host.openNext();
        // The top list asks for tabs of ranking r1, then loads page 1 of the first tab, t1.
        assertEquals("r1", sent("/plus/rankTabList").get(0).params.get("id"));
        BackendStandIn.Recorded rank = sent("/plus/rankInfoPlus").get(0);
        assertEquals("t1", rank.params.get("id"));
        assertEquals("1", rank.params.get("page"));
        assertTrue(Host.texts(top).toString(), Host.texts(top).contains("City stroller"));
    }

    /** Once the home page is closed, the plus tab's discover switcher no longer turns to its next entry. */
    @Test
    public void closedPlusHomeStopsDiscoverSwitcher() throws Exception {
        loginPlus();
        answer("/index/navigation/", "{\"navList\":[{\"type\":\"index\",\"name\":\"Home\"},{\"type\":\"plus\",\"name\":\"Plus\",\"extend_id\":\"c9\"}]}");
        // Two discover entries give the switcher a next entry to turn to.
        answer("/plus/rankPlus", "{\"discover_list\":[{\"id\":\"d1\",\"name\":\"Nap tips\"},{\"id\":\"d2\",\"name\":\"Bath tips\"}]}");
        answer("/plus/getWeekRank", "{}");
        answer("/channel/banner/", "{}");
        answer("/channel/template/", "{}");
        answer("/plus/timeLimitOutlets", "{}");
        // The controller is kept so the activity can be paused, stopped and destroyed later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.settle();
        find(home.get().getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        Host.settle();
        ViewSwitcher switcher = find(home.get().getWindow().getDecorView(), PlusDiscoverSwitcherView.class);
        // The switcher is looked up before the activity is destroyed. Its shown child is then
        // read, and it must stay the same through two rounds of pending work.
        home.pause().stop().destroy();
        int shown = switcher.getDisplayedChild();
        for (int i = 0; i < 2; i++) {
            Host.settle();
            assertEquals(shown, switcher.getDisplayedChild());
        }
    }
}
