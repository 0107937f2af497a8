package com.zenvirix.jiaotadian.fragment.DialogFragment;

import com.weigan.loopview.e_2;

    class CategoryWheelListener implements e_2 {

        final SelectCategoryDialog dialog;

        CategoryWheelListener(SelectCategoryDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void a(int index) {
            // 选中大类
            dialog.loadCategories(dialog.bigCategories.get(index).getCategoryId());
        }

}
