package com.melrivio.quanorex.sdk.utils;

import android.content.Context;

public final class RemoteIconsPathUtils {

    /**
     * Set from the first Context passed in and then reused for the life of the process. Since it
     * is public and static, assigning it elsewhere overrides the density lookup.
     */
    public static String densityBucket;
    private static String PATH = "android/%1$s/%2$s";

    public static String getResourcePath(Context context, String name) {
        if (null == densityBucket) {
            int density = context.getResources().getDisplayMetrics().densityDpi;

            switch (density) {
                case 120:
                case 160:
                    densityBucket = "mdpi";
                    break;
                case 213:
                case 240:
                    densityBucket = "hdpi";
                    break;
                case 280:
                case 320:
                    densityBucket = "xhdpi";
                    break;
                case 360:
                case 400:
                case 420:
                case 480:
                    densityBucket = "xxhdpi";
                    break;
                // Unlisted densities fall into ranges: up to 240 gives mdpi (including below 120),
                // 241–320 gives xhdpi, and above 320 gives xxhdpi. For example, 260 gives xhdpi
                // and 640 gives xxhdpi.
                default:
                    densityBucket = "mdpi";
                    if (density >= 120) {
                        if (density <= 480 && density <= 320) {
                            if (density > 240) {
                                densityBucket = "xhdpi";
                            }
                        } else {
                            densityBucket = "xxhdpi";
                        }
                    }
            }
        }

        // Bucket "xhdpi" with name "icon.png" gives "android/xhdpi/icon.png".
        return String.format(PATH, densityBucket, name);
    }

    public static String getBottomSheetCar(Context context) {
        return getResourcePath(context, "img_general_car.png");
    }

    public static String getFilterModel(Context context) {
        return getResourcePath(context, "model.png");
    }

    public static String getFilterOptionNormal(Context context) {
        return getResourcePath(context, "normal.png");
    }

    public static String getFilterOptionSmall(Context context) {
        return getResourcePath(context, "small.png");
    }

    public static String getListCar(Context context) {
        return getResourcePath(context, "img_carlist_listcar.png");
    }

    public static String getMapOverviewIcon(Context context) {
        return getResourcePath(context, "icon.png");
    }

    public static String getSelectedCar(Context context) {
        return getResourcePath(context, "img_mapscreen_selectedcar.png");
    }

    public static String getUnselectedCar(Context context) {
        return getResourcePath(context, "img_mapscreen_unselectedcar.png");
    }
}
