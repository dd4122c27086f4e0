/*
 * A mutable time range with three ChecklistItem parts, printed as JSON-like text.
 */
package app.auth;

public final class TimeSlot {
   public int startTime;
   public int endTime;
   public final ChecklistItem control;
   public final ChecklistItem breakTime;
   public final ChecklistItem withoutControl;

   /**
    * The parameter order puts withoutControl before breakTime, unlike the field order.
    */
   public TimeSlot(int startTime, int endTime, ChecklistItem control, ChecklistItem withoutControl, ChecklistItem breakTime) {
      this.startTime = startTime;
      this.endTime = endTime;
      this.control = control;
      this.breakTime = breakTime;
      this.withoutControl = withoutControl;
   }

   @Override
   public String toString() {
      // Each part is inserted through its own toString, and a null part prints as null.
      return "{\"startTime\":" + this.startTime + ", \"endTime\":" + this.endTime + ", \"control\":" + this.control
              + ", \"withoutControl\":" + this.withoutControl + ", \"breakTime\":" + this.breakTime + "}";
   }
}
