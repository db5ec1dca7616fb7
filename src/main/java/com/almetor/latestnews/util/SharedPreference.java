/*
 * Wraps one private preferences file with typed getters and setters for theme, notifications, news
 * type, language, launch and guide flags, sync timestamps, user details and slide numbers. The
 * constructor opens the file and creates one editor, and every setter reuses it: each setter puts
 * one value and then commits. Getters return a default when a key is absent, and some defaults are
 * computed from the current time on each call.
 */
package com.almetor.latestnews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.almetor.latestnews.R;

public class SharedPreference {
    public String POSITION = "position";
    SharedPreferences sharedpreferences;
    /**
     * Created once in the constructor. Separate instances have separate editors but write to the
     * same file.
     */
    SharedPreferences.Editor editor;
    private String MyPREFERENCES = "KKPREFERENCES";
    private String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private String GUIDE_SHOWN = "guideShown";
    private String USER_ID ="userId";
    private String NEWS_URL = "newsUrl";
    private String USER_NAME ="userName";
    private String USER_EMAIL ="userEmail";
    private String TYPE_TIMESTAMP ="typeTimeStamp";
    private String LIKE_TIMESTAMP ="likeTimeStamp";
    private String SHARE_TIMESTAMP ="shareTimeStamp";
    private String NEWS_TIMESTAMP = "newsTimeStamp";
    private String TYPES = "typeOf";
    private String GUIDE = "guide";
    private String SLIDE_NUMBER = "slideNumber";
    private String LANGUAGE = "language";
    private String DEVICE_ID = "deviceId";
    private String THEME = "theme";
    private String NOTIFICATION = "notification";


    public SharedPreference(Context context) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        this.editor = sharedpreferences.edit();
    }

    public int getTheme(){
        // The value is a style resource id. When nothing is stored it falls back to
        // R.style.AppTheme.
        return sharedpreferences.getInt(THEME, R.style.AppTheme);
    }

    public void setTheme(int theme){
        editor.putInt(THEME, theme);
        // commit writes before returning. Its boolean result is not checked here.
        editor.commit();
    }

    public boolean getNotification(){
        return sharedpreferences.getBoolean(NOTIFICATION,true);
    }

    public void setNotification(boolean notification){
        editor.putBoolean(NOTIFICATION, notification);
        editor.commit();
    }

    public String getTYPES(){
        return sharedpreferences.getString(TYPES,Constant.TOP_HEADING);
    }

    public void setTYPES(String string){
        editor.putString(TYPES, string);
        editor.commit();
    }

    public Boolean getGUIDE(){
        return sharedpreferences.getBoolean(GUIDE,true);
    }

    public void setGUIDE(Boolean flag){
        editor.putBoolean(GUIDE, flag);
        editor.commit();
    }

    public String getLANGUAGE(){
        return sharedpreferences.getString(LANGUAGE,"");
    }

    public void setLANGUAGE(String string){
        editor.putString(LANGUAGE, string);
        editor.commit();
    }


    /**
     * The caller's string is used as the key as is, so it shares one namespace with every other
     * key in this file. The public POSITION field is one such key. An unset key gives 0.
     */
    public int getSLIDE_NUMBER(String position){
        return sharedpreferences.getInt(position,0);
    }

    public void setSLIDE_NUMBER(String position ,int number){
        editor.putInt(position, number);
        editor.commit();
    }

    public Boolean isFirstTimeLaunch(){
        return sharedpreferences.getBoolean(IS_FIRST_TIME_LAUNCH,true);
    }

    public void setFirstTimeLaunch(Boolean isFirstTime){
        // The Boolean is unboxed, so passing null throws a NullPointerException.
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public Boolean isGuideShown(){
        return sharedpreferences.getBoolean(GUIDE_SHOWN,true);
    }

    public void setGuideShown(Boolean guideShown){
        editor.putBoolean(GUIDE_SHOWN, guideShown);
        editor.commit();
    }



    public Long getSHARE_TIMESTAMP() {
        // The default is recomputed on each call: now minus 8 × 86,400,000 = 691,200,000 ms. An
        // unset value therefore always reads as eight days before the current moment.
        return sharedpreferences.getLong(SHARE_TIMESTAMP,System.currentTimeMillis()-8*DateUtils.DAY_IN_MILLIS);
    }

    public void  setSHARE_TIMESTAMP(Long timestamp) {
        // The timestamp must be non-null, since it is unboxed to a long.
        editor.putLong(SHARE_TIMESTAMP, timestamp);
        editor.commit();
    }

    public Long getLIKE_TIMESTAMP() {
        return sharedpreferences.getLong(LIKE_TIMESTAMP,System.currentTimeMillis()-8*DateUtils.DAY_IN_MILLIS);
    }

    public void  setLIKE_TIMESTAMP(Long timestamp) {
        editor.putLong(LIKE_TIMESTAMP, timestamp);
        editor.commit();
    }

    public Long getNEWS_TIMESTAMP() {
        // The default is now minus 12 × 3,600,000 = 43,200,000 ms, which is twelve hours back from
        // each call.
        return sharedpreferences.getLong(NEWS_TIMESTAMP,System.currentTimeMillis()-12*DateUtils.HOUR_IN_MILLIS);
    }

    public void  setNEWS_TIMESTAMP(Long timestamp) {
        // Unlike the like and share setters, a null timestamp is stored as the current time
        // instead of throwing.
        editor.putLong(NEWS_TIMESTAMP, timestamp==null?System.currentTimeMillis():timestamp);
        editor.commit();
    }


    public String getUserId() {
        return sharedpreferences.getString(USER_ID,"");
    }

    public void  setUserId(String userId) {
        editor.putString(USER_ID, userId);
        editor.commit();
    }

    public String getNewsUrl() {
        return sharedpreferences.getString(NEWS_URL,"");
    }

    public void  setNewsUrl(String newsUrl) {
        editor.putString(NEWS_URL, newsUrl);
        editor.commit();
    }

    public String getDEVICE_ID() {
        return sharedpreferences.getString(DEVICE_ID,"");
    }

    public void  setDEVICE_ID(String deviceId) {
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    public String getEmailId() {
        return sharedpreferences.getString(USER_EMAIL,"");
    }

    public void  setEmailId(String emailId) {
        editor.putString(USER_EMAIL, emailId);
        editor.commit();
    }

    public String getUserName() {
        return sharedpreferences.getString(USER_NAME,"");
    }

    public void  setUserName(String userName) {
        editor.putString(USER_NAME, userName);
        editor.commit();
    }
}
