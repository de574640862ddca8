/*
 * Reads a text-appearance style into fields and applies them to a TextPaint: typeface, color,
 * shadow, size, letter spacing and, from API 26, font feature settings. A typeface is found in
 * stages: tryLoadFont fetches fontResId synchronously or reads a family name from its font XML,
 * resolveTypeface falls back to fontFamily or typefaceFamily, and loadFont starts an asynchronous
 * fetch when the font is still not ready. These stages share typeface, fontResolved and
 * fontLoadAttempted, and once fontResolved is true, later loads return the stored typeface at
 * once.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.bumptech.glide.UiUtils;

import fontcompat.FontRequestCallback;
import fontcompat.FontResources;

import org.xmlpull.v1.XmlPullParser;

import app.ui.ViewHelpers;

import compat.PaintCompat;

import attrs.FontStyleable;

import fontattrs.FontFamilyStyleable;

import styles.TextAppearanceStyleable;

import font.FloatMath;

public final class TextAppearance {
    /**
     * Limits the font XML lookup in tryLoadFont to a single run per instance.
     */
    public boolean fontLoadAttempted = false;
    public final String fontFamily;
    /**
     * Set when a typeface has been found or every attempt has ended, whether it succeeded or
     * failed; no method here resets it to false.
     */
    public boolean fontResolved = false;
    public final int fontResId;
    public String fontFeatureSettings;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final ColorStateList shadowColor;
    public ColorStateList textColor;
    public final int textStyle;
    public float textSize;
    public Typeface typeface;
    public final int typefaceFamily;

    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, TextAppearanceStyleable.attrs);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = UiUtils.getColorStateList(context, obtainStyledAttributes, 3);
        UiUtils.getColorStateList(context, obtainStyledAttributes, 4);
        UiUtils.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.typefaceFamily = obtainStyledAttributes.getInt(1, 1);
        // Index 12 takes priority over 10 when both are set, and the resource id and the family
        // string are both read from the chosen index.
        int i2 = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResId = obtainStyledAttributes.getResourceId(i2, 0);
        this.fontFamily = obtainStyledAttributes.getString(i2);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = UiUtils.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(i, FontStyleable.attrs);
        // Records whether the attribute exists, so applyFontToPaint leaves the paint's spacing
        // alone when it is absent, even though letterSpacing then defaults to 0.
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        if (Build.VERSION.SDK_INT >= 26) {
            // Index 3 is preferred over 1; below API 26, fontFeatureSettings stays null.
            this.fontFeatureSettings = obtainStyledAttributes2.getString(!obtainStyledAttributes2.hasValue(3) ? 1 : 3);
        }
        obtainStyledAttributes2.recycle();
    }

    /**
     * Fills typeface only while it is null: first from fontFamily with textStyle, otherwise from
     * typefaceFamily (1 sans-serif, 2 serif, 3 monospace, anything else default), also restyled
     * with textStyle. For example, no family name with typefaceFamily 2 and textStyle 1 gives
     * Typeface.create(Typeface.SERIF, 1).
     */
    public final void resolveTypeface() {
        Typeface typeface2 = this.typeface;
        int i = this.textStyle;
        if (typeface2 == null) {
            String str = this.fontFamily;
            if (str != null) {
                this.typeface = Typeface.create(str, i);
            }
        }
        if (this.typeface == null) {
            int i2 = this.typefaceFamily;
            if (i2 != 1) {
                if (i2 != 2) {
                    this.typeface = i2 != 3 ? Typeface.DEFAULT : Typeface.MONOSPACE;
                } else {
                    this.typeface = Typeface.SERIF;
                }
            } else {
                this.typeface = Typeface.SANS_SERIF;
            }
            this.typeface = Typeface.create(this.typeface, i);
        }
    }

    /**
     * Reports a typeface either at once, passing true, or later through FontLoadCallback. With
     * fontResId 0 there is nothing to fetch, so the fallback from resolveTypeface is reported
     * immediately.
     */
    public final void loadFont(Context context, FloatMath floatMath) {
        if (!tryLoadFont(context)) {
            resolveTypeface();
        }
        int i = this.fontResId;
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            floatMath.onFontRetrieved(this.typeface, true);
            return;
        }
        try {
            FontRequestCallback fontLoadCallback = new FontLoadCallback(this, floatMath);
            ThreadLocal threadLocal = FontResources.tempValues;
            if (context.isRestricted()) {
                fontLoadCallback.failAsync(-4);
                return;
            }
            FontResources.getFont(context, i, new TypedValue(), 0, fontLoadCallback, false, false);
        } catch (Resources.NotFoundException e) {
            // Each failure path sets fontResolved before reporting, so the fallback typeface stays
            // in place and no later call retries the fetch.
            this.fontResolved = true;
            floatMath.onFontRetrievalFailed(1);
        } catch (Exception e2) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e2);
            this.fontResolved = true;
            floatMath.onFontRetrievalFailed(-3);
        }
    }

    /**
     * Returns true when a typeface is ready without waiting. A resource font is fetched
     * synchronously with no callback; if that yields nothing, the family name in the font XML is
     * tried once, so a second call after both have failed returns false without parsing again.
     */
    public final boolean tryLoadFont(Context context) {
        String str;
        boolean z = this.fontResolved;
        int i = this.textStyle;
        if (z) {
            return true;
        }
        int i2 = this.fontResId;
        Typeface typeface2 = null;
        if (i2 != 0) {
            ThreadLocal threadLocal = FontResources.tempValues;
            Typeface c = context.isRestricted() ? null : FontResources.getFont(context, i2, new TypedValue(), 0, null, false, true);
            if (c != null) {
                this.typeface = c;
                this.fontResolved = true;
                return true;
            }
            if (!this.fontLoadAttempted) {
                this.fontLoadAttempted = true;
                Resources resources = context.getResources();
                int i3 = this.fontResId;
                // Read the family name declared in the font resource XML, if any.
                if (i3 == 0 || !resources.getResourceTypeName(i3).equals("font")) {
                    str = null;
                } else {
                    try {
                        XmlPullParser xml = resources.getXml(i3);
                        while (true) {
                            // The loop stops with no name at event type 1, or at the first
                            // font-family element seen at event type 2, whose family attribute is
                            // then read; anything thrown while parsing also yields no name.
                            if (xml.getEventType() == 1) {
                                str = null;
                                break;
                            }
                            if (xml.getEventType() == 2 && xml.getName().equals("font-family")) {
                                TypedArray obtainAttributes = resources.obtainAttributes(Xml.asAttributeSet(xml), FontFamilyStyleable.attrs);
                                str = obtainAttributes.getString(7);
                                obtainAttributes.recycle();
                                break;
                            }
                            xml.next();
                        }
                    } catch (Throwable unused) {
                        str = null;
                    }
                }
                if (str != null) {
                    Typeface create = Typeface.create(str, 0);
                    Typeface typeface3 = Typeface.DEFAULT;
                    // A name that only produces Typeface.DEFAULT counts as not found, so typeface
                    // and fontResolved stay unchanged.
                    if (create != typeface3) {
                        typeface2 = Typeface.create(create, i);
                    }
                }
            }
            if (typeface2 != null) {
                this.typeface = typeface2;
                this.fontResolved = true;
                return true;
            }
        }
        return false;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, FloatMath floatMath) {
        applyFont(context, textPaint, floatMath);
        int i = -16777216;
        ColorStateList colorStateList2 = this.textColor;
        if (colorStateList2 != null) {
            // The color is chosen for the paint's drawableState, falling back to the list's
            // default color when no state matches.
            i = colorStateList2.getColorForState(textPaint.drawableState, colorStateList2.getDefaultColor());
        }
        textPaint.setColor(i);
        int i2 = 0;
        ColorStateList colorStateList3 = this.shadowColor;
        if (colorStateList3 != null) {
            // Without shadowColor the shadow color is 0, but setShadowLayer is still called with
            // the stored radius and offsets.
            i2 = colorStateList3.getColorForState(textPaint.drawableState, colorStateList3.getDefaultColor());
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i2);
    }

    /**
     * If tryLoadFont succeeds with a non-null typeface, only that font is applied. Otherwise the
     * fallback is applied first so the text can be drawn now, and loadFont later delivers the real
     * font through PaintFontCallback, which applies it to the same paint.
     */
    public final void applyFont(Context context, TextPaint textPaint, FloatMath floatMath) {
        if (tryLoadFont(context) && this.fontResolved) {
            Typeface typeface2 = this.typeface;
            if (typeface2 != null) {
                applyFontToPaint(context, textPaint, typeface2);
                return;
            }
        }
        resolveTypeface();
        applyFontToPaint(context, textPaint, this.typeface);
        loadFont(context, new PaintFontCallback(this, context, textPaint, floatMath));
    }

    public final void applyFontToPaint(Context context, TextPaint textPaint, Typeface typeface2) {
        boolean z;
        // createAdjustedTypeface may return null, and then the typeface passed in is used
        // unchanged.
        Typeface createAdjustedTypeface = ViewHelpers.createAdjustedTypeface(context.getResources().getConfiguration(), typeface2);
        float f = 0.0f;
        Typeface typeface3 = createAdjustedTypeface == null ? typeface2 : createAdjustedTypeface;
        textPaint.setTypeface(typeface3);
        // Only the style bits that textStyle asks for but the typeface lacks are simulated: bit 1
        // by fake bold and bit 2 by a -0.25 skew. For example, textStyle 3 with a typeface of
        // style 1 gives 2, so there is no fake bold but the text is skewed.
        int i = (typeface3.getStyle() ^ -1) & this.textStyle;
        int i2 = 1;
        if ((i & 1) != 0) {
            z = true;
        } else {
            z = false;
        }
        textPaint.setFakeBoldText(z);
        if ((i & 2) == 0) {
            i2 = 0;
        }
        if (i2 != 0) {
            f = -0.25f;
        }
        textPaint.setTextSkewX(f);
        textPaint.setTextSize(this.textSize);
        if (Build.VERSION.SDK_INT >= 26) {
            PaintCompat.prepareFontSettings(textPaint);
            PaintCompat.setFontSettings(textPaint, this.fontFeatureSettings);
        }
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
