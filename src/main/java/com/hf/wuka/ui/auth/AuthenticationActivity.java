/*
 * Runs real-name verification: the user fills in or scans an ID card and a bank card, picks a
 * bank, and submits everything with three saved card photos. Scans from the ID card and bank card
 * OCR engines fill the text fields and set headName/headNum. Each scan also writes a card image to
 * a local file and stores its path in a field. AuthNextClick validates the fields, the age derived
 * from the ID number, the bank and those paths, then sends one request. On success it updates the
 * saved User and calls cardshows, whose end opens the user information screen and finishes this
 * one; onDestroy recycles the bitmaps kept in softCache.
 */
package com.hf.wuka.ui.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.data.bankListModel.RealBank;
import com.hf.wuka.entity.MyCard;
import com.hf.wuka.entity.SettlementCard;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.BaseActivity;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.homepage.BankListActivity;
import com.hf.wuka.ui.mine.User_information_Activity;
import com.hf.wuka.util.LoadingUtil;
import com.hf.wuka.util.PictureUtils;
import com.hf.wuka.util.VerifyUtils;
import com.hf.wuka.util.common.Toasts;
import com.hf.wuka.widget.dialog.UenDialogUtil;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import exocr.bankcard.BankManager;
import exocr.bankcard.DataCallBack;
import exocr.bankcard.EXBankCardInfo;
import exocr.engine.EngineManager;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 实名认证
 */
public class AuthenticationActivity extends BaseActivity {

    @Bind(R.id.cardholder_name)
    EditText cardholder_name;
    @Bind(R.id.cardholder_card)
    EditText cardholder_card;
    @Bind(R.id.card_number)
    EditText card_number;
    @Bind(R.id.reserved_phone)
    EditText reserved_phone;
    @Bind(R.id.headquarters_name)
    TextView headquarters_name;

    @Bind(R.id.branch_name)
    EditText branch_name;

    @Bind(R.id.idcard_positive)
    ImageView idcard_positive;
    @Bind(R.id.idcard_opposite)
    ImageView idcard_opposite;
    @Bind(R.id.bancard_positive)
    ImageView bancard_positive;
    /**
     * Static handle set in onCreate. It serves as the Context for dialogs and for the Intent in
     * cardshows, including from network callbacks.
     */
    private static AuthenticationActivity instance = null;
    private LoadingUtil loadingUtil;
    private static String TAG = AuthenticationActivity.class.getSimpleName();

    /**
     * Set either by the bank list result or by matching a scanned card against the saved bank
     * list. Submission requires headName to be non-empty. A scan clears headNum first, so a scan
     * that matches nothing sends no id with its name.
     */
    private String headName, headNum; //总行的name和id

    /**
     * Image 1 is the ID front, image 2 the ID back and image 3 the bank card. Each path is set by
     * a successful scan, reset to an empty string if the bitmap could not be written, and must be
     * non-empty for submission.
     */
    private String authIDImg1LocalPath,authIDImg2LocalPath,authIDImg3LocalPath; //认证图片保存本地路径
    /**
     * Keyed by the names of the three path fields so onDestroy can find the saved bitmaps and
     * recycle them. Soft references let the bitmaps be reclaimed under memory pressure, and a
     * lookup then returns null.
     */
    private Map<String, SoftReference<Bitmap>> softCache = new HashMap<String, SoftReference<Bitmap>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Must come before any use of the bound fields, which stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        loadingUtil = new LoadingUtil(this);
        instance = this;
        // Requests the camera with request code 1 only when it is denied. initOCR runs whether or
        // not the permission is granted, and onCameraDenied in both OCR callbacks is empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        initOCR();
    }

    /**
     * Starts the shared OCR engine and configures the ID card and bank card scanners: no custom
     * view, auto flash on, logo and photo hidden, and bank card recognition in portrait only. The
     * scanners are singletons that keep these settings, so this must run before onCilck launches a
     * scan.
     */
    private void initOCR() {
        EngineManager.getInstance().initEngine(this);
        //身份证识别设置
        IDCardManager.getInstance().setView(null);
        IDCardManager.getInstance().setScanMode(2);
        IDCardManager.getInstance().setPackageName("com.hf.wuka");
        IDCardManager.getInstance().setAutoFlash(true);
        IDCardManager.getInstance().setShowLogo(false);
        IDCardManager.getInstance().setShowPhoto(false);
        //银行卡识别设置
        BankManager.getInstance().setView(null);
        BankManager.getInstance().setRecoSupportOrientation(BankManager.supportOrientations.onlyPortrait);
        BankManager.getInstance().setPackageName("com.hf.wuka");
        BankManager.getInstance().showLogo(false);
        BankManager.getInstance().setShowPhoto(false);
        BankManager.getInstance().setAutoFlash(true);
    }

    /**
     * Opens the bank list with the isAuthFrom flag; the chosen bank comes back through
     * onActivityResult under request code 1.
     */
    @OnClick(R.id.ban_Cilck)
    public void ban_Cilck(View v) {
        Intent bankList = new Intent(this, BankListActivity.class);
        bankList.putExtra("isAuthFrom", true);
        startActivityForResult(bankList, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here request code 1 means the bank list. The camera permission request uses the same
        // number but reports through a different callback, so the two never meet.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Assumes the bank list returned an Intent with extras whenever it reports
                // RESULT_OK. The result overwrites any bank set by a card scan, including its id.
                Bundle bundle = data.getExtras();
                headName = bundle.getString("bankName");
                headNum = bundle.getString("bankId");
                headquarters_name.setText(headName);
            }
        }
    }

    /**
     * Dispatches taps on the four images. The ID front and back start recognition of that side
     * with the shared idCardCallBack, the bank card image starts bank card recognition, and
     * idcard_hold does nothing.
     */
    @OnClick({R.id.idcard_positive, R.id.idcard_opposite, R.id.idcard_hold, R.id.bancard_positive})
    public void onCilck(View v) {
        switch (v.getId()) {
            case R.id.idcard_positive:
                IDCardManager.getInstance().recognizeWithSide(idCardCallBack, this, true);
                break;
            case R.id.idcard_opposite:
                IDCardManager.getInstance().recognizeWithSide(idCardCallBack, this, false);
                break;
            case R.id.idcard_hold:
                break;
            case R.id.bancard_positive:
                BankManager.getInstance().recognize(bankCardCallBack, this);
                break;

        }
    }

    @OnClick(R.id.nextsubmit)
    public void nextsubmit(View view) {
        AuthNextClick();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a dialog. The order is: all
     * five text fields filled, ID number, bank card number, phone number, age range, a chosen
     * bank, then the three saved images. The request is sent only when every check passes, and
     * onSuccess reuses the field values captured here.
     */
    public void AuthNextClick() {
        String name = cardholder_name.getText().toString();
        String IDcard = cardholder_card.getText().toString();
        String screennum = card_number.getText().toString();
        String reservedphone = reserved_phone.getText().toString();
        String branchname = branch_name.getText().toString();
        if (VerifyUtils.isNullOrEmpty(new String[]{name, IDcard, screennum, reservedphone, branchname})) {
            UenDialogUtil.ConfirmDialog2(instance, "请将信息填写完整");
            return;
        }
        if (VerifyUtils.verifyIDCard(IDcard) != 0) {
            UenDialogUtil.ConfirmDialog2(instance, "身份证号不合法！");
            return;
        }
        if (!VerifyUtils.checkBankCard(screennum)) {
            UenDialogUtil.ConfirmDialog2(instance, "请输入正确的银行卡号！");
            return;
        }
        if (!VerifyUtils.isMobileNo(reservedphone)) {
            UenDialogUtil.ConfirmDialog2(instance, "请输入正确的预留手机号！");
            return;
        }
        // Age counts calendar years only. Characters 6 to 9 of the ID number are the birth year,
        // so a birth year of 1990 gives 34 when the current year is 2024, whatever the month.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int birthYear = Integer.valueOf(IDcard.substring(6, 10));
        int age = thisYear - birthYear;
        // In the national ID number format, character 16 (the seventeenth) is odd for men and even
        // for women, and its low bit picks the branch. For example, digit 3 gives 1 and takes the
        // male branch. Both branches accept ages 18 to 60 inclusive and differ only in the
        // message.
        String sex = IDcard.substring(16, 17);

        int sexBit = Integer.valueOf(sex) & 1;
        if (sexBit == 0) {//女
            if (age > 60) {
                UenDialogUtil.ConfirmDialog2(instance, "女性年龄不得大于60岁");
                return;
            } else if (age < 18) {
                UenDialogUtil.ConfirmDialog2(instance, "年龄不得小于18岁");
                return;
            }
        } else {//男
            if (age > 60) {
                UenDialogUtil.ConfirmDialog2(instance, "男性年龄不得大于60岁");
                return;
            } else if (age < 18) {
                UenDialogUtil.ConfirmDialog2(instance, "年龄不得小于18岁");
                return;
            }
        }
        // headName comes from the bank list or a bank card scan; headNum may still be null here
        // and is sent as it is.
        if (headName==null||headName.equals("")) {
            UenDialogUtil.ConfirmDialog2(instance, "请选择开户行");
            return;
        }


        // An empty path means the image was never scanned or could not be saved.
        if (VerifyUtils.isNullOrEmpty(new String[]{authIDImg1LocalPath})) {
            UenDialogUtil.ConfirmDialog2(instance, "身份证正面图片保存失败");
            return;
        }
        if (VerifyUtils.isNullOrEmpty(new String[]{authIDImg2LocalPath})) {
            UenDialogUtil.ConfirmDialog2(instance, "身份证反面图片保存失败");
            return;
        }
        if (VerifyUtils.isNullOrEmpty(new String[]{authIDImg3LocalPath})) {
            UenDialogUtil.ConfirmDialog2(instance, "银行卡正面图片保存失败");
            return;
        }

        // The listener shows and hides the loading dialog and reports the result. The trailing
        // call sends the app version, the saved user's phone and dmnum, the name twice, the ID
        // number, card number, bank name and id, branch, reserved phone and the three image paths.
        new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void showProgress() {
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {
                // A reply can arrive and still be refused; the server's reason is then shown and
                // nothing is saved.
                MapResult mapResult = MapResult.parseResult(result);
                if (mapResult.isSuccessful()) {
                    Toasts.showText("申请成功！");


                    // Stores the submitted identity on the locally saved user. The ID number goes
                    // into both idnum and identitynum, and audit comes from the reply.
                    User user = User.load();
                    user.setRealname(name);
                    user.setIdnum(IDcard);
                    user.setIdentitynum(IDcard);
                    user.setAscreennum(screennum);
                    user.setHeadname(headName);
                    user.setAudit(mapResult.getInteger("audit"));
                    user.save();

                    // The screen is not closed here; cardshows finishes it once the card list
                    // refresh ends.
                    cardshows();

                } else {
                    UenDialogUtil.ConfirmDialog2(instance, mapResult.getResultReason());
                }
            }

            @Override
            public void onFailure() {
                UenDialogUtil.ConfirmDialog2(instance, "请求失败!请检查网络是否正常~");
            }

            @Override
            public void hideProgress() {
                loadingUtil.dismissLoadingDialog();
            }
        }).realpersonalRequest(MyApplication.getInstance().getVersionCode(), User.load().getPhone(), User.load().getDmnum(), name, IDcard, name, screennum, headName, headNum, branchname, reservedphone, authIDImg1LocalPath, authIDImg2LocalPath, authIDImg3LocalPath);
    }


    /**
     * Written by the success and failure callbacks in cardshows and read in onEnd to decide
     * whether to warn that the card list was not updated.
     */
    private boolean cardUpdateSuccess = false;

    /**
     * Fetches the card list with an empty argument and stores it on the saved user. Whatever the
     * outcome, onEnd hides the loading dialog, opens the user information screen and finishes this
     * activity.
     */
    private void cardshows() {
        new Api().cardshows("", new HttpListener<String>() {
            @Override
            public void onStart(AbstractRequest<String> request) {
                super.onStart(request);
                loadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String body, Response<String> response) {
                super.onSuccess(body, response);
                // The body is parsed twice: first as MapResult to read the status, then as
                // SettlementCard to get the card list.
                MapResult mapResult = JSON.parseObject(body, MapResult.class);
                if (mapResult.isSuccessful()) {
                    cardUpdateSuccess = true;
                    SettlementCard settlementlist = JSON.parseObject(body, SettlementCard.class);

                    List<MyCard> list = settlementlist.getResultList();
                    // A missing list is saved as empty, so after a successful call the stored user
                    // always has a list.
                    if (list == null)
                        list = new ArrayList<MyCard>();

                    User user = User.load();
                    user.setResultList(list);
                    user.save();


                } else {
                    cardUpdateSuccess = false;
                }
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                super.onFailure(e, response);
                cardUpdateSuccess = false;
            }

            @Override
            public void onEnd(Response<String> response) {
                super.onEnd(response);
                loadingUtil.dismissLoadingDialog();
                if (!cardUpdateSuccess) {
                    Toasts.showText("卡包更新失败！");
                }
                Intent i = new Intent(instance, User_information_Activity.class);
                startActivity(i);
                finish();

            }
        });

    }

    /*   OCR */
    IDCardManager.IDCallBack idCardCallBack = new IDCardManager.IDCallBack() {
        // Type 1 is handled as the ID front: it fills the name and ID number and saves the image
        // as image 1. Type 2 saves only the image as image 2. A null image leaves the preview and
        // path unchanged, and other types change nothing.
        @Override
        public void onRecSuccess(int side, EXIDCardResult exidCardResult) {
            Bitmap idCardImg = exidCardResult.stdCardIm;
            if (exidCardResult.type == 1) {
                String nation = exidCardResult.nation;
                String name = exidCardResult.name;
                String birth = exidCardResult.birth;
                String sex = exidCardResult.sex;
                String num = exidCardResult.cardnum;
                String addr = exidCardResult.address;
                cardholder_name.setText(name);
                cardholder_card.setText(num);
                if (idCardImg != null) {
                    idcard_positive.setImageBitmap(idCardImg);// 显示身份证照片
                    // The file name is the prefix plus the current time in milliseconds, such as
                    // sz_123.jpg when the clock reads 123, under the app's image cache path. Each
                    // scan writes a new file and replaces the stored path.
                    authIDImg1LocalPath = MyApplication.instance.LOCAL_IMAGE_CACER_PATH + "/" + String.format("sz_%d.jpg", System.currentTimeMillis());
                    if (!PictureUtils.saveBitmap(idCardImg, authIDImg1LocalPath)) {
                        // Clearing the path makes AuthNextClick reject submission until a rescan
                        // saves the image. The other two images follow the same rule.
                        authIDImg1LocalPath = "";
                    } else {
                        // Only saved images are cached for recycling. A rescan replaces the
                        // earlier entry, so only the latest bitmap per key is recycled in
                        // onDestroy.
                        softCache.put("authIDImg1LocalPath", new SoftReference<Bitmap>(idCardImg));
                    }
                }
            } else if (exidCardResult.type == 2) {
                if (idCardImg != null) {
                    idcard_opposite.setImageBitmap(idCardImg);
                    authIDImg2LocalPath = MyApplication.instance.LOCAL_IMAGE_CACER_PATH + "/" + String.format("sf_%d.jpg", System.currentTimeMillis());
                    if (!PictureUtils.saveBitmap(idCardImg, authIDImg2LocalPath)) {
                        authIDImg2LocalPath = "";
                    } else {
                        softCache.put("authIDImg2LocalPath", new SoftReference<Bitmap>(idCardImg));
                    }
                }
            }
        }

        // Failures, cancellations and camera denial are ignored, so fields and paths stay as they
        // were.
        @Override
        public void onRecFailed(int resultCode, Bitmap engineBitmap) {
        }

        @Override
        public void onRecCanceled(int resultCode) {
        }

        @Override
        public void onCameraDenied() {

        }
    };

    /**
     * Fills the card number, bank and branch fields from a bank card scan. It then tries to match
     * the bank against the saved bank list to get its id, and saves the full card image as image
     * 3.
     */
    DataCallBack bankCardCallBack = new DataCallBack() {
        @Override
        public void onRecSuccess(int resultCode, EXBankCardInfo cardInfo) {
            String bankName = cardInfo.strBankName;
            String cardNumber = cardInfo.strNumbers;
            String cardName = cardInfo.strCardName;
            String cardType = cardInfo.strCardType;
            String cardValid = cardInfo.strValid;
            Bitmap cardImg = cardInfo.bitmap;
            Bitmap fullCardImg = cardInfo.fullImage;

            card_number.setText(cardNumber);
            // Drops everything from the first parenthesis on, so "ABC(DEF)" becomes "ABC".
            if (bankName !=null&&bankName.contains("(")) //xxxx(yyyy)
                bankName = bankName.substring(0, bankName.indexOf("("));
            headName = bankName;
            headNum = null;
            headquarters_name.setText(bankName);
            // The branch field starts out as the bank name and stays editable.
            branch_name.setText(bankName);
            // The saved bank list is JSON stored on the user, and it is parsed into RealBank
            // entries on every scan.
            List<RealBank> mlist = JSON.parseArray(User.load().getRealbanklist(), RealBank.class);
            // The loop never breaks and replaces headName on a match. Later entries are then
            // compared with the matched full name, and the last match wins.
            for (RealBank bank : mlist) {
                if (bank.getBankname().length() >= 4 && headName != null && headName.indexOf("银行") >= 2) {
                    // Takes two characters either side of "银行". For example "中国工商银行" gives index
                    // 4, so substring(2, 6) is "工商银行". A scanned name without them is compared whole.
                    String shortName = headName.substring(headName.indexOf("银行") - 2, headName.indexOf("银行") + 2);
                    if (bank.getBankname().contains(shortName)) {
                        headNum = bank.getBanknum();
                        headName = bank.getBankname();
                    }
                } else {
                    if (bank.getBankname().equals(headName)) {
                        headNum = bank.getBanknum();
                        headName = bank.getBankname();
                    }
                }
            }
            // The full image, not the cropped cardImg, is shown and saved; a null one leaves image
            // 3 unchanged.
            if (fullCardImg != null) {
                bancard_positive.setImageBitmap(fullCardImg);
                authIDImg3LocalPath = MyApplication.instance.LOCAL_IMAGE_CACER_PATH + "/" + String.format("yz_%d.jpg", System.currentTimeMillis());
                if (!PictureUtils.saveBitmap(fullCardImg, authIDImg3LocalPath)) {
                    authIDImg3LocalPath = "";
                } else {
                    softCache.put("authIDImg3LocalPath", new SoftReference<Bitmap>(fullCardImg));
                }
            }
        }

        // As with ID scans, these outcomes change nothing.
        @Override
        public void onRecFailed(int resultCode, Bitmap failedImage) {

        }

        @Override
        public void onRecCanceled(int resultCode) {

        }

        @Override
        public void onCameraDenied() {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses both scanners' camera streams while the activity is not in the foreground;
        // onResume continues them.
        IDCardManager.getInstance().pauseRecognizeWithStopStream(true);
        BankManager.getInstance().pauseRecognizeWithStopStream(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IDCardManager.getInstance().continueRecognizeWithSide(true);
        BankManager.getInstance().continueRecognize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts down the engine and bank recognition first, then recycles each cached bitmap that
        // is still reachable.
        EngineManager.getInstance().finishEngine();
        BankManager.getInstance().stopRecognize();
        // Any exception from the lookups or from recycling is logged and swallowed, so onDestroy
        // still completes.
        try {
            if (getBitmapFromMemorySoftCache("authIDImg1LocalPath") != null)
                getBitmapFromMemorySoftCache("authIDImg1LocalPath").recycle();
            if (getBitmapFromMemorySoftCache("authIDImg2LocalPath") != null)
                getBitmapFromMemorySoftCache("authIDImg2LocalPath").recycle();
            if (getBitmapFromMemorySoftCache("authIDImg3LocalPath") != null)
                getBitmapFromMemorySoftCache("authIDImg3LocalPath").recycle();
        } catch (Exception e) {
            Log.e(TAG, "trying to use a recycled bitmap");
        }
    }

    /**
     * Returns the cached bitmap for a key, or null when the key was never stored or the soft
     * reference has been cleared.
     */
    private Bitmap getBitmapFromMemorySoftCache(String url) {
        if(softCache.containsKey(url)){
            SoftReference<Bitmap> softBitmap = softCache.get(url);
            if (softBitmap != null){
                Bitmap bitmap = softBitmap.get();
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }

        return null;
    }
}
