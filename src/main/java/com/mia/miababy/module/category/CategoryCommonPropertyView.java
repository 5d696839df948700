/*
 * Builds a filter bar: a horizontal row of filter buttons made from FilterButtonValue lists, with
 * a darkened overlay holding a two-column grid of filter modes that slides in for the clicked
 * button. setFilterButtons merges any cached values and drops ones already chosen. It then places
 * one button per value through obtainButton, which reuses children in order, recycles mismatched
 * ones by FilterType and skips chosen (delete-status) buttons. onClick opens, switches or closes
 * the grid, removes chosen filters and toggles switch buttons, updating filterCondition and the
 * FilterValueListener. Two instances paired with setRelationView pass button lists and clicks
 * between them.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R.styleable;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;
import com.mia.miababy.dto.CategoryDto.FilterType;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.category.CategoryButton.ButtonStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class CategoryCommonPropertyView extends LinearLayout implements View.OnClickListener {
	/**
	 * Paired bar set through setRelationView; it receives this bar's button values in
	 * notifyFilterChanged and is searched with findChild when a button here is clicked.
	 */
	CategoryCommonPropertyView relationView;
	private View topLine, bottomLine;
	private ArrayList<CategoryDto.FilterButtonValue> filterButtonValues;
	
	private int buttonWidth, buttonHeight, gridItemHeight;
	private int spacing; //间距
	private int buttonMarginLeft;
	private boolean initiativeGetData; //是否主动去更新

	/**
	 * CategoryButton whose mode grid is open, or null while the grid is closed; calling
	 * performClick on it is how other methods close the grid.
	 */
	public CategoryButton selectedButton;
	protected ArrayList<CategoryDto.FilterMode> selectedFilterModes;
	protected FrameLayout shadowLayout;
	protected GridView gridView;
	protected FilterModeAdapter gridAdapter;
	HorizontalScrollView buttonScrollView;
	protected TranslateAnimation showAnimation,hideAnimation;
	protected DisplayStatusAnimationListener animationListener;

	protected LinearLayout buttonLayout;
	/**
	 * Records each filter value that clicks here apply or remove, before the listener is told.
	 */
	CategoryFilterState filterCondition=new CategoryFilterState();
	private int scrollPaddingTop;
	int textPaddingBottom;
	int textPaddingLeft;
	int textPaddingTop;
	FilterValueListener categoryClickListener;
	private ContentRefresher categoryCallback;
	private final boolean paddingEnabled;
	private final boolean showTopLine;
	private final boolean showBottomLine;
	
	
	
	public CategoryCommonPropertyView(Context context) {
		this(context, null);
	}
	
	public CategoryCommonPropertyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attribute indices 0, 1 and 2 give paddingEnabled (default false), showTopLine and
		// showBottomLine (both default true).
		TypedArray a = context.obtainStyledAttributes(attrs, styleable.CategoryCommonPropertyView);
		paddingEnabled = a.getBoolean(0, false);
		showTopLine = a.getBoolean(1, true);
		showBottomLine = a.getBoolean(2, true);

		setOrientation(LinearLayout.VERTICAL);
		animationListener = new DisplayStatusAnimationListener(this);
		// The show animation slides the grid down from one own height above into place; the hide
		// animation slides it up by its own height; each lasts 300 ms.
		showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,-1.0f);
		hideAnimation.setDuration(300);
		// Only the hide animation is bound to animationListener; updateDisplayStatus sets that
		// listener's status to HIDE or SWITCH before each hide starts.
		hideAnimation.setAnimationListener(animationListener);
		spacing = getResources().getDimensionPixelSize(R.dimen.category_spacing_2px);
		buttonMarginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
		scrollPaddingTop = getResources().getDimensionPixelSize(R.dimen.category_scroll_padding_top);
		textPaddingLeft = getResources().getDimensionPixelSize(R.dimen.category_text_padding_left);
		textPaddingTop = getResources().getDimensionPixelSize(R.dimen.category_text_padding_top);
		textPaddingBottom = getResources().getDimensionPixelSize(R.dimen.category_text_padding_bottom);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.category_filtercommon,this);
			
		addView(createGridContainer(context));
		buttonLayout = (LinearLayout) findViewById(R.id.btnLayout);
		buttonScrollView = (HorizontalScrollView) findViewById(R.id.btnScrollView);

		topLine = findViewById(R.id.topLine);
		topLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
		bottomLine = findViewById(R.id.bottomLine);
		bottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
		buttonScrollView.bringToFront();
		buttonScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollPositionListener(this));
	}
	
	/**
	 * Position in buttonLayout where the next obtainButton call starts looking; setFilterButtons
	 * resets it to 0 and each obtainButton call moves it past the button it returns.
	 */
	private int childIndex;
	
	/**
	 * Returns the child of buttonLayout that equals child, or null; the paired bar uses it to find
	 * its copy of a clicked button.
	 */
	View findChild(View child) {
		View view = null;
		for (int i = 0, count = buttonLayout.getChildCount(); i < count; i++) {
			View childView = buttonLayout.getChildAt(i);
			if (childView != null && childView.equals(child)) {
				view = childView;
				break;
			}
		}
		return view;
	}
	
	/**
	 * Buttons set aside by obtainButton because their type did not match, keyed by FilterType, so
	 * later values of that type can take them instead of new views being created.
	 */
	private HashMap<FilterType, ArrayList<FilterButton>> recycledButtons = new HashMap<FilterType, ArrayList<FilterButton>>();
	/**
	 * Returns a button of btnValue's type for position childIndex, inserting at end when a view
	 * must be moved or created. Example: with children [normal X, switch S] and a SWITCH value at
	 * 0, X is queued as recycled NORMAL and the loop moves on to S. S matches and is returned, and
	 * the field childIndex becomes 2.
	 */
	private FilterButton obtainButton(FilterButtonValue btnValue, int childIndex, int end) {
		for (; ;) {
			FilterType btnType = btnValue.filterType;
			ArrayList<FilterButton> unused = recycledButtons.get(btnType);
			if (unused == null) {
				unused = new ArrayList<FilterButton>();
				recycledButtons.put(btnType, unused);
			}
			// A recycled button is detached and reinserted at end, or appended when no child
			// exists at that index; the field childIndex then moves just past it.
			if (unused.size() > 0) {
				FilterButton recycledButton = unused.remove(0);
				buttonLayout.removeView((View) recycledButton);
				if (buttonLayout.getChildCount() > end) {
					buttonLayout.addView((View)recycledButton, end);
					this.childIndex = end + 1;
				}else {
					buttonLayout.addView((View)recycledButton);
					this.childIndex = buttonLayout.getChildCount();
				}
				return recycledButton;
			}else {
				// Past the last child, a new view is created: a FilterSwitchButton for SWITCH, a
				// CategoryButton otherwise, with this view as its click listener.
				FilterButton button = (FilterButton) buttonLayout.getChildAt(childIndex);
				if (button == null) {
					View view = btnType == FilterType.SWITCH ? new FilterSwitchButton(getContext(), buttonWidth) : new CategoryButton(	getContext(), buttonWidth, btnType);
					view.setOnClickListener(this);
					if (buttonLayout.getChildCount() > end) {
						buttonLayout.addView(view, end);
						this.childIndex = end + 1;
					}else {
						buttonLayout.addView(view);
						this.childIndex = buttonLayout.getChildCount();
					}
					return (FilterButton) view;
				}
				// A child of another type is queued under its own type and skipped; it stays in
				// the layout until removeRecycledViews.
				if (button.getButtonType() != btnType) {
					ArrayList<FilterButton> list = recycledButtons.get(button.getButtonType());
					if (list == null) {
						list = new ArrayList<FilterButton>();
						recycledButtons.put(button.getButtonType(), list);
					}
					// Chosen buttons are never queued, so removeRecycledViews leaves them in
					// place.
					if (!button.isDeleteStatus()) {
						list.add(button);
					}
					childIndex++;
					continue;
				}
				if (!button.isDeleteStatus()) {
					this.childIndex = childIndex + 1;
					return button;
				}else {
					// A chosen button of the right type stays where it is; both the search index
					// and the insert point move past it, so new buttons go after it.
					childIndex++;
					end++;
				}
			}
		}
	}
	
	/**
	 * Applies the list cached by setFilterValues. Each source value whose filterId is cached
	 * takes, as clickedFilterMode, its own mode whose modeId equals the cached value's first mode,
	 * and moves to the front. If it ends with no clicked mode, it is dropped. Uncached values
	 * follow in order. Example: source [A, B, C] with A and C cached gives [C, A, B].
	 */
	private ArrayList<FilterButtonValue> mergeFilterValues(ArrayList<FilterButtonValue> source) {
		if(filterButtonValues != null && !filterButtonValues.isEmpty()) {
			if(source == null) {
				source = new ArrayList<FilterButtonValue>();
				source.addAll(filterButtonValues);
			}else {
				ArrayList<FilterButtonValue> temp = new ArrayList<FilterButtonValue>();
				for(CategoryDto.FilterButtonValue originButtonValue : source) {
					boolean find = false;
					for(CategoryDto.FilterButtonValue cacheButtonValue : filterButtonValues) {
						if(cacheButtonValue.filterId.equals(originButtonValue.filterId)) {
							for(CategoryDto.FilterMode filterMode : originButtonValue.filterModes) {
								if(filterMode.modeId.equals(cacheButtonValue.filterModes.get(0).modeId)) {
									originButtonValue.clickedFilterMode = filterMode;
								}
							}
							if(originButtonValue.clickedFilterMode != null) {
								temp.add(0, originButtonValue);
							}
							find = true;
							break; 
						}
					}
					if(!find) {
						temp.add(originButtonValue);
					}
				}
				// Clearing the cache, which is the very list passed to setFilterValues, makes the
				// merge a one-time step.
				filterButtonValues.clear();
				source = temp;
			}
		}
		return source;
	}
	
	/**
	 * Drops values whose filterId already has a chosen button in the bar, walking from the end so
	 * that removals do not shift values not yet checked.
	 */
	private void removeSelectedValues(ArrayList<FilterButtonValue> values) {
		int size = buttonLayout.getChildCount();
		for (int i = values.size() - 1; i >= 0; i--) {
			for (int j = 0; j < size; j++) {
				FilterButton view = (FilterButton) buttonLayout.getChildAt(j);
				if (view.isDeleteStatus() && view.matchesFilterId(values.get(i).filterId)) {
					values.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Detaches every queued button from the layout but keeps it in its recycle list, so
	 * obtainButton can reuse it.
	 */
	private void removeRecycledViews() {
		for (FilterType btnType:recycledButtons.keySet()) {
			ArrayList<FilterButton> list = recycledButtons.get(btnType);
			for (FilterButton filterButton : list) {
				buttonLayout.removeView((View)filterButton);
			}
		}
	}
	
	/**
	 * Sends this bar's current button values to the paired bar, or null when it has no buttons;
	 * relationView must already be set.
	 */
	private void notifyFilterChanged() {
		int childCount = buttonLayout.getChildCount();
		if (childCount == 0) {
			relationView.setFilterButtons((ArrayList<FilterButtonValue>) null);
		}else {
			ArrayList<CategoryDto.FilterButtonValue> buttonValues = new ArrayList<CategoryDto.FilterButtonValue>();
			for (int i = 0; i < childCount; i++) {
				buttonValues.add(((FilterButton) buttonLayout.getChildAt(i)).getFilterButtonValue());
			}
			relationView.setFilterButtons(buttonValues);
		}
	}

	
	
	
    /**
     * Builds the overlay: a translucent black FrameLayout, hidden at first, whose clicks reach
     * onClick and close the open grid. It holds a white two-column GridView backed by
     * FilterModeAdapter.
     */
    protected View createGridContainer(Context context) {
    	LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		shadowLayout=new FrameLayout(context);  
		shadowLayout.setVisibility(View.GONE);
		shadowLayout.setLayoutParams(shadowParams);
		shadowLayout.setBackgroundColor(0x60000000);
		shadowLayout.setOnClickListener(this);
		gridView = new GridView(context);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setNumColumns(2);
		gridView.setVisibility(View.GONE);
		gridAdapter = new FilterModeAdapter(this);
		gridView.setAdapter(gridAdapter);
		FrameLayout.LayoutParams gridParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		shadowLayout.addView(gridView, gridParams);
		return shadowLayout;
	}
    
    public final void scrollButtons(int x, int y) {
    	buttonScrollView.scrollTo(x, y);
    }
    
    /**
     * Moves a NORMAL button ahead of the first unchosen NORMAL button before it, then scrolls the
     * row back to the start. Example: [chosen A, B, C, button] becomes [chosen A, button, B, C];
     * nothing moves if no unchosen NORMAL button precedes it.
     */
    public final void moveButtonFirst(CategoryButton button) {
    	int index = 0;
    	int start = -1;
    	for (int i = 0, count = buttonLayout.getChildCount(); i < count; i++) {
    		FilterButton view = (FilterButton) buttonLayout.getChildAt(i);
    		if (view.getButtonType() == FilterType.NORMAL) {
				if (view.equals(button)) {
					index = i;
					break;
				}
				if (!view.isDeleteStatus() && start == -1) {
					start = i;
				}
			}
		}
    	if (start < index && start != -1) {
    		buttonLayout.removeView(button);
    		buttonLayout.addView(button, start);
    		buttonScrollView.smoothScrollTo(0, 0);
		}
    }
    
	/**
	 * DISPLAY shows the overlay and slides the grid in. SWITCH only plays the hide animation;
	 * onDisplayStatusChanged with SWITCH is what refills the grid and slides it back. HIDE plays
	 * the hide animation, hides the grid at once and posts HideFinishRunnable 8 ms later.
	 */
	public void updateDisplayStatus(DisplayStatus displayType) {
		switch (displayType) {
		case HIDE:
			animationListener.setDisplayStatus(DisplayStatus.HIDE);
			gridView.startAnimation(hideAnimation);
			new Handler().postDelayed(new HideFinishRunnable(this), 8);
			gridView.setVisibility(View.GONE);
			break;
		case SWITCH:
			animationListener.setDisplayStatus(DisplayStatus.SWITCH);
			gridView.startAnimation(hideAnimation);
			break;
		default:
			shadowLayout.setVisibility(View.VISIBLE);
			gridView.startAnimation(showAnimation);
			gridView.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public final void setFilterButtons(ArrayList<FilterButtonValue> filterButtonValues) {
		// Any open grid is closed first, because clicking the selected button again clears
		// selectedButton and hides the grid.
		if (selectedButton != null) {
			selectedButton.performClick();
		}
		if (filterButtonValues == null) {
			filterButtonValues = new ArrayList<CategoryDto.FilterButtonValue>();
		}
		filterButtonValues = mergeFilterValues(filterButtonValues);
		removeSelectedValues(filterButtonValues);
		int size = filterButtonValues.size();
		// Sized so that four buttons fill the screen after five margins. More than four values
		// shrink each button by one margin, while paddingEnabled instead takes two spacings off
		// before dividing. Example: screen 1080 and margin 20 give 980 and 245 px, or 225 px with
		// five values.
		int availableWidth = DensityUtil.getScreenWidth() - 5 * buttonMarginLeft;
		buttonWidth = availableWidth / 4;
		if (size > 4)
			buttonWidth -= buttonMarginLeft;
		if (paddingEnabled) {
			buttonWidth = (availableWidth - 2 * spacing) / 4;
		}
		
		childIndex = 0;
		for (int i = 0; i < filterButtonValues.size(); i++) {
			FilterButton childView = obtainButton(filterButtonValues.get(i), childIndex, childIndex);
			childView.setFilterButtonValue(filterButtonValues.get(i));
			if (filterButtonValues.get(i).clickedFilterMode != null && !TextUtils.isEmpty(filterButtonValues.get(i).clickedFilterMode.modeId))
				childView.setClickedFilterMode(filterButtonValues.get(i).clickedFilterMode);
		}
		int start = 0;
		for (int i = 0, count = buttonLayout.getChildCount(); i < count; i++) {
			FilterButton childView = (FilterButton) buttonLayout.getChildAt(i);
			// start counts chosen buttons; the trim below keeps that many children in addition to
			// one per value.
			if (childView.isDeleteStatus()) {
				start++;
				continue;
			}else if(filterButtonValues.isEmpty()) {
				ArrayList<FilterButton> list =  recycledButtons.get(childView.getButtonType());
				if (list == null) {
					list = new ArrayList<FilterButton>();
				}
				if (!list.contains(childView))
					list.add(childView);
			}
		}
		removeRecycledViews();
		// Children beyond the chosen ones plus one per value are leftovers and are removed from
		// the end. Example: 7 children, 2 chosen and 3 values remove 2 views starting at index 5.
		if (filterButtonValues.size() < buttonLayout.getChildCount() - start) {
			buttonLayout.removeViews(filterButtonValues.size() + start, buttonLayout.getChildCount() - start - filterButtonValues.size());
		}
		setVisibility(buttonLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
		// Only the bar that fetches its own data mirrors its buttons to the paired bar.
		if (initiativeGetData) {
			notifyFilterChanged();
		}
	}
	
	public final boolean hasButtons() {
		return buttonLayout.getChildCount() > 0;
	}
	
    /**
     * For SWITCH, loads selectedFilterModes into the grid and slides it in again; for HIDE, hides
     * the overlay.
     */
    protected void onDisplayStatusChanged(DisplayStatus displayType) {
		if (displayType == DisplayStatus.SWITCH) {
			setGridViewData(selectedFilterModes);
			gridView.startAnimation(showAnimation);
		}
		if (displayType == DisplayStatus.HIDE) {
			shadowLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches values to merge into the next setFilterButtons call, which empties this same list.
	 */
	public final void setFilterValues(ArrayList<FilterButtonValue> filterButtonValues) {
		this.filterButtonValues = filterButtonValues;
	}

	/**
	 * True when any button in the row is in delete status, that is, holds an applied filter.
	 */
	public final boolean hasSelectedChild() {
		boolean result = false;
		for (int i = 0; i < buttonLayout.getChildCount(); i++) {
			if (((FilterButton) buttonLayout.getChildAt(i)).isDeleteStatus()) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Closes any open grid before emptying the row, so that selectedButton is cleared.
	 */
	public final void clearButtons() {
		if (selectedButton != null) {
			selectedButton.performClick();
		}
		buttonLayout.removeAllViews();
	}
	
	public final void dismissSelection() {
		if (selectedButton != null) {
			selectedButton.performClick();
		}
	}
	
	public int getBtnLayoutHeight() {
		return buttonScrollView.getHeight();
	}
	
	public CategoryFilterState getFilterCondition() {
		return filterCondition;
	}
	
	public FrameLayout getShadowLayout() {
		return shadowLayout;
	}
	
	public FilterValueListener getmCategoryClickListener() {
		return categoryClickListener;
	}
	
	@Override
	public void onClick(View v) {
		if (this.categoryCallback != null) {
			this.categoryCallback.refresh();
		}
		// In the bar that does not fetch its own data, a CategoryButton that the paired bar also
		// holds is clicked there instead, 50 ms later, and nothing else happens here.
		if (relationView != null && !initiativeGetData && v instanceof CategoryButton) {
			View view = relationView.findChild(v);
			if (view != null) {
				postDelayed(new RelationChildClickRunnable(this, view), 50);
				return;
			}
		}
		if (v instanceof CategoryButton) {
			CategoryButton btn = (CategoryButton) v;
			// Clicking a chosen button removes its filter. filterCondition and the listener get
			// false with its clicked value, any open grid is closed, and the button leaves both
			// this bar and the paired one.
			if (btn.isDeleteStatus()) {
				if (categoryClickListener != null) {
					filterCondition.applyFilterValue(false, btn.clickedValue);
					categoryClickListener.onFilterValueChanged(false, btn.clickedValue);
					categoryClickListener.onUpdated();
				}
				if (selectedButton != null) {
					selectedButton.performClick();
				}
				buttonLayout.removeView(v);
				if (relationView != null) {
					CategoryButton view = (CategoryButton) relationView.findChild(v);
					relationView.buttonLayout.removeView(view);
				}
			} else {
				// buttonHeight is captured once, from the first clicked button's layout params.
				LayoutParams layoutParams = (LayoutParams) btn.getLayoutParams();
				if (buttonHeight == 0) {
					buttonHeight = layoutParams.height;
				}
				if (this.selectedButton != null) {
					selectedButton.setStatus(ButtonStatus.NORMAL);
				}
				// A different button opens its modes: directly when no grid is open, or through
				// SWITCH when another grid is open. Clicking the selected button again closes the
				// grid.
				if (this.selectedButton != btn) {
					btn.setStatus(ButtonStatus.CLICKED);
					selectedFilterModes = btn.getFilterModes();
					if (selectedButton == null) {
						setGridViewData(selectedFilterModes);
						updateDisplayStatus(DisplayStatus.DISPLAY);
					} else {
						updateDisplayStatus(DisplayStatus.SWITCH);
					}
					selectedButton = btn;
				} else {
					selectedButton = null;
					updateDisplayStatus(DisplayStatus.HIDE);
				}
				buttonLayout.requestLayout();
			}
		}else if (v instanceof FilterSwitchButton) {//处理开关按钮
			FilterSwitchButton filterSwitchButton = (FilterSwitchButton) v;
			// Toggles between NORMAL and DELETE, so after this call isDeleteStatus tells whether
			// the switch filter is now applied.
			filterSwitchButton.updateStatus(filterSwitchButton.isDeleteStatus() ? ButtonStatus.NORMAL : ButtonStatus.DELETE,filterSwitchButton.getWidth());
			if (categoryClickListener != null) {
				filterCondition.applyFilterValue(filterSwitchButton.isDeleteStatus(), filterSwitchButton.filterButtonValue);
				categoryClickListener.onFilterValueChanged(filterSwitchButton.isDeleteStatus(),filterSwitchButton.filterButtonValue);
				categoryClickListener.onUpdated();
			}
			if (relationView != null) {
				FilterSwitchButton pairedButton = (FilterSwitchButton) relationView.findChild(v);
				if (pairedButton != null) {
					if (relationView.categoryCallback != null) {
						relationView.categoryCallback.refresh();
					}
					// Gives the paired bar 50 ms, then toggles its copy of the switch.
					postDelayed(new ButtonStatusUpdater(this, pairedButton), 50);
				}
			}
		}else if(v instanceof FrameLayout) {
			// A tap on the overlay closes the open grid by clicking the selected button again.
			if (selectedButton != null) {
				selectedButton.performClick();
			}
		}
	}

    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Without paddingEnabled, the row gets a top padding and a right padding of one button
		// margin.
		if (!paddingEnabled) {
			buttonLayout.setPadding(0, scrollPaddingTop, buttonMarginLeft, 0);
		}
	}
    
	public void setCategoryCallBack(ContentRefresher mCategoryCallback) {
		this.categoryCallback = mCategoryCallback;
	}
	
	public void setCategoryClickListener(FilterValueListener categoryClickListener) {
		this.categoryClickListener = categoryClickListener;
	}

	/**
	 * Measures one item's text height once. The grid is capped at five item heights when itemCount
	 * / 2 exceeds 5; otherwise it keeps WRAP_CONTENT. Example: 12 modes give 6 and a five-item
	 * height, while 10 give 5 and WRAP_CONTENT.
	 */
	protected void setGridViewData(ArrayList<FilterMode> filterModes) {
		int itemCount = filterModes.size();
		if (gridItemHeight == 0) {
			FilterModeItemView itemView = new FilterModeItemView(this);
			gridItemHeight = DensityUtil.measureHeight(itemView.textView);
		}
		int line = itemCount / 2;
		int height = line > 5 ? 5 * gridItemHeight : LayoutParams.WRAP_CONTENT;
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Layout params are reset only when the height actually changes.
		if (params.height != height) {
			params.height = height;
			gridView.setLayoutParams(params);
			gridView.invalidate();
		}
		gridAdapter.setFilterModes(filterModes);
	}

	public void setInitiativeGetData(boolean initiativeGetData) {
		this.initiativeGetData = initiativeGetData;
	}

	/**
	 * Pairs the two views both ways. The nested call comes back here with relationView already set
	 * and stops. A view that already has a partner ignores later calls.
	 */
	public void setRelationView(CategoryCommonPropertyView relationView) {
		if (this.relationView == null) {
			this.relationView = relationView;
			relationView.setRelationView(this);
		}
	}

	/**
	 * Asking for GONE while buttons exist does not hide the bar; it removes the unchosen
	 * CategoryButtons instead, keeping chosen ones and switch buttons. Any other value, or an
	 * empty row, sets visibility directly.
	 */
	public void setVisibleBaseChild(int visibility) {
		if (buttonLayout.getChildCount() <= 0 || visibility != View.GONE) {
			setVisibility(visibility);
		}else {
			for (int i = buttonLayout.getChildCount() - 1; i >= 0; i--) {
				View view = buttonLayout.getChildAt(i);
				if (view instanceof CategoryButton && !((CategoryButton)view).isDeleteStatus()) {
					buttonLayout.removeView(view);
				}
			}
		}
    }

	/**
	 * Status passed to updateDisplayStatus and onDisplayStatusChanged.
	 */
	public enum DisplayStatus {
		/** 表示展示 */
		DISPLAY,
		/** 表示隐藏 */
		HIDE,
		/** 表示切换 */
		SWITCH;
	}
}
