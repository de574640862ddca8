/*
 * Builds alert dialogs whose window background is a filled shape drawable, inset from the window
 * edges, with its color and corner size taken from the theme. The constructor reads the inset
 * sizes and the fill color from the MaterialAlertDialog style and prepares the drawable. create()
 * then gives the drawable the decor view's elevation, wraps it in an InsetDrawable, and installs a
 * touch listener that treats touches outside the inset content as outside touches. The remaining
 * methods route button and single-choice setup to the AlertBuilder base.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import alert.AlertBuilder;
import alert.AlertParams;
import alert.ThemedAlertDialog;

import choice.ChoiceClickListener;

import util.FloatMath;

import com.bumptech.glide.AppUtils;
import com.obdafen.app.R;
import com.obdafen.app.themehelper.common.prefs.supportv7.dialogs.ATEPreferenceDialogFragment;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.util.ShapeDrawable;

import theme.ThemeChecks;

import wrapper.ThemedContextWrapper;

public final class MaterialAlertDialogBuilder extends AlertBuilder {
	public final Rect insets;
	public final ShapeDrawable backgroundDrawable;

	public MaterialAlertDialogBuilder(FragmentActivity activity) {
		super(createThemedContext(activity), R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
		Context context = ((AlertParams) this.params).context;
		Resources.Theme theme = context.getTheme();
		int[] iArr = new int[0];
		ThemeChecks.checkTheme(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
		ThemeChecks.checkTextAppearance(context, null, R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr);
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
		// Style indices 2, 3, 1 and 0 are read as the start, top, end and bottom insets, and each
		// falls back to its own dimension resource.
		int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
		int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
		int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
		int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
		obtainStyledAttributes.recycle();
		// In right-to-left layouts start and end swap, so Rect left gets the end inset and right
		// gets the start inset. For example, start 24 and end 16 give left 16 and right 24 in RTL.
		boolean z = context.getResources().getConfiguration().getLayoutDirection() == 1;
		int i = z ? dimensionPixelSize3 : dimensionPixelSize;
		if (z) {
			dimensionPixelSize3 = dimensionPixelSize;
		}
		this.insets = new Rect(i, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
		// The theme's colorSurface is only the fallback, and a color at style index 4 overrides it
		// as the fill.
		int m0 = FloatMath.resolveColor(context, AppUtils.resolveTypedValueOrThrow(R.attr.colorSurface, context, MaterialAlertDialogBuilder.class.getCanonicalName()));
		TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(null, R.styleable.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
		int color = obtainStyledAttributes2.getColor(4, m0);
		obtainStyledAttributes2.recycle();
		ShapeDrawable shapeDrawable = new ShapeDrawable(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
		shapeDrawable.initElevationOverlay(context);
		shapeDrawable.setFillColor(ColorStateList.valueOf(color));
		// On API 28 and above, the platform dialogCornerRadius replaces the drawable's corner
		// size, but only when it resolves to a dimension (type 5) that is not negative.
		if (Build.VERSION.SDK_INT >= 28) {
			TypedValue typedValue = new TypedValue();
			theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
			float dimension = typedValue.getDimension(((AlertParams) this.params).context.getResources().getDisplayMetrics());
			if (typedValue.type == 5 && dimension >= 0.0f) {
				shapeDrawable.setShapeAppearanceModel(shapeDrawable.drawableState.shapeModel.withCornerSize(dimension));
			}
		}
		this.backgroundDrawable = shapeDrawable;
	}

	/**
	 * Wraps the activity in the material theme overlay, and adds the materialAlertDialogTheme
	 * overlay on top only when that attribute resolves to nonzero data.
	 */
	private static Context createThemedContext(FragmentActivity activity) {
		TypedValue value = AppUtils.resolveAttribute(activity, R.attr.materialAlertDialogTheme);
		int i = value == null ? 0 : value.data;
		Context context = MaterialThemeOverlay.wrap(activity, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
		return i != 0 ? new ThemedContextWrapper(context, i) : context;
	}

	@Override
	public final ThemedAlertDialog create() {
		ThemedAlertDialog dialog = super.create();
		Window window = dialog.getWindow();
		View decorView = window.getDecorView();
		ShapeDrawable shapeDrawable = this.backgroundDrawable;
		if (shapeDrawable != null) {
			shapeDrawable.setElevation(decorView.getElevation());
		}
		Rect rect = this.insets;
		window.setBackgroundDrawable(new InsetDrawable(shapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
		// The same insets feed both the background and the touch listener, so the touch area
		// matches the visible background.
		decorView.setOnTouchListener(new DialogOutsideTouchListener(dialog, rect));
		return dialog;
	}

	@Override
	public final void setButton(CharSequence charSequence, DialogInterface.OnClickListener onClickListener) {
		super.setButton(charSequence, onClickListener);
	}

	/**
	 * Writes the button text and listener straight into the params instead of going through
	 * setButton.
	 */
	public final void setPreferenceDialogFields(String title, ATEPreferenceDialogFragment fragment) {
		AlertParams params = (AlertParams) this.params;
		params.buttonText = title;
		params.buttonListener = fragment;
	}

	public final void setPreferenceDialog(String charSequence, ATEPreferenceDialogFragment onClickListener) {
		super.setButton(charSequence, onClickListener);
	}

	public final void setItemsWithListener(CharSequence[] charSequenceArr, int i, ChoiceClickListener onClickListener) {
		super.setSingleChoiceItems(charSequenceArr, i, onClickListener);
	}
}
