/*
 * Creates a fresh merchant account for each test by posting requests to the backend URL, and
 * throws an AssertionError whenever a reply's resultCode isn't "0". registered() picks a random
 * phone, asks for an SMS code and registers with the code the backend reports. verified() builds
 * on that with real-name verification, a pay password, a credit card and optional QR takings. Each
 * API call goes through send(), reached from post() for forms or from verify() for the multipart
 * upload. lastSignature() reads payment records back and then fetches the stored signature
 * directly.
 */
package com.hf.wuka.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Random;

/**
 * A merchant of its own for a test, made through the stand-in's own requests (register, real-name
 * verification, pay password, a credit card, takings), so tests neither see nor change the state of others.
 */
final class Merchant {
    /**
     * Login password, sent as given at registration and reused by tests to log in; the pay
     * password is separate and goes out as an MD5 hex digest.
     */
    static final String PASSWORD = "abc123";
    /**
     * Card added by verified(); the card list shows it masked to its first six and last four
     * digits.
     */
    static final String CREDIT_CARD = "4367420000001234";
    /**
     * Card number sent with the real-name verification form.
     */
    static final String DEBIT_CARD = "6222020200119876";
    private static final Random RANDOM = new Random();

    /**
     * Eleven-digit login name that identifies this merchant in every request.
     */
    final String phone;
    /** The trade number of the takings, once collected. */
    String takingsSerial;
    /**
     * Backend base URL; each request path is appended after a slash.
     */
    private final String url;

    private Merchant(String url, String phone) {
        this.url = url;
        this.phone = phone;
    }

    /** Registered under the seeded merchant; not verified, no cards. */
    static Merchant registered(backend.Backend backend) throws Exception {
        // Keeps drawing new numbers until getcode answers "0"; the loop has no retry limit.
        while (true) {
            // %08d pads nextInt's 0..99999999 to eight digits, so 42 gives 17700000042 and the
            // phone is always eleven digits.
            Merchant m = new Merchant(backend.url(), "177" + String.format("%08d", RANDOM.nextInt(100000000)));
            if (m.post("getcode", "phone", m.phone, "logo", "0").getString("resultCode").equals("0")) {
                // The SMS code is read from the backend only after getcode succeeds, so register
                // gets the code just issued for this phone; a failure here throws instead of
                // retrying.
                m.ok("register", "nickname", "店主", "phone", m.phone, "pwd", PASSWORD, "code", backend.lastCode(m.phone),
                        "belong_num", "10000000", "address", "广东省深圳市南山区");
                return m;
            }
        }
    }

    /** Verified with a debit card, pay password 123456, a credit card, and a balance from a QR collection. */
    static Merchant verified(backend.Backend backend, String takings) throws Exception {
        Merchant m = registered(backend);
        m.verify();
        // The pay password is sent as the lowercase hex MD5 of 123456, and tests later type 123456
        // on the pay keypad.
        m.ok("paypasssetup", "phone", m.phone, "pwd", md5("123456"), "logo", "0");
        m.addCreditCard(CREDIT_CARD);
        // With null takings no QR order is made and takingsSerial stays null.
        if (takings != null) {
            // qrcodepre opens a QR order and returns its clientSerial; qrcodequery on that serial
            // returns the trade number kept as takingsSerial.
            String serial = m.ok("qrcodepre", "phone", m.phone, "money", takings, "msgtype", "0", "settletype", "2",
                    "settlementtype", "1").getString("clientSerial");
            m.takingsSerial = m.ok("qrcodequery", "phone", m.phone, "clientSerial", serial).getString("serial");
        }
        return m;
    }

    /**
     * Adds a card with type "00" for this merchant's own phone; bank code, expiry and CVN are
     * fixed and only the number varies.
     */
    void addCreditCard(String cardno) throws Exception {
        ok("addcard", "phone", phone, "screennum", cardno, "cardtype", "00", "headname", "中国建设银行", "bankcode", "105",
                "recphone", phone, "expiredate", "2812", "cvn", "123");
    }

    /**
     * Same call as addCreditCard, but with type "01", the given bank name, and no bank code,
     * expiry or CVN.
     */
    void addDebitCard(String cardno, String bank) throws Exception {
        ok("addcard", "phone", phone, "screennum", cardno, "cardtype", "01", "headname", bank, "recphone", phone);
    }

    /**
     * Builds the real-name request as a hand-made multipart/form-data body: one part per
     * name/value pair, then three small image parts, then the closing boundary.
     */
    private void verify() throws Exception {
        // The nanoTime suffix makes it unlikely that the boundary string appears inside any part.
        String boundary = "----pay" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"phone", phone, "realname", "李四", "idnumber", "440301199002021234", "screennum", DEBIT_CARD,
                "headname", "中国工商银行", "headnum", "102", "reservedphone", phone, "accountbank", "深圳分行"};
        // fields alternates name and value, so the loop steps by two; each part is --boundary, its
        // header, a blank line, then the value.
        for (int i = 0; i < fields.length; i += 2) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n"
                    + fields[i + 1] + "\r\n").getBytes("UTF-8"));
        }
        for (String part : new String[]{"sz_pic1", "sf_pic2", "yz_pic3"}) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part + "\"; filename=\"" + part
                    + ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            // Each image part carries only four bytes that begin like a PNG file, not a whole
            // image.
            body.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The trailing -- ends the body; the Content-Type header below names the boundary without
        // the leading dashes.
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        JSONObject reply = send("realpersonal", "multipart/form-data; boundary=" + boundary, body.toByteArray());
        check("realpersonal", reply);
    }

    /**
     * post() followed by check(), so only replies with resultCode "0" are returned.
     */
    private JSONObject ok(String path, String... kv) throws Exception {
        return check(path, post(path, kv));
    }

    /**
     * Comparing with "0".equals means a missing resultCode also fails, with the path and
     * resultReason, instead of a NullPointerException.
     */
    private static JSONObject check(String path, JSONObject reply) {
        if (!"0".equals(reply.getString("resultCode"))) {
            throw new AssertionError(path + ": " + reply.getString("resultReason"));
        }
        return reply;
    }

    /**
     * kv holds name/value pairs and only values are URL-encoded; & joins the pairs from the second
     * one on, e.g. phone=177…&logo=0.
     */
    private JSONObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString().getBytes("UTF-8"));
    }

    /** The signature the stand-in keeps for the latest card-not-present payment. */
    byte[] lastSignature() throws Exception {
        // Takes the first entry in the first group on page 1 of the HC011 records, then reads
        // signurl from that trade's detail.
        String no = ok("tradingrecord", "phone", phone, "page", "1", "tradtype", "HC011").getJSONArray("resultlist")
                .getJSONObject(0).getJSONArray("datalist").getJSONObject(0).getString("tradingno");
        // The signature is fetched with a plain GET of signurl and returned as raw bytes, not
        // parsed as JSON.
        return read(new URL(ok("tradingdetail", "phone", phone, "tradingno", no).getString("signurl")).openConnection());
    }

    private JSONObject send(String path, String type, byte[] body) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST; the body is written and the
        // stream closed before the reply is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        OutputStream out = c.getOutputStream();
        out.write(body);
        out.close();
        // The reply is decoded as UTF-8 and must be a JSON object; an HTTP error status makes
        // getInputStream throw.
        return JSON.parseObject(new String(read(c), "UTF-8"));
    }

    private static byte[] read(java.net.URLConnection c) throws Exception {
        InputStream in = c.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies until read returns -1 at the end of the stream.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    static String md5(String s) throws Exception {
        // BigInteger(1, …) reads the digest as a positive number, and %032x puts back any leading
        // zeros it drops, so the result is always 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }
}
