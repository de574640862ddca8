package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.MetadataList;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.MappedByteBuffer;

import kotlin.text.StringsKt;

/** App helpers: theming of controls, text colours, text search and emoji metadata. */
public class AppHelpers {

    /** Accent track and contrasting thumb when on, muted when off. */
    public static void tintSwitch(MaterialSwitch view) {
        Context context = view.getContext();
        int accent = MelodicViewExtensionsKt.getAccentColor(context);
        int muted = MelodicViewExtensionsKt.getTextColorSecondary(context);
        view.setTrackTintList(checkedList(accent, com.bumptech.glide.UiUtils.withAlpha(muted, 0.3f)));
        view.setThumbTintList(checkedList(MelodicViewExtensionsKt.getContrastingColor(accent), muted));
    }

    /** Accent check mark or radio dot, muted when unchecked. */
    public static void tintCompoundButton(CompoundButton view) {
        Context context = view.getContext();
        view.setButtonTintList(checkedList(MelodicViewExtensionsKt.getAccentColor(context), MelodicViewExtensionsKt.getTextColorSecondary(context)));
    }

    /** Accent outline and floating hint, theme text colours inside. */
    public static void tintTextInputLayout(TextInputLayout layout) {
        Context context = layout.getContext();
        int accent = MelodicViewExtensionsKt.getAccentColor(context);
        layout.setBoxStrokeColor(accent);
        layout.setHintTextColor(ColorStateList.valueOf(accent));
        layout.setDefaultHintTextColor(ColorStateList.valueOf(MelodicViewExtensionsKt.getTextColorSecondary(context)));
        layout.setStartIconTintList(ColorStateList.valueOf(accent));
        EditText editText = layout.getEditText();
        if (editText != null) editText.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context));
    }

    private static ColorStateList checkedList(int checked, int unchecked) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checked, unchecked});
    }

    /** Primary text colour on a light (dark text) or dark background. */
    public static int primaryTextColor(Context context, boolean darkText) {
        return darkText ? 0xDE000000 : 0xFFFFFFFF;
    }

    /** Secondary text colour. */
    public static int secondaryTextColor(Context context, boolean darkText) {
        return darkText ? 0x8A000000 : 0xB3FFFFFF;
    }

    /** Disabled primary text colour. */
    public static int primaryDisabledTextColor(Context context, boolean darkText) {
        return darkText ? 0x61000000 : 0x80FFFFFF;
    }

    /** Disabled secondary text colour. */
    public static int secondaryDisabledTextColor(Context context, boolean darkText) {
        return darkText ? 0x42000000 : 0x4DFFFFFF;
    }

    /** Whether the text contains the query, ignoring case; false for no text. */
    public static boolean containsIgnoreCase(String text, String query) {
        return text != null && StringsKt.contains(text, query, true);
    }

    /** The emoji metadata list of a mapped emoji font file. */
    public static MetadataList emojiMetadataList(MappedByteBuffer buffer) {
        try {
            return MetadataRepo.create(Typeface.DEFAULT, buffer).getMetadataList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
