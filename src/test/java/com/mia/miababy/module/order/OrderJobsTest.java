/*
 * Exercises the order screens under Robolectric against canned backend replies: list tabs and
 * search, order buttons, detail and parcel tracking, address changes, red packet sharing, and
 * returns and refunds with their progress pages. Each test registers replies with answer, opens a
 * screen and takes it with Host.openNext or Host.open, acts on it, then checks the recorded
 * requests (sent, last) and the rendered text. The helpers at the end find a shown text, click its
 * clickable ancestor or its list row, or accept the latest AlertDialog, and each settles Host
 * afterwards so replies land before the next assert.
 */
package com.mia.miababy.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendStandIn;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.module.order.list.OrderListActivity;
import com.mia.miababy.module.order.list.OrderSearchResultActivity;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment.OrderListTypeStatus;
import com.mia.miababy.module.order.list.ShareItemAdapter;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.module.order.refund.SalesReturnAutoListActivity;
import com.mia.miababy.module.order.refund.ScanCodeActivity;
import com.mia.miababy.module.personal.address.AddressUpdateOfOrderListActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends BackendTest {

    /**
     * The application context, used to open screens and to read string resources for the asserts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Logs in user 7, so every order request in these tests is made as a logged-in user.
        login("7", "s7");
    }

    /**
     * One parent order P1 holding child order C1, paid 88, with "Milk powder" quantity 2. The list
     * renders these as "x2" and "Total: ¥88".
     */
    private static final String ORDER_LIST = "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_level\":1,"
            + "\"order_lists\":[{\"order_code\":\"C1\",\"pay_price\":\"88\",\"order_status_time\":{\"status_name\":\"Awaiting payment\"},"
            + "\"store_info\":{\"store_name\":\"Mia store\"},\"itemInfos\":[{\"name\":\"Milk powder\",\"quantity\":2}]}]}]}";

    /** The order list opens on the unpaid tab and shows its orders; a search lists the matching ones. */
    @Test
    public void orderListShowsTheUnpaidOrdersAndSearchesThem() throws Exception {
        answer("/order/lists/", ORDER_LIST);
        // Opening the unpaid tab sends page 1 and the ordinal of noPay as status.
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.noPay, "0");
        OrderListActivity list = (OrderListActivity) Host.openNext();

        BackendStandIn.Recorded request = sent("/order/lists/").get(0);
        assertEquals("1", request.params.get("page"));
        assertEquals(String.valueOf(OrderListTypeStatus.noPay.ordinal()), request.params.get("status"));
        assertTrue(Host.texts(list).containsAll(Arrays.asList("Milk powder", "x2", "Total: ¥88")));

        ((CommonHeader) list.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Activity search = Host.openNext();
        EditText input = (EditText) search.findViewById(R.id.search_head_input_text);
        input.setText("milk");
        // Sending IME_ACTION_SEARCH to the input works like pressing the keyboard's search key.
        // After the settle, the result screen is the next one opened.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        Activity result = Host.openNext();

        assertTrue(result instanceof OrderSearchResultActivity);
        // last() gives the most recent list request, which is the search request carrying keywords
        // "milk".
        assertEquals("milk", last("/order/lists/").params.get("keywords"));
        assertTrue(Host.texts(result).contains("Milk powder"));
    }

    /** A share row recycled for another item toggles that item's own selection. */
    @Test
    public void recycledShareRowTogglesItsOwnItem() throws Exception {
        // Two shareable items, a (Bib) and b (Cup).
        answer("/order/shareOrderInfo/", "{\"share_id\":\"R1\",\"share_item_list\":[{\"itemId\":\"a\",\"itemName\":\"Bib\",\"payPrice\":\"9\","
                + "\"salePrice\":\"9\"},{\"itemId\":\"b\",\"itemName\":\"Cup\",\"payPrice\":\"5\",\"salePrice\":\"5\"}]}");
        ActivityNavigator.openOrderShare(Robolectric.buildActivity(Activity.class).setup().get(), "P1");
        ListView list = (ListView) Host.openNext().findViewById(R.id.orderList);
        ShareItemAdapter adapter = (ShareItemAdapter) list.getAdapter();
        // As redPacketShareSendsThePickedItems shows, items start picked and a click unpicks. The
        // row made for item a is clicked, then reused for item b and clicked, so both become
        // unpicked and no ids are left. A row still bound to a would toggle a twice and leave b
        // picked.
        View row = adapter.getView(0, null, list);
        row.performClick();
        adapter.getView(1, row, list).performClick();
        assertEquals("", adapter.getSelectedIds());
    }

    /** An empty tab shows its empty tip and the recommendations; an empty search shows only the search tip. */
    @Test
    public void emptyOrderListsShowTheirTips() throws Exception {
        // An empty first page with order_amount 0 puts the tab into its empty state.
        answer("/order/lists/", "{\"order_amount\":0,\"order_infos\":[]}");
        answer("/recommend/getRecommendItem/", "{\"title\":\"You may like\",\"items\":[{\"id\":\"301\",\"name\":\"Baby bottle\"}]}");
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.noPay, "0");
        Activity list = Host.openNext();
        // The empty tab asks for recommendations with type order_list. Their title and item are
        // expected on screen.
        assertEquals("order_list", last("/recommend/getRecommendItem/").params.get("type"));
        assertTrue(Host.texts(list).containsAll(Arrays.asList(app.getString(R.string.order_list_other_empty),
                app.getString(R.string.order_list_tip), "You may like", "Baby bottle")));

        // The count is saved so the empty search result can be shown to request no recommendations
        // of its own.
        int recommendations = sent("/recommend/getRecommendItem/").size();
        ActivityNavigator.openOrderSearchResult(list, "nothing");
        Activity result = Host.openNext();
        assertTrue(Host.texts(result).contains(app.getString(R.string.order_list_all_search_empty)));
        assertTrue(!Host.texts(result).contains(app.getString(R.string.order_list_tip)));
        assertEquals(recommendations, sent("/recommend/getRecommendItem/").size());
    }

    /** The title's selector switches the list to older orders, which it asks for as history. */
    @Test
    public void olderYearsAreAskedForAsHistory() throws Exception {
        answer("/order/lists/", ORDER_LIST);
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.all, "0");
        Activity list = Host.openNext();
        // The first load asks for current orders, with isHistory "0".
        assertEquals("0", sent("/order/lists/").get(0).params.get("isHistory"));

        // Clicking the title opens the year selector, and "more years" picks the older orders. The
        // next request has isHistory "1" and the selector container is hidden.
        list.findViewById(R.id.orderListTitle).performClick();
        list.findViewById(R.id.more_years_textView).performClick();
        Host.settle();
        BackendStandIn.Recorded older = last("/order/lists/");
        assertEquals("1", older.params.get("isHistory"));
        assertEquals(View.GONE, list.findViewById(R.id.orderListSelectorContainer).getVisibility());
    }

    /** A paid child order's buttons cancel it after payment, remind delivery, confirm receipt and extend receipt. */
    @Test
    public void orderButtonsSendTheirActions() throws Exception {
        // A paid child order with four buttons, matched by name: type 2 Cancel, 8 Remind, 5 Got
        // it, 9 Extend. is_paid 1 sends its cancel to cancelPaidOrder, and order_type "1" is sent
        // back with it.
        answer("/order/lists/", "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_level\":1,\"order_type\":\"1\","
                + "\"order_lists\":[{\"order_code\":\"C1\",\"is_paid\":1,\"order_status_time\":{},\"show_button_info\":["
                + "{\"type\":2,\"name\":\"Cancel\"},{\"type\":8,\"name\":\"Remind\"},{\"type\":5,\"name\":\"Got it\"},"
                + "{\"type\":9,\"name\":\"Extend\"}]}]}]}");
        // All four actions get the same reply, so each one completes with an alert.
        for (String path : new String[] {"/order/cancelPaidOrder/", "/order/remindDeliver/", "/order/received_goods/", "/order/receiveGoodsDelay/"}) {
            answer(path, "{\"alert\":\"done\"}");
        }
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.all, "0");
        Activity list = Host.openNext();

        // Remind sends its request with no dialog. Extend, Got it and Cancel each need the confirm
        // dialog accepted first.
        click(list, "Remind");
        assertEquals("C1", last("/order/remindDeliver/").params.get("order_code"));
        click(list, "Extend");
        confirm();
        assertEquals("C1", last("/order/receiveGoodsDelay/").params.get("order_code"));
        click(list, "Got it");
        confirm();
        assertEquals("C1", last("/order/received_goods/").params.get("order_code"));
        // Takes the screen started after confirming receipt off Host, so the nextStarted check
        // after Cancel reads the screen that Cancel starts.
        Host.nextStarted();

        click(list, "Cancel");
        confirm();
        // A paid cancel names the parent order P1 and its order type, then opens the return list.
        assertEquals("P1", last("/order/cancelPaidOrder/").params.get("superior_order_code"));
        assertEquals("1", last("/order/cancelPaidOrder/").params.get("order_type"));
        assertEquals(ReturnListActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    /** Cancelling an unpaid order explains a refusal (751) and, once accepted, takes the order off the unpaid tab. */
    @Test
    public void unpaidCancelExplainsARefusalOrRemovesTheOrder() throws Exception {
        // Here the Cancel button sits on the parent order (show_level 0), and the order is unpaid,
        // so the cancel goes to cancelOrderOperation.
        answer("/order/lists/", "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_level\":0,\"order_type\":\"1\","
                + "\"show_button_info\":[{\"type\":2,\"name\":\"Cancel\"}],\"order_lists\":[{\"order_code\":\"C1\",\"order_status_time\":{},"
                + "\"itemInfos\":[{\"name\":\"Milk powder\"}]}]}]}");
        // Code 751 with an alert is the refusal case. Its alert text is expected as the dialog
        // message, and the order stays listed.
        Host.answer(data.getRoot(), "/order/cancelOrderOperation/", "{\"code\":751,\"alert\":\"Already shipped\"}");
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.noPay, "0");
        Activity list = Host.openNext();

        click(list, "Cancel");
        confirm();
        assertEquals("P1", last("/order/cancelOrderOperation/").params.get("superior_order_code"));
        assertEquals("Already shipped", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(Host.texts(list).contains("Milk powder"));

        // An empty success reply, with the list answered empty, means that after the accepted
        // cancel the order is gone and the tab's empty tip shows.
        answer("/order/cancelOrderOperation/", "{}");
        answer("/order/lists/", "{\"order_infos\":[]}");
        click(list, "Cancel");
        confirm();
        assertTrue(!Host.texts(list).contains("Milk powder"));
        assertTrue(Host.texts(list).contains(app.getString(R.string.order_list_other_empty)));
    }

    /** A product row opens its order's detail, whose parcel row opens the tracking. */
    @Test
    public void orderDetailShowsTheOrderAndItsParcelTracking() throws Exception {
        answer("/order/lists/", ORDER_LIST);
        // The detail reply carries the receiver, one item and one parcel, sheet S9, whose latest
        // remark is "Left the depot". That remark is the row clicked later.
        answer("/order/detail/", "{\"order_info\":{\"order_code\":\"C1\",\"pay_price\":\"88\",\"order_status_time\":{\"status_name\":\"Shipped\"},"
                + "\"receiver_info\":{\"consignee\":\"Li Lei\",\"mobile\":\"13800000000\",\"address\":\"1 Park Road\"},"
                + "\"itemInfos\":[{\"item_id\":\"101\",\"name\":\"Milk powder\",\"quantity\":2}]},"
                + "\"express_simple_info\":[{\"sheet_code\":\"S9\",\"express_change_info\":{\"change_remark\":\"Left the depot\"}}]}");
        answer("/order/logisticsInformation/", "{\"express_company\":\"Fast Post\",\"sheet_code\":\"SF123\","
                + "\"express_change_list\":[{\"change_remark\":\"Delivered\"},{\"change_remark\":\"Left the depot\"}]}");
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.all, "0");
        Activity list = Host.openNext();

        // Clicking the product row opens the detail for child order C1.
        clickRow(list, "Milk powder");
        Activity detail = Host.openNext();
        assertEquals("C1", last("/order/detail/").params.get("order_code"));
        assertTrue(Host.texts(detail).containsAll(Arrays.asList("Shipped", "13800000000", "1 Park Road", "Milk powder", "Left the depot")));

        // The parcel row opens tracking for order C1 and sheet S9, taken from the detail reply.
        // SF123 in the tracking reply is only shown, never sent.
        clickRow(detail, "Left the depot");
        Activity tracking = Host.openNext();
        assertEquals("C1", last("/order/logisticsInformation/").params.get("order_code"));
        assertEquals("S9", last("/order/logisticsInformation/").params.get("sheet_code"));
        assertTrue(Host.texts(tracking).containsAll(Arrays.asList("Fast Post", "Delivered", "Left the depot")));
    }

    /** The customer service button opens nothing while the order's detail has not come. */
    @Test
    public void customerServiceWaitsForTheOrderDetail() throws Exception {
        // No reply is registered for /order/detail/ in this test, so the detail never arrives. The
        // customer service button must then start nothing.
        ActivityNavigator.openOrderDetail(Robolectric.buildActivity(Activity.class).setup().get(), "C1");
        Activity detail = Host.openNext();
        assertEquals("C1", last("/order/detail/").params.get("order_code"));

        detail.findViewById(R.id.order_detail_customer).performClick();
        Host.settle();
        assertNull(Host.nextStarted());
    }

    /** The change-address button checks the order, lists the user's addresses and moves the order to the one picked. */
    @Test
    public void changeAddressMovesTheOrderToThePickedAddress() throws Exception {
        // Button type 1, named "Address", opens the change-address flow for parent order P1.
        answer("/order/lists/", "{\"order_amount\":1,\"order_infos\":[{\"superior_code\":\"P1\",\"show_button_info\":[{\"type\":1,\"name\":\"Address\"}],"
                + "\"order_lists\":[{\"order_code\":\"C1\",\"order_status_time\":{}}]}]}");
        // The check reply gives the order's current address. The picker lists it together with the
        // user's saved address from /address/lists/.
        answer("/order/checkOrderModify/", "{\"address_info\":[{\"name\":\"Li Lei\",\"mobile\":\"13800000000\",\"address\":\"1 Park Road\"}]}");
        answer("/address/lists/", "{\"address_list\":[{\"id\":\"5\",\"is_default\":0,\"name\":\"Han Meimei\",\"mobile\":\"13900000000\","
                + "\"prov\":\"Beijing\",\"city\":\"Beijing\",\"area\":\"Chaoyang\",\"address\":\"2 Lake Street\"}]}");
        answer("/order/modifyOrderAddress/", "{}");
        ActivityNavigator.openOrderList(app, OrderListTypeStatus.all, "0");
        Activity list = Host.openNext();

        click(list, "Address");
        assertEquals("P1", last("/order/checkOrderModify/").params.get("superior_order_code"));
        Activity picker = Host.openNext();
        assertTrue(Host.texts(picker).containsAll(Arrays.asList("Li Lei", "Han Meimei")));
        // Picking the saved address and confirming sends its name and street for P1, and the
        // picker finishes.
        click(picker, "Han Meimei");
        confirm();

        BackendStandIn.Recorded modify = last("/order/modifyOrderAddress/");
        assertEquals("P1", modify.params.get("superior_order_code"));
        assertEquals("Han Meimei", modify.params.get("name"));
        assertEquals("2 Lake Street", modify.params.get("address"));
        assertTrue(picker.isFinishing());
    }

    /** The order's own address opens in the editor, and saving it sends the edited address with its regions to the order. */
    @Test
    public void editingTheOrdersAddressSendsItToTheOrder() throws Exception {
        answer("/address/lists/", "{\"address_list\":[]}");
        answer("/order/modifyOrderAddress/", "{}");
        // The order's current address goes straight to the picker as the ADDRESS extra, with
        // parentOrderId P1. This skips the list and the check request.
        OrderAddressModel old = new OrderAddressModel();
        old.name = "Li Lei";
        old.mobile = "13800000000";
        old.prov = "\u5317\u4eac\u5e02";
        old.city = "\u5e02\u8f96\u533a";
        old.area = "\u4e1c\u57ce\u533a";
        old.town = "\u4e1c\u534e\u95e8\u8857\u9053";
        old.address = "1 Park Road";
        Intent toPicker = new Intent(app, AddressUpdateOfOrderListActivity.class).putExtra("ADDRESS", old).putExtra("parentOrderId", "P1");
        Activity picker = Host.open(toPicker);
        // Clicking the order's own address starts the editor. Its intent is taken from Host and
        // opened by hand, so it can later be fed back as the picker's result.
        click(picker, "Li Lei");
        Intent toEditor = Host.nextStarted();
        Activity editor = Host.open(toEditor);
        ((MYDeleteEditText) editor.findViewById(R.id.add_et_address)).getEditText().setText("3 Hill Road");
        ((CommonHeader) editor.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();

        BackendStandIn.Recorded modify = last("/order/modifyOrderAddress/");
        assertEquals("P1", modify.params.get("superior_order_code"));
        assertEquals("3 Hill Road", modify.params.get("address"));
        // Only the street is edited. Area and town are expected unchanged from the address the
        // editor was given.
        assertEquals(old.area, modify.params.get("area"));
        assertEquals(old.town, modify.params.get("town"));
        assertTrue(editor.isFinishing());
        // Passing the editor's result back to the picker makes the picker finish too.
        shadowOf(picker).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(picker.isFinishing());
    }

    /** The red packet share lists the order's items; the share, once WeChat reports it done, is noticed with the items picked. */
    @Test
    public void redPacketShareSendsThePickedItems() throws Exception {
        // Two items, 11 and 12. The share flow starts with both picked.
        answer("/order/shareOrderInfo/", "{\"share_id\":\"R1\",\"share_item_list\":[{\"itemId\":\"11\",\"itemName\":\"Milk powder\",\"payPrice\":\"88\",\"salePrice\":\"99\"},"
                + "{\"itemId\":\"12\",\"itemName\":\"Diapers\",\"payPrice\":\"50\",\"salePrice\":\"50\"}]}");
        answer("/redbag/shareNotice/", "{}");
        ActivityNavigator.openOrderShare(Robolectric.buildActivity(Activity.class).setup().get(), "P1");
        Activity share = Host.openNext();
        assertEquals("P1", last("/order/shareOrderInfo/").params.get("superior_code"));
        assertTrue(Host.texts(share).containsAll(Arrays.asList("Milk powder", "Diapers")));

        // Clicking both items unpicks both, so sharing fails with the shareError toast. Clicking
        // Diapers again picks only item 12, and sharing then shows the share dialog.
        click(share, "Milk powder");
        click(share, "Diapers");
        share.findViewById(R.id.shareBtn).performClick();
        assertEquals(app.getString(R.string.shareError), ShadowToast.getTextOfLatestToast());
        click(share, "Diapers");
        share.findViewById(R.id.shareBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A successful WeChat share of R1 makes the screen send shareOrderInfo again with sku_id
        // 12 and send shareNotice for R1, then finish.
        EventBusProxy.dispatchShareEvent("R1", ShareApi.SharePlatfromType.weixin, true);
        Host.settle();
        assertEquals("12", last("/order/shareOrderInfo/").params.get("sku_id"));
        assertEquals("R1", last("/redbag/shareNotice/").params.get("share_id"));
        assertTrue(share.isFinishing());
    }

    /** A refresh whose first page comes back empty drops the orders listed before and shows the empty tip. */
    @Test
    public void returnableOrdersRefreshedToNoneShowTheEmptyTip() throws Exception {
        // One returnable order, so the list starts with "Milk powder" shown.
        answer("/returns/can_returns/", "{\"order_lists\":[{\"order_code\":\"C1\",\"show_return\":true,\"itemInfos\":[{\"item_id\":\"101\",\"name\":\"Milk powder\",\"quantity\":1}]}]}");
        ActivityNavigator.openSalesReturnAutoList(Robolectric.buildActivity(Activity.class).setup().get());
        Activity orders = Host.openNext();
        assertTrue(Host.texts(orders).contains("Milk powder"));

        answer("/returns/can_returns/", "{\"order_lists\":[]}");
        ((SalesReturnAutoListActivity) orders).onRefresh(null);
        Host.settle();
        assertTrue(!Host.texts(orders).contains("Milk powder"));
        assertTrue(Host.texts(orders).contains(app.getString(R.string.order_refund_salesreturn_autolistempoty)));
    }

    /** A pull to refresh while the next page of returnable orders loads asks for the first page again. */
    @Test
    public void returnableOrdersRefreshWhileTheNextPageLoadsAsksForTheFirst() throws Exception {
        answer("/returns/can_returns/", "{\"order_lists\":[{\"order_code\":\"C1\",\"show_return\":true,\"itemInfos\":[{\"item_id\":\"101\",\"name\":\"Milk powder\",\"quantity\":1}]}]}");
        ActivityNavigator.openSalesReturnAutoList(Robolectric.buildActivity(Activity.class).setup().get());
        SalesReturnAutoListActivity orders = (SalesReturnAutoListActivity) Host.openNext();
        // Clears the requests from the first load, so only requests made by the scroll and the
        // refresh are checked.
        backend.clearRequests();
        PullToRefreshListView list = (PullToRefreshListView) orders.findViewById(R.id.list);
        // Reporting the first visible item as 0 with all items visible puts the list at its end,
        // which starts the next-page load. The refresh comes while that load is running, and the
        // pages sent must include "1".
        list.onScroll(list.getRefreshableView(), 0, list.getRefreshableView().getCount(), list.getRefreshableView().getCount());
        orders.onRefresh(null);
        Host.settle();
        assertTrue(sentPages("/returns/can_returns/").contains("1"));
    }

    /** A returnable item's button opens the return form, which wants a reason and then submits the return. */
    @Test
    public void returnApplySubmitsTheItemWithItsReason() throws Exception {
        // A finished order whose item 101 is an SPU with return_status 1. The test expects the
        // item's return button to be shown.
        answer("/returns/can_returns/", "{\"order_lists\":[{\"order_code\":\"C1\",\"status_name\":\"Finished\",\"show_return\":true,\"itemInfos\":["
                + "{\"item_id\":\"101\",\"order_code\":\"C1\",\"is_spu\":1,\"name\":\"Milk powder\",\"quantity\":1,\"return_status\":1}]}]}");
        answer("/returns/apply_return/", "{\"item_infos\":[{\"item_id\":\"101\",\"item_unique_key\":\"K1\",\"name\":\"Milk powder\","
                + "\"is_can_return\":\"1\",\"item_return_type\":1,\"quantity\":1}],\"return_type\":[{\"return_type_enum\":\"return\",\"return_type_name\":\"Refund\"}],"
                + "\"return_reason\":[{\"reason_id\":\"3\",\"reason_name\":\"Wrong size\"}]}");
        answer("/returns/submit_apply_return/", "{\"approve_msg\":\"Return accepted\"}");
        ActivityNavigator.openSalesReturnAutoList(Robolectric.buildActivity(Activity.class).setup().get());
        Activity orders = Host.openNext();
        assertEquals("1", sent("/returns/can_returns/").get(0).params.get("page"));

        // The return button is found by its string resource text and opens the apply form for C1,
        // item 101, is_spu 1.
        click(orders, app.getString(R.string.order_refund_request_back_goods));
        Activity apply = Host.openNext();
        BackendStandIn.Recorded form = last("/returns/apply_return/");
        assertEquals("C1", form.params.get("order_code"));
        assertEquals("101", form.params.get("item_id"));
        assertEquals("1", form.params.get("is_spu"));

        // Submitting before a reason is picked only shows the empty-reason toast.
        apply.findViewById(R.id.mSubmintApply).performClick();
        assertEquals(app.getString(R.string.order_refund_return_apply_reasonNotice_empty_tip), ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.footer_reason_layout).performClick();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first entry in the reason dialog, reason 3, "Wrong size".
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        apply.findViewById(R.id.mSubmintApply).performClick();
        Host.settle();

        BackendStandIn.Recorded submit = last("/returns/submit_apply_return/");
        assertEquals("C1", submit.params.get("order_code"));
        assertEquals("3", submit.params.get("reason_id"));
        assertEquals("return", submit.params.get("return_type_enum"));
        // The submitted item list must carry the item's unique key K1 from the form reply.
        assertTrue(submit.params.get("iteminfos").contains("K1"));
        assertEquals("Return accepted", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A photo added to the return form is uploaded first and sent with the return as its certificate. */
    @Test
    public void returnApplyUploadsItsPhoto() throws Exception {
        answer("/returns/apply_return/", "{\"item_infos\":[{\"item_id\":\"101\",\"item_unique_key\":\"K1\",\"name\":\"Milk powder\","
                + "\"is_can_return\":\"1\",\"item_return_type\":1,\"quantity\":1}],\"return_type\":[{\"return_type_enum\":\"return\",\"return_type_name\":\"Refund\"}],"
                + "\"return_reason\":[{\"reason_id\":\"3\",\"reason_name\":\"Wrong size\"}]}");
        // The upload reply is a bare JSON string, the URL of the uploaded picture.
        answer("/upload/pic/", "\"https://img.example/r.jpg\"");
        answer("/returns/submit_apply_return/", "{}");
        // Opens the apply form directly for order C1 and item 101, with no returnable-order list
        // in front of it.
        ActivityNavigator.openReturnApply(Robolectric.buildActivity(Activity.class).setup().get(), "C1", "101", 1, null);
        Activity apply = Host.openNext();
        apply.findViewById(R.id.footer_reason_layout).performClick();
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);

        ((ViewGroup) apply.findViewById(R.id.publish_pic_grid_view)).getChildAt(0).performClick();
        // Clicking the grid's first cell starts the photo picker. Its intent is kept so a result
        // can be delivered for it.
        Intent toPicker = Host.nextStarted();
        // A real 4 by 4 PNG is written, so the upload has a readable image file.
        File photo = data.newFile("r.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMediaFile> picked = new ArrayList<>(Arrays.asList(new LocalMediaFile(photo.getPath(), "r", 0)));
        // The picker's result returns the chosen file under the "output" extra as a list of
        // LocalMediaFile.
        shadowOf(apply).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("output", picked));
        apply.findViewById(R.id.mSubmintApply).performClick();
        // Two settles: one for the upload and one for the submit that carries the uploaded URL.
        Host.settle();
        Host.settle();

        assertEquals("user_returns", last("/upload/pic/").params.get("type"));
        assertTrue(last("/returns/submit_apply_return/").params.get("certificates").contains("https://img.example/r.jpg"));
    }

    /**
     * Return R7 of order C1, with the cancel, fill-sheet and urge-refund flags set. The list,
     * progress and refund tests share it.
     */
    private static final String RETURN_STATUS = "{\"return_id\":\"R7\",\"order_code\":\"C1\",\"status_name\":\"Awaiting review\",\"return_money\":\"88.00\","
            + "\"can_cancel\":1,\"display_fill_sheet\":1,\"display_urge_refund\":1,\"item_infos\":[{\"item_id\":\"101\",\"name\":\"Milk powder\",\"quantity\":1}]}";

    /** The return list shows a return, cancels it, and its progress page urges the refund. */
    @Test
    public void returnListCancelsAReturnAndItsProgressUrgesTheRefund() throws Exception {
        // The status info reply wraps the same return, so the progress page shows the same order,
        // money and status.
        answer("/returns/order_returns/", "{\"return_status_lists\":[" + RETURN_STATUS + "]}");
        answer("/returns/cancel_return/", "{}");
        answer("/returns/returns_status_info/", "{\"return_status_info\":" + RETURN_STATUS + "}");
        answer("/returns/submit_urge_refund/", "{\"msg\":\"Refund urged\"}");
        ActivityNavigator.openReturnList(Robolectric.buildActivity(Activity.class).setup().get(), ReturnListActivity.AllReturnTab.product_return);
        Activity returns = Host.openNext();
        BackendStandIn.Recorded request = sent("/returns/order_returns/").get(0);
        assertEquals("1", request.params.get("page"));
        // The return tab asks for page 1 of current returns, with isHistory "0".
        assertEquals("0", request.params.get("isHistory"));
        assertTrue(Host.texts(returns).containsAll(Arrays.asList("R7", "Awaiting review", "Milk powder")));

        click(returns, app.getString(R.string.order_refund_process_btn_short_cancel));
        confirm();
        assertEquals("R7", last("/returns/cancel_return/").params.get("return_id"));
        // The cancel reply is empty, so the status text asserted here comes from the app after a
        // successful cancel, not from a reply.
        assertTrue(Host.texts(returns).contains("\u5df2\u53d6\u6d88"));

        click(returns, "R7");
        Activity progress = Host.openNext();
        assertEquals("R7", last("/returns/returns_status_info/").params.get("return_id"));
        assertTrue(Host.texts(progress).containsAll(Arrays.asList("Awaiting review", "88.00", "C1")));
        // The urge button sends order C1 and shows the reply's msg as a toast.
        progress.findViewById(R.id.refund_btn).performClick();
        Host.settle();
        assertEquals("C1", last("/returns/submit_urge_refund/").params.get("order_code"));
        assertEquals("Refund urged", ShadowToast.getTextOfLatestToast());
    }

    /** The refund tab lists money-only refunds and opens one's progress timeline. */
    @Test
    public void refundListOpensTheRefundProgress() throws Exception {
        answer("/refund/order_money_returns/", "{\"return_status_lists\":[" + RETURN_STATUS + "]}");
        // Refund progress is one step with its content and time. Both are expected on the progress
        // screen.
        answer("/refund/queryProgress/", "{\"refund_info\":{\"refund_order\":\"F5\",\"money\":88},"
                + "\"progress_list\":[{\"content\":\"Refund sent to the bank\",\"create_time\":\"2024-01-02\"}]}");
        ActivityNavigator.openReturnList(Robolectric.buildActivity(Activity.class).setup().get(), ReturnListActivity.AllReturnTab.product_refund);
        Activity refunds = Host.openNext();
        assertEquals("1", sent("/refund/order_money_returns/").get(0).params.get("page"));

        click(refunds, "R7");
        Activity progress = Host.openNext();
        // The refund progress is asked for by order code C1, not by return id R7.
        assertEquals("C1", last("/refund/queryProgress/").params.get("order_code"));
        assertTrue(Host.texts(progress).containsAll(Arrays.asList("Refund sent to the bank", "2024-01-02")));
    }

    /** A refresh whose first page comes back empty drops the refunds listed before and shows the empty tip. */
    @Test
    public void refundsRefreshedToNoneShowTheEmptyTip() throws Exception {
        answer("/refund/order_money_returns/", "{\"return_status_lists\":[" + RETURN_STATUS + "]}");
        ActivityNavigator.openReturnList(Robolectric.buildActivity(Activity.class).setup().get(), ReturnListActivity.AllReturnTab.product_refund);
        Activity refunds = Host.openNext();
        assertTrue(Host.texts(refunds).contains("R7"));

        answer("/refund/order_money_returns/", "{\"return_status_lists\":[]}");
        // Posting OrderListChangedEvent reloads the refund tab. With the empty reply, R7 is gone
        // and the no-refund tip shows.
        EventBus.getDefault().post(new OrderListChangedEvent());
        Host.settle();
        assertTrue(!Host.texts(refunds).contains("R7"));
        assertTrue(Host.texts(refunds).contains(app.getString(R.string.order_refund_not_hava_refund_order)));
    }

    /** The progress page's add-logistics button opens the express form; a scanned code and a picked company are submitted. */
    @Test
    public void expressInfoSubmitsTheScannedTrackingNumber() throws Exception {
        answer("/returns/returns_status_info/", "{\"return_status_info\":" + RETURN_STATUS + "}");
        // One express company with id 4, picked later from the dialog.
        answer("/returns/express_info/", "{\"express_company_list\":[{\"express_company_id\":\"4\",\"express_company_name\":\"Fast Post\"}]}");
        answer("/returns/submit_express_info/", "{\"return_id\":\"R7\"}");
        ActivityNavigator.openReturnProgress(Robolectric.buildActivity(Activity.class).setup().get(), "R7");
        Activity progress = Host.openNext();
        progress.findViewById(R.id.add_logistic_btn).performClick();
        Intent toExpress = Host.nextStarted();
        Activity express = Host.open(toExpress);
        assertEquals("R7", last("/returns/express_info/").params.get("return_id"));

        ((CommonHeader) express.findViewById(R.id.commonHeader)).getRightButton().performClick();
        // Submitting before a company is picked only shows the company-name toast.
        assertEquals(app.getString(R.string.order_refund_return_express_xie_name), ShadowToast.getTextOfLatestToast());
        express.findViewById(R.id.return_express_name).performClick();
        ListView companies = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        companies.performItemClick(companies.getChildAt(0), 0, 0);
        express.findViewById(R.id.scan_code_btn).performClick();
        Intent toScan = Host.nextStarted();
        ScanCodeActivity scan = (ScanCodeActivity) Host.open(toScan);
        // A scan result of SF123 is handed back to the express form as the scanner's result, and
        // the form then submits it as sheet_code.
        scan.onScanQRCodeSuccess("SF123");
        shadowOf(express).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        ((CommonHeader) express.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();

        BackendStandIn.Recorded submit = last("/returns/submit_express_info/");
        assertEquals("R7", submit.params.get("return_id"));
        assertEquals("4", submit.params.get("express_company_id"));
        assertEquals("SF123", submit.params.get("sheet_code"));
        assertTrue(express.isFinishing());
        // Returning the express form's result to the progress page makes it load the status again,
        // which gives two status requests in all.
        shadowOf(progress).receiveResult(toExpress, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
        Host.settle();
        assertEquals(2, sent("/returns/returns_status_info/").size());
    }

    /**
     * The text must be shown inside a list row. The loop climbs to the view whose parent is the
     * AdapterView and item-clicks it at its position. If performItemClick reports that no item
     * listener handled it, the row's own click is used.
     */
    public static void clickRow(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> rows = (AdapterView<?>) row.getParent();
        if (!rows.performItemClick(row, rows.getPositionForView(row), 0)) {
            row.performClick();
        }
        Host.settle();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given text exactly.
     * isShown also needs every ancestor visible, so text in hidden views is skipped. Returns null
     * if no view matches.
     */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text must be on screen. Clicks its nearest clickable ancestor, or the view itself if it
     * is clickable, then settles.
     */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle();
    }

    /**
     * The latest dialog must be a support AlertDialog. Its positive button is clicked and the
     * result is settled.
     */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }
}
