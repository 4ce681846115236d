package app.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 앱 공통 유틸리티를 정의한다.
 */
public abstract class AppUtils {

    /**
     * 안드로이드 오레오(8.0) 이상이면 {@code true}를 반환하고, 그 이하 버전이면 {@code false}를 반환한다.
     * @return 오레오 이상이면 {@code true}, 그 이전 버전이면 {@code false}
     */
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 앱 버전명을 가져온다.
     * @param context 컨텍스트
     * @return 버전명 값
     */
    public static String getVersionName(Context context) {

        final PackageManager packageManager = context.getPackageManager();

        try {
            // Flags 0 asks only for basic package info, which includes versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getApplicationInfo().packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package cannot be found, so callers must handle a missing
            // version name.
            return null;
        }
    }
}
