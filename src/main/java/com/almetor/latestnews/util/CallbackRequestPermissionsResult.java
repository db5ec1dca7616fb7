/*
 * Callback with the Android permission-result signature, used to forward such results.
 */
package com.almetor.latestnews.util;

public interface CallbackRequestPermissionsResult {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
