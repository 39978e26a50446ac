package exocr.exocrengine;

import android.graphics.Bitmap;

/**
 * Stand-in for the exocr ID-card result: the card image and the recognised text fields.
 * type is 1 for the front (photo side), 2 for the back.
 */
public class EXIDCardResult {
    public Bitmap stdCardIm;
    public int type;
    public String nation;
    public String name;
    public String birth;
    public String sex;
    public String cardnum;
    public String address;
}
