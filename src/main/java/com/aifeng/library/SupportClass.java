package com.aifeng.library;

import android.content.Context;

/**
 * Static helpers that the game and the services call.
 */
public class SupportClass {
    /**
     * Stores "Enabled" as "true" or "false" in the preferences that PollingService reads.
     */
    public static void A_SetNotifyEnabled(boolean enabled) {
        AFSDK.getInstance().getContext()
                .getSharedPreferences("NotifySharedPreferences", Context.MODE_PRIVATE)
                .edit().putString("Enabled", String.valueOf(enabled)).commit();
    }

    /**
     * Returns R.type.name of the context's package, or -1 when there is none.
     */
    public static int GetIdFromR(Context context, String type, String name) {
        try {
            Class<?> cls = Class.forName(context.getPackageName() + ".R$" + type);
            return cls.getField(name).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}
