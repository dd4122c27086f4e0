/*
 * Forwards a click to the owning CarTransporterCard's addCommentInput, passing the layout captured
 * at construction; the clicked view itself is never read.
 */
package app.model;

import android.view.View;

import com.velvitor.customviews.CadenceLinearLayout;

public final class LayoutClickListener implements View.OnClickListener {
   public final CadenceLinearLayout layout;
   public final int mode;
   public final CarTransporterCard owner;

   public LayoutClickListener(CarTransporterCard owner, CadenceLinearLayout layout, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.layout = layout;
   }

   @Override
   public final void onClick(final View view) {
      switch(this.mode) {
      case 0:
         this.owner.addCommentInput(this.layout);
         break;
      default:
         this.owner.addCommentInput(this.layout);
      }

   }
}
