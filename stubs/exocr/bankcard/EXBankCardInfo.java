package exocr.bankcard;

import android.graphics.Bitmap;

/**
 * Stand-in for the exocr bank-card result: the recognised fields, the cropped card number image
 * (bitmap) and the whole card image (fullImage).
 */
public class EXBankCardInfo {
    public String strBankName;
    public String strNumbers;
    public String strCardName;
    public String strCardType;
    public String strValid;
    public Bitmap bitmap;
    public Bitmap fullImage;
}
