/* Stand-in for the JPush SDK (a push service, not rebuilt here): keeps the alias the app sets. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Keeps the alias in the app's "jpush" preferences, where a caller can read it back. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit()
                .putString("alias", alias).putInt("sequence", sequence).commit();
    }
}
