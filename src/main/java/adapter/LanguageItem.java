package adapter;

/** A language row of the language search: a ui.LanguageOption (tag, display, native and English names). */
public class LanguageItem extends ui.LanguageOption {
    public final String tag;
    public final String displayName;
    public final String nativeName;
    public final String englishName;

    public LanguageItem(String tag, String displayName, String nativeName, String englishName) {
        super(tag, displayName, nativeName, englishName);
        this.tag = tag;
        this.displayName = displayName;
        this.nativeName = nativeName;
        this.englishName = englishName;
    }
}
