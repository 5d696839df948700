/*
 * Adapter that draws each MYSpuInfo as a small-style SuiteView and can recolor the rows with a
 * CouponTheme. setSpuInfos and setTheme only store references, and rows pick them up the next time
 * getView runs.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.module.product.detail.view.SuiteView;
import com.mia.miababy.module.toppick.detail.blocks.CouponTheme;

import java.util.ArrayList;

public final class SpuAdapter extends BaseAdapter {
	private ArrayList<MYSpuInfo> spuInfos;
    private CouponTheme theme;
	private Context context;

	public SpuAdapter(Context shareTagActivity) {
		this.context = shareTagActivity;
	}

    /**
     * A null theme leaves rows in their default colors, because getView applies the theme only
     * when it is non-null.
     */
    public final void setTheme(CouponTheme theme){
        this.theme = theme;
    }
	
	public final void setSpuInfos(ArrayList<MYSpuInfo> spuInfos) {
		this.spuInfos = spuInfos;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty.
		return spuInfos == null ? 0 : spuInfos.size();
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            // Every row is created in the Small suite style, and a recycled row is cast back to
            // SuiteView.
            view = new SuiteView(context, MYSpuInfo.SuiteStyle.Small);
        }
		SuiteView suiteView = (SuiteView) view;
        suiteView.setData(this.spuInfos.get(position));
        // Applied after setData so the theme colors are set last on the bound row.
        if(theme != null) suiteView.setThemeColor(theme);
		return view;
	}
}
