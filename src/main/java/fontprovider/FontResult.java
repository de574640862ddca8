/*
 * Wraps a FontsContractCompat.FontInfo and also keeps its uri and result code in public fields of
 * its own.
 */
package fontprovider;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

/** A font file a font provider returned. */
public class FontResult extends FontsContractCompat.FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontResult(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        super(uri, ttcIndex, weight, italic, resultCode);
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
