/*
 * Bottom-sheet dialog that lists Alipay installment options. onCreate sets the layout, places the
 * window at the bottom at screen width and wires the close button. setHbData then stores the
 * options, the listener and the preset index and attaches a new adapter, so it must run after
 * onCreate has set listView.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.AlipayHBInfo;

import java.util.ArrayList;

public final class AlihbDialog extends Dialog {
    private ListView listView;
    /**
     * Kept for AlihbAdapter, which builds its inflater from it.
     */
    Context context;
    /**
     * Index of the chosen option. setHbData seeds it, AlihbCheckedListener updates it, and it is
     * passed to the listener on a row tap.
     */
    int selectedIndex;
    ArrayList<AlipayHBInfo> hbInfos;
    private ImageView closeButton;
    AlihbSelectListener listener;

    public AlihbDialog(Context context) {
        super(context, R.style.push_from_bottom_dialog);
        this.context = context;
    }

    public final void setHbData(ArrayList<AlipayHBInfo> hbInfos, AlihbSelectListener listener, int selectedIndex) {
        this.hbInfos = hbInfos;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        AlihbAdapter adapter = new AlihbAdapter(this);
        this.listView.setAdapter(adapter);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.alihb_list_view);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.getWindow().getAttributes().width = DensityUtil.getScreenWidth();
        this.listView = (ListView)this.findViewById(R.id.list);
        this.closeButton = (ImageView)this.findViewById(R.id.close_btn);
        this.closeButton.setOnClickListener(new AlihbCloseListener(this));
    }
}
