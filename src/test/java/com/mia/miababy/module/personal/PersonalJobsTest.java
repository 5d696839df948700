package com.mia.miababy.module.personal;

import static com.mia.miababy.module.order.OrderJobsTest.click;
import static com.mia.miababy.module.order.OrderJobsTest.clickRow;
import static com.mia.miababy.module.order.OrderJobsTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import backend.BackendStandIn;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;
    private Application app;
    private Activity base;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
        app = RuntimeEnvironment.getApplication();
        MYUser user = new MYUser();
        user.id = "7";
        user.auth_session = "s7";
        UserSessionApi.login(user);
        base = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void answer(String path, String content) throws Exception {
        Host.answer(data.getRoot(), path, "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    private List<BackendStandIn.Recorded> sent(String path) {
        List<BackendStandIn.Recorded> found = new ArrayList<>();
        for (BackendStandIn.Recorded request : backend.requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private BackendStandIn.Recorded last(String path) {
        List<BackendStandIn.Recorded> found = sent(path);
        return found.get(found.size() - 1);
    }

    private static void pick(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, 0);
    }

    private static EditText field(Activity activity, int id) {
        return ((MYDeleteEditText) activity.findViewById(id)).getEditText();
    }

    /** Job 69: the address list adds an address picked down to its town, and an edited one is deleted. */
    @Test
    public void addressListAddsAndDeletesAddresses() throws Exception {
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
        for (int level = 0; level < 4; level++) {
            pick(0);
        }
        ((CommonHeader) editor.findViewById(R.id.commonHeader)).getRightButton().performClick();
        Host.settle();

        BackendStandIn.Recorded add = last("/address/add/");
        assertEquals("110000", add.params.get("prov"));
        assertEquals("110101", add.params.get("area"));
        assertEquals("110101001", add.params.get("street"));
        assertEquals("Li Lei", add.params.get("name"));
        assertEquals("13800000000", add.params.get("mobile"));
        assertTrue(editor.isFinishing());
        shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        Host.settle();
        assertEquals(2, sent("/address/lists/").size());

        clickRow(list, "Han Meimei");
        Activity edit = Host.openNext();
        edit.findViewById(R.id.delete_btn_add).performClick();
        confirm();
        assertEquals("5", last("/address/delete/").params.get("id"));
        assertTrue(edit.isFinishing());
    }
}
