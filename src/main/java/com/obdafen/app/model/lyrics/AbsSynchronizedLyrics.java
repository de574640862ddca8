/*
 * Base for lyrics whose lines are keyed by time in a SparseArray, which keeps keys in ascending
 * order and is filled by subclass parsing; getLine finds the line for a playback time and getText
 * joins every line.
 */
package com.obdafen.app.model.lyrics;

import android.util.SparseArray;

public abstract class AbsSynchronizedLyrics extends Lyrics {
   private static final int TIME_OFFSET_MS = 500;
   protected final SparseArray<String> lines = new SparseArray<>();
   protected int offset = 0;

   public String getLine(int time) {
      // Looks 500 plus offset ahead of the given time, so each line shows a little before its key.
      int shiftedTime = this.offset + TIME_OFFSET_MS + time;
      // Lyrics without timed lines have no line to show.
      if (this.lines.size() == 0) return "";
      int lineKey = this.lines.keyAt(0);

      // Keeps the last key not above shiftedTime: with keys 0, 5000 and 9000 and time 4600,
      // shiftedTime is 5100 and the line at 5000 wins. A time before the first key still gets the
      // first line.
      for(int index = 0; index < this.lines.size(); ++index) {
         int key = this.lines.keyAt(index);
         if (shiftedTime < key) {
            break;
         }

         lineKey = key;
      }

      return this.lines.get(lineKey);
   }

   @Override
   public String getText() {
      this.parse(false);
      // Falls back to the raw text when parsing found no valid timed lines.
      if (!this.valid) {
         return super.getText();
      } else {
         StringBuilder builder = new StringBuilder();

         for(int index = 0; index < this.lines.size(); ++index) {
            builder.append(this.lines.valueAt(index));
            builder.append("\r\n");
         }

         return builder.toString().trim().replaceAll("(\r?\n){3,}", "\r\n\r\n");
      }
   }

   @Override
   public boolean isSynchronized() {
      return true;
   }

   @Override
   public boolean isValid() {
      this.parse(true);
      return this.valid;
   }
}
