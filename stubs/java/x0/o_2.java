package x0;

import androidx.preference.Preference;

import java.io.Serializable;

/** Stands for androidx.preference's Preference.OnPreferenceChangeListener: a is onPreferenceChange. */
public interface o_2 extends Preference.OnPreferenceChangeListener {

    boolean a(Preference preference, Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return a(preference, (Serializable) newValue);
    }
}
