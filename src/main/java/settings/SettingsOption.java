package settings;

/** A choice of a settings chooser that its pick callback receives as it is (ActionClickListener kind 16). */
public interface SettingsOption {
}
