/*
 * Action-mode callback that keeps the cut, copy and paste bar from appearing on the certification
 * fields it is attached to.
 */
package com.mia.miababy.module.personal.certify;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class SelectionBlockCallback implements ActionMode.Callback {
    final CertifyActivity activity;

    SelectionBlockCallback(CertifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return false;
    }

    /**
     * Returning false cancels the action mode before it starts, so the other methods have nothing
     * to handle.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }
}
