package com.example;

public final class R {
   private R() {
   }

   public static final class color {
      public static int black = 2131099682;
      public static int purple_200 = 2131099736;
      public static int purple_500 = 2131099737;
      public static int purple_700 = 2131099738;
      public static int teal_200 = 2131099751;
      public static int teal_700 = 2131099752;
      public static int white = 2131099757;
      public static int widget_accent = 2131099758;
      public static int widget_background = 2131099759;
      public static int widget_badge_bg = 2131099760;
      public static int widget_badge_text = 2131099761;
      public static int widget_card_background = 2131099762;
      public static int widget_divider = 2131099763;
      public static int widget_header_subtitle = 2131099764;
      public static int widget_header_title = 2131099765;
      public static int widget_stroke = 2131099766;
      public static int widget_text_primary = 2131099767;
      public static int widget_text_secondary = 2131099768;

      private color() {
      }
   }

   public static final class drawable {
      public static int app_launcher_icon_1785362410195 = 2131230799;
      public static int ic_launcher_background = 2131230837;
      public static int ic_launcher_foreground = 2131230838;
      public static int widget_badge_bg = 2131230855;
      public static int widget_bg = 2131230856;
      public static int widget_item_bg = 2131230857;

      private drawable() {
      }
   }

   public static final class id {
      public static int widget_badge = 2131296459;
      public static int widget_item1_container = 2131296460;
      public static int widget_item2_container = 2131296461;
      public static int widget_item3_container = 2131296462;
      public static int widget_link1 = 2131296463;
      public static int widget_link2 = 2131296464;
      public static int widget_link3 = 2131296465;
      public static int widget_sub1 = 2131296466;
      public static int widget_sub2 = 2131296467;
      public static int widget_sub3 = 2131296468;
      public static int widget_title = 2131296469;

      private id() {
      }
   }

   public static final class layout {
      public static int widget_feed = 2131492906;

      private layout() {
      }
   }

   public static final class mipmap {
      public static int ic_launcher = 2131558400;
      public static int ic_launcher_round = 2131558401;

      private mipmap() {
      }
   }

   public static final class string {
      public static int app_name = 2131689500;

      private string() {
      }
   }

   public static final class style {
      public static int Theme_MyApplication = 2131755279;

      private style() {
      }
   }

   public static final class xml {
      public static int backup_rules = 2131886080;
      public static int data_extraction_rules = 2131886081;
      public static int feed_widget_info = 2131886082;

      private xml() {
      }
   }
}
