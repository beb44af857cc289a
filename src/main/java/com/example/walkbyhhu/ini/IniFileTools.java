/*
 * Writes string pairs into, and opens, the private SharedPreferences file "my_pref", the same name
 * HomeActivity, LoginActivity and Reading_Partion_DCU read.
 */
package com.example.walkbyhhu.ini;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 配置文件读写
 */
public class IniFileTools {

    /**
     * All entries go through one editor and a synchronous commit, so the result tells whether the
     * whole batch was saved; an empty map commits nothing new.
     */
    public static boolean setPropertiesMap(Context context, Map<String, String> valueMap) {
        SharedPreferences.Editor editor = getProperties(context).edit();
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        return editor.commit();
    }

    public static SharedPreferences getProperties(Context context) {
        return context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
    }
}
