package fontattrs;

import com.obdafen.app.R;

/** The attributes of a font-family resource; index 7 is the system font family name. */
public final class FontFamilyStyleable {
    public static final int[] attrs = {
            R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery,
            android.R.attr.fontProviderSystemFontFamily, R.attr.fontProviderSystemFontFamily};
}
