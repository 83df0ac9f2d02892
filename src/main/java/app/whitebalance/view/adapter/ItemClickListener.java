/*
 * Click handler for one preset row; it toggles the adapter's selection and tells the owning view.
 */
package app.whitebalance.view.adapter;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

   public final WhiteBalanceAdapter adapter;
   /**
    * Fixed when the row is bound.
    */
   public final int position;

   public ItemClickListener(WhiteBalanceAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   // Tapping the selected item clears the selection; tapping another item selects it.
   @Override
   public void onClick(View view) {
      if (adapter.selectedPosition == position) {
         adapter.listener.select(-1, "");
         adapter.selectedPosition = -1;
      } else {
         adapter.listener.select(this.position, "");
         adapter.selectedPosition = position;
      }
      // Rebinding every row updates which icon is drawn without the fade tint.
      adapter.notifyDataSetChanged();
   }
}
