// Small working replacement for the calendar view's StickyListHeadersListView: the bookable days of a service product, a week a row under month headers that stick to the top, a tap on a day reporting it.
package calendar.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.miababy.model.MYServiceProductInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StickyListHeadersListView extends FrameLayout {

    /** One row: a month's header (days null) or a week of it (null for the days outside the month). */
    private static final class Row {
        final int year;
        final int month;
        final Calendar[] days;

        Row(int year, int month, Calendar[] days) {
            this.year = year;
            this.month = month;
            this.days = days;
        }
    }

    private final ListView list;
    private final TextView stickyHeader;
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();
    private final Set<String> disabledDays = new HashSet<>();
    private final Set<Integer> disabledWeekdays = new HashSet<>();
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private Calendar firstDay;
    private Calendar lastDay;
    private DateSelectListener dateSelectListener;
    private StickyHeaderChangedListener stickyHeaderChangedListener;
    private StickyHeaderOffsetListener stickyHeaderOffsetListener;
    private boolean headersSticky = true;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stickyHeader = newHeaderView();
        addView(stickyHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader();
            }
        });
    }

    /**
     * Shows the days from begin_booking_time to close_booking_time (yyyy-MM-dd; today and 90 days
     * on when missing), leaving out the days in disabled_time (yyyy-MM-dd, comma-separated) and the
     * weekdays in disabled_week (1 Monday to 7 Sunday, comma-separated); a tap on a day tells
     * the listener.
     */
    public void showDates(DateSelectListener listener, MYServiceProductInfo productInfo) {
        dateSelectListener = listener;
        firstDay = parseDay(productInfo.begin_booking_time);
        if (firstDay == null) {
            firstDay = startOfDay(Calendar.getInstance());
        }
        lastDay = parseDay(productInfo.close_booking_time);
        if (lastDay == null) {
            lastDay = (Calendar) firstDay.clone();
            lastDay.add(Calendar.DAY_OF_YEAR, 90);
        }
        disabledDays.clear();
        disabledWeekdays.clear();
        for (String day : split(productInfo.disabled_time)) {
            disabledDays.add(day);
        }
        for (String weekday : split(productInfo.disabled_week)) {
            try {
                disabledWeekdays.add(Integer.parseInt(weekday) % 7 + 1);
            } catch (NumberFormatException e) {
                // a weekday that is not a number disables nothing
            }
        }
        buildRows();
        adapter.notifyDataSetChanged();
        post(new Runnable() {
            @Override
            public void run() {
                updateStickyHeader();
            }
        });
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            for (String part : Arrays.asList(value.split(","))) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private Calendar parseDay(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(dayFormat.parse(value));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }

    /** A month header, then its weeks (Sunday first), for every month from the first to the last day. */
    private void buildRows() {
        rows.clear();
        Calendar month = (Calendar) firstDay.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(lastDay)) {
            int year = month.get(Calendar.YEAR);
            int monthIndex = month.get(Calendar.MONTH);
            rows.add(new Row(year, monthIndex, null));
            Calendar day = (Calendar) month.clone();
            Calendar[] week = new Calendar[7];
            while (day.get(Calendar.MONTH) == monthIndex) {
                week[day.get(Calendar.DAY_OF_WEEK) - 1] = (Calendar) day.clone();
                if (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    rows.add(new Row(year, monthIndex, week));
                    week = new Calendar[7];
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                rows.add(new Row(year, monthIndex, week));
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private boolean isBookable(Calendar day) {
        return !day.before(firstDay) && !day.after(lastDay)
                && !disabledDays.contains(dayFormat.format(day.getTime()))
                && !disabledWeekdays.contains(day.get(Calendar.DAY_OF_WEEK));
    }

    private static Calendar startOfDay(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    private TextView newHeaderView() {
        TextView header = new TextView(getContext());
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setBackgroundColor(0xFFF5F5F5);
        header.setTextColor(Color.DKGRAY);
        return header;
    }

    private static String monthTitle(Row row) {
        return String.format(Locale.US, "%d-%02d", row.year, row.month + 1);
    }

    /** The header of the month at the top, pushed up as the next month's header arrives. */
    private void updateStickyHeader() {
        int first = list.getFirstVisiblePosition();
        if (!headersSticky || rows.isEmpty() || list.getChildCount() == 0) {
            stickyHeader.setVisibility(GONE);
            return;
        }
        stickyHeader.setVisibility(VISIBLE);
        stickyHeader.setText(monthTitle(rows.get(first)));
        float offset = 0;
        for (int i = 1; i < list.getChildCount() && first + i < rows.size(); i++) {
            if (rows.get(first + i).days == null) {
                offset = Math.min(0, list.getChildAt(i).getTop() - stickyHeader.getHeight());
                break;
            }
        }
        stickyHeader.setTranslationY(offset);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnStickyHeaderChangedListener(StickyHeaderChangedListener listener) {
        stickyHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(StickyHeaderOffsetListener listener) {
        stickyHeaderOffsetListener = listener;
    }

    /** false starts the rows below the sticky header instead of under it. */
    public void setDrawingListUnderStickyHeader(boolean drawUnder) {
        if (drawUnder) {
            list.setPadding(0, 0, 0, 0);
        } else {
            stickyHeader.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            list.setPadding(0, stickyHeader.getMeasuredHeight(), 0, 0);
        }
    }

    public void setAreHeadersSticky(boolean sticky) {
        headersSticky = sticky;
        updateStickyHeader();
    }

    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).days == null ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = rows.get(position);
            if (row.days == null) {
                TextView header = convertView != null ? (TextView) convertView : newHeaderView();
                header.setText(monthTitle(row));
                return header;
            }
            LinearLayout week = (LinearLayout) convertView;
            if (week == null) {
                week = new LinearLayout(getContext());
                for (int i = 0; i < 7; i++) {
                    TextView cell = new TextView(getContext());
                    cell.setGravity(Gravity.CENTER);
                    int padding = (int) (12 * getResources().getDisplayMetrics().density);
                    cell.setPadding(0, padding, 0, padding);
                    week.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            for (int i = 0; i < 7; i++) {
                TextView cell = (TextView) week.getChildAt(i);
                final Calendar day = row.days[i];
                cell.setText(day == null ? "" : String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                boolean bookable = day != null && isBookable(day);
                cell.setTextColor(bookable ? Color.BLACK : Color.LTGRAY);
                cell.setOnClickListener(!bookable ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dateSelectListener != null) {
                            dateSelectListener.onDateSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                        }
                    }
                });
                cell.setClickable(bookable);
            }
            return week;
        }
    }
}
