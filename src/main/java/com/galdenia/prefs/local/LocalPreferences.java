/*
 * Preferences subclass that adds nothing and opens the same preferences file.
 */
package com.galdenia.prefs.local;

import android.content.Context;

import com.galdenia.prefs.Preferences;

public class LocalPreferences extends Preferences {

    public LocalPreferences(Context context) {
        super(context);
    }
}
