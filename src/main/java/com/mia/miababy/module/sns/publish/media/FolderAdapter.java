/*
 * Feeds the picker's folder ListView with a synthetic "all" row at position 0, followed by one row
 * per Folder. Positions above 0 map to folders.get(position - 1), so getCount is always one more
 * than the folder count and getItem(0) returns null. Row 0 shows allFolderName with the summed
 * file count of all folders and uses the first folder's cover.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.Folder;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends BaseAdapter {

    private boolean showThumbnail = true;
    private Context context;
    private List<Folder> folders = new ArrayList<>();
    /**
     * This is a row index, not a folder index, so 0 means the "all" row. setSelectedIndex redraws
     * only when the value actually changes.
     */
    private int selectedIndex = 0;
    private String allFolderName; // first folder name

    public FolderAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Sums the file counts of every folder; for example, folders holding 3 and 5 files give 8.
     */
    private int getTotalMediaCount() {
        int total = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder folder : folders) {
                total += folder.mediaFiles.size();
            }
        }
        return total;
    }

    private Folder getFolderAt(int position) {
        // Position 0 is the synthetic "all" row and has no Folder behind it.
        if(position == 0) return null;
        return this.folders.get(position - 1);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    public final void setAllFolderName(String name) {
        this.allFolderName = name;
    }

    public final void setFolders(List<Folder> folders) {
        // A non-empty list is kept as given, not copied. Null or empty clears the current list, so
        // folders is never null.
        if (folders != null && folders.size() > 0) this.folders = folders;
        else this.folders.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.folders.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return this.getFolderAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.multi_image_list_item_folder, null);
            holder = new FolderViewHolder(convertView);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        if (holder != null) {
            if(position == 0) {
                // Produces the name followed by the total, for example "All(8)" when allFolderName
                // is "All".
                String folderName = allFolderName + "(" + getTotalMediaCount() + ")";
                holder.nameView.setText(folderName);
                if (folders.size() > 0) {
                    Folder folder = folders.get(0);
                    if(showThumbnail) {
                        if (TextUtils.isEmpty(folder.cover.mThumb)) { // load the original image
                            ImageLoader.loadLocalImage("file://" + folder.cover.path, holder.coverView);
                        }
                        else {  // load thumbnail image
                            ImageLoader.loadLocalImage("file://" + folder.cover.mThumb, holder.coverView);
                        }
                    } else {
                        ImageLoader.loadImage("", holder.coverView);
                    }
                }
            }
            else {
                holder.bind(this.getFolderAt(position), showThumbnail);
            }
            // The indicator is hidden on every row here, whatever selectedIndex is.
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
