package com.brabevel.shellscreen.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * A new name for each call: the time to the millisecond and a random part.
     */
    public static String createActionID() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + RandomUtil.getRandomNum(1000, 9999);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
