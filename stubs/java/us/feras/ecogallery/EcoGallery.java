// Small working replacement for EcoGallery: a horizontal row of adapter items, the selected one centred, that is dragged sideways, settles on the item nearest the centre and reports taps.
package us.feras.ecogallery;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

public class EcoGallery extends EcoGalleryAdapterView<Adapter> {

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };
    private final List<View> recycled = new ArrayList<>();
    private final List<Integer> childPositions = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Adapter adapter;
    private int selectedPosition;
    /** How far the row is dragged from the selected item's centred place, in pixels. */
    private int scrollOffset;
    private int itemWidth;

    public EcoGallery(Context context) {
        this(context, null);
    }

    public EcoGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcoGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // There is no onFling, so a flung row stops where the finger leaves it, unlike
            // EcoGallery, which keeps scrolling with the fling's speed.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollOffset -= (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = childPositions.get(i);
                        // The tapped item is clicked but not brought to the centre, whereas
                        // Gallery-style taps also scroll the tapped item into the middle.
                        return performItemClick(child, position, adapter.getItemId(position));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        recycled.clear();
        selectedPosition = 0;
        scrollOffset = 0;
        requestLayout();
    }

    public void setSelection(int position) {
        selectedPosition = position;
        scrollOffset = 0;
        requestLayout();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return handled;
    }

    /** Selects the item nearest the centre once a drag ends. */
    private void settle() {
        // The row jumps straight to the nearest item without animating, whereas EcoGallery scrolls
        // the row into place.
        if (itemWidth > 0 && scrollOffset != 0 && adapter != null && adapter.getCount() > 0) {
            int moved = Math.round((float) -scrollOffset / itemWidth);
            selectedPosition = Math.max(0, Math.min(adapter.getCount() - 1, selectedPosition + moved));
        }
        scrollOffset = 0;
        requestLayout();
    }

    private View obtainView(int position) {
        View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View child = adapter.getView(position, convert, this);
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // This default fills the height, unlike the gallery's default layout params, which
            // wrap content both ways.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, -1, params, true);
        childPositions.add(position);
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getMeasuredHeight(), params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            recycled.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childPositions.clear();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int count = adapter.getCount();
        selectedPosition = Math.max(0, Math.min(count - 1, selectedPosition));
        View selected = obtainView(selectedPosition);
        itemWidth = selected.getMeasuredWidth();
        // Items sit edge to edge, unlike EcoGallery, which puts its set spacing between them.
        int left = (getWidth() - itemWidth) / 2 + scrollOffset;
        layoutChild(selected, left);
        for (int position = selectedPosition - 1, right = left; position >= 0 && right > 0; position--) {
            View child = obtainView(position);
            right -= child.getMeasuredWidth();
            layoutChild(child, right);
        }
        for (int position = selectedPosition + 1, next = left + itemWidth; position < count && next < getWidth(); position++) {
            View child = obtainView(position);
            layoutChild(child, next);
            next += child.getMeasuredWidth();
        }
        invalidate();
    }

    private void layoutChild(View child, int left) {
        int top = (getHeight() - child.getMeasuredHeight()) / 2;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }
}
