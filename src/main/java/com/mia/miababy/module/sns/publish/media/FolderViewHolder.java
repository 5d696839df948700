/*
 * Holds the name, cover and indicator views of one folder row and fills them from a Folder. The
 * constructor stores the holder as the row view's tag, so an adapter can get it back when the row
 * is reused.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.Folder;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

public final class FolderViewHolder {

    TextView nameView;
    RatioFrescoImageView coverView;
    ImageView indicatorView;

    public FolderViewHolder(View view) {
        this.coverView = (RatioFrescoImageView)view.findViewById(R.id.cover);
        this.nameView = (TextView)view.findViewById(R.id.name);
        this.indicatorView = (ImageView)view.findViewById(R.id.indicator);
        view.setTag(this);
    }

    public final void bind(Folder folder, boolean isLoadImg) {
        // The label is the folder name followed by getSize() in brackets; for example, a folder
        // named Camera with size 12 reads Camera(12).
        this.nameView.setText(folder.name + "(" + folder.getSize() + ")");
        if(isLoadImg) {
            ImageLoader.display("file://" + folder.cover.path, this.coverView);
        }
        else {
            // When isLoadImg is false, the folder's cover is not read at all.
            ImageLoader.display("", this.coverView);
        }
    }
}
