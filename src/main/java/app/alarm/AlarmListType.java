/*
 * Jackson type token so readValue yields an ArrayList of Reminder objects.
 */
package app.alarm;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

public class AlarmListType extends TypeReference<ArrayList<Reminder>> {
    public AlarmListType() {
    }
}
