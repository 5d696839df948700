/*
 * Tests the yearly package payment that a web page asks for through the app's JS bridge. The test
 * opens a URL in a web screen and finds the WebView in its view tree. It then hands a bridge
 * command to the WebView client as a "miajsbridge:" URL and waits until the app loads a
 * "javascript:" callback back into the page. The price and signing answers have to be registered
 * before payFromPage runs, because the signed order string is built from the price answer.
 */
package com.mia.miababy.module.webview.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PackageYearPayJobsTest extends BackendTest {

    @Before
    public void setUp() throws Exception {
        login("u1", "s1");
    }

    /**
     * Depth-first search that checks the view itself first and then the children in index order;
     * returns the first WebView found, or null when the tree holds none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page's script asks the app to pay the yearly package; returns what the app answers the page. */
    static String payFromPage(WebView page, String platform) throws Exception {
        // Loading a blank page resets the last loaded URL, so the wait loop below can't stop early
        // on the callback from an earlier call, such as the Alipay answer when the WeChat call
        // follows.
        page.loadUrl("about:blank");
        String command = "{\"callbackId\":\"cb1\",\"commandName\":\"packYearPay\",\"arguments\":{\"orderId\":\"y1\",\"platform\":\"" + platform + "\"}}";
        // The command JSON is URL-encoded and prefixed with the bridge scheme, then passed
        // straight to shouldOverrideUrlLoading, the way a page navigation would reach the client.
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "miajsbridge:" + URLEncoder.encode(command, "UTF-8"));
        // The Alipay SDK answers from its own thread; it is given up to a minute.
        for (int i = 0; i < 100 && !Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:"); i++) {
            // The loop stops at the first "javascript:" URL or after 100 rounds; when it runs out,
            // the returned URL is whatever was loaded last and the caller's assertions fail.
            Host.settle();
        }
        return Shadows.shadowOf(page).getLastLoadedUrl();
    }

    /** The web page's yearly package is paid by Alipay (signed, ends unpaid) or WeChat (not in this build). */
    @Test
    public void webPagePaysYearlyPackage() throws Exception {
        ActivityNavigator.openUrl(Robolectric.setupActivity(Activity.class), "https://h5.shop.example/pack-year");
        WebView page = webView(Host.openNext().getWindow().getDecorView());

        // The 199.00 here must come back as total_fee in the string sent for signing.
        Host.answer(data.getRoot(), "/order/alipayprice/", "{\"code\":200,\"content\":{\"pay_price\":\"199.00\"}}");
        Host.answer(data.getRoot(), "/alipay/getNPackYearRsasign/", "{\"code\":200,\"content\":\"SIGNED\"}");
        String answer = payFromPage(page, "aliPay");
        assertEquals("y1", last("/order/alipayprice/").params.get("superior_order_code"));
        String signed = last("/alipay/getNPackYearRsasign/").params.get("sign_data");
        // out_trade_no comes from the page's orderId y1 and total_fee from the price answer, so
        // the signed string joins both inputs.
        assertTrue(signed, signed.contains("out_trade_no=\"y1\"") && signed.contains("total_fee=\"199.00\""));
        // The callback id cb1 matches the one in the command.
        assertTrue(answer, answer.startsWith("javascript:__miaJs_callback('cb1'") && answer.contains("\"code\":1002"));
        // No progress dialog may still be showing once the page has its answer.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof MYProgressDialog && dialog.isShowing());
        }

        // Reuses the same page; the WeChat path answers with the same code 1002.
        answer = payFromPage(page, "wxPay");
        assertTrue(answer, answer.contains("\"code\":1002"));
    }
}
