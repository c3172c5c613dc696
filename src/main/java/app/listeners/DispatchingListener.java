package app.listeners;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

public final class DispatchingListener implements
    Preference.OnPreferenceChangeListener
{

  public final int kind;
  public final Object target;

  public DispatchingListener(EditTextPreference e) {
    this.kind = 11;
    this.target = e;
  }

  /** The download folder setting: the new path becomes the summary and is saved. */
  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    EditTextPreference editTextPreference = (EditTextPreference) target;
    editTextPreference.setSummary((CharSequence) newValue);
    return true;
  }
}
