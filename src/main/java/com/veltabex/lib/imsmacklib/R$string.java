/*
 * Holds int identifiers for string resources, one constant per resource name, for use with Android
 * resource calls such as Context.getString or setText. Each field is a static final int set from a
 * literal, so it is a compile-time constant that Java copies into every class that reads it.
 * Editing a value here has no effect on classes already built against the old value until they are
 * rebuilt. The values must stay in step with the resource table packaged with the app, so change
 * them only together with it.
 */
package com.veltabex.lib.imsmacklib;

public final class R$string {
  /**
   * The abc_ entries rise in steps of one, from abc_action_bar_home_description through
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131755009;
  
  public static final int abc_action_bar_up_description = 2131755010;
  
  public static final int abc_action_menu_overflow_description = 2131755011;
  
  public static final int abc_action_mode_done = 2131755012;
  
  public static final int abc_activity_chooser_view_see_all = 2131755013;
  
  public static final int abc_activitychooserview_choose_application = 2131755014;
  
  public static final int abc_capital_off = 2131755015;
  
  public static final int abc_capital_on = 2131755016;
  
  public static final int abc_font_family_body_1_material = 2131755017;
  
  public static final int abc_font_family_body_2_material = 2131755018;
  
  public static final int abc_font_family_button_material = 2131755019;
  
  public static final int abc_font_family_caption_material = 2131755020;
  
  public static final int abc_font_family_display_1_material = 2131755021;
  
  public static final int abc_font_family_display_2_material = 2131755022;
  
  public static final int abc_font_family_display_3_material = 2131755023;
  
  public static final int abc_font_family_display_4_material = 2131755024;
  
  public static final int abc_font_family_headline_material = 2131755025;
  
  public static final int abc_font_family_menu_material = 2131755026;
  
  public static final int abc_font_family_subhead_material = 2131755027;
  
  public static final int abc_font_family_title_material = 2131755028;
  
  public static final int abc_menu_alt_shortcut_label = 2131755029;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131755030;
  
  public static final int abc_menu_delete_shortcut_label = 2131755031;
  
  public static final int abc_menu_enter_shortcut_label = 2131755032;
  
  public static final int abc_menu_function_shortcut_label = 2131755033;
  
  public static final int abc_menu_meta_shortcut_label = 2131755034;
  
  public static final int abc_menu_shift_shortcut_label = 2131755035;
  
  public static final int abc_menu_space_shortcut_label = 2131755036;
  
  public static final int abc_menu_sym_shortcut_label = 2131755037;
  
  public static final int abc_prepend_shortcut_label = 2131755038;
  
  public static final int abc_search_hint = 2131755039;
  
  public static final int abc_searchview_description_clear = 2131755040;
  
  public static final int abc_searchview_description_query = 2131755041;
  
  public static final int abc_searchview_description_search = 2131755042;
  
  public static final int abc_searchview_description_submit = 2131755043;
  
  public static final int abc_searchview_description_voice = 2131755044;
  
  public static final int abc_shareactionprovider_share_with = 2131755045;
  
  public static final int abc_shareactionprovider_share_with_application = 2131755046;
  
  public static final int abc_toolbar_collapse_description = 2131755047;
  
  /**
   * From here the numbers jump, for example from abc_toolbar_collapse_description to app_name, so
   * the identifiers are not contiguous. No code should work out one name's value from another's by
   * arithmetic.
   */
  public static final int app_name = 2131755083;
  
  public static final int search_menu_title = 2131755636;
  
  public static final int status_bar_notification_info_overflow = 2131755702;
  
  /**
   * The private constructor keeps the class from being instantiated; it only holds constants.
   */
  private R$string() {}
}
