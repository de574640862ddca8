/*
 * RecyclerView adapter with two modes fixed by the constructor: mode 0 shows palette swatches as
 * selectable cards, and mode 1 lists backup files with their name, relative modification time and
 * size. The mode field routes both onCreateViewHolder and onBindViewHolder. The untyped items,
 * payload and extra fields are cast there according to the mode, so each constructor's arguments
 * must match what that mode's branches expect. Holders wrap inflated layouts whose required
 * children are looked up one by one; the first missing id aborts creation with its resource name.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.fragments.backup.BackupFragment;
import com.obdafen.app.theme.palette.MelodicColorPaletteId;

import app.extensions.ThemeExtensions;
import app.functions.ClickCallback;
import checks.KotlinChecks;
import app.theme.MelodicSolidSwatch;
import app.theme.ThemeColors;
import app.io.filewalk.FileNamesKt;
import app.ui.bindings.CardBinding;
import app.ui.bindings.ChipBinding;
import app.ui.items.ActionClickListener;
import app.backup.adapter.BackupViewHolder;

import java.io.File;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

public final class PaletteBackupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds MelodicSolidSwatch objects in mode 0 and File objects in mode 1; each bind casts an
     * element to its mode's type.
     */
    public ArrayList items;
    /**
     * 0 means swatches and 1 means backups; any value other than 0 takes the backup branches.
     */
    public final int mode;

    /** Selected palette id for palette swatches, or the hosting context for backups. */
    public final Object payload;

    /** Click listener for palette swatches, BackupFragment for backup. */
    public final Object extra;

    /**
     * Swatch mode: selectedPaletteId must not be null, and each bind compares it by reference with
     * a swatch's paletteId to mark the chosen card.
     */
    public PaletteBackupAdapter(final ArrayList<app.theme.MelodicSolidSwatch> melodicSolidSwatches, MelodicColorPaletteId selectedPaletteId, ClickCallback<app.theme.MelodicSolidSwatch, kotlin.Unit> clickCallback) {
        super();
        this.mode = 0;
        KotlinChecks.checkParameterNotNull("selected", selectedPaletteId);
        this.items      = melodicSolidSwatches;
        this.payload    = selectedPaletteId;
        this.extra      = clickCallback;
    }

    /**
     * Backup mode: the activity inflates rows and formats the size and metadata strings, and
     * backupFragment is kept in extra.
     */
    public PaletteBackupAdapter(final FragmentActivity context, final ArrayList files, final BackupFragment backupFragment) {
        super();
        this.mode = 1;
        this.payload    = context;
        this.items      = files;
        this.extra      = backupFragment;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so either branch returns items.size().
        switch (this.mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                // Inflating with attachToRoot false leaves attaching to RecyclerView, while parent
                // still supplies the layout params.
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                View view = inflater.inflate(R.layout.item_melodic_palette_swatch, parent, false);

                // missingId tracks the id being looked up, so the failure message below names the first
                // view the layout lacks.
                int missingId = R.id.swatchCheck;
                AppCompatImageView checkMark = (AppCompatImageView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.swatchCheck);
                if (checkMark != null) {
                    missingId = R.id.swatchColor;
                    View swatchColor = com.bumptech.glide.UiUtils.findChildViewById(view, R.id.swatchColor);
                    if (swatchColor != null) {
                        missingId = R.id.swatchLabel;
                        MaterialTextView swatchLabel = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.swatchLabel);
                        if (swatchLabel != null) {
                            // The layout's root view is cast to MaterialCardView, so the layout
                            // must have a card at its top.
                            MaterialCardView root = (MaterialCardView) view;
                            ChipBinding binding = new ChipBinding(root, checkMark, swatchColor, swatchLabel, 12);
                            return new PaletteSwatchViewHolder(binding);
                        }
                    }
                }

                // getResourceName gives the qualified entry name in the form package:id/entry,
                // which makes the message point at the exact view.
                String name = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            default: {
                // Rows are inflated with the stored activity as context, not with the parent's
                // context.
                LayoutInflater inflater = LayoutInflater.from((FragmentActivity) payload);
                View view = inflater.inflate(R.layout.item_list_backup, parent, false);

                // Same missing-view tracking as in mode 0, checked in the order image, menu, text,
                // title.
                int missingId = R.id.image;
                AppCompatImageView image = (AppCompatImageView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.image);
                if (image != null) {
                    missingId = R.id.menu;
                    AppCompatImageView menu = (AppCompatImageView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.menu);
                    if (menu != null) {
                        missingId = R.id.text;
                        MaterialTextView text = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.text);
                        if (text != null) {
                            missingId = R.id.title;
                            MaterialTextView title = (MaterialTextView) com.bumptech.glide.UiUtils.findChildViewById(view, R.id.title);
                            if (title != null) {
                                MaterialCardView root = (MaterialCardView) view;
                                CardBinding binding = new CardBinding(root, image, menu, text, title, 0);
                                return new BackupViewHolder(this, binding);
                            }
                        }

                    }
                }

                String name = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                PaletteSwatchViewHolder swatchHolder = (PaletteSwatchViewHolder) holder;
                final MelodicSolidSwatch swatch = (MelodicSolidSwatch) items.get(position);
                // A swatch is selected only when its paletteId is the very object passed to the
                // constructor as the selected id.
                final boolean selected = ((MelodicSolidSwatch) items.get(position)).paletteId == (MelodicColorPaletteId) payload;
                ClickCallback clickCallback = (ClickCallback) extra;
                KotlinChecks.checkParameterNotNull("swatch", swatch);
                // Both checks throw on null before any view is touched.
                KotlinChecks.checkParameterNotNull("onClick", clickCallback);
                int primaryArgb = swatch.primaryArgb;
                ChipBinding binding = swatchHolder.binding;
                MaterialCardView card = (MaterialCardView) binding.root;
                AppCompatImageView check = (AppCompatImageView) binding.image;
                MaterialTextView label = (MaterialTextView) binding.text;

                Context _context = card.getContext();
                KotlinChecks.checkValueNotNull("getContext(...)", _context);
                // Theme colors come from the card's own context, so they follow whatever theme the
                // row was inflated with.
                ThemeColors theme = ThemeExtensions.themeColors(_context);

                label.setText(card.getContext().getString(swatch.labelRes));
                label.setTextColor(theme.textColor);

                View swatchView = binding.view;
                GradientDrawable gradientDrawable;
                MelodicColorPaletteId paletteId = swatch.paletteId;
                // Only the CustomSolid id gets the sweep wheel; every other palette is drawn as a
                // flat circle in its primary ARGB.
                if (paletteId == MelodicColorPaletteId.CustomSolid) {
                    // Hue wheel: 12 steps of 30 degrees, closed back to the first hue
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    int[] colors = new int[13];

                    for (int index = 0; index < 13; ++index) {
                        // index % 12 sends index 12 back to hue 0, giving 0, 30, …, 330, 0 across
                        // the 13 stops.
                        int color = com.bumptech.glide.UiUtils.saturatedColor((float) (index % 12) * 30f);
                        colors[index] = color;
                    }

                    gradientDrawable.setColors(colors);
                } else {
                    gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    gradientDrawable.setColor(primaryArgb);

                }

                swatchView.setBackground(gradientDrawable);

                // A selected card gets a 2 dp border in pixels, truncated: density 3.0 gives 6 px
                // and 1.5 gives 3 px; unselected cards get 0, which hides the stroke.
                int strokeWidth = selected ? (int) (2 * card.getResources().getDisplayMetrics().density) : 0;

                card.setStrokeWidth(strokeWidth);
                card.setStrokeColor(theme.accentColor);
                card.setCardBackgroundColor(theme.surfaceColor);
                int visibility;
                // 0 and 8 are View.VISIBLE and View.GONE, so the check mark appears on the
                // selected card and takes no space on the others.
                if (selected) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                check.setVisibility(visibility);

                Drawable checkIcon = check.getDrawable();
                if(checkIcon != null) {
                    // mutate gives this view's drawable its own state, so the tint does not spread
                    // to other check icons sharing the same drawable state.
                    Drawable drawable = checkIcon.mutate();

                    if(drawable != null){
                        // The wheel swatch gets a white check; other swatches take
                        // contrastingColor of their primary ARGB.
                        int tint = paletteId == MelodicColorPaletteId.CustomSolid ? Color.WHITE : com.bumptech.glide.UiUtils.contrastingColor(primaryArgb);

                        drawable.setTint(tint);
                    }
                }

                // Each bind replaces the card's listener, so a recycled card reports the swatch it
                // now shows.
                card.setOnClickListener(new ActionClickListener(clickCallback, 18, swatch));
                break;
            }
            default: {
                app.backup.adapter.BackupViewHolder backup = (app.backup.adapter.BackupViewHolder) holder;
                File file = (File) items.get(position);
                // In mode 1 the payload is the activity, which serves here for theme lookup, size
                // formatting and string resources.
                Context context = (FragmentActivity) payload;

                ThemeColors theme = ThemeExtensions.themeColors(context);
                CardBinding binding = backup.binding;
                // The card takes the surface color, the subtitle (the file name) the main text
                // color, and the title (metadata) the secondary color, which the icon shares.
                binding.card.setCardBackgroundColor(theme.surfaceColor);
                TextView subtitle = binding.subtitleText;
                subtitle.setTextColor(theme.textColor);
                MaterialTextView title = binding.titleText;
                int tint = theme.secondaryTextColor;
                title.setTextColor(tint);

                AppCompatImageView cover = binding.coverImage;
                // The cover icon is tinted with the accent color, unlike the menu icon.
                ColorStateList coverTint = ColorStateList.valueOf(theme.accentColor);
                cover.setImageTintList(coverTint);
                AppCompatImageView icon = binding.iconImage;
                ColorStateList iconTint = ColorStateList.valueOf(tint);

                icon.setImageTintList(iconTint);

                // The extension is dropped, so backup.zip shows as backup.
                subtitle.setText(FileNamesKt.nameWithoutExtension(file));
                // A minimum resolution of 60000 ms reports times in whole minutes or coarser, so a
                // file changed 3 seconds ago shows as 0 minutes ago.
                CharSequence modified = DateUtils.getRelativeTimeSpanString(file.lastModified(), System.currentTimeMillis(), 60000L, 262144);
                // File.length gives 0 for a file that no longer exists, and lastModified gives 0
                // as well, so a vanished backup still binds, showing a zero size and an epoch
                // time.
                String size = Formatter.formatShortFileSize(context, file.length());
                // The format string receives the relative time first and the size second.
                String meta = context.getString(R.string.backup_metadata_format, modified, size);
                // The title is made visible on every bind, so a recycled row shows it whatever
                // visibility it had before.
                title.setVisibility(View.VISIBLE);
                title.setText(meta);
            }
        }
    }
}
