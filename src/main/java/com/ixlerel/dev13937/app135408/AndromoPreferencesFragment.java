/*
 * Preference fragment that loads no preferences itself, since onCreatePreferences is empty.
 */
package com.ixlerel.dev13937.app135408;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class AndromoPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
    }
}
