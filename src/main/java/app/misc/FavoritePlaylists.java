package app.misc;

import checks.KotlinChecks;

import com.obdafen.app.db.PlaylistEntity;

import java.util.Set;

/**
 * Central definition of what counts as a "favorite" playlist.
 */
public abstract class FavoritePlaylists {

    /**
     * Known localized names of the favorites playlist, used when the stored playlist id does not
     * match.
     */
    public static final Set<String> FAVORITE_NAMES = com.bumptech.glide.AppUtils.setOf(
            new String[]{
                    "Favorites",      // default (English/American)
                    "Favourites",     // default (British)
                    "Favoritos",      // Spanish
                    "Me gusta",       // Spanish
                    "Favoris",        // French
                    "Favoriten",      // German
                    "Preferiti",      // Italian
                    "Favorieten",     // Dutch
                    "Favoriler",      // Turkish
                    "Favoriter",
                    "Favoritter",
                    "Favoriti",
                    "Favorit",
                    "Favorite",
                    "Ulubione",       // Polish
                    "Kedvencek",      // Hungarian
                    "Oblíbené",       // Czech
                    "Izlase",         // Latvian
                    "Gogokoak",       // Basque
                    "Bijarte",
                    "Mga Paborito",   // Filipino
                    "Yêu thích",      // Vietnamese
                    "Αγαπημένα",      // Greek
                    "Любимые",        // Russian
                    "\u041e\u0431\u0440\u0430\u043d\u0435",         // Ukrainian
                    "المفضلات",       // Arabic
                    "\u0639\u0644\u0627\u0642\u0647\u200c\u0645\u0646\u062f\u06cc\u200c\u0647\u0627",  // Persian
                    "\u092a\u0938\u0902\u0926\u0940\u0926\u093e",        // Hindi
                    "\u0bb5\u0bbf\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bae\u0bbe\u0ba9\u0bb5\u0bc8",   // Tamil
                    "\u0c07\u0c37\u0c4d\u0c1f\u0c2e\u0c46\u0c56\u0c28",       // Telugu
                    "\u0cae\u0cc6\u0c9a\u0ccd\u0c9a\u0cbf\u0ca8\u0cb5\u0cc1",     // Kannada
                    "\u0d2a\u0d4d\u0d30\u0d3f\u0d2f\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d35",    // Malayalam
                    "เพลงโปรด",       // Thai
                    "\u1021\u1000\u103c\u102d\u102f\u1000\u103a\u1006\u102f\u1036\u1038",   // Burmese
                    "お気に入り",      // Japanese
                    "즐겨찾기",       // Korean
                    "我的最愛",       // Traditional Chinese
                    "收藏夹",         // Simplified Chinese
                    "最愛",          // Chinese
            }
    );

    /**
     * True if the given playlist is the one mapped to Favorites: either the stored favorites
     * playlist id or, as a fallback, one of the well-known localized names.
     */
    public static boolean isFavorite(PlaylistEntity playlist) {
        KotlinChecks.requireNonNullParam("playlist", playlist);
        // -1 means no stored id. The > 0 test also rejects 0, so such playlists can only match by
        // name.
        long favoriteId = Prefs.preferences.getLong("favorites_playlist_id", -1L);
        // The id is checked before the name, so a renamed favorites playlist still counts.
        if (favoriteId > 0 && playlist.id == favoriteId) return true;

        String name = playlist.name;
        // Reached only when the id did not match. A null name then throws instead of returning
        // false.
        KotlinChecks.requireNonNullParam("name", name);
        // Exact, case-sensitive match: "favorites" or a name with trailing spaces is not a
        // favorite.
        return name.equals("Favorites") || FAVORITE_NAMES.contains(name);
    }
}
