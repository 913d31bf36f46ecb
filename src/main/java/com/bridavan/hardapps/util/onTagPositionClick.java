package com.bridavan.hardapps.util;

/**
 * Reports a row button by its action code (each adapter numbers its own) and the row position.
 */
public interface onTagPositionClick {
    void onTagPosition(int action, int position);
}
