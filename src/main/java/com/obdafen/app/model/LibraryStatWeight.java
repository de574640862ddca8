package com.obdafen.app.model;

public enum LibraryStatWeight {
   FULL,
   HALF,
   THIRD;

   /**
    * Built once from values(), so its entries follow declaration order.
    */
   private static final oa.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

   public static oa.a_2 getEntries() {
      return $ENTRIES;
   }
}
