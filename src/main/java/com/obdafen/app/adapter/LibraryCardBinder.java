/*
 * Prepares a library stat card with two static helpers. applyCardStyle sets the card stroke and
 * gives the text container a gradient background built from the theme colors at the given index,
 * with an 18dp corner radius. wireClick makes the card clickable and focusable only when its
 * item's nav is not LibraryStatNav.None, and then forwards clicks to the callback with that item.
 */
package com.obdafen.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.obdafen.app.extensions.MelodicViewExtensionsKt;
import com.obdafen.app.model.LibraryStatItem;
import com.obdafen.app.model.LibraryStatNav;

import app.library.stats.ForwardingClickListener;

import callback.ClickCallback;

import util.FloatMath;

/**
 * Styles a library stat card and wires its click handling to the tile's {@link LibraryStatNav}.
 */
public final class LibraryCardBinder {

    public static final void applyCardStyle(MaterialCardView card, View textContainer, int themeColorIndex) {
        Context ctx = card.getContext();
        card.setStrokeColor(MelodicViewExtensionsKt.getStrokeColor(ctx));
        // 18dp converted to pixels; at density 2.0 this is 36px.
        float radiusPx = 18f * ctx.getResources().getDisplayMetrics().density;
        textContainer.setBackground(
                MelodicViewExtensionsKt.createGradientDrawable(
                        FloatMath.themeColors(ctx),
                        themeColorIndex,
                        radiusPx));
    }

    public static final void wireClick(
            MaterialCardView card,
            LibraryStatItem item,
            ClickCallback onCardClick) {
        boolean isNone = item.getNav() instanceof LibraryStatNav.None;
        boolean clickable = !isNone;
        card.setClickable(clickable);
        card.setFocusable(clickable);
        final callback.ClickCallback callback;
        if (!isNone) {
            callback = view -> onCardClick.invoke(item);
        } else {
            callback = null;
        }
        // Passing null for None items removes any listener that an earlier call set on the same
        // card.
        card.setOnClickListener(callback != null ? new ForwardingClickListener(0, callback) : null);
    }
}
