package start;

import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import backend.BackendStandIn;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the job tests share: the backend stand-in on a fresh data folder for each test, its answers,
 * the requests it got, and a signed-in user. Each test ends signed out.
 */
public abstract class BackendTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected BackendStandIn backend;

    @Before
    public void startBackend() throws IOException {
        backend = Host.backend(data.getRoot());
    }

    @After
    public void stopBackend() {
        UserSessionApi.logout();
        backend.stop();
    }

    /** Answers the API path with code 200 and the given content. */
    protected void answer(String path, String content) throws IOException {
        Host.answer(data.getRoot(), path, "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    /** The requests sent to the path, in the order they came. */
    protected List<BackendStandIn.Recorded> sent(String path) {
        List<BackendStandIn.Recorded> found = new ArrayList<BackendStandIn.Recorded>();
        for (BackendStandIn.Recorded request : backend.requests()) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The page asked for by each request sent to the path, in the order they came. */
    protected List<String> sentPages(String path) {
        List<String> pages = new ArrayList<String>();
        for (BackendStandIn.Recorded request : sent(path)) {
            pages.add(request.params.get("page"));
        }
        return pages;
    }

    /** The shown tab of the given type among the activity's fragments, or null. */
    protected static <T extends Fragment> T shownTab(FragmentActivity activity, Class<T> type) {
        T tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tab = fragment.getUserVisibleHint() && type.isInstance(fragment) ? type.cast(fragment) : tab;
        }
        return tab;
    }

    /** The first request sent to the path; fails when none was. */
    protected BackendStandIn.Recorded first(String path) {
        List<BackendStandIn.Recorded> found = sent(path);
        assertFalse("not sent: " + path + " among " + backend.requests().size(), found.isEmpty());
        return found.get(0);
    }

    /** The last request sent to the path, or null when none was. */
    protected BackendStandIn.Recorded last(String path) {
        List<BackendStandIn.Recorded> found = sent(path);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Signs the user in as the app keeps a session; returns the signed-in user (a cached one with that id is reused). */
    protected static MYUser login(String id, String session) {
        MYUser user = new MYUser();
        user.id = id;
        user.auth_session = session;
        UserSessionApi.login(user);
        return UserSessionApi.getCurrentUser();
    }
}
