/*
 * Drives the shopping cart screen against JSON answers built by cart(), checking what it sends and
 * shows for selection, quantity changes, the row menu, gift, promotion and mibean choices,
 * checkout and error states. openCart answers the cart-info path and opens the cart; later steps
 * answer the path an action will call, click through the click helper so pending work settles, and
 * read the last recorded request. The views helper collects only visible views with an id, so its
 * indexes count visible rows in layout order, starting with the store's tick. cart, views, view,
 * dialogView and click are public static for reuse by other tests.
 */
package com.mia.miababy.module.shopping.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends BackendTest {

    /**
     * Two rows as a format string: %s lets a caller add members to row r1 only. r1 starts selected
     * and r2 not, and both have stock 9.
     */
    static final String ROWS = "{\"id\":\"r1\",\"item_id\":\"11\",\"item_name\":\"Baby bottle\",\"item_sale_price\":59.0,"
            + "\"item_quantity\":1,\"item_stock\":9,\"is_select\":1,\"cart_item_type\":1%s},"
            + "{\"id\":\"r2\",\"item_id\":\"12\",\"item_name\":\"Soft towel\",\"item_sale_price\":20.0,"
            + "\"item_quantity\":1,\"item_stock\":9,\"is_select\":0,\"cart_item_type\":1}";

    /** The cart answer: rows r1 (selected, quantity q) and r2, in a group with the given promotion. */
    public static String cart(int quantity, int selected, String group, String row) {
        // settle_amount is 59 times quantity, so quantity 2 gives 118.0 and the screen shows ¥118;
        // selected feeds select_quantity, shown as Pay (n). The replace finds r1's quantity
        // through its is_select 1 run, which holds because %s comes after cart_item_type. group is
        // pasted just before items, so a non-empty one must end with a comma.
        return "{\"code\":200,\"content\":{\"official_total\":2,"
                + "\"cart_total\":{\"select_quantity\":" + selected + ",\"settle_amount\":" + (59 * quantity) + ".0,\"is_select_all\":0},"
                + "\"row_infos\":[{\"store_id\":\"0\",\"store_name\":\"Store A\",\"item_group\":[{" + group + "\"items\":["
                + String.format(ROWS, row).replace("\"item_quantity\":1,\"item_stock\":9,\"is_select\":1", "\"item_quantity\":" + quantity + ",\"item_stock\":9,\"is_select\":1")
                + "]}]}]}}";
    }

    /**
     * Answers cart info before opening, since the cart asks for it as it opens; the caller is a
     * freshly set-up activity.
     */
    private Activity openCart(String answer) throws Exception {
        Host.answer(data.getRoot(), "/cart/info/", answer);
        ActivityNavigator.openCart(Robolectric.setupActivity(Activity.class));
        return Host.openNext();
    }

    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    /**
     * Depth-first with the parent before its children, so the list keeps layout order; a view that
     * is not VISIBLE is left out itself, but its children are still searched.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public static View view(Activity activity, int id) {
        // Takes the first visible match; an empty result throws IndexOutOfBoundsException.
        return views(activity.getWindow().getDecorView(), id).get(0);
    }

    public static View dialogView(int id) {
        // Searches only the most recent dialog's window.
        return views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id).get(0);
    }

    public static void click(View view) {
        // Settles after the click so any request the click starts, and its answer, are handled
        // before the caller checks.
        view.performClick();
        Host.settle();
    }

    /** The cart lists its rows, the selected total and recommendations; a tick selects a row. */
    @Test
    public void cartListsRowsAndSelects() throws Exception {
        Activity cart = openCart(cart(1, 1, "", ""));

        List<String> texts = Host.texts(cart);
        // Pay (1) follows select_quantity 1, and ¥59 the settle_amount for quantity 1.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Store A", "Baby bottle", "Soft towel", "Pay (1)", "¥59")));
        // The recommendation request carries the cart's item ids, 11 and 12, joined by a comma.
        assertEquals("11,12", last("/recommend/getRecommendItem/").params.get("item_id"));

        // The answer after ticking reports two selected, with r2's is_select also set to 1.
        Host.answer(data.getRoot(), "/cart/selects/", cart(1, 2, "", "").replace("\"is_select\":0", "\"is_select\":1"));
        // Index 2 is r2: index 0 is the store's tick and 1 is r1.
        View towelTick = views(cart.getWindow().getDecorView(), R.id.select_checkBox).get(2);
        towelTick.performClick();
        Host.settle();

        assertEquals("r2", last("/cart/selects/").params.get("row_ids"));
        assertEquals("1", last("/cart/selects/").params.get("status"));
        assertTrue(Host.texts(cart).contains("Pay (2)"));
    }

    /** Plus sends the quantity change, the row menu deletes or moves to favourites. */
    @Test
    public void quantityDeleteAndCollect() throws Exception {
        Activity cart = openCart(cart(1, 1, "", ""));

        Host.answer(data.getRoot(), "/cart/updateCartNum/", cart(2, 1, "", ""));
        click(view(cart, R.id.buy_amount_increase));
        assertEquals("r1", last("/cart/updateCartNum/").params.get("row_id"));
        // Plus from quantity 1 sends quantity 1, not the new total 2; the shown amount comes from
        // the answer, 59 × 2 = 118.
        assertEquals("1", last("/cart/updateCartNum/").params.get("quantity"));
        assertTrue(Host.texts(cart).toString(), Host.texts(cart).contains("¥118"));

        Host.answer(data.getRoot(), "/cart/delete/", cart(2, 1, "", ""));
        // Row index 2 is r2 and menu entry 1 deletes it.
        menu(cart, 2, 1);
        assertEquals("r2", last("/cart/delete/").params.get("row_id"));

        Host.answer(data.getRoot(), "/collect/index", "{\"code\":200,\"content\":\"Moved\"}");
        // Entry 0 on r1 moves it to favourites: the collect request sends item id 11, the answer's
        // content shows as a toast, and a delete for r1 follows.
        menu(cart, 1, 0);
        assertEquals("11", last("/collect/index").params.get("id"));
        assertEquals("Moved", ShadowToast.getTextOfLatestToast());
        assertEquals("r1", last("/cart/delete/").params.get("row_id"));
    }

    /** A gift, another promotion and the mibean exchange are chosen in the cart. */
    @Test
    public void choosesGiftPromotionAndMibean() throws Exception {
        // Gives the group promotion p1 with two gifts; g2 has item_size S, which the choice must
        // send along.
        String group = "\"promotion\":{\"id\":\"p1\",\"type\":\"full_gift\",\"title\":\"Gift over 99\",\"is_valid\":true,"
                + "\"gift_lists\":[{\"id\":\"g1\",\"name\":\"Spoon\",\"stock_quantity\":5},{\"id\":\"g2\",\"name\":\"Cup\",\"stock_quantity\":5,\"item_size\":\"S\"}]},";
        // Adds two promotion choices and an unexchanged mibean offer to r1 through the %s in ROWS,
        // hence the leading comma.
        String row = ",\"promotion_lists\":[{\"id\":\"p1\",\"type\":\"full_gift\",\"exten\":\"Gift over 99\"},{\"id\":\"p2\",\"type\":\"full_reduce\",\"exten\":\"10 off 100\"}],"
                + "\"mibean\":{\"preWords\":\"Use beans\",\"miBeanWords\":\"100 beans\",\"isExchange\":0}";
        String answer = cart(1, 1, group, row);
        Activity cart = openCart(answer);
        // Each choice is answered with the same cart, so the screen stays the same between steps.
        for (String path : new String[] {"/cart/chooseGift/", "/cart/choosePromotion/", "/cart/mibeanExChange/"}) {
            Host.answer(data.getRoot(), path, answer);
        }

        click(view(cart, R.id.choose_gift_button));
        // Index 1 picks the second gift, Cup (g2); a plain performClick is enough because the
        // confirm click settles.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.select_gift_layout).get(1).performClick();
        click(dialogView(R.id.select_gift_confirm_btn));
        assertEquals("g2", last("/cart/chooseGift/").params.get("gift_id"));
        assertEquals("p1", last("/cart/chooseGift/").params.get("promotion_id"));
        assertEquals("S", last("/cart/chooseGift/").params.get("item_size"));

        click(view(cart, R.id.change_promotion_textView));
        // The second promotion entry is p2, the one the request must carry.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.main_layout).get(1).performClick();
        click(dialogView(R.id.change_promotion_confirm_btn));
        assertEquals("r1", last("/cart/choosePromotion/").params.get("row_id"));
        assertEquals("p2", last("/cart/choosePromotion/").params.get("promotion_id"));

        click(view(cart, R.id.mibean_btn));
        assertEquals("r1", last("/cart/mibeanExChange/").params.get("row_id"));
        // isExchange 0 in the answer, so the button asks for is_exchange 1.
        assertEquals("1", last("/cart/mibeanExChange/").params.get("is_exchange"));
    }

    /** Checkout asks for the logged-in user's checkout and opens the checkout screen; logged out, login. */
    @Test
    public void checkoutOpensCheckoutOrLogin() throws Exception {
        Activity cart = openCart(cart(1, 1, "", ""));
        // No login has been made yet in this test, so checkout starts the login screen and sends
        // no checkout request.
        click(view(cart, R.id.checkout_textView));
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertNull(last("/order/checkout/"));

        // The same cart screen is reused after logging in, so the second click now reaches
        // checkout.
        login("u1", "s1");
        Host.answer(data.getRoot(), "/order/checkout/", com.mia.miababy.module.shopping.checkout.CheckoutJobsTest.CHECKOUT);
        click(view(cart, R.id.checkout_textView));
        // origina_price_flag 0 marks the normal checkout; the second-kill retry in checkoutAnswers
        // sends 1.
        assertEquals("0", last("/order/checkout/").params.get("origina_price_flag"));
        Intent next = Host.nextStarted();
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Product", next.getStringExtra("CheckOutType"));
    }

    /** With no answer the cart shows the error page; its retry loads an empty cart, which hides the bar. */
    @Test
    public void loadErrorThenEmptyCart() throws Exception {
        // No cart-info answer is registered here, so loading fails and the error page shows.
        ActivityNavigator.openCart(Robolectric.setupActivity(Activity.class));
        Activity cart = Host.openNext();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.page_view_network_error).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.oneclick_checkout_layout).getVisibility());

        // An empty cart: official_total 0, no row_infos and a zero amount.
        Host.answer(data.getRoot(), "/cart/info/", "{\"code\":200,\"content\":{\"official_total\":0,\"cart_total\":{\"settle_amount\":0.0}}}");
        click(view(cart, R.id.page_view_refresh));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.oneclick_checkout_layout).getVisibility());
        // An empty cart shows no Edit text.
        assertTrue(Host.texts(cart).toString(), !Host.texts(cart).contains("Edit"));
    }

    /** Minus at quantity 1 asks before deleting the row; a second change within 500 ms is refused. */
    @Test
    public void minusAtOneDeletesAndFastChangesAreRefused() throws Exception {
        Activity cart = openCart(cart(1, 1, "", ""));
        // Minus at quantity 1 sends no update and opens a confirm dialog instead.
        click(view(cart, R.id.buy_amount_decrease));
        assertNull(last("/cart/updateCartNum/"));
        Host.answer(data.getRoot(), "/cart/delete/", cart(1, 1, "", ""));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("r1", last("/cart/delete/").params.get("row_id"));

        Host.answer(data.getRoot(), "/cart/updateCartNum/", cart(2, 1, "", ""));
        View plus = view(cart, R.id.buy_amount_increase);
        // Two clicks with no settle in between fall within the refusal window, so the second is
        // refused with a toast.
        plus.performClick();
        plus.performClick();
        Host.settle();
        assertEquals("Too fast, please try again in a moment", ShadowToast.getTextOfLatestToast());
        // Counts every recorded updateCartNum request over the whole test; the earlier minus sent
        // none, so exactly one must come from the two plus clicks.
        int sentCount = 0;
        for (BackendStandIn.Recorded request : backend.requests()) {
            sentCount += request.path.equals("/cart/updateCartNum/") ? 1 : 0;
        }
        assertEquals(1, sentCount);
    }

    /** Checkout answers: unavailable items stop it, a second-kill notice re-checks out with the flag once. */
    @Test
    public void checkoutAnswers() throws Exception {
        login("u1", "s1");
        Activity cart = openCart(cart(1, 1, "", ""));
        // wrong_items lists unavailable items, so checkout stops and shows a dialog instead of
        // starting a screen.
        Host.answer(data.getRoot(), "/order/checkout/", "{\"code\":200,\"content\":{\"wrong_items\":[{\"item_name\":\"Baby bottle\"}]}}");
        click(view(cart, R.id.checkout_textView));
        assertNull(Host.nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Code 44001 with an alert shows a confirm dialog whose positive button sends checkout
        // again with the flag.
        Host.answer(data.getRoot(), "/order/checkout/", "{\"code\":44001,\"alert\":\"Second-kill limit reached\"}");
        click(view(cart, R.id.checkout_textView));
        // Answered before the confirm so the retry gets a full checkout.
        Host.answer(data.getRoot(), "/order/checkout/", com.mia.miababy.module.shopping.checkout.CheckoutJobsTest.CHECKOUT);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", last("/order/checkout/").params.get("origina_price_flag"));
        OrderCheckoutInfoContent checkout = (OrderCheckoutInfoContent) Host.nextStarted().getSerializableExtra("CheckOut");
        // The checkout handed to the next screen carries secondKillCheckoutLimitFlag 1.
        assertEquals(1, checkout.secondKillCheckoutLimitFlag);

        // A later checkout sends flag 0 again, so the flag applies to one retry only.
        click(view(cart, R.id.checkout_textView));
        assertEquals("0", last("/order/checkout/").params.get("origina_price_flag"));
    }

    /** Long-presses the cart's nth ticked row (0 is the store) and picks the menu entry. */
    private void menu(Activity cart, int row, int entry) {
        // Indexes count visible ticks, so 0 is the store header and 1 and 2 are r1 and r2.
        View tick = views(cart.getWindow().getDecorView(), R.id.select_checkBox).get(row);
        View rowView = tick;
        // The tick itself is not long-clickable; the walk climbs to the row view that owns the
        // long-press menu.
        while (!rowView.isLongClickable()) {
            rowView = (View) rowView.getParent();
        }
        rowView.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The entry is passed as both position and id, with no view.
        menu.getListView().performItemClick(null, entry, entry);
        Host.settle();
    }
}
