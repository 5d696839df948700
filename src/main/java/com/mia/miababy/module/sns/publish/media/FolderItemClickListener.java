/*
 * Handles a tap in the MediaPicker's folder list by marking the row selected, hiding the list,
 * swapping the grid's contents and scrolling the grid back to the top. It writes straight into
 * MediaPicker's package-private views, adapters and lists, so MediaPicker.setup must already have
 * created them.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.Folder;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final MediaPicker owner;

    FolderItemClickListener(MediaPicker owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.owner.folderAdapter.setSelectedIndex(position);
        this.owner.folderListView.setVisibility(View.GONE);
        // Row 0 stands for all media: it clears currentFolder and shows the full mediaFiles list
        // under the all-media label.
        if (position == 0) {
            this.owner.folderButton.setText(this.owner.getAllLabel());
            this.owner.currentFolder = null;
            this.owner.mediaAdapter.setItems(this.owner.mediaFiles);
        } else {
            Folder folder = (Folder) adapterView.getAdapter().getItem(position);
            // A null item leaves the label, current folder and grid unchanged, although the list
            // has already been hidden.
            if (null != folder) {
                this.owner.currentFolder = folder;
                this.owner.folderButton.setText(this.owner.currentFolder.name);
                this.owner.mediaAdapter.setItems(this.owner.currentFolder.mediaFiles);
            }
        }
        this.owner.recyclerView.scrollToPosition(0);
    }
}
