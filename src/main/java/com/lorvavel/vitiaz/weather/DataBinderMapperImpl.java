/*
 * Maps layout ids to binding objects for the data binding library. getDataBinder turns a layout id
 * into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP and checks that the view carries a
 * tag. It then picks one of three switch methods by internal id, fifty ids per method, and each
 * case accepts only its own tag string of the form "layout/<name>_0" and otherwise throws.
 * getLayoutId runs the same tag strings the other way through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. All three tables are static and filled once
 * when their class is initialized, so adding a layout means a matching constant, a lookup entry, a
 * switch case and an InnerLayoutIdLookup key.
 */
package com.lorvavel.vitiaz.weather;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvavel.vitiaz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one fixed mapping per layout, keyed two ways: by layout id to build a binding, and by tag
 * string to find the layout id. The internal ids 1 to 115 sit between the two so the switch
 * statements can use small compile-time constants as case labels, while the layout ids themselves
 * are only ever looked up in INTERNAL_LAYOUT_ID_LOOKUP. The class keeps no instance state, so
 * every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder reads a result of 0 as an unknown layout; an entry given id 0 could
   * never be bound. The ids run without gaps up to 115 in the same order as the layout names, and
   * an id's position decides which switch method handles it.
   */
  private static final int LAYOUT_ACTIVITYAILAYOUT = 1;

  /**
   * With id 2 the dispatch computes (2 - 1) / 50 = 0, so this layout, like every id from 1 to 50,
   * is handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYAIOUTFITPLANNERLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYAIOUTFITPLANNERRESULTLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYCHOOSECITY = 4;

  private static final int LAYOUT_ACTIVITYCHOOSEPOINT = 5;

  private static final int LAYOUT_ACTIVITYDETAILWEATHER = 6;

  private static final int LAYOUT_ACTIVITYGUIDECITYLAYOUT = 7;

  private static final int LAYOUT_ACTIVITYGUIDESELECTCITYLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYHOUR72WEATHER = 9;

  /**
   * Id 10 is the internal id for activity_main: a lookup of R.layout.activity_main yields 10, (10
   * - 1) / 50 = 0 sends it to the first switch method, and the case there accepts only the tag
   * "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYNEWSHOTCONTENTLAYOUT = 11;

  private static final int LAYOUT_ACTIVITYNEWSMAINLAYOUT = 12;

  private static final int LAYOUT_ACTIVITYPRECIPITATION = 13;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICYLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYRECALLLOAD = 15;

  private static final int LAYOUT_ACTIVITYSEARCHCITY = 16;

  private static final int LAYOUT_ACTIVITYSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYUNITSETTINGS = 18;

  private static final int LAYOUT_ACTIVITYWEATHERRESULT = 19;

  private static final int LAYOUT_ACTIVITYWIDGETSETTINGS = 20;

  private static final int LAYOUT_ACTIVITYWINDWEATHER = 21;

  private static final int LAYOUT_ADAPTERADDCITYEDITITEM = 22;

  private static final int LAYOUT_ADAPTERADDCITYPREVIEWITEM = 23;

  private static final int LAYOUT_ADAPTERCHOOSEITEM = 24;

  private static final int LAYOUT_ADAPTERPRECIPITATIONITEM = 25;

  private static final int LAYOUT_ADAPTERRCONTENT = 26;

  private static final int LAYOUT_ADAPTERSEARCHCITYITEM = 27;

  private static final int LAYOUT_ADAPTERWEATHERLIFEINDEX = 28;

  private static final int LAYOUT_ADAPTERWEATHERRESULTBACKTOMAIN = 29;

  private static final int LAYOUT_ADAPTERWEATHERRESULTHEADERRAIN = 30;

  private static final int LAYOUT_ADAPTERWEATHERRESULTHEADERWEATHER = 31;

  private static final int LAYOUT_ADAPTERWEATHERRESULTHEADERWIND = 32;

  private static final int LAYOUT_ADAPTERWEATHERRESULTRECOMMENDBIG = 33;

  private static final int LAYOUT_ADAPTERWEATHERRESULTRECOMMENDNORMAL = 34;

  private static final int LAYOUT_APPDIALOGPROGRESS = 35;

  private static final int LAYOUT_CDIALOGBASE = 36;

  private static final int LAYOUT_DIALOGADLOADING = 37;

  private static final int LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT = 38;

  private static final int LAYOUT_DIALOGBACKINTERCEPT = 39;

  private static final int LAYOUT_DIALOGGRADE = 40;

  private static final int LAYOUT_DIALOGLOCATIONPERMISSION = 41;

  private static final int LAYOUT_DIALOGNEWSBACKSTYLE1 = 42;

  private static final int LAYOUT_DIALOGNEWSBACKSTYLE2 = 43;

  private static final int LAYOUT_DIALOGNOTIFICATIONCHANGE = 44;

  private static final int LAYOUT_DIALOGNOTIFICATIONPERMISSION = 45;

  private static final int LAYOUT_DIALOGQUIT = 46;

  private static final int LAYOUT_DIALOGSETCITY = 47;

  private static final int LAYOUT_DIALOGSETTINGUNIT = 48;

  private static final int LAYOUT_DIALOGTIPS = 49;

  /**
   * Id 50 closes the first group because (50 - 1) / 50 = 0; its case is the last one in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGUNITLAYOUT = 50;

  /**
   * Id 51 opens the second group: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1.
   * Inserting a new id before this point shifts the boundary, and the case for whichever layout
   * then lands on 51 has to move into the second method as well.
   */
  private static final int LAYOUT_DOUBLESINGLEITEMCHOOSE = 51;

  private static final int LAYOUT_FEDIALOGDELETECONFIRMLAYOUT = 52;

  private static final int LAYOUT_FEITEMDUPLIATEFILELAYOUT = 53;

  private static final int LAYOUT_FEITEMDUPLICATECONTENT = 54;

  private static final int LAYOUT_FEITEMDUPLICATETOPLAYOUT = 55;

  private static final int LAYOUT_FEITEMFMFILEPREVIEW = 56;

  private static final int LAYOUT_FIVESINGLEITEMCHOOSE = 57;

  private static final int LAYOUT_FRAGMENTADDWEATHER = 58;

  private static final int LAYOUT_FRAGMENTADDCITYNOTICELAYOUT = 59;

  private static final int LAYOUT_FRAGMENTDETAILWEATHER = 60;

  private static final int LAYOUT_FRAGMENTDETAILSTABLAYOUT = 61;

  private static final int LAYOUT_FRAGMENTHOMELAYOUT = 62;

  private static final int LAYOUT_FRAGMENTINDEXLAYOUT = 63;

  private static final int LAYOUT_FRAGMENTINDEXTABLAYOUT = 64;

  private static final int LAYOUT_FRAGMENTMAINTIPS = 65;

  private static final int LAYOUT_FRAGMENTNEWSCONTENTLAYOUT = 66;

  private static final int LAYOUT_FRAGMENTRECOMMENDCHOOSE = 67;

  private static final int LAYOUT_FRAGMENTSEARCHCITY = 68;

  private static final int LAYOUT_FRAGMENTWEATHERLAYOUT = 69;

  private static final int LAYOUT_INCLUDECARDFILEINFO = 70;

  private static final int LAYOUT_ITEMADAPTERHOURPRECIPITATION = 71;

  private static final int LAYOUT_ITEMAIRADIOGROUPVIEW = 72;

  private static final int LAYOUT_ITEMAIRESULTQUTFITPLANNERLAYOUT = 73;

  private static final int LAYOUT_ITEMDAYSWEATHER = 74;

  private static final int LAYOUT_ITEMGUIDEADDCITYLAYOUT = 75;

  private static final int LAYOUT_ITEMGUIDEADDCITYLAYOUTSTYLE = 76;

  private static final int LAYOUT_ITEMHOURWEATHERLAYOUT = 77;

  private static final int LAYOUT_ITEMNEWSBANNERVIEW = 78;

  private static final int LAYOUT_ITEMNEWSCONTENTLAYOUT = 79;

  private static final int LAYOUT_ITEMNEWSPURECONTENTLAYOUT = 80;

  private static final int LAYOUT_ITEMPRECIPITATIONWEATHERLAYOUT = 81;

  private static final int LAYOUT_ITEMSETTINGUNITLAYOUT = 82;

  private static final int LAYOUT_ITEMWEATHER72DAY = 83;

  private static final int LAYOUT_ITEMWEATHER72HOUR = 84;

  private static final int LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL = 85;

  private static final int LAYOUT_LEFTDRAWERLAYOUT = 86;

  private static final int LAYOUT_LIFEINDEXLAYOUT = 87;

  private static final int LAYOUT_RESULTBUTTONLAYOUT = 88;

  private static final int LAYOUT_RESULTFUNADITEMLAYOUT = 89;

  private static final int LAYOUT_RESULTFUNFIRSTLISTITEMLAYOUT = 90;

  private static final int LAYOUT_RESULTFUNLISTITEMLAYOUT = 91;

  private static final int LAYOUT_RESULTTIPSLAYOUT = 92;

  private static final int LAYOUT_SBDIALOGPROGRESS = 93;

  private static final int LAYOUT_SBFRAGMENTMAINFILES = 94;

  private static final int LAYOUT_SBITEMFMIMAGEVIDEO = 95;

  private static final int LAYOUT_SBITEMFMOTHERFILE = 96;

  private static final int LAYOUT_SBITEMTOOLBOXLAYOUT = 97;

  private static final int LAYOUT_THREESINGLEITEMCHOOSE = 98;

  private static final int LAYOUT_TOOLFILEITEM = 99;

  /**
   * Id 100 is the last of the second group, since (100 - 1) / 50 = 1; its case is the final one in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_VIEWCURRENTDAYDETAIL = 100;

  /**
   * Id 101 gives (101 - 1) / 50 = 2 and starts the third group, handled by
   * internalGetViewDataBinding2, which holds the fifteen ids from 101 to 115.
   */
  private static final int LAYOUT_VIEWGUIDENETWORKSTATELAYOUT = 101;

  private static final int LAYOUT_VIEWHOMETOOLBARLAYOUT = 102;

  private static final int LAYOUT_VIEWHOURSLAYOUT = 103;

  private static final int LAYOUT_VIEWLIFEINDEXLAYOUT = 104;

  private static final int LAYOUT_VIEWNETWORKSTATELAYOUT = 105;

  private static final int LAYOUT_VIEWNEWSBANNERLAYOUT = 106;

  private static final int LAYOUT_VIEWPRECIPITATIONLAYOUT = 107;

  private static final int LAYOUT_VIEWRESULTHEADERDEEP = 108;

  private static final int LAYOUT_VIEWRESULTHEADERNORMAL = 109;

  private static final int LAYOUT_VIEWSUNRISESUNSETLAYOUT = 110;

  private static final int LAYOUT_VIEWWEATHERDAYS = 111;

  private static final int LAYOUT_VIEWWEATHERHEADERLAYOUT = 112;

  /**
   * Id 113 belongs to view_weather_header_layout_2. Its tag is
   * "layout/view_weather_header_layout_2_0", in which the final _0 follows the name's own _2, so
   * the two suffixes must not be confused when editing the case or the InnerLayoutIdLookup key.
   */
  private static final int LAYOUT_VIEWWEATHERHEADERLAYOUT2 = 113;

  private static final int LAYOUT_VIEWWEATHERMOREDAYS = 114;

  /**
   * Id 115 is the highest id, and (115 - 1) / 50 = 2 keeps it in the third method. An id of 151 or
   * more would give a group number of 3, which the dispatch switch in getDataBinder has no case
   * for, so it would return null for that layout.
   */
  private static final int LAYOUT_VIEWWINDDAYS = 115;

  /**
   * Converts a layout id into the internal id the switch methods use. SparseIntArray keeps its
   * keys sorted and finds them by binary search, so a lookup among 115 entries needs about seven
   * comparisons; the 115 passed in is only the starting capacity. The field is read by both
   * getDataBinder overloads.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);

  static {
    // Filled once while the class is initialized, before any method can read the table. Each
    // layout id is paired with its own internal id. A layout left out here makes getDataBinder
    // return null for it even if a switch case and an InnerLayoutIdLookup key exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_layout, LAYOUT_ACTIVITYAILAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_outfit_planner_layout, LAYOUT_ACTIVITYAIOUTFITPLANNERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_outfit_planner_result_layout, LAYOUT_ACTIVITYAIOUTFITPLANNERRESULTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_city, LAYOUT_ACTIVITYCHOOSECITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_point, LAYOUT_ACTIVITYCHOOSEPOINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_weather, LAYOUT_ACTIVITYDETAILWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_city_layout, LAYOUT_ACTIVITYGUIDECITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_select_city_layout, LAYOUT_ACTIVITYGUIDESELECTCITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hour_72_weather, LAYOUT_ACTIVITYHOUR72WEATHER);
        // R.layout.activity_main maps to 10; from here on getDataBinder works with 10 alone and
        // does not look at the layout id again.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_hot_content_layout, LAYOUT_ACTIVITYNEWSHOTCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_main_layout, LAYOUT_ACTIVITYNEWSMAINLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_precipitation, LAYOUT_ACTIVITYPRECIPITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy_layout, LAYOUT_ACTIVITYPRIVACYPOLICYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recall_load, LAYOUT_ACTIVITYRECALLLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_city, LAYOUT_ACTIVITYSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_settings, LAYOUT_ACTIVITYUNITSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_weather_result, LAYOUT_ACTIVITYWEATHERRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_settings, LAYOUT_ACTIVITYWIDGETSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wind_weather, LAYOUT_ACTIVITYWINDWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_edit_item, LAYOUT_ADAPTERADDCITYEDITITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_add_city_preview_item, LAYOUT_ADAPTERADDCITYPREVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_choose_item, LAYOUT_ADAPTERCHOOSEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_precipitation_item, LAYOUT_ADAPTERPRECIPITATIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_r_content, LAYOUT_ADAPTERRCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_search_city_item, LAYOUT_ADAPTERSEARCHCITYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_life_index, LAYOUT_ADAPTERWEATHERLIFEINDEX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_back_to_main, LAYOUT_ADAPTERWEATHERRESULTBACKTOMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_header_rain, LAYOUT_ADAPTERWEATHERRESULTHEADERRAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_header_weather, LAYOUT_ADAPTERWEATHERRESULTHEADERWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_header_wind, LAYOUT_ADAPTERWEATHERRESULTHEADERWIND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_recommend_big, LAYOUT_ADAPTERWEATHERRESULTRECOMMENDBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_weather_result_recommend_normal, LAYOUT_ADAPTERWEATHERRESULTRECOMMENDNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_dialog_progress, LAYOUT_APPDIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_dialog_base, LAYOUT_CDIALOGBASE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ad_loading, LAYOUT_DIALOGADLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_file_read_permission_layout, LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_back_intercept, LAYOUT_DIALOGBACKINTERCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_grade, LAYOUT_DIALOGGRADE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_permission, LAYOUT_DIALOGLOCATIONPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_news_back_style1, LAYOUT_DIALOGNEWSBACKSTYLE1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_news_back_style2, LAYOUT_DIALOGNEWSBACKSTYLE2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_change, LAYOUT_DIALOGNOTIFICATIONCHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notification_permission, LAYOUT_DIALOGNOTIFICATIONPERMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quit, LAYOUT_DIALOGQUIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_set_city, LAYOUT_DIALOGSETCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_unit, LAYOUT_DIALOGSETTINGUNIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tips, LAYOUT_DIALOGTIPS);
        // The last entry that lands in the first switch method, with internal id 50.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unit_layout, LAYOUT_DIALOGUNITLAYOUT);
        // Internal id 51, the first one handled by internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.double_single_item_choose, LAYOUT_DOUBLESINGLEITEMCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe_dialog_delete_confirm_layout, LAYOUT_FEDIALOGDELETECONFIRMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe_item_dupliate_file_layout, LAYOUT_FEITEMDUPLIATEFILELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe_item_duplicate_content, LAYOUT_FEITEMDUPLICATECONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe_item_duplicate_top_layout, LAYOUT_FEITEMDUPLICATETOPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fe_item_fm_file_preview, LAYOUT_FEITEMFMFILEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.five_single_item_choose, LAYOUT_FIVESINGLEITEMCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_weather, LAYOUT_FRAGMENTADDWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_addcity_notice_layout, LAYOUT_FRAGMENTADDCITYNOTICELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_weather, LAYOUT_FRAGMENTDETAILWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_tab_layout, LAYOUT_FRAGMENTDETAILSTABLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_layout, LAYOUT_FRAGMENTHOMELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index_layout, LAYOUT_FRAGMENTINDEXLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index_tab_layout, LAYOUT_FRAGMENTINDEXTABLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_tips, LAYOUT_FRAGMENTMAINTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_content_layout, LAYOUT_FRAGMENTNEWSCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend_choose, LAYOUT_FRAGMENTRECOMMENDCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_city, LAYOUT_FRAGMENTSEARCHCITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_layout, LAYOUT_FRAGMENTWEATHERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_card_file_info, LAYOUT_INCLUDECARDFILEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adapter_hour_precipitation, LAYOUT_ITEMADAPTERHOURPRECIPITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_radio_group_view, LAYOUT_ITEMAIRADIOGROUPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_result_qutfit_planner_layout, LAYOUT_ITEMAIRESULTQUTFITPLANNERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_days_weather, LAYOUT_ITEMDAYSWEATHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_add_city_layout, LAYOUT_ITEMGUIDEADDCITYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_add_city_layout_style, LAYOUT_ITEMGUIDEADDCITYLAYOUTSTYLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hour_weather_layout, LAYOUT_ITEMHOURWEATHERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_banner_view, LAYOUT_ITEMNEWSBANNERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_content_layout, LAYOUT_ITEMNEWSCONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_pure_content_layout, LAYOUT_ITEMNEWSPURECONTENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_precipitation_weather_layout, LAYOUT_ITEMPRECIPITATIONWEATHERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_unit_layout, LAYOUT_ITEMSETTINGUNITLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_72_day, LAYOUT_ITEMWEATHER72DAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_72_hour, LAYOUT_ITEMWEATHER72HOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_day_state_trend_normal, LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.left_drawer_layout, LAYOUT_LEFTDRAWERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.life_index_layout, LAYOUT_LIFEINDEXLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_button_layout, LAYOUT_RESULTBUTTONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_ad_item_layout, LAYOUT_RESULTFUNADITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_first_list_item_layout, LAYOUT_RESULTFUNFIRSTLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_fun_list_item_layout, LAYOUT_RESULTFUNLISTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.result_tips_layout, LAYOUT_RESULTTIPSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sb_dialog_progress, LAYOUT_SBDIALOGPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sb_fragment_main_files, LAYOUT_SBFRAGMENTMAINFILES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sb_item_fm_image_video, LAYOUT_SBITEMFMIMAGEVIDEO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sb_item_fm_other_file, LAYOUT_SBITEMFMOTHERFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sb_item_tool_box_layout, LAYOUT_SBITEMTOOLBOXLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_single_item_choose, LAYOUT_THREESINGLEITEMCHOOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_file_item, LAYOUT_TOOLFILEITEM);
        // Internal id 100, the last one for the second switch method.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_current_day_detail, LAYOUT_VIEWCURRENTDAYDETAIL);
        // Internal id 101, the first one for internalGetViewDataBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_guide_network_state_layout, LAYOUT_VIEWGUIDENETWORKSTATELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_toolbar_layout, LAYOUT_VIEWHOMETOOLBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_hours_layout, LAYOUT_VIEWHOURSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_life_index_layout, LAYOUT_VIEWLIFEINDEXLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_network_state_layout, LAYOUT_VIEWNETWORKSTATELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_news_banner_layout, LAYOUT_VIEWNEWSBANNERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_precipitation_layout, LAYOUT_VIEWPRECIPITATIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_header_deep, LAYOUT_VIEWRESULTHEADERDEEP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_header_normal, LAYOUT_VIEWRESULTHEADERNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sunrise_sunset_layout, LAYOUT_VIEWSUNRISESUNSETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_days, LAYOUT_VIEWWEATHERDAYS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_header_layout, LAYOUT_VIEWWEATHERHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_header_layout_2, LAYOUT_VIEWWEATHERHEADERLAYOUT2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_weather_more_days, LAYOUT_VIEWWEATHERMOREDAYS);
        // Internal id 115 completes the table at 115 entries, the number passed to the constructor
        // above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wind_days, LAYOUT_VIEWWINDDAYS);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder has already ensured the tag is not
   * null. Each case still compares it with the one tag string its layout accepts, then constructs
   * that binding class with the component and root view. The layout id, internal id and tag must
   * therefore all describe the same layout, or the call throws.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case either returns a new binding or throws, so no case falls through into the next one
    // even though there are no break statements.
    switch(internalId) {
      // Internal id 1, reached for R.layout.activity_ai_layout.
      case  LAYOUT_ACTIVITYAILAYOUT: {
        // The literal is the receiver of equals, so a tag of any other type, such as an Integer,
        // fails the comparison and reaches the throw below.
        if ("layout/activity_ai_layout_0".equals(tag)) {
          // A new binding object is created on every call; two calls with the same view yield two
          // separate binding objects.
          return new app.binding.LottieTipBinding(component, view);
        }
        // The message appends the received tag through string concatenation, which calls toString
        // on it, so the log shows what the view actually carried, for example the tag of a
        // different layout.
        throw new IllegalArgumentException("The tag for activity_ai_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIOUTFITPLANNERLAYOUT: {
        if ("layout/activity_ai_outfit_planner_layout_0".equals(tag)) {
          return new app.binding.OutfitQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_outfit_planner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIOUTFITPLANNERRESULTLAYOUT: {
        if ("layout/activity_ai_outfit_planner_result_layout_0".equals(tag)) {
          return new app.binding.BackRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ai_outfit_planner_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSECITY: {
        if ("layout/activity_choose_city_0".equals(tag)) {
          return new app.binding.FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEPOINT: {
        if ("layout/activity_choose_point_0".equals(tag)) {
          return new app.binding.HeaderSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILWEATHER: {
        if ("layout/activity_detail_weather_0".equals(tag)) {
          return new app.binding.WeatherHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDECITYLAYOUT: {
        if ("layout/activity_guide_city_layout_0".equals(tag)) {
          return new app.binding.AnimTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_city_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDESELECTCITYLAYOUT: {
        if ("layout/activity_guide_select_city_layout_0".equals(tag)) {
          return new app.binding.CityListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_select_city_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOUR72WEATHER: {
        if ("layout/activity_hour_72_weather_0".equals(tag)) {
          return new app.binding.BackTitleRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hour_72_weather is invalid. Received: " + tag);
      }
      // Case for id 10: a view passed with the layout id of activity_main must carry the tag
      // "layout/activity_main_0", and anything else ends in the exception below.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new app.binding.MainBottomBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSHOTCONTENTLAYOUT: {
        if ("layout/activity_news_hot_content_layout_0".equals(tag)) {
          return new app.binding.ToolbarAdBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_hot_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSMAINLAYOUT: {
        if ("layout/activity_news_main_layout_0".equals(tag)) {
          return new app.binding.HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRECIPITATION: {
        if ("layout/activity_precipitation_0".equals(tag)) {
          return new app.binding.WeatherDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_precipitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICYLAYOUT: {
        if ("layout/activity_privacy_policy_layout_0".equals(tag)) {
          return new app.binding.PrivacyShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECALLLOAD: {
        if ("layout/activity_recall_load_0".equals(tag)) {
          return new app.binding.LottieDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recall_load is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHCITY: {
        if ("layout/activity_search_city_0".equals(tag)) {
          return new app.binding.SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new app.binding.ReminderSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNITSETTINGS: {
        if ("layout/activity_unit_settings_0".equals(tag)) {
          return new app.binding.UnitSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unit_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEATHERRESULT: {
        if ("layout/activity_weather_result_0".equals(tag)) {
          return new app.binding.RecallResultBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_weather_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIDGETSETTINGS: {
        if ("layout/activity_widget_settings_0".equals(tag)) {
          return new app.binding.WidgetLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_widget_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWINDWEATHER: {
        if ("layout/activity_wind_weather_0".equals(tag)) {
          return new app.binding.WindWaveDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wind_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERADDCITYEDITITEM: {
        if ("layout/adapter_add_city_edit_item_0".equals(tag)) {
          return new app.binding.CityItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_city_edit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERADDCITYPREVIEWITEM: {
        if ("layout/adapter_add_city_preview_item_0".equals(tag)) {
          return new app.binding.WeatherIconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_add_city_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCHOOSEITEM: {
        if ("layout/adapter_choose_item_0".equals(tag)) {
          return new app.binding.ContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_choose_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERPRECIPITATIONITEM: {
        if ("layout/adapter_precipitation_item_0".equals(tag)) {
          return new app.binding.NameRemindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_precipitation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERRCONTENT: {
        if ("layout/adapter_r_content_0".equals(tag)) {
          return new app.binding.DialogMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_r_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSEARCHCITYITEM: {
        if ("layout/adapter_search_city_item_0".equals(tag)) {
          return new app.binding.ContentDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_search_city_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERLIFEINDEX: {
        if ("layout/adapter_weather_life_index_0".equals(tag)) {
          return new app.binding.IconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_life_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTBACKTOMAIN: {
        if ("layout/adapter_weather_result_back_to_main_0".equals(tag)) {
          return new app.binding.IconHintShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_back_to_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTHEADERRAIN: {
        if ("layout/adapter_weather_result_header_rain_0".equals(tag)) {
          return new app.binding.RainDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_header_rain is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTHEADERWEATHER: {
        if ("layout/adapter_weather_result_header_weather_0".equals(tag)) {
          return new app.binding.WeatherDayBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_header_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTHEADERWIND: {
        if ("layout/adapter_weather_result_header_wind_0".equals(tag)) {
          return new app.binding.WindInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_header_wind is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTRECOMMENDBIG: {
        if ("layout/adapter_weather_result_recommend_big_0".equals(tag)) {
          return new app.binding.RecallResultBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_recommend_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERWEATHERRESULTRECOMMENDNORMAL: {
        if ("layout/adapter_weather_result_recommend_normal_0".equals(tag)) {
          return new app.binding.IconActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_weather_result_recommend_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_APPDIALOGPROGRESS: {
        if ("layout/app_dialog_progress_0".equals(tag)) {
          return new app.binding.ProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for app_dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_CDIALOGBASE: {
        if ("layout/c_dialog_base_0".equals(tag)) {
          return new app.binding.DialogBaseCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for c_dialog_base is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADLOADING: {
        if ("layout/dialog_ad_loading_0".equals(tag)) {
          return new app.binding.LottieLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALLFILEREADPERMISSIONLAYOUT: {
        if ("layout/dialog_all_file_read_permission_layout_0".equals(tag)) {
          return new app.binding.PermissionDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_all_file_read_permission_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBACKINTERCEPT: {
        if ("layout/dialog_back_intercept_0".equals(tag)) {
          return new app.binding.DialogContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_back_intercept is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGRADE: {
        if ("layout/dialog_grade_0".equals(tag)) {
          return new app.binding.CommentFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_grade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCATIONPERMISSION: {
        if ("layout/dialog_location_permission_0".equals(tag)) {
          return new app.binding.ConfirmDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWSBACKSTYLE1: {
        if ("layout/dialog_news_back_style1_0".equals(tag)) {
          return new app.binding.NewsCardShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_news_back_style1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWSBACKSTYLE2: {
        if ("layout/dialog_news_back_style2_0".equals(tag)) {
          return new app.binding.NewsDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_news_back_style2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTIFICATIONCHANGE: {
        if ("layout/dialog_notification_change_0".equals(tag)) {
          return new app.binding.DialogNotificationChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notification_change is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTIFICATIONPERMISSION: {
        if ("layout/dialog_notification_permission_0".equals(tag)) {
          return new app.binding.ConfirmDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUIT: {
        if ("layout/dialog_quit_0".equals(tag)) {
          return new app.binding.AdContinueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETCITY: {
        if ("layout/dialog_set_city_0".equals(tag)) {
          return new app.binding.DialogContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_set_city is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTINGUNIT: {
        if ("layout/dialog_setting_unit_0".equals(tag)) {
          return new app.binding.WeatherDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_setting_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPS: {
        if ("layout/dialog_tips_0".equals(tag)) {
          return new app.binding.CancelStopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNITLAYOUT: {
        if ("layout/dialog_unit_layout_0".equals(tag)) {
          return new app.binding.RecyclerHolderBinding(component, view);
        }
        // Last case of this method, id 50; ids from 51 upward are handled in
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for dialog_unit_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this method; getDataBinder sends only ids 1 to
    // 50 here, and each of them has a case above that returns or throws.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100 in the same way as internalGetViewDataBinding0:
   * match the one accepted tag and construct the binding with the component and view, or throw
   * IllegalArgumentException naming the layout.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first of this group; (51 - 1) / 50 = 1 brings it here.
      case  LAYOUT_DOUBLESINGLEITEMCHOOSE: {
        if ("layout/double_single_item_choose_0".equals(tag)) {
          return new app.binding.TwoTextViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for double_single_item_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_FEDIALOGDELETECONFIRMLAYOUT: {
        if ("layout/fe_dialog_delete_confirm_layout_0".equals(tag)) {
          return new app.binding.DialogConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_dialog_delete_confirm_layout is invalid. Received: " + tag);
      }
      // The tag literal, the InnerLayoutIdLookup key and the layout name in the message are each
      // spelled letter for letter like the R.layout field, so renaming the layout means changing
      // all of them together.
      case  LAYOUT_FEITEMDUPLIATEFILELAYOUT: {
        if ("layout/fe_item_dupliate_file_layout_0".equals(tag)) {
          return new app.binding.FileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_item_dupliate_file_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEITEMDUPLICATECONTENT: {
        if ("layout/fe_item_duplicate_content_0".equals(tag)) {
          return new app.binding.FileItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_item_duplicate_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FEITEMDUPLICATETOPLAYOUT: {
        if ("layout/fe_item_duplicate_top_layout_0".equals(tag)) {
          return new app.binding.ItemFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_item_duplicate_top_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FEITEMFMFILEPREVIEW: {
        if ("layout/fe_item_fm_file_preview_0".equals(tag)) {
          return new app.binding.ItemFileDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fe_item_fm_file_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FIVESINGLEITEMCHOOSE: {
        if ("layout/five_single_item_choose_0".equals(tag)) {
          return new app.binding.FiveTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for five_single_item_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDWEATHER: {
        if ("layout/fragment_add_weather_0".equals(tag)) {
          return new app.binding.AddWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCITYNOTICELAYOUT: {
        if ("layout/fragment_addcity_notice_layout_0".equals(tag)) {
          return new app.binding.BottomAddCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addcity_notice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILWEATHER: {
        if ("layout/fragment_detail_weather_0".equals(tag)) {
          return new app.binding.WeatherDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILSTABLAYOUT: {
        if ("layout/fragment_details_tab_layout_0".equals(tag)) {
          return new app.binding.HomeBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_details_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELAYOUT: {
        if ("layout/fragment_home_layout_0".equals(tag)) {
          return new app.binding.HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEXLAYOUT: {
        if ("layout/fragment_index_layout_0".equals(tag)) {
          return new app.binding.RecyclerStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDEXTABLAYOUT: {
        if ("layout/fragment_index_tab_layout_0".equals(tag)) {
          return new app.binding.HomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_index_tab_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTIPS: {
        if ("layout/fragment_main_tips_0".equals(tag)) {
          return new app.binding.StatusRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSCONTENTLAYOUT: {
        if ("layout/fragment_news_content_layout_0".equals(tag)) {
          return new app.binding.SmartRefreshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDCHOOSE: {
        if ("layout/fragment_recommend_choose_0".equals(tag)) {
          return new app.binding.CitySearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommend_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHCITY: {
        if ("layout/fragment_search_city_0".equals(tag)) {
          return new app.binding.CitySearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEATHERLAYOUT: {
        if ("layout/fragment_weather_layout_0".equals(tag)) {
          return new app.binding.HomeContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECARDFILEINFO: {
        if ("layout/include_card_file_info_0".equals(tag)) {
          return new app.binding.FileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_card_file_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADAPTERHOURPRECIPITATION: {
        if ("layout/item_adapter_hour_precipitation_0".equals(tag)) {
          return new app.binding.PrecipitationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_adapter_hour_precipitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAIRADIOGROUPVIEW: {
        if ("layout/item_ai_radio_group_view_0".equals(tag)) {
          return new app.binding.RadioItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_radio_group_view is invalid. Received: " + tag);
      }
      // Id 73; as everywhere, the accepted tag is the layout name placed between "layout/" and
      // "_0", exactly as the layout field is named.
      case  LAYOUT_ITEMAIRESULTQUTFITPLANNERLAYOUT: {
        if ("layout/item_ai_result_qutfit_planner_layout_0".equals(tag)) {
          return new app.binding.TitleContentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ai_result_qutfit_planner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDAYSWEATHER: {
        if ("layout/item_days_weather_0".equals(tag)) {
          return new app.binding.ForecastColumnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_days_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEADDCITYLAYOUT: {
        if ("layout/item_guide_add_city_layout_0".equals(tag)) {
          return new app.binding.WeatherSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_add_city_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUIDEADDCITYLAYOUTSTYLE: {
        if ("layout/item_guide_add_city_layout_style_0".equals(tag)) {
          return new app.binding.CityWeatherItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guide_add_city_layout_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOURWEATHERLAYOUT: {
        if ("layout/item_hour_weather_layout_0".equals(tag)) {
          return new app.binding.HourlyWeatherBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hour_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSBANNERVIEW: {
        if ("layout/item_news_banner_view_0".equals(tag)) {
          return new app.binding.CardImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSCONTENTLAYOUT: {
        if ("layout/item_news_content_layout_0".equals(tag)) {
          return new app.binding.VideoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEWSPURECONTENTLAYOUT: {
        if ("layout/item_news_pure_content_layout_0".equals(tag)) {
          return new app.binding.ImageTitleDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news_pure_content_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRECIPITATIONWEATHERLAYOUT: {
        if ("layout/item_precipitation_weather_layout_0".equals(tag)) {
          return new app.binding.RainfallProbabilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_precipitation_weather_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSETTINGUNITLAYOUT: {
        if ("layout/item_setting_unit_layout_0".equals(tag)) {
          return new app.binding.ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting_unit_layout is invalid. Received: " + tag);
      }
      // Id 83; the tag "layout/item_weather_72_day_0" keeps the digits inside the name and only
      // adds the _0 suffix after them.
      case  LAYOUT_ITEMWEATHER72DAY: {
        if ("layout/item_weather_72_day_0".equals(tag)) {
          return new app.binding.WeatherDateRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_72_day is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHER72HOUR: {
        if ("layout/item_weather_72_hour_0".equals(tag)) {
          return new app.binding.HourlyWeatherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_72_hour is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERDAYSTATETRENDNORMAL: {
        if ("layout/item_weather_day_state_trend_normal_0".equals(tag)) {
          return new app.binding.WeatherDayBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_day_state_trend_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_LEFTDRAWERLAYOUT: {
        if ("layout/left_drawer_layout_0".equals(tag)) {
          return new app.binding.SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for left_drawer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIFEINDEXLAYOUT: {
        if ("layout/life_index_layout_0".equals(tag)) {
          return new app.binding.WeekCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for life_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTBUTTONLAYOUT: {
        if ("layout/result_button_layout_0".equals(tag)) {
          return new app.binding.IconActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for result_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTFUNADITEMLAYOUT: {
        if ("layout/result_fun_ad_item_layout_0".equals(tag)) {
          return new app.binding.SingleFrameShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for result_fun_ad_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTFUNFIRSTLISTITEMLAYOUT: {
        if ("layout/result_fun_first_list_item_layout_0".equals(tag)) {
          return new app.binding.ExitDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for result_fun_first_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTFUNLISTITEMLAYOUT: {
        if ("layout/result_fun_list_item_layout_0".equals(tag)) {
          return new app.binding.IconTextActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for result_fun_list_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESULTTIPSLAYOUT: {
        if ("layout/result_tips_layout_0".equals(tag)) {
          return new app.binding.CardTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for result_tips_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SBDIALOGPROGRESS: {
        if ("layout/sb_dialog_progress_0".equals(tag)) {
          return new app.binding.ShadowFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sb_dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_SBFRAGMENTMAINFILES: {
        if ("layout/sb_fragment_main_files_0".equals(tag)) {
          return new app.binding.FileStorageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sb_fragment_main_files is invalid. Received: " + tag);
      }
      case  LAYOUT_SBITEMFMIMAGEVIDEO: {
        if ("layout/sb_item_fm_image_video_0".equals(tag)) {
          return new app.binding.CoverCheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sb_item_fm_image_video is invalid. Received: " + tag);
      }
      case  LAYOUT_SBITEMFMOTHERFILE: {
        if ("layout/sb_item_fm_other_file_0".equals(tag)) {
          return new app.binding.FileItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for sb_item_fm_other_file is invalid. Received: " + tag);
      }
      case  LAYOUT_SBITEMTOOLBOXLAYOUT: {
        if ("layout/sb_item_tool_box_layout_0".equals(tag)) {
          return new app.binding.CleanSuggestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sb_item_tool_box_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_THREESINGLEITEMCHOOSE: {
        if ("layout/three_single_item_choose_0".equals(tag)) {
          return new app.binding.TextTripleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for three_single_item_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLFILEITEM: {
        if ("layout/tool_file_item_0".equals(tag)) {
          return new app.binding.CardImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for tool_file_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCURRENTDAYDETAIL: {
        if ("layout/view_current_day_detail_0".equals(tag)) {
          return new app.binding.VisibilityPressureBinding(component, view);
        }
        // Last case of this method, id 100; id 101 and above go to internalGetViewDataBinding2.
        throw new IllegalArgumentException("The tag for view_current_day_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100; getDataBinder never passes one here, because its
    // dispatch sends only those ids to this method and each has a case above.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 115, the last and smallest group. It is public, so
   * code outside the class can call it directly. A direct caller passing a null tag gets
   * IllegalArgumentException ending in "Received: null" from the matching case, instead of the
   * RuntimeException that getDataBinder raises.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first of this group; (101 - 1) / 50 = 2.
      case  LAYOUT_VIEWGUIDENETWORKSTATELAYOUT: {
        if ("layout/view_guide_network_state_layout_0".equals(tag)) {
          return new app.binding.NetworkStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guide_network_state_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMETOOLBARLAYOUT: {
        if ("layout/view_home_toolbar_layout_0".equals(tag)) {
          return new app.binding.CityListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_toolbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOURSLAYOUT: {
        if ("layout/view_hours_layout_0".equals(tag)) {
          return new app.binding.HourlyForecastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_hours_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIFEINDEXLAYOUT: {
        if ("layout/view_life_index_layout_0".equals(tag)) {
          return new app.binding.LifeIndexListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_life_index_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNETWORKSTATELAYOUT: {
        if ("layout/view_network_state_layout_0".equals(tag)) {
          return new app.binding.NotNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_network_state_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNEWSBANNERLAYOUT: {
        if ("layout/view_news_banner_layout_0".equals(tag)) {
          return new app.binding.NewsBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_banner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRECIPITATIONLAYOUT: {
        if ("layout/view_precipitation_layout_0".equals(tag)) {
          return new app.binding.PrecipitationDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_precipitation_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESULTHEADERDEEP: {
        if ("layout/view_result_header_deep_0".equals(tag)) {
          return new app.binding.DepthPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_result_header_deep is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRESULTHEADERNORMAL: {
        if ("layout/view_result_header_normal_0".equals(tag)) {
          return new app.binding.FunctionCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_result_header_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUNRISESUNSETLAYOUT: {
        if ("layout/view_sunrise_sunset_layout_0".equals(tag)) {
          return new app.binding.SunriseSunsetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sunrise_sunset_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERDAYS: {
        if ("layout/view_weather_days_0".equals(tag)) {
          return new app.binding.DailyForecastBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_days is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERHEADERLAYOUT: {
        if ("layout/view_weather_header_layout_0".equals(tag)) {
          return new app.binding.WeatherDayBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERHEADERLAYOUT2: {
        // The accepted tag ends in "_2_0": the layout's own name ends in _2 and the _0 suffix
        // follows it, so the tag for view_weather_header_layout at id 112 differs from this one
        // only by that _2.
        if ("layout/view_weather_header_layout_2_0".equals(tag)) {
          return new app.binding.WeatherDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_header_layout_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWEATHERMOREDAYS: {
        if ("layout/view_weather_more_days_0".equals(tag)) {
          return new app.binding.DailyForecastBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_weather_more_days is invalid. Received: " + tag);
      }
      // Id 115, the last id this class maps.
      case  LAYOUT_VIEWWINDDAYS: {
        if ("layout/view_wind_days_0".equals(tag)) {
          return new app.binding.WindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wind_days is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 115, which getDataBinder never passes here; a direct
    // caller of this public method with any other id gets null rather than an exception.
    return null;
  }

  /**
   * Entry point for a single root view. It turns the layout id into an internal id, rejects an
   * untagged view, and hands the work to the switch method for that id's group. A layout missing
   * from INTERNAL_LAYOUT_ID_LOOKUP yields null, meaning this mapper has no binding for it, while a
   * known layout with the wrong tag throws instead.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id comes back as 0, the default of SparseIntArray.get, which is why no
    // internal id is 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No stored value is below 1, so this test only separates known layouts from unknown ones.
    if (internalId > 0) {
      // The tag is read once and passed down, so the switch methods compare the same object the
      // null check saw.
      final Object tag = view.getTag();
      // This check runs before dispatch and raises a plain RuntimeException, so an untagged view
      // of a known layout fails here with a message that names no layout, while a wrong non-null
      // tag fails later with a message that does.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are grouped fifty per lookup method
      switch((internalId - 1) / 50) {
        // Ids 1 to 50; for example id 10 gives 9 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Ids 51 to 100; for example id 73 gives 72 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Ids 101 to 115; for example id 113 gives 112 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout id. A group number above 2 would also fall through to here,
    // but no stored id produces one.
    return null;
  }

  /**
   * Overload for several root views. It builds no binding: for a known layout it only checks that
   * the first view has a tag and throws if not, and in every other case it returns null. A null or
   * empty array skips the check entirely.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions are evaluated left to right and stop at the first false one, so views[0] is
    // read only after the array is known to be non-null and non-empty; only the first view's tag
    // is examined.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Returned for known and unknown layouts alike once the tag check has passed.
    return null;
  }

  /**
   * Turns a tag string such as "layout/activity_main_0" back into its layout id through
   * InnerLayoutIdLookup. It returns 0 when the tag is null or is not one of the 115 known tags.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The null guard comes first and answers 0 at once, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The value is held as an Integer, so an unknown tag comes back as null rather than as a
    // number.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing null would throw NullPointerException, so the null case becomes 0 before any
    // unboxing; a result of 0 therefore means no layout matches this tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name stored for a numeric id in InnerBrLookup. Ids 0 to 3 give "_all", "isDay",
   * "isExpand" and "vm"; any other id gives null, which is what SparseArray.get returns for a
   * missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // No fallback is applied, so the null for an unknown id reaches the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Every call creates a new instance and returns a new list. BaseRecyclerViewAdapterHelper
    // 3.0.14 ships no com.chad.library.DataBinderMapperImpl, so only the adapters' mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list was created with room for one element, matching this single add, so it does not
    // grow here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Fixed table from small numeric ids to names, read by convertBrIdToString. As a nested static
   * class it is initialized the first time it is used, not when DataBinderMapperImpl itself is
   * loaded, so its table is filled on the first lookup.
   */
  public static final class InnerBrLookup {
    /**
     * Sized for the four entries below; SparseArray keeps its keys sorted, so the order of the
     * puts does not matter for lookups.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids run from 0 to 3 without gaps, so convertBrIdToString returns a name for exactly those
      // four values and null for every other.
      sKeys.put(0, "_all");
      sKeys.put(1, "isDay");
      sKeys.put(2, "isExpand");
      sKeys.put(3, "vm");
    }
  }

  /**
   * The reverse of the tag checks in the switch methods: each key is a tag string that some case
   * accepts, and each value is that layout's id. As a nested static class it is initialized on
   * first use, so the map is built the first time getLayoutId touches it.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * The constructor argument is only an initial sizing hint; the map grows as needed, so adding
     * entries needs no change here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(115);

    static {
      // Keys are matched with String.equals, so a tag must agree character for character,
      // including the "layout/" prefix and the "_0" suffix; "layout/activity_ai_layout" without
      // the suffix maps to nothing.
      sKeys.put("layout/activity_ai_layout_0", R.layout.activity_ai_layout);
      sKeys.put("layout/activity_ai_outfit_planner_layout_0", R.layout.activity_ai_outfit_planner_layout);
      sKeys.put("layout/activity_ai_outfit_planner_result_layout_0", R.layout.activity_ai_outfit_planner_result_layout);
      sKeys.put("layout/activity_choose_city_0", R.layout.activity_choose_city);
      sKeys.put("layout/activity_choose_point_0", R.layout.activity_choose_point);
      sKeys.put("layout/activity_detail_weather_0", R.layout.activity_detail_weather);
      sKeys.put("layout/activity_guide_city_layout_0", R.layout.activity_guide_city_layout);
      sKeys.put("layout/activity_guide_select_city_layout_0", R.layout.activity_guide_select_city_layout);
      sKeys.put("layout/activity_hour_72_weather_0", R.layout.activity_hour_72_weather);
      // For example, getLayoutId("layout/activity_main_0") returns R.layout.activity_main, and
      // getDataBinder with that id maps it to 10 and expects this same tag on the view.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_news_hot_content_layout_0", R.layout.activity_news_hot_content_layout);
      sKeys.put("layout/activity_news_main_layout_0", R.layout.activity_news_main_layout);
      sKeys.put("layout/activity_precipitation_0", R.layout.activity_precipitation);
      sKeys.put("layout/activity_privacy_policy_layout_0", R.layout.activity_privacy_policy_layout);
      sKeys.put("layout/activity_recall_load_0", R.layout.activity_recall_load);
      sKeys.put("layout/activity_search_city_0", R.layout.activity_search_city);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_unit_settings_0", R.layout.activity_unit_settings);
      sKeys.put("layout/activity_weather_result_0", R.layout.activity_weather_result);
      sKeys.put("layout/activity_widget_settings_0", R.layout.activity_widget_settings);
      sKeys.put("layout/activity_wind_weather_0", R.layout.activity_wind_weather);
      sKeys.put("layout/adapter_add_city_edit_item_0", R.layout.adapter_add_city_edit_item);
      sKeys.put("layout/adapter_add_city_preview_item_0", R.layout.adapter_add_city_preview_item);
      sKeys.put("layout/adapter_choose_item_0", R.layout.adapter_choose_item);
      sKeys.put("layout/adapter_precipitation_item_0", R.layout.adapter_precipitation_item);
      sKeys.put("layout/adapter_r_content_0", R.layout.adapter_r_content);
      sKeys.put("layout/adapter_search_city_item_0", R.layout.adapter_search_city_item);
      sKeys.put("layout/adapter_weather_life_index_0", R.layout.adapter_weather_life_index);
      sKeys.put("layout/adapter_weather_result_back_to_main_0", R.layout.adapter_weather_result_back_to_main);
      sKeys.put("layout/adapter_weather_result_header_rain_0", R.layout.adapter_weather_result_header_rain);
      sKeys.put("layout/adapter_weather_result_header_weather_0", R.layout.adapter_weather_result_header_weather);
      sKeys.put("layout/adapter_weather_result_header_wind_0", R.layout.adapter_weather_result_header_wind);
      sKeys.put("layout/adapter_weather_result_recommend_big_0", R.layout.adapter_weather_result_recommend_big);
      sKeys.put("layout/adapter_weather_result_recommend_normal_0", R.layout.adapter_weather_result_recommend_normal);
      sKeys.put("layout/app_dialog_progress_0", R.layout.app_dialog_progress);
      sKeys.put("layout/c_dialog_base_0", R.layout.c_dialog_base);
      sKeys.put("layout/dialog_ad_loading_0", R.layout.dialog_ad_loading);
      sKeys.put("layout/dialog_all_file_read_permission_layout_0", R.layout.dialog_all_file_read_permission_layout);
      sKeys.put("layout/dialog_back_intercept_0", R.layout.dialog_back_intercept);
      sKeys.put("layout/dialog_grade_0", R.layout.dialog_grade);
      sKeys.put("layout/dialog_location_permission_0", R.layout.dialog_location_permission);
      sKeys.put("layout/dialog_news_back_style1_0", R.layout.dialog_news_back_style1);
      sKeys.put("layout/dialog_news_back_style2_0", R.layout.dialog_news_back_style2);
      sKeys.put("layout/dialog_notification_change_0", R.layout.dialog_notification_change);
      sKeys.put("layout/dialog_notification_permission_0", R.layout.dialog_notification_permission);
      sKeys.put("layout/dialog_quit_0", R.layout.dialog_quit);
      sKeys.put("layout/dialog_set_city_0", R.layout.dialog_set_city);
      sKeys.put("layout/dialog_setting_unit_0", R.layout.dialog_setting_unit);
      sKeys.put("layout/dialog_tips_0", R.layout.dialog_tips);
      sKeys.put("layout/dialog_unit_layout_0", R.layout.dialog_unit_layout);
      sKeys.put("layout/double_single_item_choose_0", R.layout.double_single_item_choose);
      sKeys.put("layout/fe_dialog_delete_confirm_layout_0", R.layout.fe_dialog_delete_confirm_layout);
      // This key has to stay identical to the literal in the case for id 53; if the two drifted
      // apart, getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/fe_item_dupliate_file_layout_0", R.layout.fe_item_dupliate_file_layout);
      sKeys.put("layout/fe_item_duplicate_content_0", R.layout.fe_item_duplicate_content);
      sKeys.put("layout/fe_item_duplicate_top_layout_0", R.layout.fe_item_duplicate_top_layout);
      sKeys.put("layout/fe_item_fm_file_preview_0", R.layout.fe_item_fm_file_preview);
      sKeys.put("layout/five_single_item_choose_0", R.layout.five_single_item_choose);
      sKeys.put("layout/fragment_add_weather_0", R.layout.fragment_add_weather);
      sKeys.put("layout/fragment_addcity_notice_layout_0", R.layout.fragment_addcity_notice_layout);
      sKeys.put("layout/fragment_detail_weather_0", R.layout.fragment_detail_weather);
      sKeys.put("layout/fragment_details_tab_layout_0", R.layout.fragment_details_tab_layout);
      sKeys.put("layout/fragment_home_layout_0", R.layout.fragment_home_layout);
      sKeys.put("layout/fragment_index_layout_0", R.layout.fragment_index_layout);
      sKeys.put("layout/fragment_index_tab_layout_0", R.layout.fragment_index_tab_layout);
      sKeys.put("layout/fragment_main_tips_0", R.layout.fragment_main_tips);
      sKeys.put("layout/fragment_news_content_layout_0", R.layout.fragment_news_content_layout);
      sKeys.put("layout/fragment_recommend_choose_0", R.layout.fragment_recommend_choose);
      sKeys.put("layout/fragment_search_city_0", R.layout.fragment_search_city);
      sKeys.put("layout/fragment_weather_layout_0", R.layout.fragment_weather_layout);
      sKeys.put("layout/include_card_file_info_0", R.layout.include_card_file_info);
      sKeys.put("layout/item_adapter_hour_precipitation_0", R.layout.item_adapter_hour_precipitation);
      sKeys.put("layout/item_ai_radio_group_view_0", R.layout.item_ai_radio_group_view);
      sKeys.put("layout/item_ai_result_qutfit_planner_layout_0", R.layout.item_ai_result_qutfit_planner_layout);
      sKeys.put("layout/item_days_weather_0", R.layout.item_days_weather);
      sKeys.put("layout/item_guide_add_city_layout_0", R.layout.item_guide_add_city_layout);
      sKeys.put("layout/item_guide_add_city_layout_style_0", R.layout.item_guide_add_city_layout_style);
      sKeys.put("layout/item_hour_weather_layout_0", R.layout.item_hour_weather_layout);
      sKeys.put("layout/item_news_banner_view_0", R.layout.item_news_banner_view);
      sKeys.put("layout/item_news_content_layout_0", R.layout.item_news_content_layout);
      sKeys.put("layout/item_news_pure_content_layout_0", R.layout.item_news_pure_content_layout);
      sKeys.put("layout/item_precipitation_weather_layout_0", R.layout.item_precipitation_weather_layout);
      sKeys.put("layout/item_setting_unit_layout_0", R.layout.item_setting_unit_layout);
      sKeys.put("layout/item_weather_72_day_0", R.layout.item_weather_72_day);
      sKeys.put("layout/item_weather_72_hour_0", R.layout.item_weather_72_hour);
      sKeys.put("layout/item_weather_day_state_trend_normal_0", R.layout.item_weather_day_state_trend_normal);
      sKeys.put("layout/left_drawer_layout_0", R.layout.left_drawer_layout);
      sKeys.put("layout/life_index_layout_0", R.layout.life_index_layout);
      sKeys.put("layout/result_button_layout_0", R.layout.result_button_layout);
      sKeys.put("layout/result_fun_ad_item_layout_0", R.layout.result_fun_ad_item_layout);
      sKeys.put("layout/result_fun_first_list_item_layout_0", R.layout.result_fun_first_list_item_layout);
      sKeys.put("layout/result_fun_list_item_layout_0", R.layout.result_fun_list_item_layout);
      sKeys.put("layout/result_tips_layout_0", R.layout.result_tips_layout);
      sKeys.put("layout/sb_dialog_progress_0", R.layout.sb_dialog_progress);
      sKeys.put("layout/sb_fragment_main_files_0", R.layout.sb_fragment_main_files);
      sKeys.put("layout/sb_item_fm_image_video_0", R.layout.sb_item_fm_image_video);
      sKeys.put("layout/sb_item_fm_other_file_0", R.layout.sb_item_fm_other_file);
      sKeys.put("layout/sb_item_tool_box_layout_0", R.layout.sb_item_tool_box_layout);
      sKeys.put("layout/three_single_item_choose_0", R.layout.three_single_item_choose);
      sKeys.put("layout/tool_file_item_0", R.layout.tool_file_item);
      sKeys.put("layout/view_current_day_detail_0", R.layout.view_current_day_detail);
      sKeys.put("layout/view_guide_network_state_layout_0", R.layout.view_guide_network_state_layout);
      sKeys.put("layout/view_home_toolbar_layout_0", R.layout.view_home_toolbar_layout);
      sKeys.put("layout/view_hours_layout_0", R.layout.view_hours_layout);
      sKeys.put("layout/view_life_index_layout_0", R.layout.view_life_index_layout);
      sKeys.put("layout/view_network_state_layout_0", R.layout.view_network_state_layout);
      sKeys.put("layout/view_news_banner_layout_0", R.layout.view_news_banner_layout);
      sKeys.put("layout/view_precipitation_layout_0", R.layout.view_precipitation_layout);
      sKeys.put("layout/view_result_header_deep_0", R.layout.view_result_header_deep);
      sKeys.put("layout/view_result_header_normal_0", R.layout.view_result_header_normal);
      sKeys.put("layout/view_sunrise_sunset_layout_0", R.layout.view_sunrise_sunset_layout);
      sKeys.put("layout/view_weather_days_0", R.layout.view_weather_days);
      sKeys.put("layout/view_weather_header_layout_0", R.layout.view_weather_header_layout);
      // Key for id 113; compare the entry above, whose tag lacks the _2 and belongs to id 112.
      sKeys.put("layout/view_weather_header_layout_2_0", R.layout.view_weather_header_layout_2);
      sKeys.put("layout/view_weather_more_days_0", R.layout.view_weather_more_days);
      // The last of the 115 entries. They are listed in the same order as the internal ids,
      // although order has no effect on a HashMap.
      sKeys.put("layout/view_wind_days_0", R.layout.view_wind_days);
    }
  }
}
