/*
 * Supplies a fixed, in-code list of license credits through one shared instance; the list is built
 * once when the class initializes and getAll returns that same list every time. Each entry holds a
 * name, an attribution line, an optional note, a license identifier string and a boolean flag.
 */
package com.obdafen.app.model;


import java.util.List;

public final class LicenseCredits {
   /**
    * Static fields initialize in declaration order, so this runs before all is built; the
    * constructor touches no fields, so that order is harmless.
    */
   public static final LicenseCredits INSTANCE = new LicenseCredits();
   /**
    * Entries keep the written order. Only the first three pass true as the last argument, and each
    * of those has a note; every later entry passes false, and all but two of them pass null for
    * the note, so any code that shows notes has to handle null.
    */
   private static final List<LicenseCredit> all = kotlin.collections.CollectionsKt.listOf(new LicenseCredit[]{
      new LicenseCredit("Phonograph", "by Alex Rowan",
               "The original project Retro Music Player was forked from. Obdafen is not affiliated with, endorsed by, or supported by Phonograph or its maintainers.",
               "GPLv3", true),
      new LicenseCredit("Retro Music Player", "by Jordan Ellis",
               "Metro was forked from Retro Music Player. Many Obdafen source files still carry the original Retro Music Player copyright header, as required by GPLv3. Obdafen is not affiliated with Retro Music Player or its maintainers.",
               "GPLv3", true),
      new LicenseCredit(
         "Metro",
         "by Casey Brooks",
         "Obdafen is a fork of Metro. Metro provides the core player engine, Now Playing themes, MediaStore-backed library, widgets, and view architecture — Obdafen builds on it with the MELODIC design language. Obdafen is not affiliated with Metro or its maintainers.",
         "GPLv3",
         true
      ),
      new LicenseCredit("AndroidX / AOSP Support Libraries", "by Android Open Source Project", null, "Apache-2.0", false),
      new LicenseCredit("Material Components for Android", "by Google", null, "Apache-2.0", false),
      new LicenseCredit("Kotlin Coroutines", "by JetBrains", null, "Apache-2.0", false),
      new LicenseCredit("AndroidX Room", "by Android Open Source Project", null, "Apache-2.0", false),
      new LicenseCredit("AndroidX Navigation", "by Android Open Source Project", null, "Apache-2.0", false),
      new LicenseCredit("Gson", "by Google", null, "Apache-2.0", false),
      new LicenseCredit("Glide", "by Taylor Quinn", null, "BSD-2-Clause+", false),
      new LicenseCredit("Koin", "by Morgan Hale", null, "Apache-2.0", false),
      new LicenseCredit("Material Dialogs", "by Riley James Carter", null, "Apache-2.0", false),
      new LicenseCredit("Advanced RecyclerView", "by Jamie Lin", null, "Apache-2.0", false),
      new LicenseCredit("Custom Activity on Crash", "by Pat Navarro", null, "Apache-2.0", false),
      new LicenseCredit("Circular Seekbar", "by seekdev", null, "Apache-2.0", false),
      new LicenseCredit(
         "jAudioTagger",
         "tagsmith / jThink fork",
         "Used via com.github.tagsmith:jaudiotagger. Licensed under LGPL-2.1-or-later.",
         "LGPL-2.1",
         false
      ),
      new LicenseCredit("Android Fast Scroll", "by Lee Wen", null, "Apache-2.0", false),
      new LicenseCredit("Image Picker", "by Nikhil Rao", null, "Apache-2.0", false),
      new LicenseCredit("Material Intro", "by Karl Otto Brandt", null, "MIT", false),
      new LicenseCredit("Slidr", "by Dana Whitfield", null, "Apache-2.0", false),
      new LicenseCredit("FadingEdgeLayout", "by edgecraft", null, "Apache-2.0", false),
      new LicenseCredit("KeyboardVisibilityEvent", "by Kenji TANAKA", null, "Apache-2.0", false),
      new LicenseCredit("Insetter", "by Robin Hart", null, "Apache-2.0", false),
      new LicenseCredit("Material Design Icons", "by Pictogrammers / Google Icons contributors", null, "Apache-2.0", false),
      new LicenseCredit(
         "Manrope",
         "by Ivan Petrov / The Manrope Project Authors",
         "UI typeface (SIL Open Font License 1.1). Bundled under third_party/fonts/manrope/. Replaces former non-redistributable display faces.",
         "OFL-1.1",
         false
      )
   });

   /**
    * Private, so INSTANCE is the only instance this class creates.
    */
   private LicenseCredits() {
   }

   /**
    * Returns the shared list itself rather than a copy, so every caller sees the same object.
    */
   public final List<LicenseCredit> getAll() {
      return all;
   }
}
