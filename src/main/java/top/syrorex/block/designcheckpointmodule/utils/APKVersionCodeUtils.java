package top.syrorex.block.designcheckpointmodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @描述: 获取应用版本
 */

public class APKVersionCodeUtils {

    /**
     * The versionName of the manifest; "" if the package manager does not know the app.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
