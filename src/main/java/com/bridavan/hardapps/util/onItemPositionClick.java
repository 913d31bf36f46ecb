package com.bridavan.hardapps.util;

/**
 * Reports a tapped row by its adapter position.
 */
public interface onItemPositionClick {
    void onPositionClick(int position);
}
