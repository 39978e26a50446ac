/*
 * Creates the trades the bill tests read by sending the app's own ApiPresenter and Api requests
 * straight to the backend, without any cashier screen. call wraps one request: it gives
 * ApiPresenter a listener that records the reply or the failure, waits through
 * BackendFixture.waitFor until either is set, and fails the test unless the parsed MapResult
 * reports success. newMerchant chains code, registration and real-name requests and then logs in.
 * The payment methods read the user from User.load, so they act for whoever logged in last.
 */
package com.hf.wuka.bill;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hf.wuka.BackendFixture;
import com.hf.wuka.MyApplication;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.Api;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;
import com.hf.wuka.ui.MainActivity;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Makes the trades the bill and wallet screens show, through the requests the cashier screens send. */
final class Cashier {
    private Cashier() {
    }

    interface Request {
        /**
         * The one method lets each caller choose which ApiPresenter call to make on the presenter
         * call builds.
         */
        void send(ApiPresenter presenter);
    }

    /** Sends one request through ApiPresenter, waits for the reply and returns it when it reports success. */
    static MapResult call(Request request) throws Exception {
        // One-element arrays let the anonymous listener hand its result to the waiting code.
        final String[] reply = new String[1];
        final boolean[] failed = new boolean[1];
        request.send(new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        }));
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Either outcome ends the wait; a failure leaves reply null, so the assertNotNull
                // below fails with "request failed".
                return reply[0] != null || failed[0];
            }
        });
        assertNotNull("request failed", reply[0]);
        MapResult result = MapResult.parseResult(reply[0]);
        // A reply that arrives but is not successful fails here, with the result's reason as the
        // message.
        assertTrue(result.getResultReason(), result.isSuccessful());
        return result;
    }

    /**
     * Registers a merchant under the seeded one, passes real-name verification (debit card
     * 6222020200998877665) and logs in as it: a ledger of its own, empty so far.
     */
    static MainActivity newMerchant(final String phone) throws Exception {
        call(new Request() {
            public void send(ApiPresenter p) {
                p.getCode(phone, "0");
            }
        });
        // The code just requested is read back from the backend by phone, so registration can send
        // it.
        final String code = BackendFixture.start().lastCode(phone);
        call(new Request() {
            public void send(ApiPresenter p) {
                // Registers with password abc12345, the one the final logIn uses, and belong
                // number 10000000, as Ui.account does.
                p.registerRequest("新商户", phone, "abc12345", "广东省深圳市南山区", code, "", "10000000");
            }
        });
        // One temp file serves as all three photos the real-name request carries.
        final String photo = photo();
        call(new Request() {
            public void send(ApiPresenter p) {
                p.realpersonalRequest(MyApplication.getInstance().getVersionCode(), phone, "", "李四", "110101199202023456",
                        "李四", "6222020200998877665", "中国工商银行", "102", "深圳分行", phone, photo, photo, photo);
            }
        });
        return BackendFixture.logIn(phone, "abc12345");
    }

    private static String photo() throws Exception {
        // Writes a four-byte file with a .jpg suffix and returns its path; deleteOnExit removes it
        // when the JVM ends.
        File f = File.createTempFile("photo", ".jpg");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return f.getPath();
    }

    /** A WeChat or Alipay scan payment as SweepCodeCollectionActivity makes it: order, then the payer's scan is confirmed. */
    static void scanPay(final String money, final boolean wechat, final boolean s0) throws Exception {
        // paytype is 1 for WeChat and 2 for Alipay; state is 0 for an S0 trade and 1 otherwise.
        final int paytype = wechat ? 1 : 2;
        final int state = s0 ? 0 : 1;
        final MapResult order = call(new Request() {
            public void send(ApiPresenter p) {
                p.orderpaymentRequest(money, paytype, state, "1", "", "", "device");
            }
        });
        // The query repeats amount, type and state and passes the clientSerial and bankSerial the
        // order reply returned.
        call(new Request() {
            public void send(ApiPresenter p) {
                p.orderpayquery(money, paytype, state, order.getString("clientSerial"), order.getString("bankSerial"));
            }
        });
    }

    /** A card-not-present payment (D1) as NoCardTransactions / FastPayment send it: order, SMS code, pay with the signature. */
    static void quickPay(final String money, final String cardno) throws Exception {
        // The payment acts for the user User.load returns, so callers log in as the paying
        // merchant first.
        final User user = User.load();
        final MapResult order = call(new Request() {
            public void send(ApiPresenter p) {
                p.quickpaymentpreRequest(user.getPhone(), money, user.getRealname(), cardno, user.getIdnum(), user.getPhone(),
                        "0", "0", 1);
            }
        });
        // The SMS code the pre-order triggered is read back from the backend by the user's phone.
        final String code = BackendFixture.start().lastCode(user.getPhone());
        final String signature = photo();
        call(new Request() {
            public void send(ApiPresenter p) {
                // Pays against the pre-order's clientSerial and preSerial, with a temp file as the
                // signature.
                p.quickpaymentpay(user.getPhone(), user.getDmnum(), money, user.getRealname(), cardno, "00", user.getIdnum(),
                        user.getPhone(), code, order.getString("clientSerial"), order.getString("preSerial"), 1, "1", "", "",
                        signature, "0");
            }
        });
    }

    /** Upgrade paid from the available balance, as RateCalculationActivity sends it. */
    static void upgradeByBalance(final String price) throws Exception {
        call(new Request() {
            public void send(ApiPresenter p) {
                p.merchantupdateRequest(price);
            }
        });
    }

    /** Withdrawal of available balance to the settlement card, as BalancWithdrawalActivity sends it. */
    static void withdraw(String money) throws Exception {
        // withdraw goes through Api rather than call, so its own listener stores an empty string
        // on failure to end the wait.
        final String[] reply = new String[1];
        new Api().withdrawal(money, User.load().getAscreennum(), User.load().getHeadname(), 1, new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                reply[0] = data;
            }

            @Override
            public void onFailure(HttpException e, Response<String> response) {
                reply[0] = "";
            }
        });
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        // Whatever arrived is parsed, and the test passes only if the result reports success.
        MapResult result = MapResult.parseResult(reply[0]);
        assertTrue(result.getResultReason(), result.isSuccessful());
    }
}
