package x0;

import androidx.preference.Preference;

/** Stands for androidx.preference's Preference.OnPreferenceClickListener: c is onPreferenceClick. */
public interface n_2 extends Preference.OnPreferenceClickListener {

    boolean c(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        return c(preference);
    }
}
