package com.android.policelight;

public final class R {

  /**
   * Prevent instantiation.
   */
  private R() {
  }

  public static final class array {

    /**
     * Prevent instantiation.
     */
    private array() {
    }

    public static int light_frequencies = 0x7f030000;

    public static int light_styles = 0x7f030001;
  }

  public static final class color {

    /**
     * Prevent instantiation.
     */
    private color() {
    }

    public static int black = 0x7f060021;

    public static int colorAccent = 0x7f06002e;

    public static int colorPrimary = 0x7f06002f;

    public static int colorPrimaryDark = 0x7f060030;

    public static int textColor = 0x7f060302;

    public static int white = 0x7f060305;
  }

  public static final class drawable {

    /**
     * Prevent instantiation.
     */
    private drawable() {
    }

    public static int baseline_menu_open_24 = 0x7f080079;

    public static int blobe = 0x7f08007a;

    public static int circle_shape = 0x7f080083;

    public static int icon = 0x7f080095;

    public static int popupbg = 0x7f0800dd;

    public static int singlelamp = 0x7f0800de;
  }

  public static final class font {

    /**
     * Prevent instantiation.
     */
    private font() {
    }

    public static int bold = 0x7f090000;

    public static int medium = 0x7f090001;

    public static int regular = 0x7f090002;
  }

  public static final class id {

    /**
     * Prevent instantiation.
     */
    private id() {
    }

    public static int btnStartLight = 0x7f0a0062;

    public static int cardView = 0x7f0a0067;

    public static int dialog_container = 0x7f0a0098;

    public static int exit_app = 0x7f0a00b6;

    public static int frameLayoutPreview = 0x7f0a00c8;

    public static int imageView = 0x7f0a00e0;

    public static int imgMenu = 0x7f0a00e1;

    public static int main = 0x7f0a00f7;

    public static int privacy_policy = 0x7f0a0168;

    public static int rate_app = 0x7f0a016c;

    public static int showPreview = 0x7f0a0193;

    public static int spinnerFrequency = 0x7f0a01a0;

    public static int spinnerStyle = 0x7f0a01a1;

    public static int tvLightFrequency = 0x7f0a01e5;

    public static int tvSettings = 0x7f0a01e6;

    public static int tvStyle = 0x7f0a01e7;
  }

  public static final class layout {

    /**
     * Prevent instantiation.
     */
    private layout() {
    }

    public static int activity_main = 0x7f0d001c;

    public static int dialog_layout = 0x7f0d002d;
  }

  public static final class menu {

    /**
     * Prevent instantiation.
     */
    private menu() {
    }

    public static int menu = 0x7f0f0000;
  }

  public static final class mipmap {

    /**
     * Prevent instantiation.
     */
    private mipmap() {
    }

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_background = 0x7f100001;

    public static int ic_launcher_foreground = 0x7f100002;

    public static int ic_launcher_monochrome = 0x7f100003;

    public static int ic_launcher_round = 0x7f100004;

    public static int ic_launcher_round_background = 0x7f100005;

    public static int ic_launcher_round_foreground = 0x7f100006;

    public static int ic_launcher_round_monochrome = 0x7f100007;
  }

  public static final class string {

    /**
     * Prevent instantiation.
     */
    private string() {
    }

    public static int app_name = 0x7f12001c;

    public static int exitapp = 0x7f12002a;

    public static int light_frequency = 0x7f120031;

    public static int ligtstyle = 0x7f120032;

    public static int preview = 0x7f12009c;

    public static int privacypoliy = 0x7f12009d;

    public static int rateapp = 0x7f12009e;

    public static int settings = 0x7f1200a3;

    public static int start_light = 0x7f1200a6;
  }

  public static final class style {

    /**
     * Prevent instantiation.
     */
    private style() {
    }

    public static int Base_Theme_PoliceLight = 0x7f130078;

    public static int CustomPopupMenu = 0x7f130123;

    public static int FullScreenDialog = 0x7f130124;

    public static int Theme_PoliceLight = 0x7f130274;
  }

  public static final class xml {

    /**
     * Prevent instantiation.
     */
    private xml() {
    }

    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;
  }
}
