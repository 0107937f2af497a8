/*
 * Keeps at most one RadioButton checked among buttons placed directly in this LinearLayout or
 * inside child layouts, and reports the chosen id to an OnCheckedChangeListener. A hierarchy
 * listener installed at construction gives each added button (or, for a child layout, the last
 * button found in it) an id and the shared ButtonCheckedListener, while addView records a button
 * that arrives already checked. When a button becomes checked, the previously recorded one is
 * unchecked with suppressCallbacks raised so that unchecking does not re-enter the listener, then
 * checkedId is updated and the client told.
 */
package com.zenvirix.module.setting.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选按钮组，同时管理放在子布局中的单选按钮
 */
public class MyRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean suppressCallbacks = false;
    /**
     * Client callback; while null, setCheckedId only stores the id.
     */
    private OnCheckedChangeListener onCheckedChangeListener;
    // listener to monitor changes to our children; we pass it some custom
    // functionality for auto-managing radio buttons, and delegate the rest of
    // the interface behavior to a client-specified listener
    private HierarchyChangeDelegate hierarchyDelegate;

    // public interface for the selection listener
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * Code-only construction forces vertical stacking; the XML constructor below leaves
     * orientation to the layout attributes.
     */
    public MyRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * Must run in every constructor because inflation adds children after construction, and only
     * the delegate installed here wires them to ButtonCheckedListener. It goes through super
     * because this class's own setOnHierarchyChangeListener only stores a client delegate.
     */
    private void initListeners() {
        checkedChangeListener = new ButtonCheckedListener();
        hierarchyDelegate = new HierarchyChangeDelegate();
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }


    /**
     * Notifies the client on every call, even with an unchanged id, which lets onFinishInflate
     * report an id recorded during inflation.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The checked state is read before super.addView, so a button inflated as checked takes
        // over the selection; the old button is unchecked with callbacks suppressed so its
        // listener cannot overwrite checkedId mid-update.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                suppressCallbacks = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCallbacks = false;
                setCheckedId(button.getId());
            }
        }else if (child instanceof ViewGroup) {
            // For a child layout only the last RadioButton that findCheckedButton returns is
            // looked at.
            final RadioButton button = findCheckedButton((ViewGroup) child);
            if (button != null && button.isChecked()) {
                suppressCallbacks = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                suppressCallbacks = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    // returns the last radio button found in the group or its nested layouts
    public RadioButton findCheckedButton(ViewGroup viewGroup) {
        // Depth-first scan where a later direct button or a later non-null nested result
        // overwrites an earlier one. Example: children [A, layout{B, C}, D] give D; without D they
        // give C. Null when no RadioButton exists below.
        RadioButton radioButton = null;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton) viewGroup.getChildAt(i);
            }else if(viewGroup.getChildAt(i) instanceof ViewGroup) {
                RadioButton nested = findCheckedButton((ViewGroup) viewGroup.getChildAt(i));
                if (nested != null) {
                    radioButton = nested;
                }
            }
        }
        return radioButton;
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches all descendants, so buttons nested in child layouts are reached by
        // id; an id with no matching RadioButton is ignored.
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    /**
     * <p>Returns the identifier of the selected radio button in this group.
     * Upon empty selection, the returned value is -1.</p>
     *
     * @return the unique id of the selected radio button in this group
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the radio button whose id is stored
        if (checkedId != -1) {
            // Re-applies the id that addView recorded during inflation with callbacks suppressed,
            // then reports it again through setCheckedId.
            suppressCallbacks = true;
            setButtonChecked(checkedId, true);
            suppressCallbacks = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(),attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioLayoutParams(RadioLayoutParams.WRAP_CONTENT,RadioLayoutParams.WRAP_CONTENT);
    }

    /**
     * Only RadioLayoutParams count as valid; both factories above produce that type.
     */
    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioLayoutParams;
    }

    /**
     * <p>Sets the listener to be called when the selected radio button has
     * changed.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * Replaces only the client delegate; the internal HierarchyChangeDelegate stays installed and
     * forwards to it after wiring buttons.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyDelegate.delegate = listener;
    }

    /**
     * <p>This set of layout parameters default the width and the height of
     * the children to {@link #WRAP_CONTENT} when they are not specified in the
     * XML file. Otherwise, this class use the value read from the XML file.</p>
     *
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {
        public RadioLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // hasValue is checked before getLayoutDimension, so a child missing layout_width or
            // layout_height gets WRAP_CONTENT for that dimension.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>This listener makes sure that only one radio button is selected at a
     * time.</p>
     */
    private class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {

        /**
         * Example: checkedId is 5 and button 7 gets checked. Button 5 is unchecked under
         * suppression, so its own callback returns at once, then checkedId becomes 7 and the
         * client hears 7. Without the flag, unchecking 5 would re-enter here and record 5.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (suppressCallbacks) {
                return;
            }
            suppressCallbacks = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            suppressCallbacks = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>Pass-through listener.</p>
     */
    private class HierarchyChangeDelegate implements OnHierarchyChangeListener {
        /**
         * Client hierarchy listener; null means nothing is forwarded.
         */
        private OnHierarchyChangeListener delegate;

        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are wired. A button without an id gets its
            // hashCode as id so checkedId and findViewById can track it.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                final RadioButton button = findCheckedButton((ViewGroup) child);
                if (button != null) {
                    if (button.getId() == View.NO_ID) {
                        button.setId(button.hashCode());
                    }
                    button.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }

        }

        public void onChildViewRemoved(View parent, View child) {
            // Detaching the shared listener stops a removed button from changing this group's
            // selection.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }else if (parent == MyRadioGroup.this && child instanceof ViewGroup) {
                final RadioButton button = findCheckedButton((ViewGroup) child);
                if (button != null) {
                    button.setOnCheckedChangeListener(null);
                }
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
