/*
 * Shows songs as carousel cards inflated from item_suggestion_song_card. onCreateViewHolder
 * inflates the layout, finds its five required child views and wraps them in an
 * ErrorDetailsBinding held by a ViewHolder, throwing if any view is absent. onBindViewHolder fills
 * the title and artist, loads the artwork with Glide, styles the play button with the accent
 * color, and makes both the cover card and the play button play just that song. The songs field
 * drives getItemCount, which reads its size on each call.
 */
package com.obdafen.app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.UiUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.obdafen.app.R;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.fragments.home.HomeFragment;
import com.obdafen.app.model.Song;

import java.util.List;

import kotlin.collections.EmptyList;

import app.library.stats.ForwardingClickListener;
import adaptersupport.ViewHolder;

import artwork.SongArtwork;

import app.ui.bindings.ErrorDetailsBinding;

import recycler.BaseItemAdapter;
import recycler.ItemHolder;

import util.FloatMath;

import playback.PlaybackRegistry;

public final class SuggestionsCarouselAdapter extends BaseItemAdapter {
    public final HomeFragment fragment;
    /**
     * Starts as Kotlin's shared empty list, so getItemCount returns 0 until songs is assigned.
     */
    public List songs = EmptyList.INSTANCE;

    public SuggestionsCarouselAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.songs.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ViewHolder instances.
        ViewHolder viewHolder = (ViewHolder) holder;
        Song song = (Song) this.songs.get(position);
        ErrorDetailsBinding binding = viewHolder.binding;
        Context context = ((LinearLayout) binding.root).getContext();
        int accentColor = MelodicViewExtensionsKt.getAccentColor(context);
        int iconTint = FloatMath.themeColors(context).iconTint;
        MaterialTextView title = (MaterialTextView) binding.title;
        title.setText(song.getTitle());
        MaterialTextView artist = (MaterialTextView) binding.artist;
        artist.setText(song.getArtistName());
        title.setTextColor(MelodicViewExtensionsKt.getTextColorPrimary(context));
        // Alpha is set back to 1 on every bind, so the artist text is fully opaque whatever the
        // view held before.
        artist.setAlpha(1f);
        artist.setTextColor(MelodicViewExtensionsKt.getTextColorSecondary(context));
        // Glide is scoped to the fragment held by the holder's adapter, so the artwork request
        // follows that fragment's lifecycle.
        Fragment hostFragment = viewHolder.adapter.fragment;
        RequestBuilder<Drawable> request = Glide.with(hostFragment)
                .load(SongArtwork.artworkFor(song));
        SongArtwork.applyArtworkOptions(request, song).into((AppCompatImageView) binding.cover);

        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout playButton = (FrameLayout) binding.playButton;
        GradientDrawable playBg = new GradientDrawable();
        playBg.setShape(GradientDrawable.RECTANGLE);
        // 20dp corner radius; at density 3.0 that is 60px.
        playBg.setCornerRadius(20f * density);
        playBg.setColor(accentColor);
        playButton.setBackground(playBg);
        // The icon is expected as the button's first child; if that child is not an ImageView, the
        // tint is skipped rather than failing.
        View playIcon = playButton.getChildAt(0);
        ImageView playImageView = playIcon instanceof ImageView ? (ImageView) playIcon : null;
        if (playImageView != null) {
            playImageView.setImageTintList(ColorStateList.valueOf(iconTint));
        }
        callback.ClickCallback play = v -> {
            // Plays this card's song on its own.
            if (PlaybackRegistry.service != null) PlaybackRegistry.service.openQueue(java.util.Collections.singletonList(song), 0, true);
            return kotlin.Unit.INSTANCE;
        };
        ((MaterialCardView) binding.coverCard).setOnClickListener(new ForwardingClickListener(1, play));
        playButton.setOnClickListener(new ForwardingClickListener(2, play));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_suggestion_song_card, viewGroup, false);
        // missingId tracks the view being looked up, so the exception names the first one not
        // found; lookups run in the order artist, cover, coverCard, playButton, title.
        int missingId = R.id.artist;
        MaterialTextView materialTextView = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.artist);
        if (materialTextView != null) {
            missingId = R.id.cover;
            AppCompatImageView appCompatImageView = (AppCompatImageView) UiUtils.findChildViewById(inflate, R.id.cover);
            if (appCompatImageView != null) {
                missingId = R.id.coverCard;
                MaterialCardView materialCardView = (MaterialCardView) UiUtils.findChildViewById(inflate, R.id.coverCard);
                if (materialCardView != null) {
                    missingId = R.id.playButton;
                    FrameLayout frameLayout = (FrameLayout) UiUtils.findChildViewById(inflate, R.id.playButton);
                    if (frameLayout != null) {
                        missingId = R.id.title;
                        MaterialTextView materialTextView2 = (MaterialTextView) UiUtils.findChildViewById(inflate, R.id.title);
                        if (materialTextView2 != null) {
                            // Reached only when all five views were found; the root is cast to
                            // LinearLayout and the views are passed in constructor order.
                            return new ViewHolder(
                                    this, new ErrorDetailsBinding(
                                            (LinearLayout) inflate,
                                            materialTextView,
                                            appCompatImageView,
                                            materialCardView,
                                            frameLayout,
                                            materialTextView2));
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, if coverCard is absent, missingId is
        // R.id.coverCard and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(inflate.getResources().getResourceName(missingId)));
    }
}
