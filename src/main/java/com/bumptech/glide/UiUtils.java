package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Environment;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.resources.MaterialResources;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import java.io.File;

import app.misc.AppPreferences;
import app.theme.HslColor;
import insets.InsetsApplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The app's UI helpers (views, colours, prefs, storage); not Glide's. */
public final class UiUtils {
    private UiUtils() {
    }

    /** The child view with the given id, or null (ViewBindings.findChildViewById). */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static int getInteger(Context context, int integerRes) {
        return context.getResources().getInteger(integerRes);
    }

    /** The AppCompat night mode for the stored "general_theme" (light, dark or auto). */
    public static int getNightMode(Context context) {
        String mode = AppPreferences.sharedPreferences.getString("general_theme", "auto");
        if ("light".equals(mode)) return AppCompatDelegate.MODE_NIGHT_NO;
        if ("dark".equals(mode)) return AppCompatDelegate.MODE_NIGHT_YES;
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    public static String getString(SharedPreferences preferences, String key, String defaultValue) {
        String value = preferences.getString(key, defaultValue);
        return value == null ? defaultValue : value;
    }

    /** Hides the soft keyboard of the host activity's focused view. */
    public static void hideSoftKeyboard(Object host) {
        if (!(host instanceof Activity)) return;
        Activity activity = (Activity) host;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** HSL (hue 0..360, saturation and lightness 0..1) to an opaque ARGB colour. */
    public static int hslToColor(float hue, float saturation, float lightness) {
        return ColorUtils.HSLToColor(new float[]{hue, saturation, lightness});
    }

    /** The fully saturated colour of a hue. */
    public static int saturatedColor(float hue) {
        return hslToColor(hue, 1f, 0.5f);
    }

    /** White or black, whichever reads better on the colour. */
    public static int contrastingColor(int background) {
        return MelodicViewExtensionsKt.getContrastingColor(background);
    }

    /** Applies the window insets the setup block asks for to the view. */
    public static void applyInsets(View view, Function1<? super InsetsApplier, Unit> setup) {
        setup.invoke(new InsetsApplier(view));
    }

    public static void beginTraceSection(String section) {
        Trace.beginSection(section);
    }

    public static void showToast(Fragment fragment, int messageRes) {
        ViewUtils.showToast(fragment.requireContext(), fragment.getString(messageRes));
    }

    /** The fragment the activity's navigation host shows now, or null. */
    public static Fragment currentNavigationFragment(FragmentActivity activity) {
        NavHostFragment host = androidx.navigation.NavHostLookup.host(activity);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static HslColor colorToHsl(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        return new HslColor(hsl[0], hsl[1], hsl[2]);
    }

    /** The colour with its alpha set to the fraction (0..1) given. */
    public static int withAlpha(int color, float alpha) {
        return ColorUtils.setAlphaComponent(color, Math.round(alpha * 255f));
    }

    /** The fragment the view belongs to. */
    public static Fragment findFragment(View view) {
        return FragmentManager.findFragment(view);
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    @SuppressWarnings("deprecation")
    public static File externalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
