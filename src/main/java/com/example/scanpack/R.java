package com.example.scanpack;

public final class R {

  private R() {}

  public static final class color {
    public static int bottom_nav_color = 0x7f050021;

    private color() {}
  }

  public static final class drawable {
    public static int capture_button_bg = 0x7f070081;
    public static int edit_text_background = 0x7f07009a;
    public static int ic_launcher_background = 0x7f0700a7;
    public static int ic_launcher_foreground = 0x7f0700a8;
    public static int ic_nav_records = 0x7f0700b0;
    public static int ic_nav_scan = 0x7f0700b1;
    public static int ic_nav_settings = 0x7f0700b2;
    public static int scan_frame_border = 0x7f0700fd;
    public static int status_background = 0x7f0700fe;
    public static int title_background = 0x7f070100;

    private drawable() {}
  }

  public static final class id {
    public static int bottomNav = 0x7f080059;
    public static int buttonBack = 0x7f08005b;
    public static int buttonCapture = 0x7f08005c;
    public static int buttonClose = 0x7f08005d;
    public static int buttonDelete = 0x7f08005e;
    public static int buttonDone = 0x7f08005f;
    public static int buttonDrag = 0x7f080060;
    public static int buttonFlash = 0x7f080061;
    public static int buttonSave = 0x7f080063;
    public static int buttonSaveSettings = 0x7f080064;
    public static int buttonScan = 0x7f080065;
    public static int buttonSettings = 0x7f080066;
    public static int buttonTestConnection = 0x7f080067;
    public static int buttonViewLog = 0x7f080068;
    public static int editNote = 0x7f0800a6;
    public static int editProduct = 0x7f0800a7;
    public static int editServerUrl = 0x7f0800a8;
    public static int editWaybill = 0x7f0800a9;
    public static int emptyState = 0x7f0800ae;
    public static int fabSync = 0x7f0800b6;
    public static int imageThumb = 0x7f0800de;
    public static int nav_records = 0x7f08012e;
    public static int nav_scan = 0x7f08012f;
    public static int nav_settings = 0x7f080130;
    public static int photoCounter = 0x7f08015d;
    public static int photoRecycler = 0x7f08015e;
    public static int previewView = 0x7f080164;
    public static int recordsRecycler = 0x7f080169;
    public static int switchCloudStorage = 0x7f0801aa;
    public static int textConnectionStatus = 0x7f0801bb;
    public static int textDeviceId = 0x7f0801bc;
    public static int textInfo = 0x7f0801be;
    public static int textPhotoCount = 0x7f0801bf;
    public static int textScanHint = 0x7f0801c0;
    public static int textStatus = 0x7f0801c4;
    public static int textSyncStatus = 0x7f0801c5;
    public static int textTimestamp = 0x7f0801c6;
    public static int textWaybill = 0x7f0801c8;
    public static int thumbnailScroll = 0x7f0801d2;
    public static int thumbnailStrip = 0x7f0801d3;
    public static int uploadProgressBar = 0x7f0801e8;
    public static int uploadProgressLayout = 0x7f0801e9;
    public static int uploadProgressText = 0x7f0801ea;

    private id() {}
  }

  public static final class layout {
    public static int activity_camera_capture = 0x7f0b001c;
    public static int activity_camera_scan = 0x7f0b001d;
    public static int activity_local_records = 0x7f0b001e;
    public static int activity_main = 0x7f0b001f;
    public static int activity_settings = 0x7f0b0020;
    public static int item_gallery_image = 0x7f0b0033;
    public static int item_local_record = 0x7f0b0034;

    private layout() {}
  }

  public static final class menu {
    public static int bottom_nav_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;
    public static int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class string {
    public static int all_synced = 0x7f10001b;
    public static int app_name = 0x7f10001d;
    public static int app_title = 0x7f10001e;
    public static int button_capture = 0x7f100026;
    public static int button_save = 0x7f100027;
    public static int button_scan = 0x7f100028;
    public static int cloud_storage_desc = 0x7f100034;
    public static int cloud_storage_label = 0x7f100035;
    public static int label_note = 0x7f100050;
    public static int label_product = 0x7f100051;
    public static int label_waybill = 0x7f100052;
    public static int nav_records = 0x7f1000b7;
    public static int nav_scan = 0x7f1000b8;
    public static int nav_settings = 0x7f1000b9;
    public static int no_records = 0x7f1000ba;
    public static int no_records_hint = 0x7f1000bb;
    public static int photo_count = 0x7f1000c1;
    public static int photo_deleted = 0x7f1000c2;
    public static int scan_failed = 0x7f1000c3;
    public static int scan_success = 0x7f1000c4;
    public static int settings = 0x7f1000c9;
    public static int status_ready = 0x7f1000cd;
    public static int sync_all = 0x7f1000ce;
    public static int sync_complete = 0x7f1000cf;
    public static int sync_failed = 0x7f1000d0;
    public static int sync_pending = 0x7f1000d1;
    public static int sync_progress = 0x7f1000d2;
    public static int sync_synced = 0x7f1000d3;
    public static int syncing = 0x7f1000d4;
    public static int upload_complete = 0x7f1000d5;
    public static int uploading_photo = 0x7f1000d6;

    private string() {}
  }

  public static final class style {
    public static int Theme_ScanPack = 0x7f110271;

    private style() {}
  }
}
