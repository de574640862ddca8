/*
 * Formatting helpers for library statistics: decade labels, compact counts and localized play
 * counts, plus shared time spans and a set of lossless file extensions.
 */
package app.misc;

import android.content.Context;

import checks.KotlinChecks;

import com.obdafen.app.App;
import com.obdafen.app.R;

import java.util.Locale;
import java.util.Set;

public abstract class LibraryFormat {

    public static final long WEEK_MILLIS = java.util.concurrent.TimeUnit.DAYS.toMillis(7);

    /** Decade label: the full year from 2000 on, otherwise two digits (e.g. "90s"). */
    public static String formatYear(int year) {
        // The year is floored to its decade: 2014 gives "2010s", 1994 gives "90s", 1905 gives "00s".
        // Locale.US keeps ASCII digits.
        if (year >= 2000) return year / 10 * 10 + "s";
        return String.format(Locale.US, "%02ds", year % 100 / 10 * 10);
    }

    /**
     * Counts of 1000 and up become one decimal place plus k, e.g. 2500 gives "2.5k", and the
     * default locale may print a comma separator; smaller values, negatives included, print as
     * they are.
     */
    public static String formatCount(int count) {
        if (count >= 1000) {
            return String.format(Locale.getDefault(), "%.1fk", count / 1_000.0);
        }
        return String.valueOf(count);
    }


    public static String formatPlays(int plays) {
        Context ctx = App.instance;
        KotlinChecks.requireNonNull(ctx);
        // Only exactly 1 uses the singular string; 0 and larger counts go through the plural
        // format with formatCount's text.
        if (plays == 1) {
            String one = ctx.getString(R.string.stats_plays_one);
            KotlinChecks.requireNonNull(one);
            return one;
        }
        String many = ctx.getString(R.string.stats_plays_many, formatCount(plays));
        KotlinChecks.requireNonNull(many);
        return many;
    }

    public static final long MONTH_MILLIS = java.util.concurrent.TimeUnit.DAYS.toMillis(30);

    public static final Set<String> LOSSLESS_EXTENSIONS = com.bumptech.glide.AppUtils.setOf(new String[]{"flac", "alac", "wav", "aiff", "aif", "dsf", "dff"});
}
