/*
 * Wraps one private SharedPreferences file with typed get and put helpers. The constructor opens
 * the file and keeps a single Editor. Every put and clear goes through that Editor and calls
 * commit, which writes synchronously and returns whether the write succeeded. Reads go straight to
 * the SharedPreferences object.
 */
package com.galdenia.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public Preferences(Context context) {
        String PREFS_NAME = "VINNERS_PREF_6";
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key,String default_value){
        String result="";

        // Each method checks editor, which the constructor sets, and falls back to the default or
        // to false when it is null.
        if(editor!=null){
            result=prefs.getString(key,default_value);
            return result;
        }

        return default_value;
    }


    public boolean clear(){
        if(editor!=null){
            return editor.clear().commit();

        }
        return false;
    }

    public boolean getBoolean(String key,boolean default_value){

        if(editor!=null){

            default_value=prefs.getBoolean(key,default_value);

        }
        return default_value;
    }


    public boolean putString(String key,String value){
        boolean result=false;

        if(editor!=null) {

            editor.putString(key, value);

            result = editor.commit();
        }

        return result;

    }

    public boolean putBoolean(String key,boolean value){
        boolean result=false;

        if(editor!=null){


            editor.putBoolean(key, value);

            result=editor.commit();
        }

        return result;

    }
}
