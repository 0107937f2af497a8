/*
 * Public text display settings with defaults: centred alignment, size 18, black, no padding, not
 * bold, maxLines 0 and line spacing 1.
 */
package com.albetia.hhbaseutils.model;

import android.graphics.Color;

import com.albetia.hhbaseutils.topbar.TopBarController;

public class TextStyle {
    public TopBarController.TitleAlignment align = TopBarController.TitleAlignment.CENTER;
    public int textSize = 18;
    public int textColor = Color.BLACK;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public boolean bold = false;
    public int maxLines = 0;
    public int lineSpacing=1;

}
