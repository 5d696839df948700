// Small working replacement for the calendar view's ListHeaderListener: the screen implements it with no methods of its own, so it declares none.
package calendar.view;

public interface ListHeaderListener {
}
