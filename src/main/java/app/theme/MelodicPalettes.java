/*
 * Holds the fixed set of solid color swatches, each a palette id, a packed ARGB color and a label
 * string resource, sorted once at class load, plus a map from palette id to color built from that
 * sorted list. The order comes from SwatchComparator, which applies SortComparator(9) first and
 * breaks its ties by the hue of each primary color, so the literal order survives only among
 * swatches that compare equal. Because the map is a LinkedHashMap filled from the sorted list,
 * iterating swatchesById gives the same order as swatches.
 */
package app.theme;

import com.obdafen.app.R;
import com.obdafen.app.theme.palette.MelodicColorPaletteId;

import collectionutils.ArrayConversions;
import collectionutils.CollectionMapping;
import collectionutils.CollectionSortingKt;

import sorting.SortComparator;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Only static state; both fields are set during class initialization, in source order.
 */
public final
class MelodicPalettes
{
    /**
     * The array literal becomes a list and sortedWith returns a new list ordered by the
     * comparator; sortedWith is stable, so swatches the comparator calls equal keep the order
     * written here.
     */
    public static final
    List<MelodicSolidSwatch>
    swatches
    = CollectionSortingKt.sortedWith(
        ArrayConversions.toList(
            new
            MelodicSolidSwatch[]
            {
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Ruby,
                    -1092784,
                    R.string.palette_ruby),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Crimson,
                    -1739917,
                    R.string.palette_crimson),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Wine,
                    -4236167,
                    R.string.palette_wine),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Berry,
                    -1294214,
                    R.string.palette_berry),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Rose,
                    -476208,
                    R.string.palette_rose),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Fuchsia,
                    -749647,
                    R.string.palette_fuchsia),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Coral,
                    -30080,
                    R.string.palette_coral),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Terracotta,
                    -36797,
                    R.string.palette_terracotta),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Copper,
                    -30107,
                    R.string.palette_copper),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Sunset,
                    -21615,
                    R.string.palette_sunset),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Peach,
                    -13184,
                    R.string.palette_peach),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Orange,
                    -153321,
                    R.string.palette_orange),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Amber,
                    -18611,
                    R.string.palette_amber),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Honey,
                    -13784,
                    R.string.palette_honey),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Gold,
                    -10929,
                    R.string.palette_gold),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Lime,
                    -3604675,
                    R.string.palette_lime),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Neon,
                    -8978685,
                    R.string.palette_neon),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Olive,
                    -6506390,
                    R.string.palette_olive),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Sage,
                    -6508664,
                    R.string.palette_sage),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Forest,
                    -10044566,
                    R.string.palette_forest),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Emerald,
                    -14244198,
                    R.string.palette_emerald),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Mint,
                    -8336444,
                    R.string.palette_mint),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Aqua,
                    -14235942,
                    R.string.palette_aqua),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Teal,
                    -11677471,
                    R.string.palette_teal),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Electric,
                    -16718337,
                    R.string.palette_electric),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Ocean,
                    -10177034,
                    R.string.palette_ocean),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Sky,
                    -8268550,
                    R.string.palette_sky),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Midnight,
                    -7288071,
                    R.string.palette_midnight),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Indigo,
                    -8812853,
                    R.string.palette_indigo),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Violet,
                    -5011201,
                    R.string.palette_violet),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Lavender,
                    -5005861,
                    R.string.palette_lavender),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Orchid,
                    -3238952,
                    R.string.palette_orchid),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Plum,
                    -4560696,
                    R.string.palette_plum),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Mauve,
                    -6587464,
                    R.string.palette_mauve),

                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Sand,
                    -2634552,
                    R.string.palette_sand),
                new MelodicSolidSwatch(
                    MelodicColorPaletteId.Slate,
                    -7297874,
                    R.string.palette_slate)
            }),
        new SwatchComparator(
            new SortComparator(9)));

    /**
     * Declared after swatches because the static block below reads that list, and Java runs static
     * initializers in source order; moving it above would read a null list.
     */
    public static final
    LinkedHashMap
    <MelodicColorPaletteId, Integer>
    swatchesById;

    static {
        // Map capacity for that many entries, but never below 16
        int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionMapping.collectionSizeOrDefault(swatches, 10));
        // mapCapacity adds headroom for the 0.75 load factor so filling the map causes no rehash,
        // e.g. 36 entries give 36 / 0.75 + 1 = 49, above the floor.
        LinkedHashMap<MelodicColorPaletteId, Integer> map = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        // Iterating the sorted list fills the map in sorted order, which the LinkedHashMap keeps
        // for iteration.
        for (MelodicSolidSwatch swatch : swatches) {
            // A repeated palette id would overwrite the earlier color while keeping the first
            // insertion position.
            map.put(swatch.paletteId, swatch.primaryArgb);
        }
        swatchesById = map;
    }
}
