/*
 * Builds the settings screen from the prefs XML resource and wires two entries to click handlers.
 * The color entry opens a color dialog seeded with App.prfColor. Confirming saves the color under
 * "prfColor" in the default shared preferences and copies it into that static field; cancelling
 * changes neither. The mail entry asks adHelper to show an ad, so that field must be assigned
 * before the click.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import yuku.ambilwarna.AmbilWarnaDialog;

public class PrefsFragment extends PreferenceFragment {
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefs);

        // If prefs has no entry with this key, findPreference returns null and the next line
        // throws.
        Preference prfSelectColor = findPreference("prfSelectColor");
        prfSelectColor.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
 
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(getActivity(), App.prfColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {

                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                        sharedPrefEditor.putInt("prfColor", color);
                        // commit writes synchronously before the static field is updated.
                        sharedPrefEditor.commit();
                        App.prfColor = color;                                    
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });
                dialog.show();
                // Returning true marks the click as handled.
                return true;
            }
        }
        );
        
        Preference prfSendMail = findPreference("prfSendMail");
        prfSendMail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                adHelper.showAd(getActivity());

                return true;
            }
        }
        );

    }

}
