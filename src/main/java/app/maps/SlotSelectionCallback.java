/*
 * Callback that receives a time value chosen in a picker; ScheduleHelper implements it.
 */
package app.maps;

public interface SlotSelectionCallback {
    void selectTime(int i);
}
