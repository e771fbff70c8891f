/*
 * Keeps a two-way mapping between three datatransport Priority values and the integers 0, 1 and 2,
 * and each lookup direction throws on a value outside it.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping
{
  public static SparseArray<Priority> priorityByValue = new SparseArray<>();
  public static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
  
  static
  {
    valueByPriority.put(Priority.DEFAULT, Integer.valueOf(0));
    valueByPriority.put(Priority.VERY_LOW, Integer.valueOf(1));
    valueByPriority.put(Priority.HIGHEST, Integer.valueOf(2));
    
    // The reverse table is built from the forward map, so the two stay consistent; for example,
    // HIGHEST mapped to 2 makes valueToPriority(2) return HIGHEST.
    for (Priority priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
    }
  }
  
  public static int priorityToValue(Priority priority)
  {
    Integer value = valueByPriority.get(priority);
    if (value != null) {
      return value;
    }
    throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
  }
  
  public static Priority valueToPriority(int value)
  {
    Priority priority = priorityByValue.get(value);
    if (priority != null) {
      return priority;
    }
    // For example, valueToPriority(3) reaches this line because no priority maps to 3.
    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }
}
