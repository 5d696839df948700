// Small working replacement for the calendar view's DateSelectListener: told of the day picked (month zero-based).
package calendar.view;

public interface DateSelectListener {
    void onDateSelected(int year, int month, int day);
}
