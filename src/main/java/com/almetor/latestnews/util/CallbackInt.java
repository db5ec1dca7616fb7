/*
 * Callback that passes back a position as an Integer.
 */
package com.almetor.latestnews.util;

public interface CallbackInt {
    void getCurrentPosition(Integer position);
}
