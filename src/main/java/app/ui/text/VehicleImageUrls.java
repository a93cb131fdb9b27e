/*
 * Builds the relative path of the vehicle image, optionally inside a folder named after the
 * screen's density bucket.
 */
package app.ui.text;

import android.content.Context;

public final class VehicleImageUrls {

    public static String vehicleImageUrl(Context context, boolean relative) {
        // The token query parameter is left without a value in both returned forms.
        final String ref = String.format("%s%s", "vehicle.png", "?token=");
        if (relative) {
            // Pick the asset folder matching the screen density
            int targetDensity = context.getResources().getDisplayMetrics().densityDpi;
            String densityDirectory;
            // Listed densities map directly: 213 goes to hdpi, 280 to xhdpi, and 360, 400, 420 and
            // 480 to xxhdpi.
            switch (targetDensity) {
                case 160:
                    densityDirectory = "mdpi";
                    break;
                case 213:
                case 240:
                    densityDirectory = "hdpi";
                    break;
                case 320:
                case 280:
                    densityDirectory = "xhdpi";
                    break;
                case 360:
                case 400:
                case 420:
                case 480:
                    densityDirectory = "xxhdpi";
                    break;
                default:
                    // Unlisted values: below 160 gives mdpi, 160 to 240 gives mdpi, 241 to 320
                    // gives xhdpi, above 320 gives xxhdpi; for example 300 yields xhdpi.
                    if (targetDensity < 160) {
                        densityDirectory = "mdpi";
                    } else if (targetDensity <= 480 && targetDensity <= 320) {
                        densityDirectory = targetDensity > 240 ? "xhdpi" : "mdpi";
                    } else {
                        densityDirectory = "xxhdpi";
                    }
            }

            // Example: density 320 returns android/xhdpi/vehicle.png?token=.
            return String.format("android/%1$s/%2$s", densityDirectory, ref);
        } else {
            return String.format("android/%1$s", ref);
        }
    }

}
