/*
 * Chooses a lyrics format for raw text: the static parse tries each registered format class in
 * turn and returns the first whose isValid accepts the data, otherwise a plain Lyrics, which
 * accepts any text. An instance gets its data through setData before isValid or parse runs, and
 * the parsed and valid flags record the result.
 */
package com.obdafen.app.model.lyrics;

import com.obdafen.app.model.Song;

import java.util.ArrayList;
import java.util.Iterator;

public class Lyrics {
   /**
    * Tried in insertion order; each class is created by reflection, so it needs an accessible
    * no-argument constructor.
    */
   private static final ArrayList<Class<? extends Lyrics>> FORMATS = new ArrayList();
   public String data;
   public Song song;
   protected boolean parsed = false;
   protected boolean valid = false;

   static {
      FORMATS.add(SynchronizedLyricsLRC.class);
   }

   public static Lyrics parse(Song song, String data) {
      Iterator iterator = FORMATS.iterator();

      while(iterator.hasNext()) {
         try {
            Lyrics lyrics = ((Lyrics)((Class)iterator.next()).newInstance()).setData(song, data);
            if (lyrics.isValid()) {
               return lyrics.parse(false);
            }
         } catch (Exception e) {
            // A format that fails to construct or to check is logged and skipped, and the next one
            // is tried.
            e.printStackTrace();
         }
      }

      // Fallback: the base parse always sets valid, so this result is never invalid.
      return (new Lyrics()).setData(song, data).parse(false);
   }

   public String getText() {
      // data must not be null. Runs of three or more line breaks collapse to one blank line, so
      // five newlines become two CRLFs.
      return this.data.trim().replaceAll("(\r?\n){3,}", "\r\n\r\n");
   }

   public boolean isSynchronized() {
      return false;
   }

   public boolean isValid() {
      this.parse(true);
      return this.valid;
   }

   public Lyrics parse(boolean check) {
      this.valid = true;
      this.parsed = true;
      return this;
   }

   public Lyrics setData(Song song, String data) {
      this.song = song;
      this.data = data;
      return this;
   }

   public static boolean isSynchronized(String data) {
      Iterator iterator = FORMATS.iterator();

      while(true) {
         if (iterator.hasNext()) {
            Class format = (Class)iterator.next();

            try {
               // The validity check runs with a null song, so only the text decides.
               Lyrics lyrics = ((Lyrics)format.newInstance()).setData((Song)null, data);
               if (!lyrics.isValid()) {
                  continue;
               }

               return true;
            } catch (Exception e) {
               e.printStackTrace();
               continue;
            }
         }

         return false;
      }
   }
}
