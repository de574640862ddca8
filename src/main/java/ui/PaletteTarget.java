/*
 * Receives the colors extracted for an image load and applies them to one of four targets, chosen
 * by mode. Mode 0 tints lock screen controls, mode 1 sets a top-to-bottom gradient background,
 * mode 2 colors a stats card, and mode 3 or any higher value stores colors on an album cover page.
 * Two constructors fix mode 2 and mode 3. The SheetHost constructor takes its mode from the
 * caller, so only that path reaches modes 0 and 1, where target must be the activity each branch
 * casts to.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.bindings.MelodicLayoutBinding;
import app.ui.bindings.MelodicPlaylistNameBinding;
import app.ui.bindings.SliderBinding;

import colors.MediaColors;

import util.FloatMath;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.activities.LockScreenActivity;
import com.obdafen.app.activities.ShareInstagramStory;
import com.obdafen.app.adapter.album.AlbumCoverPagerAdapter.AlbumCoverFragment;
import com.obdafen.app.fragments.other.VolumeFragment;
import com.obdafen.app.fragments.player.lockscreen.LockScreenControlsFragment;

import covers.ColorListener;

import app.ui.ViewHelpers;

import checks.KotlinChecks;

import palette.PaletteImageTarget;

import app.misc.AppPreferences;

import screens.SheetHost;

import stats.StatsAdapter;
import stats.StatsViewHolder;

public final class PaletteTarget extends PaletteImageTarget {
	public final Object target;
	public final int mode;

	public PaletteTarget(StatsAdapter adapter, StatsViewHolder holder, AppCompatImageView appCompatImageView) {
		super(appCompatImageView, false);
		mode = 2;
		this.target = holder;
	}

	public PaletteTarget(ImageView imageView, AlbumCoverFragment coverFragment) {
		super(imageView, false);
		mode = 3;
		this.target = coverFragment;
	}

	/**
	 * A SheetHost target works only with mode 0 or 1, because mode 2 and higher cast the target to
	 * a stats holder or a cover fragment.
	 */
	public PaletteTarget(SheetHost sheetHost, AppCompatImageView appCompatImageView, int mode) {
		super(appCompatImageView, false);
		this.mode = mode;
		this.target = sheetHost;
	}

	@Override
	public final void onColorReady(MediaColors colors) {
		switch (mode) {
			case 0:
				// Nothing is applied when the controls fragment is absent or has no context.
				LockScreenControlsFragment lockScreenControlsFragment = ((LockScreenActivity) target).controlsFragment;
				if (lockScreenControlsFragment != null) {
					Context context = lockScreenControlsFragment.getContext();
					if (context != null) {
						TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
						KotlinChecks.checkNotNullExpressionValue("obtainStyledAttributes(...)", obtainStyledAttributes);
						// Opaque black is the fallback if reading colorBackground throws, while an
						// undefined attribute yields 0 instead.
						int i = -16777216;
						try {
							i = obtainStyledAttributes.getColor(0, 0);
						} catch (Exception unused) {
						}
						obtainStyledAttributes.recycle();
						// A light background selects the secondary and secondary disabled colors with true. A dark
						// one selects the primary and primary disabled colors with false.
						if (ViewHelpers.isLightColor(i)) {
							lockScreenControlsFragment.primaryControlColor = android.support.v4.media.AppHelpers.secondaryTextColor(context, true);
							lockScreenControlsFragment.secondaryControlColor = android.support.v4.media.AppHelpers.secondaryDisabledTextColor(context, true);
						} else {
							lockScreenControlsFragment.primaryControlColor = android.support.v4.media.AppHelpers.primaryTextColor(context, false);
							lockScreenControlsFragment.secondaryControlColor = android.support.v4.media.AppHelpers.primaryDisabledTextColor(context, false);
						}
						// In adaptive color mode the palette's primary text color is used,
						// otherwise the accent color. ORing with 0xFF000000 forces full opacity,
						// so 0x00336699 becomes 0xFF336699.
						int color = (AppPreferences.isAdaptiveColor() ? colors.primaryTextColor : FloatMath.accentColor(lockScreenControlsFragment)) | -16777216;
						VolumeFragment volumeFragment = lockScreenControlsFragment.volumeFragment;
						if (volumeFragment != null) {
							volumeFragment.setTintColor(color);
						}
						SliderBinding sliderBinding = lockScreenControlsFragment.binding;
						KotlinChecks.checkNotNull(sliderBinding);
						FloatMath.tint(sliderBinding.volumeSlider, color);
						// These refreshes run after primaryControlColor and secondaryControlColor
						// are assigned above.
						lockScreenControlsFragment.updateRepeatState();
						lockScreenControlsFragment.updateShuffleState();
						lockScreenControlsFragment.updatePrevNextColor();
						boolean isLightColor = ViewHelpers.isLightColor(color);
						SliderBinding sliderBinding2 = lockScreenControlsFragment.binding;
						KotlinChecks.checkNotNull(sliderBinding2);
						sliderBinding2.titleText.setTextColor(color);
						SliderBinding sliderBinding3 = lockScreenControlsFragment.binding;
						KotlinChecks.checkNotNull(sliderBinding3);
						com.bumptech.glide.ViewUtils.tintFloatingActionButton((FloatingActionButton) sliderBinding3.rightButton, android.support.v4.media.AppHelpers.primaryTextColor(context, isLightColor), false);
						SliderBinding sliderBinding4 = lockScreenControlsFragment.binding;
						KotlinChecks.checkNotNull(sliderBinding4);
						com.bumptech.glide.ViewUtils.tintFloatingActionButton((FloatingActionButton) sliderBinding4.rightButton, color, true);
						return;
					}
					return;
				}
				return;
			case 1:
				ShareInstagramStory shareInstagramStory = (ShareInstagramStory) this.target;
				int i2 = colors.backgroundColor;
				MelodicPlaylistNameBinding melodicPlaylistNameBinding = shareInstagramStory.binding;
				if (melodicPlaylistNameBinding != null) {
					((LinearLayout) melodicPlaylistNameBinding.root).setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{i2, -16777216}));
					return;
				} else {
					// A binding that was never set raises an error instead of returning silently.
					KotlinChecks.throwUninitializedPropertyAccessException("binding");
					throw null;
				}
			case 2:
				// The card background, title and message take the palette's background, primary
				// text and secondary text colors.
				MelodicLayoutBinding melodicLayoutBinding = ((StatsViewHolder) this.target).binding;
				((MaterialCardView) melodicLayoutBinding.confirmButton).setCardBackgroundColor(colors.backgroundColor);
				((MaterialTextView) melodicLayoutBinding.titleView).setTextColor(colors.primaryTextColor);
				((MaterialTextView) melodicLayoutBinding.messageView).setTextColor(colors.secondaryTextColor);
				return;
			default:
				AlbumCoverFragment coverFragment = (AlbumCoverFragment) this.target;
				// Colors are kept and flagged ready even when no listener is waiting. A waiting
				// listener is called once with the page position and then cleared, so later color
				// results do not reach it.
				coverFragment.colors = colors;
				coverFragment.isColorReady = true;
				ColorListener listener = coverFragment.colorListener;
				if (listener != null) {
					listener.onColorReady(colors, coverFragment.position);
					coverFragment.colorListener = null;
					return;
				}
				return;
		}
	}
}
