/*
 * Spaces grid items so that items which are not full-width get a horizontal gap on one side only,
 * and the side alternates. The gap goes on the right when the position plus a running offset is
 * even, and on the left when it is odd. Full-width view types 0, 2 and 4 get no side gap, but they
 * can bump that offset so the alternation restarts after them. setAdapter must be called before
 * layout, because getItemOffsets reads view types from the adapter. reset clears the recorded
 * offsets.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.mia.miababy.exp.R;

public final class AlternatingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing ;
    private boolean enabled ;
    /**
     * Maps a full-width row's position to the offset counter value at that row. SparseArray keeps
     * its keys sorted, which lets findPreviousOffset scan backward.
     */
    private SparseArray<Integer> offsetMap = new SparseArray<>();
    private int offsetCounter = 0 ;
    private SearchResultAdapter adapter;
    private int callCount = 0 ;

    public AlternatingItemDecoration(Context context){
        spacing = context.getResources().getDimensionPixelSize(R.dimen.px5);
    }

    public  void reset(){
        callCount = 0;
        offsetCounter = 0;
        offsetMap.clear();
    }

    public void setAdapter(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the value stored at the largest recorded position strictly below currentPostion, or
     * 0 when there is none. For example, with {3:1, 8:2}, position 5 gives 1 and position 3 gives
     * 0.
     */
    private int findPreviousOffset(int currentPostion){
        int offset = 0 ;

        if(offsetMap.size() != 0){
            for(int i = offsetMap.size() - 1 ; i >=0 ; --i){
                if( offsetMap.keyAt(i) >= currentPostion){
                    continue;
                }
                offset = offsetMap.valueAt(i);
                break;
            }
        }

        return offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);

        int pos = parent.getChildLayoutPosition(view);
        int right = 0;
        int left = 0;

        int type = adapter.getItemViewType(pos);
        // 整行的条目不加左右间距，只记录奇偶偏移
        if(type == 2 || type == 4 || type == 0){
            // The key check stops repeated layout passes from counting the same row twice.
            // Example: a type-2 row at position 4 with no earlier record gives 4+0, which is even,
            // so it stores 4→1. Position 5 then gives 5+1, which is even, so it gets a right gap.
            if(offsetMap.indexOfKey(pos) < 0 &&  (pos + findPreviousOffset(pos)) % 2 == 0){
                offsetMap.put(pos,++offsetCounter);
            }
        }else {
            int offset = findPreviousOffset(pos);
            if((pos + offset) % 2 == 0){
                right = spacing;
            }else {
                left = spacing;
            }
        }
        // Top and bottom always get spacing; left and right are the values chosen above.
        outRect.set(left, spacing ,right, spacing);

        Log.e("执行次数===>",String.valueOf(++callCount));
    }

}
