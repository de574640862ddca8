/*
 * Static helpers that apply the app's theme to Android views, dialogs and drawables. Colors come
 * from the ThemeColors returned by getThemeColorsOf or FloatMath.themeColors. The tint methods
 * walk view trees recursively and replace fixed color constants, typefaces and backgrounds with
 * theme values, chosen by the view's type or id; tintRootView, tintMelodicView and
 * applyDialogChrome call down into tintTextView, tintBackground, tintCardContents and the primary
 * and secondary button styles. Typeface helpers load font resources and fall back to fake bold
 * when a font is missing. Inset helpers keep bottom space clear of the navigation bar and put
 * marker tags on views, so repeated calls reuse one layout listener and one item decoration.
 */
package com.obdafen.app.extensions;

import app.tasks.TaskRunnable;

import app.ui.helpers.AttachStateListener;
import helpers.CardAnimationListener;
import app.ui.helpers.ColoredCardChrome;
import app.ui.helpers.DefaultArtBitmapCache;
import app.ui.helpers.LastItemSpacingDecoration;
import app.ui.helpers.LayoutBottomPaddingListener;
import app.ui.helpers.SizedLayerDrawable;
import app.ui.helpers.TypefaceApplyRunnable;
import app.ui.helpers.ViewFocusListener;
import app.ui.helpers.WindowInsetsBottomPaddingListener;

import app.misc.AppPreferences;

import app.theme.ThemeColors;

import app.util.ShapeDrawable;
import app.util.ShapeDrawableState;

import callbacks.ClickCallback;

import graphics.ColorTools;
import graphics.EdgeInsets;

import res.FontLoader;

import util.FloatMath;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ShowKeyboardOrRemoveRunnable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.obdafen.app.App;
import com.obdafen.app.R;

import java.lang.reflect.Field;

public abstract class MelodicViewExtensionsKt {
    /**
     * Focus is requested first, so the checks below see whether the request took effect.
     */
    public static final void requestFocusWhenWindowReady(View view) {
        view.requestFocus();
        // When the window already has focus and the view accepted focus, a
        // ShowKeyboardOrRemoveRunnable is posted to run later on the view's queue. If the window
        // has focus but the view refused focus, nothing else happens.
        if (view.hasWindowFocus()) {
            if (view.isFocused()) {
                view.post(new ShowKeyboardOrRemoveRunnable(view, 1));
            }
        } else {
            // Without window focus, the ViewFocusListener on the view tree observer handles the
            // view once the window's focus changes.
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewFocusListener(view));
        }
    }

    public static final void hideView(View view) {
        // GONE also gives up the view's layout space.
        view.setVisibility(View.GONE);
    }

    /**
     * Loads the artist default art through DefaultArtBitmapCache, which is given the
     * artistArtBitmap slot and the artist mask. If that yields no bitmap, ic_artist is drawn
     * instead at the same 0.72 scale.
     */
    public static Drawable defaultArtistDrawable(App app) {
        return createArtDrawable(app, DefaultArtBitmapCache.INSTANCE.loadDefaultArt(app, R.drawable.default_artist_art, DefaultArtBitmapCache.artistArtBitmap, MelodicLegacyArtIconArtistMask.INSTANCE), 0.72f, Integer.valueOf(R.drawable.ic_artist));
    }

    /**
     * Like the other getX color accessors here, this reads one field of the ThemeColors that
     * getThemeColorsOf builds for the context.
     */
    public static final int getSurfaceColor(Context context) {
        return getThemeColorsOf(context).surface;
    }

    /**
     * Tries the black font file, then the extra-bold one. On API 28 and later either face is
     * re-created at weight 900, non-italic, so both yield the same weight; older releases get the
     * face as loaded. Returns null when neither loads, and callers then fall back to fake bold.
     */
    public static final Typeface getBlackTypeface(Context context) {
        Typeface typeface = FontLoader.getFont(context, R.font.manrope_black);
        if (typeface != null) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(typeface, 900, false) : typeface;
        }
        Typeface fallbackTypeface = FontLoader.getFont(context, R.font.manrope_extrabold);
        if (fallbackTypeface != null) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(fallbackTypeface, 900, false) : fallbackTypeface;
        }
        return null;
    }

    /**
     * Uses weight 700 on API 28 and later and the face as loaded before that. Returns null when
     * the font is missing.
     */
    public static final Typeface getBoldTypeface(Context context) {
        Typeface typeface = FontLoader.getFont(context, R.font.manrope_bold);
        if (typeface == null) {
            return null;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(typeface, 700, false) : typeface;
    }

    /**
     * No fallback icon is passed, so when the cache yields no bitmap the result is only the plain
     * square background from createArtDrawable.
     */
    public static Drawable defaultAudioArtDrawable(Context context) {
        return createArtDrawable(context, DefaultArtBitmapCache.INSTANCE.loadDefaultArt(context, R.drawable.default_audio_art, DefaultArtBitmapCache.audioArtBitmap, MelodicLegacyArtIconCoverMask.INSTANCE), 0.82f, null);
    }

    /**
     * Builds a square of at least 48 px: a flat background color with either the bitmap or the
     * fallback icon on top, tinted and centred. Example at density 2: the square is 96 px and the
     * icon 96 × 0.72 = 69 px, raised to the 72 px (36 dp) minimum. At density 0.75 the 36 px
     * square is raised to 48 px.
     */
    public static final Drawable createArtDrawable(Context context, Bitmap bitmap, float iconScale, Integer fallbackIconRes) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        if (size < 48) {
            size = 48;
        }
        // The same background recipe colors imageContainer in styleTile, so change both together.
        Drawable colorDrawable = new ColorDrawable(ColorTools.blend(ColorTools.blend(getSurfaceColor(context), 0.78f, Color.BLACK), 0.08f, getAccentColor(context)));
        // The same tint goes to the bitmap and to the fallback icon, so both kinds of art look
        // alike.
        int iconTint = ColorTools.blend(-1513240, 0.22f, getAccentColor(context));
        Drawable iconDrawable = null;
        if (bitmap != null) {
            Drawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap).mutate();
            bitmapDrawable.setTint(iconTint);
            iconDrawable = bitmapDrawable;
        } else if (fallbackIconRes != null) {
            Drawable resourceDrawable = context.getDrawable(fallbackIconRes.intValue());
            // mutate() detaches this drawable from the state it shares with other users of the
            // same resource, so the tint applied here leaves them untouched.
            Drawable mutatedDrawable = resourceDrawable.mutate();
            mutatedDrawable.setTint(iconTint);
            iconDrawable = mutatedDrawable;
        } else {
            // Only the background is returned in this case, so it gets its bounds here.
            colorDrawable.setBounds(0, 0, size, size);
        }
        Drawable drawable = iconDrawable;
        // Without a bitmap or fallback icon only the plain background is shown
        if (drawable == null) {
            return colorDrawable;
        }
        // The icon side is the scaled size but never below 36 dp. At density 1 and scale 0.72 that
        // is 34 px, raised to 36 px.
        int iconSize = (int) (size * iconScale);
        int minIconSize = (int) (density * 36);
        if (iconSize < minIconSize) {
            iconSize = minIconSize;
        }
        // The background comes first in the layer array so the icon draws over it.
        SizedLayerDrawable sizedLayerDrawable = new SizedLayerDrawable(size, new Drawable[]{colorDrawable, drawable});
        // Layer 1 is the icon, centred on the
        // background.
        sizedLayerDrawable.setLayerGravity(1, Gravity.CENTER);
        sizedLayerDrawable.setLayerSize(1, iconSize, iconSize);
        sizedLayerDrawable.setBounds(0, 0, size, size);
        return sizedLayerDrawable;
    }

    public static final int getTextColorPrimary(Context context) {
        return getThemeColorsOf(context).textPrimary;
    }

    public static final int getTextColorSecondary(Context context) {
        return getThemeColorsOf(context).textSecondary;
    }

    /**
     * Works like the artist variant but uses the album bitmap slot and mask, and ic_playlist_play
     * as the fallback icon.
     */
    public static Drawable defaultAlbumArtDrawable(Context context) {
        return createArtDrawable(context, DefaultArtBitmapCache.INSTANCE.loadDefaultArt(context, R.drawable.default_album_art, DefaultArtBitmapCache.albumArtBitmap, MelodicLegacyArtIconAlbumMask.INSTANCE), 0.72f, Integer.valueOf(R.drawable.ic_playlist_play));
    }

    public static final int getAccentColor(Context context) {
        return getThemeColorsOf(context).accent;
    }

    public static final int getHighlightColor(Context context) {
        return getThemeColorsOf(context).highlight;
    }

    /**
     * Returns one of three linear gradients mixed from the card color with small amounts of
     * accent, selectedCard or surface. variant % 3 picks the set: 0 runs top-left to bottom-right,
     * 1 runs top-right to bottom-left, and anything else runs bottom to top. Variant 4 therefore
     * behaves like 1, and a negative variant such as -1 leaves a Java remainder of -1 and falls
     * into the bottom-to-top case.
     */
    public static final GradientDrawable createGradientDrawable(ThemeColors themeColors, int variant, float cornerRadius) {
        int card = themeColors.card;
        int accent = themeColors.accent;
        int color1 = ColorTools.blend(card, 0.05f, accent);
        int color2 = ColorTools.blend(card, 0.025f, accent);
        int color3 = ColorTools.blend(card, 0.22f, themeColors.selectedCard);
        int color4 = ColorTools.blend(card, 0.22f, themeColors.surface);
        int color5 = ColorTools.blend(card, 0.38f, themeColors.surface);
        // The variant picks one of three gradient directions and palettes
        GradientDrawable gradientDrawable = new GradientDrawable(variant % 3 != 0 ? variant % 3 != 1 ? GradientDrawable.Orientation.BOTTOM_TOP : GradientDrawable.Orientation.TR_BL : GradientDrawable.Orientation.TL_BR, variant % 3 != 0 ? variant % 3 != 1 ? new int[]{color5, card, color2} : new int[]{color3, color2, color5} : new int[]{color1, card, color4});
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * Takes the accent color with alpha factor 0.4. applyCardSelectionStyle and styleTile use it
     * for card outlines.
     */
    public static final int getStrokeColor(Context context) {
        return com.bumptech.glide.UiUtils.withAlpha(getAccentColor(context), 0.4f);
    }

    public static final int getCardColor(Context context) {
        return getThemeColorsOf(context).card;
    }

    public static final int getSelectedCardColor(Context context) {
        return getThemeColorsOf(context).selectedCard;
    }

    /**
     * Every getX color accessor above goes through here, so they all read from the same
     * FloatMath.themeColors result.
     */
    public static final ThemeColors getThemeColorsOf(Context context) {
        return FloatMath.themeColors(context);
    }

    /**
     * Paints app bars in one color. An AppBarLayout gets the color as its background and
     * status-bar foreground, and so do its children and their direct children; the search below it
     * stops at those two levels. Toolbars outside an AppBarLayout are colored directly, and every
     * other group is searched recursively. Views of any other kind are left alone.
     */
    public static final void tintAppBars(ViewGroup viewGroup, int color) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof AppBarLayout) {
                childAt.setBackgroundColor(color);
                AppBarLayout appBarLayout = (AppBarLayout) childAt;
                appBarLayout.setStatusBarForeground(new ColorDrawable(color));
                int barChildCount = appBarLayout.getChildCount();
                for (int j = 0; j < barChildCount; j++) {
                    View barChild = appBarLayout.getChildAt(j);
                    barChild.setBackgroundColor(color);
                    if (barChild instanceof ViewGroup) {
                        ViewGroup barChildGroup = (ViewGroup) barChild;
                        int grandchildCount = barChildGroup.getChildCount();
                        for (int k = 0; k < grandchildCount; k++) {
                            barChildGroup.getChildAt(k).setBackgroundColor(color);
                        }
                    }
                }
            } else if ((childAt instanceof Toolbar) || (childAt instanceof MaterialToolbar)) {
                childAt.setBackgroundColor(color);
            } else if (childAt instanceof ViewGroup) {
                tintAppBars((ViewGroup) childAt, color);
            }
        }
    }

    /**
     * Returns the first of preferred, fallback and extra, in that order, whose contrast with the
     * background reaches minContrast. A null extra is skipped.
     */
    public static final int pickContrastColor(int background, int preferred, int fallback, double minContrast, Integer extra) {
        if (ColorTools.contrast(preferred, background) >= minContrast) {
            return preferred;
        }
        if (ColorTools.contrast(fallback, background) >= minContrast) {
            return fallback;
        }
        if (extra != null) {
            int extraColor = extra.intValue();
            if (ColorTools.contrast(extraColor, background) >= minContrast) {
                return extraColor;
            }
        }
        // When no candidate qualifies, one of two fixed colors is chosen by whether the
        // background's luminance is above 0.45; a luminance of exactly 0.45 takes the second one.
        return ColorTools.luminance(background) > 0.45d ? -15065329 : -1511224;
    }

    /**
     * Only the rows the RecyclerView currently has as children are tinted; rows bound later are
     * not reached by this call.
     */
    public static void tintListChildren(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            tintRootView(childAt);
        }
    }

    /**
     * Maps a text color to a theme color. The current color is made opaque first, so a
     * half-transparent color is matched by its RGB alone. Fixed constants map to secondary,
     * primary or accent. Failing those, saturated colors become accent, and on a light theme
     * bright colors become primary and muted green-leaning colors become secondary. A color that
     * matches nothing keeps its value.
     */
    public static final void tintTextView(TextView textView, ThemeColors themeColors, boolean isLightTheme) {
        int textColorSecondary = themeColors.textSecondary;
        int textColorPrimary = themeColors.textPrimary;
        int opaqueColor = ColorTools.withAlpha(textView.getCurrentTextColor(), 255);
        if (opaqueColor == -5721984 || opaqueColor == -6051699) {
            textView.setTextColor(textColorSecondary);
        } else if (opaqueColor == -1511224 || opaqueColor == Color.WHITE) {
            textView.setTextColor(textColorPrimary);
        } else if (opaqueColor == -3604675) {
            textView.setTextColor(themeColors.accent);
        } else {
            boolean tinted = false;
            // Saturated, not too bright colors are treated as accent text
            if (opaqueColor >>> 24 >= 240 && !(ColorTools.luminance(opaqueColor) > 0.72d)) {
                int red = opaqueColor >> 16 & 255;
                int green = opaqueColor >> 8 & 255;
                int blue = opaqueColor & 255;
                int maxChannel = Math.max(red, Math.max(green, blue));
                // Saturation test example: 0xFF3366CC has channels 51, 102 and 204, a spread of
                // 153 (over 40) and a maximum over 120, so it becomes accent, provided the
                // luminance check above passed.
                if (maxChannel - Math.min(red, Math.min(green, blue)) > 40 && maxChannel > 120) {
                    textView.setTextColor(themeColors.accent);
                    tinted = true;
                }
            }
            if (!tinted) {
                // On a light theme any remaining color with luminance above 0.55 takes the primary
                // text color.
                if (isLightTheme && ColorTools.luminance(opaqueColor) > 0.55d) {
                    textView.setTextColor(textColorPrimary);
                } else {
                    // On a dark theme, unmatched colors stay as they are. This return also skips
                    // the alpha reset below, which only acts on light themes.
                    if (!isLightTheme) {
                        return;
                    }
                    // The last light-theme test accepts only green-dominant mid tones: luminance
                    // 0.35 to 0.72, green at least red and blue, green over blue by 10 to 90, and
                    // a channel spread of 15 to 90. Example: channels 100, 150, 120 give a
                    // green-over-blue of 30 and a spread of 50, so the text becomes secondary if
                    // its luminance is in range.
                    int red = opaqueColor >> 16 & 255;
                    int green = opaqueColor >> 8 & 255;
                    int blue = opaqueColor & 255;
                    double luminance = ColorTools.luminance(opaqueColor);
                    if (!(0.35d <= luminance) || !(luminance <= 0.72d) || green < red || green < blue) {
                        return;
                    }
                    int greenOverBlue = green - blue;
                    if (10 > greenOverBlue || greenOverBlue >= 91) {
                        return;
                    }
                    int spread = Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue));
                    if (15 > spread || spread >= 91) {
                        return;
                    }
                    textView.setTextColor(textColorSecondary);
                }
            }
        }
        // Reached whenever no early return fired. On a light theme, any view alpha below 0.85 is
        // reset to fully opaque.
        if (isLightTheme) {
            if (textView.getAlpha() < 0.85f) {
                textView.setAlpha(1.0f);
            }
        }
    }

    /**
     * Swaps known background colors for theme colors. A ColorDrawable is matched against three
     * fixed colors and becomes surface, card or accent. A GradientDrawable whose default fill is
     * one of two fixed colors is replaced by a new one with the same shape and corners, filled
     * with highlight or accent. All other backgrounds, including null, are left unchanged.
     */
    public static final void tintBackground(View view, ThemeColors themeColors) {
        int accent = themeColors.accent;
        Drawable background = view.getBackground();
        if (!(background instanceof ColorDrawable)) {
            if (background instanceof GradientDrawable) {
                try {
                    ColorStateList color = ((GradientDrawable) background).getColor();
                    // A gradient without a solid fill reports no ColorStateList and is treated as
                    // color 0, which matches neither constant.
                    int defaultColor = color != null ? color.getColorForState(new int[0], 0) : 0;
                    if (defaultColor == -3604675 || defaultColor == 784924477) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(((GradientDrawable) background).getShape());
                        gradientDrawable.setCornerRadii(((GradientDrawable) background).getCornerRadii());
                        gradientDrawable.setCornerRadius(((GradientDrawable) background).getCornerRadius());
                        gradientDrawable.setColor(defaultColor == 784924477 ? themeColors.highlight : accent);
                        view.setBackground(gradientDrawable);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            }
            return;
        }
        int color2 = ((ColorDrawable) background).getColor();
        if (color2 == -14801905) {
            view.setBackgroundColor(themeColors.surface);
        } else if (color2 == -13749226) {
            view.setBackgroundColor(themeColors.card);
        } else {
            if (color2 != -3604675) {
                return;
            }
            view.setBackgroundColor(accent);
        }
    }

    public static final void tintNavigationView(NavigationBarView navigationView, int uncheckedColor, int checkedColor) {
        // ColorStateList uses the first spec that matches. The negative attribute matches items
        // that are not checked, so unchecked items get uncheckedColor and checked ones get
        // checkedColor. The same list colors both icons and labels.
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}}, new int[]{uncheckedColor, checkedColor});
        navigationView.setItemIconTintList(colorStateList);
        navigationView.setItemTextColor(colorStateList);
    }

    public static final void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the typeface, clears fake bold and sets the color now, then posts a
     * TypefaceApplyRunnable with the same typeface to run later on the view's queue. textSize is
     * in sp; a null size keeps the current one. The -0.02 letter spacing is in ems, a slight
     * tightening.
     */
    public static final void applyTypefaceToText(TextView textView, Typeface typeface, int color, Float textSize) {
        textView.setTypeface(typeface, Typeface.NORMAL);
        textView.getPaint().setFakeBoldText(false);
        textView.setTextColor(color);
        textView.post(new TypefaceApplyRunnable(textView, typeface, 0));
        if (textSize != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.floatValue());
        }
        textView.setLetterSpacing(-0.02f);
    }

    /**
     * Starts two animators that both drive the card through CardAnimationListener, with modes 0
     * and 1. One runs from the current corner radius to radius. The other runs from the measured
     * width to 1.5 times the height when expanded, or to the height itself otherwise; a 40 px tall
     * card goes to 60 px or to 40 px.
     */
    public static final void animateCardCorners(MaterialCardView materialCardView, float radius, boolean expanded) {
        ValueAnimator radiusAnimator = ValueAnimator.ofFloat(materialCardView.getRadius(), radius);
        radiusAnimator.addUpdateListener(new CardAnimationListener(materialCardView, radiusAnimator, 0));
        radiusAnimator.start();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(materialCardView.getMeasuredWidth(), expanded ? (int) (materialCardView.getHeight() * 1.5d) : materialCardView.getHeight());
        widthAnimator.addUpdateListener(new CardAnimationListener(materialCardView, widthAnimator, 1));
        widthAnimator.start();
    }

    /**
     * Recolors a card's contents for the selected or normal state. Icons take onAccent when
     * selected and accent otherwise; text takes onAccent or textPrimary. Nested groups are
     * searched recursively, so every descendant icon and text view is reached.
     */
    public static final void tintGroupContents(ViewGroup viewGroup, ThemeColors themeColors, boolean selected) {
        int iconColor = selected ? themeColors.onAccent : themeColors.accent;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ImageView) {
                ((ImageView) childAt).setImageTintList(ColorStateList.valueOf(iconColor));
            } else if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(selected ? themeColors.onAccent : themeColors.textPrimary);
            } else if (childAt instanceof ViewGroup) {
                ViewGroup childGroup = (ViewGroup) childAt;
                // A background holding a single icon is redrawn as a round badge
                if (childGroup.getBackground() != null && childGroup.getChildCount() == 1 && (childGroup.getChildAt(0) instanceof ImageView)) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    // The mask keeps the icon color's RGB and replaces its alpha with 0x2e, which
                    // is 46 of 255.
                    gradientDrawable.setColor(selected ? (iconColor & 0xffffff) | 0x2e000000 : themeColors.highlight);
                    childGroup.setBackground(gradientDrawable);
                }
                tintGroupContents(childGroup, themeColors, selected);
            }
        }
    }

    /**
     * Tints the text selection handles with the accent color by reaching into TextView internals
     * through reflection. For each of the left, right and center handles it reads the editor's
     * cached drawable. When none is cached yet, it loads the drawable from the resource id stored
     * in TextView. It then stores a tinted copy back into the editor so the handles use it.
     */
    public static final void tintSelectionHandles(EditText editText) {
        Context context = editText.getContext();
        int accentColor = getAccentColor(context);
        try {
            // The selection handle drawables are private fields of the TextView editor
            Field editorField = TextView.class.getDeclaredField("mEditor");
            if (!editorField.isAccessible()) {
                editorField.setAccessible(true);
            }
            Object editor = editorField.get(editText);
            Class<?> editorClass = editor.getClass();
            String[] handleFieldNames = {"mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};
            String[] handleResFieldNames = {"mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
            for (int i = 0; i < 3; i++) {
                Field handleField = editorClass.getDeclaredField(handleFieldNames[i]);
                if (!handleField.isAccessible()) {
                    handleField.setAccessible(true);
                }
                Drawable drawable = (Drawable) handleField.get(editor);
                if (drawable == null) {
                    Field handleResField = TextView.class.getDeclaredField(handleResFieldNames[i]);
                    if (!handleResField.isAccessible()) {
                        handleResField.setAccessible(true);
                    }
                    int resId = handleResField.getInt(editText);
                    drawable = editText.getResources().getDrawable(resId);
                }
                if (drawable != null) {
                    // mutate() keeps the tint off the shared resource state. SRC_IN keeps the
                    // handle's shape from its alpha and fills it with the accent color.
                    Drawable tintedHandle = drawable.mutate();
                    tintedHandle.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
                    handleField.set(editor, tintedHandle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recolors the sheet container. A ShapeDrawable background gets the fill color and tint and
     * has its elevation and translationZ set to 0, with updateZ called only when translationZ was
     * non-zero. Any other background is replaced by a plain color. The background tint list is set
     * in both cases. Does nothing if the dialog has no design_bottom_sheet view.
     */
    public static final void tintBottomSheet(BottomSheetDialog bottomSheetDialog, int color) {
        View bottomSheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView == null) {
            return;
        }
        Drawable background = bottomSheetView.getBackground();
        ShapeDrawable shapeDrawable = background instanceof ShapeDrawable ? (ShapeDrawable) background : null;
        if (shapeDrawable != null) {
            shapeDrawable.setFillColor(ColorStateList.valueOf(color));
            shapeDrawable.setTint(color);
            shapeDrawable.setElevation(0.0f);
            ShapeDrawableState shapeDrawableState = shapeDrawable.drawableState;
            if (shapeDrawableState.translationZ != 0.0f) {
                shapeDrawableState.translationZ = 0.0f;
                shapeDrawable.updateZ();
            }
        } else {
            bottomSheetView.setBackgroundColor(color);
        }
        bottomSheetView.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Styles one list row by what it finds. The MaterialCardView test comes before the ViewGroup
     * test because a card is also a group. A plain TextView takes the accent color. In a group,
     * the first card found by findCardView gets the card color and tinted contents. Without a
     * card, a group containing android.R.id.icon gets the surface color; otherwise the header
     * callback runs over the whole tree. Views of any other kind are left unchanged.
     */
    public static void tintRootView(View view) {
        Context context = view.getContext();
        ThemeColors themeColors = FloatMath.themeColors(context);
        int card = themeColors.card;
        if (view instanceof MaterialCardView) {
            MaterialCardView materialCardView = (MaterialCardView) view;
            materialCardView.setCardBackgroundColor(card);
            tintCardContents(materialCardView, themeColors);
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(themeColors.accent);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            MaterialCardView cardView = findCardView(viewGroup);
            if (cardView != null) {
                cardView.setCardBackgroundColor(card);
                tintCardContents(cardView, themeColors);
            } else if (view.findViewById(android.R.id.icon) != null) {
                viewGroup.setBackgroundColor(themeColors.surface);
                tintCardContents(viewGroup, themeColors);
            } else {
                applyToTree(viewGroup, new MelodicPreferenceRowChromeTintHeaderTree(themeColors));
            }
        }
    }

    /**
     * Depth-first search in pre-order: the group itself, then each child, descending into a child
     * group before moving on to the next sibling. Returns the first card met, or null when there
     * is none.
     */
    public static MaterialCardView findCardView(ViewGroup viewGroup) {
        if (viewGroup instanceof MaterialCardView) {
            return (MaterialCardView) viewGroup;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof MaterialCardView) {
                return (MaterialCardView) childAt;
            }
            if (childAt instanceof ViewGroup) {
                MaterialCardView nestedCardView = findCardView((ViewGroup) childAt);
                if (nestedCardView != null) {
                    return nestedCardView;
                }
            }
        }
        return null;
    }

    /**
     * The preference-contents callback runs over the view and every descendant first. After that,
     * the icon_badge view, if present, ends up with an oval highlight background whatever the
     * callback did to it.
     */
    public static void tintCardContents(View view, ThemeColors themeColors) {
        applyToTree(view, new MelodicPreferenceRowChromeTintPreferenceContents(themeColors));
        View iconBadgeView = view.findViewById(R.id.icon_badge);
        if (iconBadgeView != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(themeColors.highlight);
            iconBadgeView.setBackground(gradientDrawable);
        }
    }

    /**
     * Colors the text with the accent, then applies the black typeface through
     * applyTypefaceToText. Without that font it keeps the current typeface, applies the size and
     * spacing itself and turns on fake bold.
     */
    public static final void applyMelodicTextStyle(TextView textView, Float textSize) {
        Context context = textView.getContext();
        int accentColor = getAccentColor(context);
        textView.setTextColor(accentColor);
        Context context2 = textView.getContext();
        Typeface blackTypeface = getBlackTypeface(context2);
        if (blackTypeface != null) {
            applyTypefaceToText(textView, blackTypeface, accentColor, textSize);
        } else {
            if (textSize != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.floatValue());
            }
            textView.setLetterSpacing(-0.02f);
            textView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Calls the callback on each view before its children (pre-order) for every view in the tree.
     */
    public static void applyToTree(View view, ClickCallback clickCallback) {
        clickCallback.invoke(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                applyToTree(childAt, clickCallback);
            }
        }
    }

    /**
     * The title color is set first, so it applies even when the black typeface is missing and the
     * method returns early.
     */
    public static final void applyToolbarTitleStyle(Toolbar toolbar, Float textSize) {
        Context context = toolbar.getContext();
        int accentColor = getAccentColor(context);
        toolbar.setTitleTextColor(accentColor);
        Typeface blackTypeface = getBlackTypeface(context);
        if (blackTypeface == null) {
            return;
        }
        // The same MelodicTypographyApplyTypeface instance runs now and runs again from the posted
        // TaskRunnable.
        MelodicTypographyApplyTypeface applyTypeface = new MelodicTypographyApplyTypeface(toolbar, blackTypeface, accentColor, textSize);
        applyTypeface.invoke();
        // Applied again after layout, when the toolbar has created its title view
        toolbar.post(new TaskRunnable(12, applyTypeface));
    }

    /**
     * The text appearances are set first, so the typeface and colors set after them take
     * precedence over whatever the styles carry. The final posted DispatchRunnable receives the
     * layout and the same accent tint.
     */
    public static final void styleCollapsingToolbar(CollapsingToolbarLayout collapsingToolbarLayout) {
        Context context = collapsingToolbarLayout.getContext();
        int accentColor = getAccentColor(context);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.TextAppearance_Melodic_CollapsingExpanded);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.TextAppearance_Melodic_CollapsingCollapsed);
        Context context2 = collapsingToolbarLayout.getContext();
        Typeface blackTypeface = getBlackTypeface(context2);
        if (blackTypeface != null) {
            collapsingToolbarLayout.setExpandedTitleTypeface(blackTypeface);
            collapsingToolbarLayout.setCollapsedTitleTypeface(blackTypeface);
        }
        ColorStateList accentTint = ColorStateList.valueOf(accentColor);
        collapsingToolbarLayout.setExpandedTitleTextColor(accentTint);
        collapsingToolbarLayout.setCollapsedTitleTextColor(accentTint);
        collapsingToolbarLayout.post(new androidx.lifecycle.DispatchRunnable(collapsingToolbarLayout, 7, accentTint));
    }

    /**
     * With the black font, the typeface is set directly and, on API 28 and later, posted again
     * through TypefaceApplyRunnable. Without it, fake bold stands in. The -0.02 em spacing is
     * applied in both cases.
     */
    public static void applyMelodicTypeface(TextView textView) {
        Context context = textView.getContext();
        Typeface blackTypeface = getBlackTypeface(context);
        if (blackTypeface == null) {
            textView.setLetterSpacing(-0.02f);
            textView.getPaint().setFakeBoldText(true);
            return;
        }
        textView.setTypeface(blackTypeface, Typeface.NORMAL);
        textView.getPaint().setFakeBoldText(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.post(new TypefaceApplyRunnable(textView, blackTypeface, 1));
        }
        textView.setLetterSpacing(-0.02f);
    }

    /**
     * Falls back to fake bold when the bold font is missing, and clears fake bold when the real
     * font is set.
     */
    public static final void applyMelodicBoldTypeface(TextView textView) {
        Context context = textView.getContext();
        Typeface boldTypeface = getBoldTypeface(context);
        if (boldTypeface == null) {
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.setTypeface(boldTypeface, Typeface.NORMAL);
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * Applies the theme to a view tree by type, testing in this order: MaterialButton,
     * ExtendedFloatingActionButton, MaterialCardView, ImageView, TextView, RecyclerView, other
     * groups, then plain views. The order matters because MaterialButton is itself a TextView and
     * MaterialCardView is a ViewGroup, so the specific cases must be caught first. Cards and plain
     * groups recurse into their children, while RecyclerViews are skipped entirely, children
     * included.
     */
    public static final void tintMelodicView(View view) {
        boolean secondaryTint;
        Context context = view.getContext();
        ThemeColors themeColors = FloatMath.themeColors(context);
        int card = themeColors.card;
        int accent = themeColors.accent;
        Context context2 = view.getContext();
        boolean isLightTheme = !FloatMath.isDarkTheme(context2);
        if (view instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) view;
            int id = materialButton.getId();
            // Known dialog and empty-state button ids decide the style outright, before the
            // current tint is examined.
            if (id == R.id.cancelButton || id == R.id.emptySecondaryButton) {
                FloatMath.styleSecondaryButton(materialButton);
                return;
            }
            if (id == R.id.confirmButton || id == R.id.emptyPrimaryButton || id == R.id.okButton) {
                FloatMath.stylePrimaryButton(materialButton);
                return;
            }
            ColorStateList backgroundTintList = materialButton.getBackgroundTintList();
            Integer tintColor = backgroundTintList != null ? Integer.valueOf(backgroundTintList.getDefaultColor()) : null;
            // A tint equal to a fixed color or to the accent marks a primary button, handled at
            // the end. A fixed dark color, card or selectedCard marks a secondary one. A button
            // without a tint list counts as neither.
            if ((tintColor == null || tintColor.intValue() != -3604675) && (tintColor == null || tintColor.intValue() != accent)) {
                if ((tintColor != null && tintColor.intValue() == -13749226) || (tintColor != null && tintColor.intValue() == card)) {
                    secondaryTint = true;
                } else {
                    int selectedCard = themeColors.selectedCard;
                    secondaryTint = tintColor != null && tintColor.intValue() == selectedCard;
                }
                if (secondaryTint) {
                    FloatMath.styleSecondaryButton(materialButton);
                    return;
                }
                // Other buttons keep their background. Only an existing icon tint is switched to
                // accent, and a ripple of the fixed color becomes highlight.
                if (materialButton.getIconTint() != null) {
                    materialButton.setIconTint(ColorStateList.valueOf(accent));
                }
                ColorStateList rippleColor = materialButton.getRippleColor();
                if (rippleColor == null || rippleColor.getDefaultColor() != -3604675) {
                    return;
                }
                materialButton.setRippleColor(ColorStateList.valueOf(themeColors.highlight));
                return;
            }
            FloatMath.stylePrimaryButton(materialButton);
            return;
        }
        if (view instanceof ExtendedFloatingActionButton) {
            ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) view;
            extendedFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(accent));
            ColorStateList onAccentTint = ColorStateList.valueOf(themeColors.onAccent);
            extendedFloatingActionButton.setTextColor(onAccentTint);
            extendedFloatingActionButton.setIconTint(onAccentTint);
            return;
        }
        if (view instanceof MaterialCardView) {
            MaterialCardView materialCardView = (MaterialCardView) view;
            ColorStateList cardBackgroundColor = materialCardView.getCardBackgroundColor();
            Integer backgroundColor = cardBackgroundColor != null ? Integer.valueOf(cardBackgroundColor.getDefaultColor()) : null;
            // A card with no background color, or with the fixed dark color, takes the theme card
            // color; other cards keep theirs.
            if ((backgroundColor != null && backgroundColor.intValue() == -13749226) || backgroundColor == null) {
                materialCardView.setCardBackgroundColor(card);
            }
            // Outlined cards get an accent stroke at alpha factor 0.3 when the stroke is
            // transparent, one of two fixed colors, or has an alpha byte from 48 to 112. Example:
            // a stroke with alpha byte 80 is replaced, while one with 200 is kept.
            if (materialCardView.getStrokeWidth() > 0) {
                int strokeColor = materialCardView.getStrokeColor();
                if (strokeColor == 0 || strokeColor == -3604675 || strokeColor == 1305018173) {
                    materialCardView.setStrokeColor(com.bumptech.glide.UiUtils.withAlpha(accent, 0.3f));
                } else {
                    int strokeAlpha = strokeColor >>> 24;
                    if (48 <= strokeAlpha && strokeAlpha < 113) {
                        materialCardView.setStrokeColor(com.bumptech.glide.UiUtils.withAlpha(accent, 0.3f));
                    }
                }
            }
            int childCount = materialCardView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View cardChild = materialCardView.getChildAt(i);
                tintMelodicView(cardChild);
            }
            return;
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // The chevron icon always takes the secondary text color, with its color filter
            // cleared. Other images are recolored to accent only if they already carry a tint list
            // or a color filter.
            if (imageView.getId() == R.id.chevron) {
                imageView.setImageTintList(ColorStateList.valueOf(themeColors.textSecondary));
                imageView.clearColorFilter();
                return;
            } else {
                if (imageView.getImageTintList() != null || imageView.getColorFilter() != null) {
                    imageView.setImageTintList(ColorStateList.valueOf(accent));
                    imageView.setColorFilter(accent);
                    return;
                }
                return;
            }
        }
        // Reached for views that matched none of the cases above. TextViews are mapped through
        // tintTextView and RecyclerViews are left alone. Other groups get their background swapped
        // and their children visited, and leaf views only get their background swapped.
        if (!(view instanceof TextView)) {
            if (!(view instanceof RecyclerView)) {
                if (view instanceof ViewGroup) {
                    tintBackground(view, themeColors);
                    ViewGroup viewGroup = (ViewGroup) view;
                    int groupChildCount = viewGroup.getChildCount();
                    for (int i = 0; i < groupChildCount; i++) {
                        View groupChild = viewGroup.getChildAt(i);
                        tintMelodicView(groupChild);
                    }
                    return;
                }
                tintBackground(view, themeColors);
                return;
            }
            return;
        }
        tintTextView((TextView) view, themeColors, isLightTheme);
    }

    /**
     * The corner radius is 20 dp, for example 60 px at density 3. Selected: the stroke is removed
     * and the card's first child gets a solid accent rounded background. Unselected: the stroke
     * takes getStrokeColor and the first child gets the gradient picked by variant. In both cases
     * tintGroupContents then recolors icons and text for that state. A card with no children gets
     * only the stroke change.
     */
    public static final void applyCardSelectionStyle(MaterialCardView materialCardView, boolean selected, int variant) {
        Context context = materialCardView.getContext();
        ThemeColors themeColors = FloatMath.themeColors(context);
        float cornerRadius = materialCardView.getResources().getDisplayMetrics().density * 20.0f;
        if (selected) {
            materialCardView.setStrokeWidth(0);
            View childAt = materialCardView.getChildAt(0);
            if (childAt != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(themeColors.accent);
                childAt.setBackground(gradientDrawable);
            }
        } else {
            Context context2 = materialCardView.getContext();
            materialCardView.setStrokeColor(getStrokeColor(context2));
            View cardContent = materialCardView.getChildAt(0);
            if (cardContent != null) {
                cardContent.setBackground(createGradientDrawable(themeColors, variant, cornerRadius));
            }
        }
        tintGroupContents(materialCardView, themeColors, selected);
    }

    /**
     * Colors a grid or list tile. When overlayView is null, text color depends on whether there is
     * a scrim, passed in or found as imageScrim: white and translucent white over a scrim, theme
     * primary and secondary otherwise. In that case the icon also takes the accent, and the
     * tileSurface, circleRing and imageContainer cards found by id are recolored. A non-null
     * overlayView skips all of that.
     */
    public static final void styleTile(Context context, View itemView, TextView titleView, TextView subtitleView, TextView detailView, ImageView iconView, View scrimView, View overlayView, float cornerRadiusDp) {
        int accentColor = getAccentColor(context);
        boolean hasScrim = (scrimView != null) || itemView.findViewById(R.id.imageScrim) != null;
        if (overlayView == null) {
            // Text drawn over an image scrim stays white
            if (hasScrim) {
                if (titleView != null) {
                    titleView.setTextColor(Color.WHITE);
                }
                if (subtitleView != null) {
                    subtitleView.setTextColor(-1275068417);
                }
                if (detailView != null) {
                    detailView.setTextColor(-1275068417);
                }
            } else {
                if (titleView != null) {
                    titleView.setTextColor(getTextColorPrimary(context));
                }
                if (subtitleView != null) {
                    subtitleView.setTextColor(getTextColorSecondary(context));
                }
                if (detailView != null) {
                    detailView.setTextColor(getTextColorSecondary(context));
                }
            }
            if (iconView != null) {
                iconView.setImageTintList(ColorStateList.valueOf(accentColor));
            }
            View tileSurfaceView = itemView.findViewById(R.id.tileSurface);
            MaterialCardView materialCardView = tileSurfaceView instanceof MaterialCardView ? (MaterialCardView) tileSurfaceView : null;
            if (materialCardView != null) {
                // An outlined tile surface gets the selected card color and the stroke color; an
                // unoutlined one gets the plain card color.
                if (materialCardView.getStrokeWidth() > 0) {
                    materialCardView.setCardBackgroundColor(getSelectedCardColor(context));
                    materialCardView.setStrokeColor(getStrokeColor(context));
                } else {
                    materialCardView.setCardBackgroundColor(getCardColor(context));
                }
            }
            View circleRingView = itemView.findViewById(R.id.circleRing);
            MaterialCardView materialCardView2 = circleRingView instanceof MaterialCardView ? (MaterialCardView) circleRingView : null;
            if (materialCardView2 != null) {
                materialCardView2.setStrokeColor(getStrokeColor(context));
            }
            View imageContainerView = itemView.findViewById(R.id.imageContainer);
            MaterialCardView imageContainerCardView = imageContainerView instanceof MaterialCardView ? (MaterialCardView) imageContainerView : null;
            if (imageContainerCardView != null) {
                imageContainerCardView.setCardBackgroundColor(ColorTools.blend(ColorTools.blend(getSurfaceColor(context), 0.78f, Color.BLACK), 0.08f, getAccentColor(context)));
            }
        }
        // Tiles with an imageTextContainer but no tileSurface, scrim or overlay get a rounded,
        // card-colored background instead. Example: cornerRadiusDp 16 at density 2 gives 32 px.
        if (itemView.findViewById(R.id.imageTextContainer) != null && itemView.findViewById(R.id.tileSurface) == null && itemView.findViewById(R.id.imageScrim) == null && scrimView == null && overlayView == null) {
            float cornerRadius = cornerRadiusDp * itemView.getResources().getDisplayMetrics().density;
            int cardColor = getCardColor(context);
            Drawable background = itemView.getBackground();
            // mutate() keeps the change from reaching other views that share the same background
            // state. An existing GradientDrawable is edited in place, and anything else is
            // replaced by a new one.
            Drawable mutableBackground = background != null ? background.mutate() : null;
            if (mutableBackground instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) mutableBackground;
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(cardColor);
                return;
            }
            GradientDrawable cardBackground = new GradientDrawable();
            cardBackground.setCornerRadius(cornerRadius);
            cardBackground.setColor(cardColor);
            itemView.setBackground(cardBackground);
        }
    }

    /**
     * Passes no detail view. When bit 128 of defaultsMask is set, the corner radius argument is
     * ignored and 16 dp is used; with any other mask the given radius stands.
     */
    public static void styleTileDefaults(Context context, View itemView, TextView titleView, TextView subtitleView, ImageView iconView, View scrimView, View overlayView, float cornerRadiusDp, int defaultsMask) {
        styleTile(context, itemView, titleView, subtitleView, null, iconView, scrimView, overlayView, (defaultsMask & 128) != 0 ? 16.0f : cornerRadiusDp);
    }

    /**
     * Selected cards take the highlight color and others the card color; the stroke is accent at
     * alpha factor 0.3 in both states. optionLabel must be a TextView and optionCheck an
     * ImageView, or the casts throw.
     */
    public static final void applyOptionCardStyle(MaterialCardView materialCardView, boolean selected) {
        Context context = materialCardView.getContext();
        ThemeColors optionThemeColors = getThemeColorsOf(context);
        int accent = optionThemeColors.accent;
        materialCardView.setCardBackgroundColor(selected ? optionThemeColors.highlight : optionThemeColors.card);
        materialCardView.setStrokeColor(com.bumptech.glide.UiUtils.withAlpha(accent, 0.3f));
        TextView textView = (TextView) materialCardView.findViewById(R.id.optionLabel);
        if (textView != null) {
            textView.setTextColor(optionThemeColors.textPrimary);
        }
        ImageView imageView = (ImageView) materialCardView.findViewById(R.id.optionCheck);
        if (imageView != null) {
            imageView.setColorFilter(accent);
        }
    }

    /**
     * Applies only the text part of tintMelodicView. Every TextView in the tree goes through
     * tintTextView, backgrounds and images are untouched, and RecyclerViews are not entered.
     */
    public static final void tintTextRecursive(View view) {
        Context context = view.getContext();
        ThemeColors themeColors = FloatMath.themeColors(context);
        Context context2 = view.getContext();
        boolean isLightTheme = !FloatMath.isDarkTheme(context2);
        if (view instanceof TextView) {
            tintTextView((TextView) view, themeColors, isLightTheme);
        } else {
            if (view instanceof RecyclerView) {
                return;
            }
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    tintTextRecursive(childAt);
                }
            }
        }
    }

    /**
     * Gives a scrolling view room below its last content. The bottom padding is the
     * settings_bottom_padding dimension plus the navigation bar inset while the bar is shown.
     * Example: a 48 px inset and a 24 px dimension give 72 px, or 24 px with the bar hidden. A
     * RecyclerView gets the value through applyRecyclerBottomClearance, and other views get it as
     * plain padding.
     */
    public static final void applyBottomClearance(View view) {
        EdgeInsets navigationInsets;
        // With clip-to-padding off, content scrolls into the padded area instead of being cut off
        // at it.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipToPadding(false);
        }
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.settings_bottom_padding);
        int hiddenBarsInset = 0;
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        // Without root insets, as before the view is attached, the inset counts as 0 here.
        int navigationInset = (rootInsets == null || (navigationInsets = new EdgeInsets(rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()))) == null) ? 0 : navigationInsets.bottom;
        // The navigation bar inset only counts while the bar is shown
        int bottomPadding = (!AppPreferences.isNavigationBarHidden() ? navigationInset : hiddenBarsInset) + dimensionPixelSize;
        if (view instanceof RecyclerView) {
            applyRecyclerBottomClearance((RecyclerView) view, bottomPadding);
        } else {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding);
        }
        // setOnApplyWindowInsetsListener replaces any earlier listener, so repeated calls leave a
        // single one. The layout listener is added only once, guarded by the view tag.
        ViewCompat.setOnApplyWindowInsetsListener(view, new WindowInsetsBottomPaddingListener(dimensionPixelSize));
        if (!Boolean.TRUE.equals(view.getTag(R.id.melodic_bottom_clearance_listener))) {
            view.setTag(R.id.melodic_bottom_clearance_listener, Boolean.TRUE);
            view.addOnLayoutChangeListener(new LayoutBottomPaddingListener(dimensionPixelSize));
        }
        // Attached views ask for a fresh insets pass now; detached views get an
        // AttachStateListener instead.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new AttachStateListener(1));
        }
    }

    /**
     * Styles dialog buttons by id: confirm and ok as primary, cancel and reset as secondary. Each
     * id is optional, but a view found under one of them must be a MaterialButton, or the cast
     * throws.
     */
    public static final void tintDialogButtons(View view) {
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.confirmButton);
        if (materialButton != null) {
            FloatMath.stylePrimaryButton(materialButton);
        }
        MaterialButton materialButton2 = (MaterialButton) view.findViewById(R.id.cancelButton);
        if (materialButton2 != null) {
            FloatMath.styleSecondaryButton(materialButton2);
        }
        MaterialButton materialButton3 = (MaterialButton) view.findViewById(R.id.okButton);
        if (materialButton3 != null) {
            FloatMath.stylePrimaryButton(materialButton3);
        }
        MaterialButton materialButton4 = (MaterialButton) view.findViewById(R.id.resetButton);
        if (materialButton4 != null) {
            FloatMath.styleSecondaryButton(materialButton4);
        }
    }

    /**
     * Gives a dialog's content the surface color and runs the general tree tint. It then restyles
     * the dialog buttons by id, so their primary or secondary look is what remains. A thin first
     * child becomes a pill, the window and any bottom sheet are recolored, and the nearest
     * ancestor with the design_bottom_sheet id also gets the surface color.
     */
    public static final void applyDialogChrome(View view, Dialog dialog) {
        Context context = view.getContext();
        int surfaceColor = getSurfaceColor(context);
        view.setBackgroundColor(surfaceColor);
        tintMelodicView(view);
        tintDialogButtons(view);
        if ((view instanceof ViewGroup) && ((ViewGroup) view).getChildCount() > 0) {
            View childAt = ((ViewGroup) view).getChildAt(0);
            ViewGroup.LayoutParams layoutParams = childAt != null ? childAt.getLayoutParams() : null;
            if ((layoutParams != null ? Integer.valueOf(layoutParams.height) : null) != null) {
                // A thin first child is treated as the sheet's drag handle
                int maxHandleHeight = (int) (8 * ((ViewGroup) view).getResources().getDisplayMetrics().density);
                int height = childAt.getLayoutParams().height;
                // Only heights from 1 px to 8 dp count. MATCH_PARENT (-1) and WRAP_CONTENT (-2)
                // fall below 1, so full-size children are never taken for a handle. At density 2
                // the limit is 16 px.
                if (1 <= height && height <= maxHandleHeight) {
                    applyPillBackground(childAt);
                }
            }
        }
        if (dialog != null) {
            styleDialogWindow(dialog);
        }
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            tintBottomSheet(bottomSheetDialog, surfaceColor);
        }
        // Walks up the parents until it finds design_bottom_sheet or runs out of View parents;
        // only the first match is colored.
        ViewParent parent = view.getParent();
        while (true) {
            View ancestorView = parent instanceof View ? (View) parent : null;
            if (ancestorView == null) {
                return;
            }
            if (ancestorView.getId() == R.id.design_bottom_sheet) {
                ancestorView.setBackgroundTintList(ColorStateList.valueOf(surfaceColor));
                ancestorView.setBackgroundColor(surfaceColor);
                return;
            }
            parent = ancestorView.getParent();
        }
    }

    public static final void applyPillBackground(View view) {
        Context context = view.getContext();
        int highlightColor = getHighlightColor(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // A 999 dp radius is far beyond half of any handle's size. GradientDrawable limits the
        // drawn radius to half the shorter side, so the ends become full semicircles.
        gradientDrawable.setCornerRadius(view.getResources().getDisplayMetrics().density * 999.0f);
        gradientDrawable.setColor(highlightColor);
        view.setBackground(gradientDrawable);
    }

    /**
     * Makes the dialog window draw edge to edge over a transparent background and status bar, with
     * the navigation bar in the surface color. Bar icons are set light or dark from the surface
     * luminance. Dimming behind the dialog is always enabled. A bottom sheet dialog also gets its
     * sheet container recolored.
     */
    public static final void styleDialogWindow(Dialog dialog) {
        Context context = dialog.getContext();
        int surfaceColor = FloatMath.themeColors(context).surface;
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(surfaceColor);
            WindowCompat.setDecorFitsSystemWindows(window, false);
            // On API 29 and later the system can add a contrast scrim behind the bars; turning
            // enforcement off keeps the chosen colors as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }
            // Light system bar icons are used on bright surfaces
            boolean lightBars = ColorTools.luminance(surfaceColor) > 0.5d;
            View decorView = window.getDecorView();
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, decorView);
            insetsController.setAppearanceLightStatusBars(lightBars);
            insetsController.setAppearanceLightNavigationBars(lightBars);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                float dimAmount = attributes.dimAmount;
                // A dim amount of 0 or below becomes 0.45; any other value goes through
                // FloatMath.clamp with bounds 0.32 and 0.6.
                attributes.dimAmount = dimAmount <= 0.0f ? 0.45f : FloatMath.clamp(dimAmount, 0.32f, 0.6f);
            } else {
                attributes = null;
            }
            window.setAttributes(attributes);
        }
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            tintBottomSheet(bottomSheetDialog, surfaceColor);
        }
    }

    public static final void limitLinesEllipsized(TextView textView, int maxLines) {
        // setSingleLine(false) resets the line limit, so the limit is set after it.
        textView.setSingleLine(maxLines == 1);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Builds tonal card colors from baseColor. The base is blended with black at 0.28 on dark
     * themes or with white at 0.45 on light ones, and the result is blended into the card color at
     * 0.55 or 0.34. The title must reach contrast 4.2 against that background and falls back to
     * the theme's primary text color. The subtitle needs 3.2, falls back to secondary, and as a
     * third choice uses the chosen title at alpha 184, which is why the title is computed first.
     */
    public static final ColoredCardChrome getTonalColors(Context context, int baseColor, int titleColor, int subtitleColor) {
        boolean isDark = FloatMath.isDarkTheme(context);
        int background = ColorTools.blend(getCardColor(context), isDark ? 0.55f : 0.34f, isDark ? ColorTools.blend(baseColor, 0.28f, Color.BLACK) : ColorTools.blend(baseColor, 0.45f, Color.WHITE));
        int title = pickContrastColor(background, titleColor, getTextColorPrimary(context), 4.2d, null);
        return new ColoredCardChrome(background, title, pickContrastColor(background, subtitleColor, getTextColorSecondary(context), 3.2d, Integer.valueOf(ColorTools.withAlpha(title, 184))));
    }

    /**
     * Picks whichever of white and black contrasts more with the background; a tie goes to white.
     */
    public static final int getContrastingColor(int background) {
        return ColorTools.contrast(Color.WHITE, background) >= ColorTools.contrast(Color.BLACK, background) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Does nothing while the navigation bar is hidden or the screen is in landscape.
     */
    public static void drawAboveSystemBars(View view) {
        if (AppPreferences.isNavigationBarHidden()) {
            return;
        }
        // The orientation is read from the application's resources, not from the view's context.
        if (App.instance.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        com.bumptech.glide.UiUtils.applyInsets(view, DrawAboveSystemBarsApplier.INSTANCE);
    }

    /**
     * Unlike drawAboveSystemBars, this one also runs in landscape; only a hidden navigation bar
     * stops it.
     */
    public static final void drawAboveSystemBarsWithPadding(View view) {
        if (AppPreferences.isNavigationBarHidden()) {
            return;
        }
        com.bumptech.glide.UiUtils.applyInsets(view, DrawAboveSystemBarsWithPaddingApplier.INSTANCE);
    }

    /**
     * Keeps one LastItemSpacingDecoration per list, found again through a view tag, so repeated
     * calls update it instead of adding another. invalidateItemDecorations() is called only when the spacing actually
     * changes.
     */
    public static final void applyRecyclerBottomClearance(RecyclerView recyclerView, int bottomSpacing) {
        LastItemSpacingDecoration lastItemSpacingDecoration;
        Object tag = recyclerView.getTag(R.id.melodic_bottom_clearance_decoration);
        if (tag instanceof LastItemSpacingDecoration) {
            lastItemSpacingDecoration = (LastItemSpacingDecoration) tag;
        } else {
            lastItemSpacingDecoration = null;
        }
        if (lastItemSpacingDecoration != null) {
            if (lastItemSpacingDecoration.bottomSpacing != bottomSpacing) {
                lastItemSpacingDecoration.bottomSpacing = bottomSpacing;
                recyclerView.invalidateItemDecorations();
            }
        } else {
            LastItemSpacingDecoration newSpacingDecoration = new LastItemSpacingDecoration();
            newSpacingDecoration.bottomSpacing = bottomSpacing;
            recyclerView.setTag(R.id.melodic_bottom_clearance_decoration, newSpacingDecoration);
            // Index -1 appends the decoration after any decorations already present.
            recyclerView.addItemDecoration(newSpacingDecoration, -1);
        }
        // Both the decoration's spacing and the list's own bottom padding carry the value, and
        // clip-to-padding is turned off so rows can scroll through the padded area.
        recyclerView.setClipToPadding(false);
        if (recyclerView.getPaddingBottom() != bottomSpacing) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomSpacing);
        }
    }
}
