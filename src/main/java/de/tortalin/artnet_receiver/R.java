package de.tortalin.artnet_receiver;

/**
 * Wrapper class for the resources from the res folder.
 */
public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int primary_dark = 2131034859;
        public static int primary_light = 2131034862;
        public static int primary_medium = 2131034865;
        public static int secondary_dark = 2131034872;
        public static int secondary_light = 2131034873;
        public static int white = 2131034886;
    }

    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int cardview_default_margin = 2131099734;
        public static int cardview_default_padding = 2131099735;
        public static int floating_action_button_margin = 2131099799;
    }

    public static final class drawable {
        private drawable() {}
        public static int app_icon = 2131165304;
        public static int ic_dashboard_black_24dp = 2131165323;
        public static int ic_home_black_24dp = 2131165324;
        public static int ic_launcher_background = 2131165326;
        public static int ic_launcher_foreground = 2131165327;
        public static int ic_notifications_black_24dp = 2131165335;
    }

    public static final class id {
        private id() {}
        public static int cardView = 2131230823;
        public static int container = 2131230846;
        public static int linearLayout = 2131230958;
        public static int mobile_navigation = 2131230992;
        public static int nav_host_fragment_activity_main = 2131231025;
        public static int nav_view = 2131231027;
        public static int navigation_home = 2131231035;
        public static int navigation_table = 2131231036;
        public static int scrollView2 = 2131231106;
        public static int tabLayout_numberFormat = 2131231161;
        public static int tabLayout_page = 2131231162;
        public static int tabLayout_subnet = 2131231163;
        public static int tabLayout_universe = 2131231164;
        public static int table_imageView = 2131231166;
        public static int textView_averageTime = 2131231187;
        public static int textView_frequency = 2131231188;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427356;
        public static int fragment_home = 2131427373;
        public static int fragment_table = 2131427374;
    }

    public static final class menu {
        private menu() {}
        public static int bottom_nav_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class navigation {
        private navigation() {}
        public static int mobile_navigation = 2131689472;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131820572;
        public static int copyright_note = 2131820584;
        public static int decimal_abbreviation = 2131820585;
        public static int exponentially_smoothed = 2131820589;
        public static int frequency = 2131820593;
        public static int hexadecimal_abbreviation = 2131820594;
        public static int percent = 2131820705;
        public static int periodic_time = 2131820706;
        public static int separator = 2131820711;
        public static int settings = 2131820712;
        public static int sliding_average = 2131820715;
        public static int statistics = 2131820716;
        public static int subnet = 2131820718;
        public static int title_home = 2131820719;
        public static int title_table = 2131820720;
        public static int unit_hertz = 2131820721;
        public static int unit_ms = 2131820722;
        public static int universe = 2131820723;
    }

    public static final class style {
        private style() {}
        public static int Theme_ArtNetReceiver = 2131886625;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
    }
}
