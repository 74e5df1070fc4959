/*
 * Applies a choice made in the category picker dialog and then closes that dialog.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.discover.model.BaseArticleCategory;

import java.util.ArrayList;

class CategoryPickCallback implements com.common.ui.dialog.PickerDialog.OnPickListener {
    final DynamicSendShareSdkActivity activity;
    final ArrayList list;
    final int mode;
    final com.common.ui.dialog.PickerDialog dialog;

    CategoryPickCallback(DynamicSendShareSdkActivity ctx, ArrayList list, int mode, com.common.ui.dialog.PickerDialog dialog) {
        this.activity = ctx;
        this.list = list;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onPick(int selectedIndex, ArrayList<String> selectedItems, String selectedKey) {
        // An index at or beyond the list size is ignored, and the dialog stays open.
        if (selectedIndex < list.size()) {
            // Mode 0, used for the community list, stores the section code of the picked category
            // taken from cachedCategories. Any other mode writes the picked list entry itself into
            // plateNameText.
            if (mode == 0) {
                activity.sectionCode = ((BaseArticleCategory) activity.cachedCategories.get(selectedIndex)).SectionCode;
            } else {
                activity.plateNameText.setText((CharSequence) list.get(selectedIndex));
            }
            dialog.dismiss();
        }
    }
}
