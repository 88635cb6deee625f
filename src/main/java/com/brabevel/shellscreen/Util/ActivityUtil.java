/*
 * Static helper that starts the given activity class from a context.
 */
package com.brabevel.shellscreen.Util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    public static void skipActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
