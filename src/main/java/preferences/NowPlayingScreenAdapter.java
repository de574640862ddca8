/*
 * Lists every NowPlayingScreen value in declaration order as an option card. The card whose id
 * equals selectedId shows its hint and the selected card style. Taps go through an
 * ActionClickListener that carries onSelect and the tapped screen. The check moves only when
 * setSelectedId is called.
 */
package preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.fragments.NowPlayingScreen;

import app.ui.bindings.MelodicOptionsBinding;
import app.ui.items.ActionClickListener;
import app.ui.items.OptionViewHolder;
import callbacks.ClickCallback;
import kotlin.Unit;
import recycler.ItemAdapter;
import recycler.ItemHolder;

/** Grid of the now-playing screens: each screen's title, the selected one checked; a tap hands the screen on. */
public final class NowPlayingScreenAdapter extends ItemAdapter {
    private final NowPlayingScreen[] screens = NowPlayingScreen.values();
    private final ClickCallback<NowPlayingScreen, Unit> onSelect;
    private int selectedId;

    public NowPlayingScreenAdapter(int selectedId, ClickCallback<NowPlayingScreen, Unit> onSelect) {
        this.selectedId = selectedId;
        this.onSelect = onSelect;
    }

    /** Moves the check to the screen with this id. */
    public void setSelectedId(int id) {
        selectedId = id;
        // Every row is rebound, because both the old and the new selection change their look.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return screens.length;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(MelodicOptionsBinding.inflateOption(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        NowPlayingScreen screen = screens[position];
        MelodicOptionsBinding binding = ((OptionViewHolder) holder).binding;
        // If the id matches no screen, every card is left unselected.
        boolean selected = screen.getId() == selectedId;
        ((TextView) binding.titleView).setText(screen.getTitleRes());
        ((View) binding.hintView).setVisibility(selected ? View.VISIBLE : View.GONE);
        MaterialCardView card = (MaterialCardView) binding.root;
        MelodicViewExtensionsKt.applyOptionCardStyle(card, selected);
        // The listener is set on every bind, so a recycled card passes on the screen it now shows.
        card.setOnClickListener(new ActionClickListener(onSelect, 2, screen));
    }
}
