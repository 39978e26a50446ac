/*
 * Money conversion, plus the reset of the app-wide static state kept in AppConfig.
 */
package com.hf.wuka.util;

import com.hf.wuka.common.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具
 */
public class Util {

    private Util() {
    }

    /**
     * 元转分，如 "10.50" -> "1050"，金额为 0 时返回 "0"
     */
    public static String getMoneyToFen(String yuan) {
        // yuan must be non-null decimal text, or this throws. "10.5" × 100 = 1050.0 gives "1050",
        // and "0.005" rounds half-up to "1".
        BigDecimal fen = new BigDecimal(yuan.trim()).multiply(new BigDecimal(100))
                .setScale(0, RoundingMode.HALF_UP);
        return fen.toPlainString();
    }

    /**
     * 退出应用时清除本次运行保存在 AppConfig 中的状态
     */
    public static void cleanAppConfigWhenExit() {
        // Flags go back to false and strings to "" rather than null; the two dialog references are
        // released.
        AppConfig.isLogin = false;
        AppConfig.dialog = null;
        AppConfig.appconfig_sweetdialog = null;
        AppConfig.isS0 = false;
        AppConfig.swipe_cash = "";
        AppConfig.signaturePath = "";
        AppConfig.IS_COMMIT = false;
        AppConfig.authImageViewTag = "";
        AppConfig.rpCardNo = "";
        AppConfig.rpPhone = "";
        AppConfig.rpUserName = "";
        AppConfig.rpSwipeCash = "";
        AppConfig.rpBankName = "";
        AppConfig.bm_bankName = "";
        AppConfig.bm_fee = "";
        AppConfig.bm_swipeCash = "";
    }
}
