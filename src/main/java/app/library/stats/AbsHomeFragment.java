package app.library.stats;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.fragments.base.AbsMainActivityFragment;

/** The home screen's base: the activity its section adapters open screens in, and the card text style. */
public abstract class AbsHomeFragment extends AbsMainActivityFragment {
    public FragmentActivity activity;

    protected AbsHomeFragment(int layout) {
        super(layout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    /** Colours a card's title and subtitle with the theme's primary and secondary text colours. */
    public static void styleCardTexts(AbsHomeFragment fragment, TextView primaryText, TextView secondaryText) {
        Context context = fragment.requireContext();
        primaryText.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context));
        secondaryText.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context));
    }
}
