/*
 * Tests whether a boxed Short equals the selectedState of the PointFormView it was built with,
 * matching a filter row against that form's current choice.
 */
package app.model;

import java.util.function.Predicate;

public final class ItemSelectionPredicate implements Predicate {
   public final PointFormView target;

   public ItemSelectionPredicate(PointFormView target) {
      this.target = target;
   }

   @Override
   public final boolean test(final Object value) {
      Short state = (Short)value;
      PointFormView owner = this.target;
      owner.getClass();
      return state.shortValue() == owner.selectedState;
   }
}
