/*
 * Collects app-wide static values: storage names, preference key strings, store and web link
 * prefixes, colour-name arrays in many languages, and reward numbers. The primitive and String
 * fields here are compile-time constants, so Java copies their values into each class that reads
 * them, and classes that use a changed constant must be recompiled. SIZE_SHOW_ADS is the only
 * non-final field.
 */
package com.dalsara.dalsara_lib.util;

public class Constant {

    /**
     * Fixed at false, so when it is used as an if condition the compiler may drop the guarded
     * block entirely.
     */
    public static final boolean BASE_DEBUG = false;
    public static final int CONNECT_TIMEOUT = 30000;
    public static final String BASE_FOLDER_DOWNLOAD = "saved_yersin";
    public static final String BASE_FOLDER_LAZY = "LazyList";
    /**
     * MySQLiteHelper opens its own database name and does not read this constant.
     */
    public static final String BASE_DB_NAME = "db_yersin_tube.db";

    /**
     * SharedPreferencesDB uses this as its file name; renaming it moves every stored setting to a
     * fresh, empty file.
     */
    public static final String BASE_SHARED_NAME = "lib_dalsara_shared";
    public static final String BASE_BLANK = "";
    public static final String BASE_ZERO = "0";
    public static final String BASE_A005 = "A005";

    /**
     * These keys carry no prefix, unlike the SHARE_ group below; two constants with the same text
     * would address one stored entry.
     */
    public static final String SHARED_POSITION = "position";
    public static final String SHARED_MENU_INDEX = "menu_index";
    public static final String SHARED_REPEAT = "repeat";
    public static final String SHARED_SHUFFLE = "shuffle";
    public static final String URL_BLOG = "http://blog.example/";
    public static final String URL_WEBSITE = "https://website.example/";
    public static final String URL_PLAY_JETVHS = "market://search?q=pub:Sample Studio";
    /**
     * Ends with "id=", so an app id must be appended to complete the link.
     */
    public static final String URL_PLAY_APP_DEFAULT = "market://details?id=";
    public static final String URL_PLAY_APP_WEB_DEFAULT = "https://play.google.com/store/apps/details?id=";

    public static final int VIBRATE_DURATION = 200;
    public static final int ANDROID_CODE_26 = 26;


    /**
     * Each LETTER_ array has eleven entries in the order of LETTER_ENGLISH, yellow through black,
     * so one index gives the same colour in each language. The array references are final, but any
     * caller can still overwrite their elements.
     */
    public static final String[] LETTER_CHINESE = new String[]{"黄色", "绿色", "白色", "灰色", "粉红色", "红色", "咖啡色", "橙色", "蓝色", "紫色", "黑色"};
    public static final String[] LETTER_SPANISH = new String[]{"Amarillo", "Verde", "Blanco", "Gris", "Rosa", "Rojo", "Marrón", "Naranja", "Azul", "Púrpura", "Negro"};
    public static final String[] LETTER_FRENCH = new String[]{"jaune", "Vert", "Blanc", "Gris", "Rose", "rouge", "marron", "Orange", "Bleu", "violet", "Noir"};
    public static final String[] LETTER_ENGLISH = new String[]{"Yellow", "Green", "White", "Gray", "Pink", "Red", "Brown", "Orange", "Blue", "Purple", "Black"};
    public static final String[] LETTER_JAPANESE = new String[]{"黄色", "緑", "白", "灰色", "桃色", "赤", "茶色", "橙色", "青", "紫", "黒"};
    public static final String[] LETTER_VIETNAMESE = new String[]{"Vàng", "Xanh lá", "Trắng", "Xám", "Hồng", "Đỏ", "Nâu", "Cam", "Xanh Dương", "Tím", "Đen"};
    public static final String[] LETTER_KOREAN = new String[]{"노란색", "녹색", "하얀색", "회색", "분홍색", "빨간색", "갈색", "주황", "파란색", "보라색", "검은색"};
    public static final String[] LETTER_PORTUGUESE = new String[]{"Amarelo", "Verde", "Branco", "Cinza", "Rosa", "Vermelho", "Marrom", "Laranja", "Azul", "roxo", "Preto"};
    public static final String[] LETTER_ARABIC = new String[]{"أصفر", "أخضر", "أبيض", "رمادي", "زهري", "أحمر", "بني", "برتقالي", "أزرق", "أرجواني", "أسود"};
    public static final String[] LETTER_HINDI = new String[]{"पीला", "हरा", "श्वेत", "धूसर", "गुलाबी", "लाल", "भूरा", "नारंगी", "नीला", "बैगनी", "काला"};
    public static final String[] LETTER_RUSSIAN = new String[]{"жёлтый", "зелёный", "белый", "серый", "розовый", "красный", "коричневый", "оранжевый", "синий", "фиолетовый", "чёрный"};
    public static final String[] LETTER_GERMAN = new String[]{"Gelb", "Grün", "Weiß", "Grau", "Rosa", "Rot", "Braun", "Orange", "Blau", "violett", "Schwarz"};
    public static final String[] LETTER_MALAY_INDONESIAN = new String[]{"Kuning", "Hijau", "Putih", "kelabu", "merah jambu", "merah", "coklat", "jingga", "biru", "ungu", "hitam"};
    public static final String[] LETTER_TURKISH = new String[]{"Sarı", "Yeşil", "Beyaz", "Gri", "Pembe", "Kırmızı", "Kahverengi", "Turuncu", "Mavi", "Mor", "Siyah"};
    public static final String[] LETTER_ITALIAN = new String[]{"Giallo", "Verde", "Bianco", "Grigio", "Rosa", "Rosso", "Marrone", "Arancione", "azzurro", "viola", "Nero"};
    public static final String[] LETTER_BENGALI = new String[]{"হলুদ", "সবুজ", "সাদা", "ধূসর", "গোলাপী", "লাল", "বাদামী", "কমলা", "নীল", "জাম", "কাল"};
    public static final String[] LETTER_PUNJABI = new String[]{"ਪੀਲ", "ਹਰ", "ਚਿਟਾ", "ਸਲੇਟੀ", "\u0a5a\u0a41\u0a32\u0a2c\u0a3f", "ਲਲ੍", "\u0a59\u0a16\u0a3f", "ਸੁਨ੍ਗ੍ਟਰਿ", "ਨੀਲ", "ਜਮ੍ਨੀ", "ਕਲ"};
    public static final String[] LETTER_TELUGU = new String[]{"పసుపు", "ఆకుపచ్చ", "తెలుపు", "్మసర", "\u0c1a\u0c02\u0c26\u0c4d\u0c30\u0c15\u0c3e\u0c35\u0c3f", "ఎరుపు", "పాల", "నారింజ", "నీలము", "త్సామనము", "నలుపు"};
    public static final String[] LETTER_MARATHI = new String[]{"पिवळा", "हिरवा", "पांढरा", "करडा", "गुलाबी", "लाल", "भुरा", "नारींगी", "निळा", "जांभळा", "काळा"};
    public static final String[] LETTER_TAMIL = new String[]{"மஞ்சள்", "பச்சை", "வெள்ளை", "சாம்பல் நிறம்", "இளஞ்சிவப்பு", "சிவப்பு", "பழுப்பு", "ஆரஞ்சு", "நீலம்", "கத்தரி நிறம்", "\u0b95\u0bb0\u0bc1\u0baa\u0bcd\u0baa\u0bc1"};
    public static final String[] LETTER_URDU = new String[]{"پیِلا", "ہَرا", "سَفید", "سُرْمَئی", "گُلابی", "لال", "\u0628\u06be\u0648\u064f\u0631\u0627", "نارَنْگی", "نیِلا", "کاسْنی", "کالا"};
    public static final String[] LETTER_THAI = new String[]{"สีเหลือง", "สีเขียว", "สีขาว", "สีเทา", "สีชมพู", "สีแดง", "\u0e2a\u0e35\u0e19\u0e4d\u0e49\u0e32\u0e15\u0e32\u0e25", "สีส้ม", "สีฟ้า", "สีม่วง", "สีดํา"};
    public static final String[] LETTER_POLISH = new String[]{"żółty", "zielony", "biały", "szary", "różowy", "czerwony", "brązowy", "pomarańcz", "niebieski", "fioletowy", "czarny"};
    public static final String[] LETTER_PERSIAN = new String[]{"زرد", "سبز", "سفید", "خاکستری", "صورتی", "قرمز", "\u0642\u0647\u0648\u0647\u200c\u0627\u06cc", "نارنجی", "آبی", "ارغوانی", "سیاه"};

    public static final int TIMEOUT_SHOW_ADS = 3;
    /**
     * Not final, so any code can change it at runtime and every reader sees the new value; unlike
     * the constants around it, its value is not copied into reading classes.
     */
    public static int SIZE_SHOW_ADS = 100;
    public static final int GOLD_LIKE_FACEBOOK = 20;
    public static final int GOLD_SPECIAL = 100;
    public static final int GOLD_SHOW_ADS = 5;


    /**
     * Keys in this group share the "_share_" prefix; each string must stay unique, since two
     * constants with the same text would read and write the same stored value when used as keys.
     */
    public static final String SHARE_SCORE = "_share_score";
    public static final String SHARE_POINT = "_share_point";
    public static final String SHARE_SHOW_ADS = "_share_show_ads";
    public static final String SHARE_FIRST_ADS = "_share_first_ads";
    public static final String SHARE_GOLD = "_share_gold";
    public static final String SHARE_RATE_APP = "_share_rate_app";
    public static final String SHARE_WEBSITE = "_share_website";
    public static final String SHARE_LIKE_FACEBOOK = "_share_like_facebook";
    public static final String SHARE_VIBRATE = "_share_vibrate";
    public static final String SHARE_SOUND = "_share_sound";
    public static final String SHARE_LANGUAGE = "_share_language";
    public static final String SHARE_BLOG = "_share_blog";
    public static final String SHARE_SPECIAL = "_share_special";
    public static final String SHARE_SIGNIN_GOOGLE = "_share_sign_in_google";
    public static final String SHARE_CLICK_COUNT = "_share_click_count";

}
