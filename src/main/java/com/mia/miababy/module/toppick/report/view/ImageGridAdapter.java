/*
 * Feeds the report's image grid from the parent view's media list: one cover cell per picked file
 * plus, while fewer than nine are picked, a trailing add button. Cells are created once per view
 * type and rebound on reuse, and binding also sets a default cover and shows the title only on the
 * selected file.
 */
package com.mia.miababy.module.toppick.report.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mia.miababy.exp.R;

final class ImageGridAdapter extends BaseAdapter {
    final ToppickReportCreateView parentView;

    ImageGridAdapter(ToppickReportCreateView parent) {
        super();
        this.parentView = parent;
    }

    @Override
    public final int getCount() {
        int size = parentView.mediaList != null ? parentView.mediaList.size() : 0;
        // Example: 3 files give 4 cells, the last being the add button; 9 files give 9, so no
        // button appears at the limit; an empty list gives no cells at all.
        return size != 0 ? (size < 9 ? size + 1 : size) : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions past the last file are the add button, view type 1.
        return position < parentView.mediaList.size() ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View result = convertView;
        if (result == null) {
            if (viewType == 0) {
                ToppickReportImageCoverView imageView = new ToppickReportImageCoverView(parentView.getContext());
                result = imageView;
                imageView.setOnCoverImageChanged(parentView);
            } else if (viewType == 1) {
                ImageView pickerButton = new android.widget.ImageView(parentView.getContext());
                result = pickerButton;
                // The add button gets the id that the parent's onClick maps to opening the media
                // picker.
                result.setId(android.R.id.button2);
                result.setOnClickListener(parentView);
            }
        }

        if (viewType == 0) {
            // With nothing selected yet, binding the first cell makes the first file the default
            // cover.
            if (position == 0 && parentView.selectedMedia == null) {
                parentView.selectedMedia = parentView.mediaList.get(position);
            }

            ToppickReportImageCoverView coverView = (ToppickReportImageCoverView) result;
            coverView.showMedia(parentView.mediaList, position);

            if (parentView.selectedMedia != null && parentView.selectedMedia.equals(parentView.mediaList.get(position))) {
                coverView.showTitle();
            } else {
                coverView.hideTitle();
            }
        }

        if (viewType == 1) {
            ((android.widget.ImageView) result).setImageResource(R.drawable.publish_add_pic_button);
        }

        return result;
    }
}
