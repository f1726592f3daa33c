// Stand-in for the XDroidMvp framework's Kits, written for this project from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.content.Context;

/**
 * Small helpers: dp to pixel conversion, and conversion between the GCJ-02 (AMap) and BD-09
 * (Baidu) coordinate systems.
 */
public class Kits {

    public static class Dimens {

        public static float dpToPx(Context context, float dp) {
            return dp * context.getResources().getDisplayMetrics().density;
        }

        public static int dpToPxInt(Context context, float dp) {
            return (int) (dpToPx(context, dp) + 0.5f);
        }
    }

    public static class Location {

        private static final double X_PI = Math.PI * 3000.0 / 180.0;

        /**
         * GCJ-02 to BD-09. Returns {lat, lng}.
         */
        public static double[] gd2bd(double lat, double lng) {
            double x = lng;
            double y = lat;
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
            double bdLng = z * Math.cos(theta) + 0.0065;
            double bdLat = z * Math.sin(theta) + 0.006;
            return new double[]{bdLat, bdLng};
        }

        /**
         * BD-09 to GCJ-02. Returns {lat, lng}.
         */
        public static double[] bd2gd(double lat, double lng) {
            double x = lng - 0.0065;
            double y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
            double gdLng = z * Math.cos(theta);
            double gdLat = z * Math.sin(theta);
            return new double[]{gdLat, gdLng};
        }
    }
}
