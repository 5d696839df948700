// Part of the start's host (Robolectric), not of the app: Robolectric's own TabHost shadow keeps the
// tabs in a list and puts each indicator into the TabHost itself, over the screen, instead of into its
// TabWidget. This shadow declares nothing, so TabHost (and TabSpec, below) run their real code, as on a
// device: the indicators sit in the tab bar and a click on one switches the tab.
package start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** TabHost.TabSpec, likewise running its real code. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
