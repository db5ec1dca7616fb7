/*
 * Base for the Firebase sync controllers: it builds a SharedPreference store from the context and
 * keeps a log tag, plus a counter that subclasses use as their upload position.
 */
package com.almetor.latestnews.network;

import android.content.Context;

import com.almetor.latestnews.util.SharedPreference;

public abstract class FirebaseSyncController {
    Context context;
    public SharedPreference sharedPreference;
    public String TAG;
    public int counter;

    public FirebaseSyncController(Context context,String tag) {
        sharedPreference = new SharedPreference(context);
        this.context = context;
        this.TAG = tag;
    }

    public abstract  void getDataFromFirebase();
    public abstract void sendDataToFirebase();
}
