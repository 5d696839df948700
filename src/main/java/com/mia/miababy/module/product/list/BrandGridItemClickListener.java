/*
 * Opens the url of the tapped brand grid image through ActivityNavigator.
 */
package com.mia.miababy.module.product.list;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityNavigator;

final class BrandGridItemClickListener implements AdapterView.OnItemClickListener {
    final MonopolyDetailFragment fragment;

    BrandGridItemClickListener(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked adapter item is cast to MYImage. A null or empty url opens nothing.
        String url = ((MYImage) this.fragment.brandGridView.getAdapter().getItem(position)).url;
        // Logs the url at error level under the tag "--url--" before the empty check, so null and
        // empty urls are logged too.
        Log.e("--url--", "--" + url);
        if (!TextUtils.isEmpty(url)) {
            ActivityNavigator.openUrlOrScheme(this.fragment.getActivity(), url);
        }
    }
}
