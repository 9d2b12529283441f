/*
 * Stand-in for the wheel picker library's adapter type (not served here): the items that a
 * WheelView shows. See stubs/com/contrarywind/view/WheelView.java.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    /**
     * Lacks the library's indexOf method.
     */
    T getItem(int index);
}
