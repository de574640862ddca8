package preference;

import androidx.preference.Preference;

/** Told when a preference of a list changed, so the list can rebuild (PreferenceGroupAdapter's hierarchy listener). */
public interface RunnableProvider {
    void onPreferenceUpdated(Preference preference);
}
