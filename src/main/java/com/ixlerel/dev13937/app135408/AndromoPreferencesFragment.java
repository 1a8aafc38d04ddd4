package com.ixlerel.dev13937.app135408;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Adds nothing; all behaviour comes from PreferenceFragmentCompat.
 */
public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
}
