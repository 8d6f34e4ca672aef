package com.sr.JspPtp;

public final class R {

  private R() {}

  public static final class color {
    public static int black = 2131034145;

    public static int header_background_color = 2131034219;

    public static int table_background_color = 2131034868;

    public static int white = 2131034871;

    private color() {}
  }

  public static final class drawable {
    public static int about = 2131165304;

    public static int box = 2131165310;

    public static int cal = 2131165319;

    public static int ic_launcher = 2131165350;

    public static int ic_launcher_background = 2131165351;

    public static int ic_launcher_foreground = 2131165352;

    public static int jansena = 2131165361;

    public static int jspptpicon = 2131165362;

    public static int jspptpicon48 = 2131165363;

    public static int jspptpiconi = 2131165364;

    public static int jspptpiconpng = 2131165365;

    public static int person = 2131165440;

    public static int post = 2131165441;

    public static int table_cell_background = 2131165442;

    public static int table_row_background = 2131165443;

    public static int today = 2131165445;

    private drawable() {}
  }

  public static final class id {
    public static int adView = 2131230790;

    public static int additionalMessageTextView = 2131230792;

    public static int additionalTextView = 2131230793;

    public static int bottom_navigation = 2131230819;

    public static int buttonShare = 2131230830;

    public static int contentTextView = 2131230859;

    public static int fragment_container = 2131230929;

    public static int idTextView = 2131230951;

    public static int imageView = 2131230956;

    public static int linearLayoutItem = 2131230977;

    public static int mainLayout = 2131230981;

    public static int menu_about = 2131231007;

    public static int menu_posts = 2131231008;

    public static int menu_schedule = 2131231009;

    public static int nestedScrollView = 2131231051;

    public static int notification_body = 2131231061;

    public static int notification_icon = 2131231062;

    public static int notification_image = 2131231063;

    public static int notification_title = 2131231066;

    public static int recyclerView = 2131231111;

    public static int recyclerViewSchedule = 2131231112;

    public static int shareButton = 2131231144;

    public static int shareContentTextView = 2131231145;

    public static int shareImageView = 2131231146;

    public static int shareTitleTextView = 2131231147;

    public static int textView = 2131231207;

    public static int textViewAdditionalAddress = 2131231208;

    public static int textViewAdditionalInfo = 2131231209;

    public static int textViewAdditionalText = 2131231210;

    public static int textViewAddress = 2131231211;

    public static int textViewDateHeader = 2131231212;

    public static int textViewTime = 2131231213;

    public static int textViewTimeHeader = 2131231214;

    public static int textViewTitle = 2131231215;

    public static int textViewTitleHeader = 2131231216;

    public static int textViewVillage = 2131231217;

    public static int textViewVillageHeader = 2131231218;

    public static int textViewVillagePlace = 2131231219;

    public static int textViewVillagePlaceHeader = 2131231220;

    public static int titleTextView = 2131231233;

    public static int viewPager = 2131231253;

    private id() {}
  }

  public static final class layout {
    public static int activity_deep_link_handler = 2131427356;

    public static int activity_main = 2131427357;

    public static int ad_container = 2131427358;

    public static int custom_notification_layout = 2131427363;

    public static int fragment_about = 2131427379;

    public static int fragment_news_detail = 2131427380;

    public static int fragment_news_fragmentby_id = 2131427381;

    public static int fragment_news_page = 2131427382;

    public static int fragment_post = 2131427383;

    public static int fragment_sample = 2131427384;

    public static int fragment_schedule = 2131427385;

    public static int item_news = 2131427386;

    public static int item_sample = 2131427387;

    public static int layout_share_content = 2131427388;

    public static int notification_large = 2131427442;

    public static int schedule_table_item = 2131427448;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_navigation_menu = 2131558400;

    private menu() {}
  }

  public static final class string {
    public static int app_name = 2131755036;

    public static int default_notification_channel_id = 2131755067;

    public static int gcm_defaultSenderId = 2131755077;

    public static int google_api_key = 2131755078;

    public static int google_app_id = 2131755079;

    public static int google_crash_reporting_api_key = 2131755080;

    public static int google_storage_bucket = 2131755081;

    public static int hello_blank_fragment = 2131755082;

    public static int project_id = 2131755204;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_JspPtp = 2131820633;

    public static int Theme_JspPtp = 2131821097;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int provider_paths = 2131951621;

    private xml() {}
  }
}
