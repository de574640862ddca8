/*
 * Three weight levels, with a Kotlin EnumEntries list built once from values() and returned by
 * getEntries.
 */
package com.obdafen.app.model;

public enum LibraryStatWeight {
   FULL,
   HALF,
   THIRD;

   private static final kotlin.enums.EnumEntries<LibraryStatWeight> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static kotlin.enums.EnumEntries<LibraryStatWeight> getEntries() {
      return $ENTRIES;
   }
}
