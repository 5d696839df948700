package com.mia.miababy.module.yuer.growthrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.yuer.growthrecord.recorditem.GrowthRecordItemView;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import start.BackendTest;
import start.Host;

import static com.mia.miababy.module.headline.HeadlineJobsTest.find;

@RunWith(RobolectricTestRunner.class)
public class GrowthJobsTest extends BackendTest {

    /**
     * Plain activity used only as the context that ActivityNavigator starts screens from.
     */
    private Activity from;
    /**
     * Passed to the add screens; birthRecordDatedOnBirthday changes its birthday before use.
     */
    private BabyInfo baby;

    @Before
    public void setUp() throws Exception {
        from = Robolectric.buildActivity(Activity.class).setup().get();
        login("u1", "s1");
        baby = new BabyInfo();
        baby.id = "b1";
        baby.baby_birthday = "2024-01-10";
        baby.baby_sex = 1;
        answer("/home/growth_standard", "{\"guide_url\":{},\"standard_height\":\"60\"}");
    }

    /** The growth record lists the baby's records; one opens that day's detail. */
    @Test
    public void recordListOpensDay() throws Exception {
        answer("/home/baby_record", "{\"baby_info\":{\"id\":\"b1\",\"baby_birthday\":\"2024-01-10\"},\"baby_record_list\":"
                + "[{\"date\":\"2024-03-10\",\"accurate_day\":\"2024-03-10\",\"born_days\":\"60\",\"born_days_text\":\"2 months\",\"height\":58.5,\"weight\":5.6}],\"first_record_show\":1}");
        answer("/home/baby_record_detail", "{\"baby_info\":{\"id\":\"b1\"},\"baby_record\":{\"date\":\"2024-03-10\",\"height\":58.5,\"weight\":5.6}}");
        ActivityNavigator.openYuerGrowthRecordWithType(from);
        Activity list = Host.openNext();

        // The first list request sends no after_date.
        assertTrue(sent("/home/baby_record").get(0).params.get("after_date") == null);
        ListView rows = find(list.getWindow().getDecorView(), ListView.class);
        // The index is the header count plus one, so one adapter row sits between the headers and
        // the record row read here.
        GrowthRecordItemView row = (GrowthRecordItemView) rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
        // The row shows the record's born_days_text, "2 months", rather than its date.
        assertTrue(((TextView) row.findViewById(R.id.yuer_growth_record_item_date)).getText().toString().startsWith("2 months"));
        row.performClick();
        Host.openNext();
        // accurate_day is sent as "60", the record's born_days, and not as its date string.
        assertEquals("60", sent("/home/baby_record_detail").get(0).params.get("accurate_day"));
    }

    /** A measurement with a picked and cropped photo uploads the photo, then saves the record with its URL. */
    @Test
    public void addRecordWithPhoto() throws Exception {
        // The upload answer is a bare JSON string; its value is saved later as record_pic.
        answer("/upload/pic/", "\"http://img/p1.jpg\"");
        answer("/home/set_baby_record", "{}");
        ActivityNavigator.openGrowthAddRecordWithSize(baby, 1, from);
        Activity add = Host.openNext();
        BackendStandIn.Recorded standard = sent("/home/growth_standard").get(0);
        assertEquals("2024-01-10", standard.params.get("baby_birthday"));
        assertEquals("1", standard.params.get("baby_sex"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = data.newFile("baby.jpg");
        // Three bytes are enough because only the uploaded file's name is checked.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        add.findViewById(R.id.yuer_selected_bady_pic).performClick();
        ArrayList<LocalMediaFile> picked = new ArrayList<LocalMediaFile>();
        picked.add(new LocalMediaFile(photo.getPath(), "baby.jpg", 0));
        // The first result answers with the list of picked files, and the second returns the path
        // as the cropped output.
        shadowOf(add).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("output", picked));
        shadowOf(add).receiveResult(Host.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("output", photo.getPath()));
        ((EditText) add.findViewById(R.id.yuer_height_item).findViewById(R.id.yuer_info_value)).setText("250");
        ((EditText) add.findViewById(R.id.yuer_weight_item).findViewById(R.id.yuer_info_value)).setText("6.2");
        // Height 250 gets the format error toast; the first recorded save below has height 61, so
        // this attempt sent no save.
        add.findViewById(R.id.yuer_growth_start_record).performClick();
        assertEquals(add.getString(R.string.yuer_growth_format_error), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.yuer_height_item).findViewById(R.id.yuer_info_value)).setText("61");
        add.findViewById(R.id.yuer_growth_start_record).performClick();
        // Settling lets the photo upload finish before the save, which carries the upload's URL.
        Host.settle();
        BackendStandIn.Recorded upload = sent("/upload/pic/").get(0);
        assertEquals("app_group", upload.params.get("type"));
        // files maps a form field to its file names; the photo goes up as the "pic" part.
        assertEquals("baby.jpg", upload.files.get("pic")[0]);
        BackendStandIn.Recorded save = sent("/home/set_baby_record").get(0);
        assertEquals("b1", save.params.get("baby_id"));
        assertEquals("61", save.params.get("height"));
        assertEquals("6.2", save.params.get("weight"));
        assertEquals("http://img/p1.jpg", save.params.get("record_pic"));
    }

    /** A measurement without a photo uploads nothing and saves the record. */
    @Test
    public void addRecordWithoutPhoto() throws Exception {
        answer("/home/set_baby_record", "{}");
        ActivityNavigator.openGrowthAddRecordWithSize(baby, 1, from);
        Activity add = Host.openNext();
        ((EditText) add.findViewById(R.id.yuer_height_item).findViewById(R.id.yuer_info_value)).setText("61");
        ((EditText) add.findViewById(R.id.yuer_weight_item).findViewById(R.id.yuer_info_value)).setText("6.2");
        add.findViewById(R.id.yuer_growth_start_record).performClick();
        Host.settle();
        // sent gives an empty list when nothing was requested on that path.
        assertTrue(sent("/upload/pic/").isEmpty());
        assertEquals("61", sent("/home/set_baby_record").get(0).params.get("height"));
    }

    /** A birth record is dated on the birthday's day, also when the birthday carries a time; that date is asked for and saved. */
    @Test
    public void birthRecordDatedOnBirthday() throws Exception {
        answer("/home/set_baby_record", "{}");
        // A birthday with a time part: the screen shows and sends only its date.
        baby.baby_birthday = "2024-01-10 08:30:00";
        ActivityNavigator.openGrowthAddRecordBorn(baby, 0, from);
        Activity add = Host.openNext();
        assertEquals("2024-01-10", ((TextView) add.findViewById(R.id.yuer_edit_date_tv)).getText().toString());
        // The growth standard request also asks for the birthday's date as record_date.
        assertEquals("2024-01-10", sent("/home/growth_standard").get(0).params.get("record_date"));

        ((EditText) add.findViewById(R.id.yuer_height_item).findViewById(R.id.yuer_info_value)).setText("50");
        ((EditText) add.findViewById(R.id.yuer_weight_item).findViewById(R.id.yuer_info_value)).setText("3.3");
        add.findViewById(R.id.yuer_growth_start_record).performClick();
        Host.settle();
        // The save is dated on that same day, not on the day the test runs.
        assertEquals("2024-01-10", sent("/home/set_baby_record").get(0).params.get("date"));
    }
}
