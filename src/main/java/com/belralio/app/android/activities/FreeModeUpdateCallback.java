/*
 * Applies a successful limit-mode change to the activity's limitModes array and rebuilds the tips
 * text from it. It gathers the new set in a list, either adding the channel or dropping it, then
 * copies the list into a new int array. A non-zero return code leaves both the array and the text
 * unchanged.
 */
package com.belralio.app.android.activities;

import java.util.ArrayList;
import java.util.List;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class FreeModeUpdateCallback implements ResultCallback {
   final FreeModeSelectionListener outer;
   final boolean addMode;
   final int channel;

   FreeModeUpdateCallback(FreeModeSelectionListener outer, boolean addMode, int channel) {
      this.outer = outer;
      this.addMode = addMode;
      this.channel = channel;
   }

   @Override
   public void onResult(int returnCode, Object response) {
      AppUtils.dismissLoading();
      if (returnCode == 0) {
         List list = new ArrayList();
         if (addMode) {
            // Adding appends without a duplicate check. If limitModes is null, the result holds
            // the added channel alone.
            if (outer.activity.limitModes != null) {
               for (int i = 0; i < outer.activity.limitModes.length; i++) {
                  list.add(outer.activity.limitModes[i]);
               }
            }
            list.add(channel);
         } else {
            // Removal drops every matching entry. For example, {2,5,2} without 2 becomes {5}.
            for (int i = 0; i < outer.activity.limitModes.length; i++) {
               if (outer.activity.limitModes[i] != channel) {
                  list.add(outer.activity.limitModes[i]);
               }
            }
         }
         // The result goes into a fresh array of the exact new size, and each boxed Integer from
         // the raw list is unboxed into it.
         outer.activity.limitModes = new int[list.size()];
         for (int i = 0; i < outer.activity.limitModes.length; i++) {
            outer.activity.limitModes[i] = (Integer) list.get(i);
         }
         outer.activity.tipsText.setText(AppUtils.getLimitText(outer.activity, outer.list, outer.activity.limitModes));
      }
   }
}
