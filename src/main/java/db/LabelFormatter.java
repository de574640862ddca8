package db;

/** The language badge text under the name the settings screen uses. */
public final class LabelFormatter extends LanguageCodes {
    public static String format(String code) {
        return badgeText(code);
    }
}
