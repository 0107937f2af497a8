/*
 * When the big-category wheel settles on an index, asks the dialog to load the small categories
 * for bigCategories at that index. The index must be within that list.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import com.weigan.loopview.OnItemSelectedListener;

    class CategoryWheelListener implements OnItemSelectedListener {

        final SelectCategoryDialog dialog;

        CategoryWheelListener(SelectCategoryDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onItemSelected(int index) {
            // 选中大类
            dialog.loadCategories(dialog.bigCategories.get(index).getCategoryId());
        }

}
