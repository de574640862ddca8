/*
 * Routes every compare call through a switch on a type code fixed at construction, so one class
 * can stand in for many comparators. Types 1 to 19 all run identical code that calls the stored
 * two-argument function and turns its Number result into an int, type 0 hands off to
 * Artist.compareWith, and the other codes order MaterialButtons inside the stored toggle group.
 * Nothing is checked until compare runs, so a bad pairing of type and target fails only while
 * sorting.
 */
package com.obdafen.app.model;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class DispatchComparator implements Comparator {
   /**
    * Picks the switch branch on every compare and never changes.
    */
   public final int type;
   /**
    * Cast afresh on each compare, to Function2 or to MaterialButtonToggleGroup depending on type.
    */
   public final Object target;

   /**
    * The target has to match the type. Type 0 hands the target to Artist.compareWith, types 1 to
    * 19 cast it to Function2, and any other value, including negative ones, casts it to
    * MaterialButtonToggleGroup. A mismatch throws ClassCastException on the first compare, not
    * here.
    */
   public DispatchComparator(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final int compare(Object left, Object right) {
      switch(this.type) {
      case 0:
         // Both operands pass to Artist.compareWith unchanged, with the target cast to Function2;
         // its return value is the comparison result.
         return Artist.compareWith((Function2)this.target, left, right);
      case 1: {
         Function2 function = (Function2)this.target;
         // A null result throws NullPointerException and a non-Number throws ClassCastException;
         // intValue truncates, so a result of 0.7 becomes 0 and the pair counts as equal.
         return ((Number)function.invoke(left, right)).intValue();
      }
      // Cases 2 to 19 repeat case 1 exactly, so these type values behave the same.
      case 2: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 3: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 4: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 5: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 6: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 7: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 8: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 9: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 10: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 11: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 12: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 13: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 14: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 15: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 16: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 17: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 18: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      case 19: {
         Function2 function = (Function2)this.target;
         return ((Number)function.invoke(left, right)).intValue();
      }
      default:
         // Order toggle group buttons by checked state, then pressed state, then child position
         ViewGroup group = (MaterialButtonToggleGroup)this.target;
         // Both operands must be MaterialButtons, else ClassCastException.
         MaterialButton button = (MaterialButton)left;
         MaterialButton otherButton = (MaterialButton)right;
         // Boolean compareTo ranks false before true, so an unchecked button sorts ahead of a
         // checked one.
         int result = Boolean.valueOf(button.isChecked()).compareTo(Boolean.valueOf(otherButton.isChecked()));
         if (result == 0) {
            // Same rule as the checked test: an unpressed button sorts before a pressed one.
            result = Boolean.valueOf(button.isPressed()).compareTo(otherButton.isPressed());
            if (result == 0) {
               // indexOfChild gives -1 for a button outside the group, so such a button sorts
               // ahead of every child, and two outside buttons tie.
               return Integer.compare(group.indexOfChild(button), group.indexOfChild(otherButton));
            }
         }

         // Reached only with a non-zero result from the checked or pressed test, which is always
         // -1 or 1.
         return result;
      }
   }
}
