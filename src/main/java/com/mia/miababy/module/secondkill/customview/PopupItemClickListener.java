/*
 * Handles taps in the popup menu by row position, in the same order as PopupMenuAdapter's titles.
 * The first row opens the reminder screen. The second and third rows call the owner's share and
 * rule callbacks. Any other position does nothing.
 */
package com.mia.miababy.module.secondkill.customview;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityNavigator;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final SecondKillPopupWindow owner;

    PopupItemClickListener(SecondKillPopupWindow window) {
        this.owner = window;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                ActivityNavigator.startMyReminder(this.owner.context);
                break;
            case 1:
                this.owner.listener.onShare();
                break;
            case 2:
                this.owner.listener.onRule();
                break;
            default:
                break;
        }
    }
}
