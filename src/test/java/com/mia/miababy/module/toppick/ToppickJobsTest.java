/*
 * Drives the toppick screens under Robolectric against answered backend paths: a product link that
 * lands on the toppick detail, the factory verification and index pages, and the report form from
 * its checks through to publishing. Each test first registers responses with answer, then opens a
 * screen through a deep link or ActivityNavigator and takes the started activity with
 * Host.openNext. It then checks the parameters recorded for each path and the texts the screen
 * shows. openPickDetail holds the shared detail setup, so its three tests differ only in the
 * sale-info answer.
 */
package com.mia.miababy.module.toppick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.toppick.detail.ToppickProductDetailActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ToppickJobsTest extends BackendTest {

    /** Opens product 1001's link as a toppick product (pick info "Picked Bamboo Towel") with the given sale info, or none when null. */
    private Activity openPickDetail(String saleInfo) throws Exception {
        // The type answer names /item/saleInfo/ as the sale-info path, and the tests later find it
        // requested with the same id 1001.
        answer("/item/type/", "{\"product_type\":2,\"type_info\":{\"type\":1,\"url\":\"/item/saleInfo/\"}}");
        answer("/item/pickinfo/", "{\"product_info\":{\"id\":\"1001\",\"name\":\"Picked Bamboo Towel\",\"item_top_pics\":[]}}");
        // With null, no answer is registered for the sale-info path, which is the failed load
        // pickDetailShowsSaleInfoError depends on.
        if (saleInfo != null) {
            answer("/item/saleInfo/", saleInfo);
        }
        // The link is opened first, and openNext returns the next activity it starts; the first
        // test expects that to be ToppickProductDetailActivity.
        Host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("miyabaobei://productDetail?id=1001")));
        return Host.openNext();
    }

    /** A product link of a toppick product opens the toppick detail with its pick info and price. */
    @Test
    public void toppickLinkOpensThePickDetail() throws Exception {
        Activity detail = openPickDetail("{\"saleInfo\":{\"sale_price\":29.0,\"pick_status\":1},\"button_list\":[{\"type\":1,\"display_main_text\":\"Add to cart\"}]}");

        assertEquals(ToppickProductDetailActivity.class, detail.getClass());
        assertEquals("1001", first("/item/pickinfo/").params.get("id"));
        assertEquals("1001", first("/item/saleInfo/").params.get("id"));
        // Opening the detail also requests recommendations, tagged with type pick.
        assertEquals("pick", first("/recommend/getRecommendItem/").params.get("type"));
        // The collected texts double as the failure message, so a miss shows what the screen did
        // hold.
        assertTrue(Host.texts(detail).toString(), Host.texts(detail).containsAll(Arrays.asList("Picked Bamboo Towel", "Add to cart")));
    }

    /** Sale info that carries no saleInfo part still lets the pick detail list its product. */
    @Test
    public void pickDetailShowsWithoutSaleInfoPart() throws Exception {
        // This answer has a button_list but no saleInfo object, so the detail must cope without
        // that part and still show the pick name.
        Activity detail = openPickDetail("{\"button_list\":[{\"type\":1,\"display_main_text\":\"Add to cart\"}]}");

        assertTrue(Host.texts(detail).toString(), Host.texts(detail).contains("Picked Bamboo Towel"));
    }

    /** Sale info that fails to load shows the network error page. */
    @Test
    public void pickDetailShowsSaleInfoError() throws Exception {
        Activity detail = openPickDetail(null);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.page_view_network_error).getVisibility());
    }

    /** The factory verification shows the factory; the history and beta index links list theirs. */
    @Test
    public void factoryVerificationAndIndexesLoad() throws Exception {
        answer("/pick/verifiFactoryInfo/", "{\"verifi_factory\":{\"item_name\":\"Bamboo Towel\",\"location\":\"Hangzhou\"},"
                + "\"verifi_user\":[{\"name\":\"Inspector Li\",\"role\":\"Engineer\"}]}");
        answer("/pick/verifiFactoryIndex/", "{\"verifi_factory\":[{\"item_name\":\"Cotton Swaddle\",\"location\":\"Ningbo\"}]}");
        answer("/pick/betaindex/", "{\"items\":[{\"name\":\"Silicone Bib\",\"pick_price\":\"19\",\"status\":\"1\",\"stock_quantity\":30}]}");
        // A bare, set-up Activity serves only as the context the navigator starts from, and the
        // same caller opens all three screens.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openFactoryCheckoutDetail(caller, "f4");
        Activity factory = Host.openNext();
        // The id f4 reaches the info request unchanged.
        assertEquals("f4", first("/pick/verifiFactoryInfo/").params.get("id"));
        assertTrue(Host.texts(factory).toString(), Host.texts(factory).contains("Inspector Li"));

        ActivityNavigator.openUrl(caller, "miyabaobei://factory_checkout_history");
        Activity history = Host.openNext();
        // Both index lists ask for page 1 on their first load.
        assertEquals("1", first("/pick/verifiFactoryIndex/").params.get("page"));
        assertTrue(Host.texts(history).toString(), Host.texts(history).contains("Cotton Swaddle"));

        ActivityNavigator.openUrl(caller, "miyabaobei://beta_index");
        Activity beta = Host.openNext();
        assertEquals("1", first("/pick/betaindex/").params.get("page"));
        assertTrue(Host.texts(beta).toString(), Host.texts(beta).contains("Silicone Bib"));
    }

    /** The report form loads the bought product; too short a report, or too few pictures, is refused. */
    @Test
    public void reportFormChecksTextAndPictures() throws Exception {
        answer("/koubei/issue_init/", "{\"item_info\":{\"item_name\":\"Picked Bamboo Towel\"}}");
        ActivityNavigator.openToppickReportCreate(Robolectric.buildActivity(Activity.class).setup().get(), "o8", "1001", "SINGLE");
        Activity report = Host.openNext();

        assertEquals("1001", first("/koubei/issue_init/").params.get("item_id"));
        assertTrue(Host.texts(report).toString(), Host.texts(report).contains("Picked Bamboo Towel"));
        // With the content still empty, publishing stops at the text-length check, so the latest
        // toast is the too-short message.
        report.findViewById(R.id.header_right_btn).performClick();
        assertEquals(report.getString(R.string.toppick_report_create_validate_content_less_min), ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.toppick_report_content)).setText(new String(new char[60]).replace('\0', 'a'));
        report.findViewById(R.id.header_right_btn).performClick();
        assertEquals(report.getString(R.string.toppick_report_create_validate_image_less_min), ShadowToast.getTextOfLatestToast());
    }

    /** Back on the report form before its product has loaded leaves the form. */
    @Test
    public void backBeforeTheReportFormLoadsLeaves() throws Exception {
        ActivityNavigator.openToppickReportCreate(Robolectric.buildActivity(Activity.class).setup().get(), "o8", "1001", "SINGLE");
        Activity report = Host.openNext();

        // No issue_init answer is registered, so back is pressed while the product is still
        // unloaded.
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }

    /** A report with text and three pictures passes the word check, uploads the pictures and is published. */
    @Test
    public void reportWithPicturesIsPublished() throws Exception {
        answer("/koubei/issue_init/", "{\"item_info\":{\"item_name\":\"Picked Bamboo Towel\"}}");
        answer("/group/checkSensitiveWords/", "{}");
        answer("/upload/pic/", "\"https://img.example/p.jpg\"");
        answer("/item/createKoubei/", "{}");
        ActivityNavigator.openToppickReportCreate(Robolectric.buildActivity(Activity.class).setup().get(), "o8", "1001", "SINGLE");
        Activity report = Host.openNext();
        ((EditText) report.findViewById(R.id.toppick_report_content)).setText(new String(new char[60]).replace('\0', 'a'));

        // Tapping the add tip starts the picker for a result; its intent is read back below and
        // answered with the three files.
        report.findViewById(R.id.toppick_report_image_add_tip).performClick();
        ArrayList<LocalMediaFile> pictures = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each picture is a real 8x8 PNG written to a file from data.newFile, so the upload
            // has file bytes to read.
            File file = data.newFile("p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(new LocalMediaFile(file.getPath(), file.getName(), 0));
        }
        Intent picked = Shadows.shadowOf(report).getNextStartedActivityForResult().intent;
        // The result carries the list under the key output with RESULT_OK, which the form takes as
        // the chosen pictures.
        Shadows.shadowOf(report).receiveResult(picked, Activity.RESULT_OK, new Intent().putExtra("output", pictures));
        report.findViewById(R.id.header_right_btn).performClick();
        // Publishing is a chain of requests, and settling three times lets the chain reach the
        // createKoubei call before the checks below.
        for (int i = 0; i < 3; i++) {
            Host.settle();
        }

        // first is called here only to require the word-check request; the returned record is not
        // examined.
        first("/group/checkSensitiveWords/");
        // One upload per picture, three in all.
        assertEquals(3, sent("/upload/pic/").size());
        BackendStandIn.Recorded publish = first("/item/createKoubei/");
        assertEquals("o8", publish.params.get("order_code"));
        assertEquals("1001", publish.params.get("item_id"));
        // The uploaded picture URL must appear in image_infos, which ties the publish request to
        // the upload answers.
        assertTrue(publish.params.get("image_infos"), publish.params.get("image_infos").contains("https://img.example/p.jpg"));
    }
}
