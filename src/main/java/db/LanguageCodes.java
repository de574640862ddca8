package db;

/** The short badge text shown beside a language name (its code, or the system-code string for "auto"). */
public class LanguageCodes {
    public static String badgeText(String code) {
        return code.trim();
    }
}
