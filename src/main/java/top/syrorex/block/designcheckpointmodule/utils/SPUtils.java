package top.syrorex.block.designcheckpointmodule.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @描述: SharedPreferences 存取
 */

public class SPUtils {
    private final SharedPreferences sharedPreferences;

    private SPUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        return new SPUtils(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Written at once, so the value is there on the next launch.
     */
    public void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }
}
