/*
 * Robolectric tests for the personal-centre screens: addresses, coupons, red bags, balance,
 * favourites, footprint and identity checks. Each test first registers replies with answer, then
 * opens a screen through ActivityNavigator from a bare host activity. It drives the screen with
 * clicks, dialog picks and result intents passed back by hand. It then checks the recorded
 * requests through sent and last, and the visible text through Host.texts. Host.settle runs
 * between a user action and any assertion on the requests that action causes, so that pending work
 * has run first.
 */
package com.mia.miababy.module.personal;

import static com.mia.miababy.module.order.OrderJobsTest.click;
import static com.mia.miababy.module.order.OrderJobsTest.clickRow;
import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static com.mia.miababy.module.order.OrderJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendStandIn;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.exp.R;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.personal.coupon.HasExpiredCouponFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity;
import com.mia.miababy.module.homepage.logic.TabPagerAdapter;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest extends BackendTest {

    /**
     * Used to resolve string resources, so assertions compare against the same formatted text the
     * screens display.
     */
    private Application app;
    /**
     * A plain, fully set-up Activity that serves only as the context from which each
     * ActivityNavigator call starts the screen under test.
     */
    private Activity base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Logs in as user "7" before every test; the favourites test later expects that id as the
        // user_id of the community request.
        login("7", "s7");
        base = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Counts the coupon-list requests sent for page "1", that is, how often the list has been
     * loaded from its start; an initial load plus one reload gives 2.
     */
    private int firstPages() {
        int count = 0;
        for (BackendStandIn.Recorded request : sent("/coupon/listUserAllCoupon/")) {
            // A request without a page parameter yields null, and "1".equals(null) is false, so
            // such a request is not counted.
            count += "1".equals(request.params.get("page")) ? 1 : 0;
        }
        return count;
    }

    /**
     * Taps row number item of the list in the most recent AlertDialog; the region picker opens one
     * dialog per level, so each call acts on the newest one.
     */
    private static void pick(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, 0);
    }

    private static EditText field(Activity activity, int id) {
        // The form fields are MYDeleteEditText wrappers, so text has to be set and read on the
        // inner EditText they expose.
        return ((MYDeleteEditText) activity.findViewById(id)).getEditText();
    }

    /** The address list adds an address picked down to its town, and an edited one is deleted. */
    @Test
    public void addressListAddsAndDeletesAddresses() throws Exception {
        // The reply allows five addresses and lists one, and the header is expected to show
        // add_jige formatted with 4, which is 5 minus 1.
        answer("/address/lists/", "{\"address_max_count\":5,\"address_list\":[{\"id\":\"5\",\"is_default\":1,\"name\":\"Han Meimei\","
                + "\"mobile\":\"13900000000\",\"address\":\"2 Lake Street\"}]}");
        answer("/address/add/", "\"6\"");
        answer("/address/delete/", "\"true\"");
        ActivityNavigator.toAddressList(base);
        Activity list = Host.openNext();
        assertTrue(Host.texts(list).containsAll(Arrays.asList("Han Meimei", "13900000000", app.getString(R.string.add_jige, 4))));

        list.findViewById(R.id.rl_address_add).performClick();
        Intent toEditor = Host.nextStarted();
        Activity editor = Host.open(toEditor);
        field(editor, R.id.add_et_name).setText("Li Lei");
        field(editor, R.id.add_et_mobile).setText("13800000000");
        field(editor, R.id.add_et_address).setText("1 Park Road");
        ((CommonHeader) editor.findViewById(R.id.commonHeader)).getRightButton().performClick();
        assertEquals(app.getString(R.string.selectpro_tip), ShadowToast.getTextOfLatestToast());
        field(editor, R.id.add_tv_province).performClick();
        // Four nested picks, each taking the first entry of the newest dialog, choose the address
        // down to the street level; the prov, area and street codes asserted below are the ones
        // those first entries yield.
        for (int level = 0; level < 4; level++) {
            pick(0);
        }
        ((CommonHeader) editor.findViewById(R.id.commonHeader)).getRightButton().performClick();
        // Lets the add request run before the test reads it.
        Host.settle();

        BackendStandIn.Recorded add = last("/address/add/");
        assertEquals("110000", add.params.get("prov"));
        assertEquals("110101", add.params.get("area"));
        assertEquals("110101001", add.params.get("street"));
        assertEquals("Li Lei", add.params.get("name"));
        assertEquals("13800000000", add.params.get("mobile"));
        assertTrue(editor.isFinishing());
        // Hands the editor's result back to the list under the same intent that started it; the
        // list is then expected to fetch itself again, giving two /address/lists/ requests.
        shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Host.settle();
        assertEquals(2, sent("/address/lists/").size());

        // Tapping an existing row opens the editor for that address, whose delete button only
        // sends the request once the dialog is confirmed, carrying the row's id "5".
        clickRow(list, "Han Meimei");
        Activity edit = Host.openNext();
        edit.findViewById(R.id.delete_btn_add).performClick();
        confirm();
        assertEquals("5", last("/address/delete/").params.get("id"));
        assertTrue(edit.isFinishing());
    }

    /** Picking for checkout returns the tapped address; backing out when the picked one is gone returns the default. */
    @Test
    public void addressPickReturnsTheTappedOrTheDefaultAddress() throws Exception {
        // The first address is not the default and the second one, id "6", is.
        answer("/address/lists/", "{\"address_max_count\":5,\"address_list\":[{\"id\":\"5\",\"is_default\":0,\"name\":\"Han Meimei\"},"
                + "{\"id\":\"6\",\"is_default\":1,\"name\":\"Li Lei\"}]}");
        // In pick mode with "5" preselected, tapping a row ends the screen and returns that
        // MYAddress under the ADDRESS extra.
        ActivityNavigator.openAddressListForPick(base, true, "5");
        Activity pick = Host.openNext();
        clickRow(pick, "Han Meimei");
        assertTrue(pick.isFinishing());
        assertEquals("5", ((MYAddress) shadowOf(pick).getResultIntent().getSerializableExtra("ADDRESS")).id);

        // "9" matches no listed address, so backing out is expected to return the default address,
        // id "6", instead.
        ActivityNavigator.openAddressListForPick(base, true, "9");
        Activity gone = Host.openNext();
        gone.onBackPressed();
        assertEquals("6", ((MYAddress) shadowOf(gone).getResultIntent().getSerializableExtra("ADDRESS")).id);
    }

    /** My coupons lists the unused ones, shares one for a limited time, binds a new one and shows the share records. */
    @Test
    public void couponsListShareBindAndShowRecords() throws Exception {
        answer("/coupon/listUserAllCoupon/", "{\"coupon_lists\":[{\"code\":\"K9\",\"value\":20,\"title\":\"Milk coupon\",\"isShowDonateBtn\":1}]}");
        answer("/coupon/getCouponShareInfo", "{\"shareInfo\":{\"title\":\"A coupon for you\"}}");
        answer("/coupon/userBindCoupon/", "{\"result\":true}");
        answer("/coupon/CouponShareRecordList", "{\"CouponShareRecordList\":[{\"shareType\":1,\"status\":1,\"value\":\"20\",\"timeWords\":\"Until May 1\"}]}");
        ActivityNavigator.openCoupon(base, 0);
        Activity coupons = Host.openNext();
        BackendStandIn.Recorded list = sent("/coupon/listUserAllCoupon/").get(0);
        // The first load asks for unused coupons, page 1.
        assertEquals("unused", list.params.get("condition"));
        assertEquals("1", list.params.get("page"));
        assertTrue(Host.texts(coupons).containsAll(Arrays.asList("20", "Milk coupon")));

        coupons.findViewById(R.id.shareCoupon_button).performClick();
        // The share dialog's limit_btn is expected to request share info for the tapped coupon's
        // code with type "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.limit_btn).performClick();
        Host.settle();
        assertEquals("K9", last("/coupon/getCouponShareInfo").params.get("couponCode"));
        assertEquals("1", last("/coupon/getCouponShareInfo").params.get("type"));

        coupons.findViewById(R.id.binding).performClick();
        Activity bind = Host.openNext();
        ((MYDeleteEditText) bind.findViewById(R.id.binding_coupon)).getEditText().setText(" NEW1 ");
        ((CommonHeader) bind.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();
        assertEquals("NEW1", last("/coupon/userBindCoupon/").params.get("coupon_code"));
        assertTrue(bind.isFinishing());
        // Pausing and resuming the coupon screen after binding is expected to reload the list from
        // page 1, so firstPages counts the initial load plus this reload, giving 2.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(coupons);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(coupons);
        Host.settle();
        assertEquals(2, firstPages());

        ActivityNavigator.openCouponShareRecords(coupons);
        Activity records = Host.openNext();
        // The share-record screen is expected to ask for records with status "1".
        assertEquals("1", last("/coupon/CouponShareRecordList").params.get("status"));
        assertTrue(Host.texts(records).contains("Until May 1"));
    }

    /** A pull to refresh on the expired coupons while their next page loads asks for the first page again. */
    @Test
    public void expiredCouponsRefreshWhileTheNextPageLoads() throws Exception {
        String coupon = "{\"code\":\"K9\",\"value\":20,\"title\":\"Milk coupon\"}";
        // Ten identical coupons fill the reply; the test relies on this reply letting the list go
        // on to ask for page 2.
        answer("/coupon/listUserAllCoupon/", "{\"coupon_lists\":[" + String.join(",", Collections.nCopies(10, coupon)) + "]}");
        ActivityNavigator.openCoupon(base, 0);
        FragmentActivity coupons = (FragmentActivity) Host.openNext();
        ((ViewPager) coupons.findViewById(R.id.mViewPage)).setCurrentItem(2);
        Host.settle();
        PullToRefreshListView list = null;
        // Keeps the pull-to-refresh list of the last HasExpiredCouponFragment among the attached
        // fragments; if none is attached, list stays null and the test fails on it below.
        for (Fragment tab : coupons.getSupportFragmentManager().getFragments()) {
            list = tab instanceof HasExpiredCouponFragment ? (PullToRefreshListView) tab.getView().findViewById(R.id.coupon_list) : list;
        }

        // Drops the requests recorded so far, so the page list asserted below holds only what the
        // scroll and refresh send.
        backend.clearRequests();
        int rows = list.getRefreshableView().getCount();
        // Reports every row as visible, first at 0 and rows of rows, which is expected to start
        // the page 2 load; the refresh is begun before settling, so both requests are pending
        // together and are expected in the order "2", then "1".
        list.onScroll(list.getRefreshableView(), 0, rows, rows);
        list.onRefreshBegin(list);
        Host.settle();
        List<String> pages = sentPages("/coupon/listUserAllCoupon/");
        assertEquals(Arrays.asList("2", "1"), pages);
    }

    /** My red bags lists the unused ones received; the sent side lists shared ones, whose detail lists who received them. */
    @Test
    public void redBagsListReceivedAndSentAndShowWhoReceived() throws Exception {
        answer("/redbag/listUserAllRedbag/", "{\"redbag_lists\":[{\"redbag_id\":\"B1\",\"money\":8,\"source\":\"Spring sale\"}]}");
        answer("/redbag/listUserAllShare/", "{\"redbag_share_lists\":[{\"share_id\":\"S3\",\"money\":30,\"subtitle\":\"2 of 5 received\"}]}");
        answer("/redbag/listShareReceive/", "{\"redbag_receive_list\":[{\"user_id\":\"9\",\"receive_name\":\"Lucy\",\"money\":\"6\"}]}");
        ActivityNavigator.openRedBag(base);
        Activity redBags = Host.openNext();
        // The received side loads first, asking for unused red bags, page 1.
        BackendStandIn.Recorded received = sent("/redbag/listUserAllRedbag/").get(0);
        assertEquals("unused", received.params.get("condition"));
        assertEquals("1", received.params.get("page"));
        assertTrue(Host.texts(redBags).contains(app.getString(R.string.red_bag_source, "Spring sale")));

        // Picking the sent side by its label is expected to request shares with condition
        // "unshare" first; moving the pager to page 1 then requests the "shared" ones.
        click(redBags, app.getString(R.string.my_red_enveLope_fa));
        Host.settle();
        assertEquals("unshare", sent("/redbag/listUserAllShare/").get(0).params.get("condition"));
        ((ViewPager) redBags.findViewById(R.id.mViewPage)).setCurrentItem(1);
        Host.settle();
        assertEquals("shared", last("/redbag/listUserAllShare/").params.get("condition"));
        // The row is found by its subtitle; its detail screen asks who received share "S3" and
        // lists the receiver by name.
        click(redBags, "2 of 5 received");
        Activity info = Host.openNext();
        assertEquals("S3", last("/redbag/listShareReceive/").params.get("share_id"));
        assertTrue(Host.texts(info).contains("Lucy"));
    }

    /** Scrolled to its end, the sent red bag list loads the next page and, that page being empty, shows the list's end. */
    @Test
    public void sentRedBagsShowTheEndAfterAnEmptyPage() throws Exception {
        // The received list is empty here; only the sent side's shared page matters.
        answer("/redbag/listUserAllRedbag/", "{\"redbag_lists\":[]}");
        answer("/redbag/listUserAllShare/", "{\"redbag_share_lists\":[{\"share_id\":\"S3\",\"money\":30}]}");
        ActivityNavigator.openRedBag(base);
        Activity redBags = Host.openNext();
        click(redBags, app.getString(R.string.my_red_enveLope_fa));
        Host.settle();
        ViewPager pager = (ViewPager) redBags.findViewById(R.id.mViewPage);
        pager.setCurrentItem(1);
        Host.settle();

        // From now on the share list answers with an empty page, which is what the load-more
        // request below receives.
        answer("/redbag/listUserAllShare/", "{\"redbag_share_lists\":[]}");
        // getCachedFragment(1) is the sent tab shown at pager position 1.
        View sentTab = ((TabPagerAdapter) pager.getAdapter()).getCachedFragment(1).getView();
        ListView list = ((PullToRefreshListView) sentTab.findViewById(R.id.list)).getRefreshableView();
        // Selecting a row three short of the end scrolls the list near its bottom, which is
        // expected to request the next shared page; the empty reply should then show the
        // load-finished footer text.
        list.setSelection(list.getCount() - 3);
        Host.settle();
        assertEquals("shared", last("/redbag/listUserAllShare/").params.get("condition"));
        assertTrue(Host.texts(redBags).contains(app.getString(R.string.mia_commons_ptr_load_more_load_finish)));
    }

    /** The balance page shows the total and the entries, income with a plus and spending as it comes. */
    @Test
    public void balanceShowsTotalAndEntries() throws Exception {
        answer("/balance/getUserBalanceList/", "{\"total_balance\":\"128.5\",\"desc\":\"Usable at checkout\",\"balance_list\":["
                + "{\"created\":\"2024-03-01\",\"money\":20,\"desc\":\"Refund of C1\",\"is_spending\":0},"
                + "{\"created\":\"2024-03-02\",\"money\":-5,\"desc\":\"Paid C2\",\"is_spending\":1}]}");
        ActivityNavigator.openBalance(base);
        Activity balance = Host.openNext();
        assertEquals("1", sent("/balance/getUserBalanceList/").get(0).params.get("page"));
        List<String> texts = Host.texts(balance);
        assertTrue(texts.containsAll(Arrays.asList("128.5", "Usable at checkout")));
        // indexOfSubList requires the four texts in this order and back to back: the income label,
        // description, date, and the amount with a plus sign and a unit suffix; -1 means no such
        // run.
        assertTrue(Collections.indexOfSubList(texts, Arrays.asList(app.getString(R.string.user_balance_detail_income), "Refund of C1", "2024-03-01", "+20\u5143")) >= 0);
        // The spending entry arrives as -5 and is expected with its own minus sign, without an
        // added plus.
        assertTrue(Collections.indexOfSubList(texts, Arrays.asList(app.getString(R.string.user_balance_detail_expenditure), "Paid C2", "2024-03-02", "-5\u5143")) >= 0);
    }

    /** Favourites list the collected products with the cart count, cancel one, and show the collected community posts. */
    @Test
    public void favouritesListCancelAndShowCommunity() throws Exception {
        answer("/collect/getLists/", "{\"collections\":[{\"id\":\"101\",\"name\":\"Milk powder\",\"sale_price\":88}]}");
        answer("/collect/cancelCollect", "{}");
        answer("/topcart/count/", "{\"official_count\":2,\"international_count\":1}");
        answer("/group/collectsubject/", "{}");
        ActivityNavigator.openCollectList(base);
        Activity favourites = Host.openNext();
        BackendStandIn.Recorded list = sent("/collect/getLists/").get(0);
        // The product side is requested as type "1", page 1.
        assertEquals("1", list.params.get("type"));
        assertEquals("1", list.params.get("page"));
        // "3" is the cart count: official_count 2 plus international_count 1.
        assertTrue(Host.texts(favourites).containsAll(Arrays.asList("Milk powder", "3")));

        // The row itself handles the long click, so the walk starts at the text view showing the
        // name and climbs parents until it reaches a long-clickable view.
        View row = find(favourites.getWindow().getDecorView(), "Milk powder");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Cancelling takes a confirmed dialog; the request carries the product id "101" and the
        // row is expected to leave the list.
        confirm();
        assertEquals("101", last("/collect/cancelCollect").params.get("id"));
        assertTrue(!Host.texts(favourites).contains("Milk powder"));

        // The community tab requests the collected posts of the logged-in user, id "7".
        click(favourites, app.getString(R.string.collect_sns_tab_lebel));
        Host.settle();
        assertEquals("7", last("/group/collectsubject/").params.get("user_id"));
    }

    /** Favourites opened for collected brands show the brands tab once the product side is picked. */
    @Test
    public void favouritesOpenedForBrandsShowTheBrandsTab() throws Exception {
        answer("/collect/getLists/", "{}");
        // Opened for brands, the request after the product-side tab label is picked is expected to
        // carry type "2", where the default product list used "1".
        ActivityNavigator.openCollect(base, CollectActivity.CollectType.Brand);
        Activity favourites = Host.openNext();
        click(favourites, app.getString(R.string.collect_product_tab_lebel));
        Host.settle();
        assertEquals("2", last("/collect/getLists/").params.get("type"));
    }

    /** A viewed product shows in the footprint, opens again from there, and clearing empties it. */
    @Test
    public void footprintListsViewedProductsAndClears() throws Exception {
        answer("/item/type/", "{\"product_type\":1,\"type_info\":{\"type\":1,\"url\":\"/item/saleInfo/\"}}");
        answer("/item/info/", "{\"product_info\":{\"id\":\"1001\",\"name\":\"Soft Cotton Romper\",\"item_top_pics\":[]}}");
        answer("/item/saleInfo/", "{\"saleInfo\":{\"sale_price\":59.0}}");
        // Opening the product page through its deep link is expected to record product 1001 in the
        // local browsing history that the footprint screen reads.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        Host.openNext();

        ActivityNavigator.openBrowserHistory(base);
        Activity footprint = Host.openNext();
        assertTrue(Host.texts(footprint).contains("Soft Cotton Romper"));
        clickRow(footprint, "Soft Cotton Romper");
        // Tapping the footprint row is expected to start the product page with id "1001" as an
        // extra.
        assertEquals("1001", Host.nextStarted().getStringExtra("id"));

        ((CommonHeader) footprint.findViewById(R.id.commonHeader)).getRightButton().performClick();
        confirm();
        assertTrue(!Host.texts(footprint).contains("Soft Cotton Romper"));
        assertTrue(ProductHistoryManager.getHistories().isEmpty());
    }

    /** Identity verification shows the saved ID masked, checks the name, and submits the unmasked ID. */
    @Test
    public void certifyKeepsTheMaskedIdAndSubmits() throws Exception {
        answer("/account/getVerifyInfo/", "{\"username\":\"Li Lei\",\"idNumber\":\"110101199001011234\",\"msg\":\"For customs only\"}");
        answer("/account/myverifyCode/", "true");
        ActivityNavigator.toIdVerify(base);
        Activity certify = Host.openNext();
        // The saved 18-character ID is shown with its first 3 and last 4 characters kept and the
        // 11 between them masked.
        assertEquals("110***********1234", field(certify, R.id.id_no).getText().toString());
        assertTrue(Host.texts(certify).contains("For customs only"));

        // A one-letter name is expected to be refused with the certify_name_too_short toast before
        // any request is sent.
        field(certify, R.id.real_name).setText("L");
        ((CommonHeader) certify.findViewById(R.id.commonHeader)).getRightButton().performClick();
        assertEquals(app.getString(R.string.certify_name_too_short), ShadowToast.getTextOfLatestToast());
        field(certify, R.id.real_name).setText("Li Lei");
        ((CommonHeader) certify.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();
        BackendStandIn.Recorded submit = last("/account/myverifyCode/");
        assertEquals("Li Lei", submit.params.get("username"));
        // Although the field shows the masked form, the request is expected to carry the full
        // saved ID.
        assertEquals("110101199001011234", submit.params.get("id_card"));
        assertTrue(certify.isFinishing());
    }

    /** When photos are required, both sides are picked, previewed, uploaded, and sent with the ID. */
    @Test
    public void certifyWithPhotosUploadsBothSides() throws Exception {
        answer("/account/getVerifyInfo/", "{}");
        answer("/upload/pic/", "\"https://img.example/id.jpg\"");
        answer("/account/myverifyCode/", "true");
        ActivityNavigator.openCertifyPhotoOption(base, true);
        Activity certify = Host.openNext();
        field(certify, R.id.real_name).setText("Li Lei");
        field(certify, R.id.id_no).setText("110101199001011234");
        ((CommonHeader) certify.findViewById(R.id.commonHeader)).getRightButton().performClick();
        // With photos required, submitting without them is expected to stop at the
        // certify_photo_empty_hint toast.
        assertEquals(app.getString(R.string.certify_photo_empty_hint), ShadowToast.getTextOfLatestToast());

        // Runs the same flow for the front and back photo: tap the side, answer the picker, open
        // the preview, save it, and hand the preview's result back.
        for (int side : new int[] {R.id.certify_positive, R.id.certify_negative}) {
            // Each side gets its own new file, which the picker result points at.
            File photo = data.newFile();
            certify.findViewById(side).performClick();
            Intent toPicker = Host.nextStarted();
            // The picker result is built by hand as an "output" extra holding a one-item list of
            // LocalMediaFile for the new file.
            Intent picked = new Intent().putExtra("output", new ArrayList<>(Arrays.asList(new LocalMediaFile(photo.getPath(), "id", 0))));
            shadowOf(certify).receiveResult(toPicker, Activity.RESULT_OK, picked);
            Intent toPreview = Host.nextStarted();
            Activity preview = Host.open(toPreview);
            preview.findViewById(R.id.save).performClick();
            // The preview's own result code and intent are forwarded, so the certify screen treats
            // the photo as saved.
            shadowOf(certify).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        }
        ((CommonHeader) certify.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();

        // One upload is expected per side, typed "user_verify".
        assertEquals(2, sent("/upload/pic/").size());
        assertEquals("user_verify", last("/upload/pic/").params.get("type"));
        // Both uploads get the same canned URL, so the pic parameter is expected to be a JSON
        // array holding it twice.
        assertEquals("[\"https://img.example/id.jpg\",\"https://img.example/id.jpg\"]", last("/account/myverifyCode/").params.get("pic"));
        assertTrue(certify.isFinishing());
    }
}
