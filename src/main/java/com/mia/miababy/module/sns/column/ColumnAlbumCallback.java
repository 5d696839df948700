/*
 * Handles the response to one ColumnAlbumActivity page request and writes straight into the
 * activity's fields. A page 1 response rebuilds the activity's items as an optional user header
 * row, a title row and the articles; later pages only append articles. Missing content or an empty
 * article list ends paging or shows the empty state. Errors show either a full-page error or a
 * toast.
 */
package com.mia.miababy.module.sns.column;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ColumnAlbumDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ColumnAlbumHeader;
import com.mia.miababy.model.ColumnAlbumTextTitle;
import com.mia.miababy.utils.AppUtils;

final class ColumnAlbumCallback extends ApiCallback<ColumnAlbumDTO> {

    /**
     * The page this request asked for; it tells a first-page load from a later one.
     */
    final int page;
    final ColumnAlbumActivity activity;

    ColumnAlbumCallback(ColumnAlbumActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    /**
     * Stops the refresh indicator and clears loading as soon as the answer arrives, before it is
     * handled.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loading = false;
        // albumData is replaced by every successful response, so the full-page error appears only
        // while no response, or a null one, is stored.
        if (this.activity.albumData == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.activity.albumData = (ColumnAlbumDTO) baseDTO;
        // Null response or null content: on page 1 the page shows the empty text; on later pages
        // paging stops.
        if (this.activity.albumData == null || this.activity.albumData.content == null) {
            if (page == 1) {
                this.activity.pageLoadingView.setEmptyText(R.string.sns_column_album_empty_string);
                this.activity.pageLoadingView.showEmpty();
            } else {
                this.activity.hasMore = false;
            }
        } else {
            this.activity.pageLoadingView.showContent();
            // Content is present but has no articles, so there is nothing further to load.
            if (this.activity.albumData.content.article_list == null
                    || this.activity.albumData.content.article_list.isEmpty()) {
                this.activity.hasMore = false;
            }
        }

        if (this.activity.albumData != null && this.activity.albumData.content != null) {
            if (page == 1) {
                // First page: old rows are dropped so that a pull-to-refresh replaces the list
                // rather than appending to it.
                this.activity.items.clear();
                if (this.activity.albumData.content.users != null && !this.activity.albumData.content.users.isEmpty()) {
                    ColumnAlbumHeader header = new ColumnAlbumHeader();
                    header.userList = this.activity.albumData.content.users;
                    this.activity.items.add(header);
                }

                // The title row is added only when there are articles to follow it.
                if (this.activity.albumData.content.article_list != null &&
                        !this.activity.albumData.content.article_list.isEmpty()) {
                    ColumnAlbumTextTitle title = new ColumnAlbumTextTitle();
                    title.title = this.activity.getString(R.string.sns_column_album_title_string);
                    this.activity.items.add(title);
                }
            }

            if (this.activity.albumData.content.article_list != null &&
                    !this.activity.albumData.content.article_list.isEmpty()) {
                this.activity.items.addAll(this.activity.albumData.content.article_list);
            }
            this.activity.adapter.notifyDataSetChanged();
        }

        // Runs on every success, even an empty one; e.g. after a page 1 response, page is 2 for
        // the next load-more.
        this.activity.page++;
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false; this class shows its own errors in onError.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if (baseDTO != null) {
            // Reuses onStart to stop the refresh indicator and clear loading, then shows the empty
            // state with no text.
            this.onStart();
            this.activity.pageLoadingView.setEmptyText("");
            this.activity.pageLoadingView.showEmpty();
        }
    }
}
