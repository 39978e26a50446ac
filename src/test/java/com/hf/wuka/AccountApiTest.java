/*
 * Robolectric test that drives ApiPresenter's account calls against a backend the fixture starts
 * once per class, idling the main looper until each reply arrives. It gets an SMS code for a new
 * phone, registers with it and logs in with the right password. It checks the returned user, then
 * checks that a wrong password is refused with a reason.
 */
package com.hf.wuka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.hf.wuka.entity.User;
import com.hf.wuka.net.MapResult;
import com.hf.wuka.presenter.ApiPresenter;
import com.hf.wuka.ui.IViewNetListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The app's request path (ApiPresenter → ApiRequestImpl → Api over lite-http) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private static backend.Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendFixture.start();
    }

    private static String call(Request request) throws Exception {
        // One-element arrays let the anonymous listener set values that this method reads after
        // the wait.
        final String[] reply = new String[1];
        final boolean[] failed = new boolean[1];
        ApiPresenter presenter = new ApiPresenter(new IViewNetListener.IViewNetAbstCLass() {
            @Override
            public void onSuccess(String data) {
                reply[0] = data;
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        request.send(presenter);
        // Stops once either callback has run; a failure ends the wait early and then fails the
        // assertion below.
        BackendFixture.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null || failed[0];
            }
        });
        assertNotNull("request failed", reply[0]);
        return reply[0];
    }

    interface Request {
        void send(ApiPresenter presenter);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        final String phone = "13911112222";
        // A result code of "0" counts as success in every step of this test.
        assertEquals("0", MapResult.parseResult(call(new Request() {
            public void send(ApiPresenter p) {
                p.getCode(phone, "0");
            }
        })).getResultCode());
        // The SMS code comes from the backend's record of what it sent, so registration can use
        // it.
        final String code = backend.lastCode(phone);
        MapResult registered = MapResult.parseResult(call(new Request() {
            public void send(ApiPresenter p) {
                p.registerRequest("张三", phone, "abc12345", "广东省深圳市南山区", code, "", "10000000");
            }
        }));
        // The server's reason is the assertion message, so a refused registration shows why.
        assertEquals(registered.getResultReason(), "0", registered.getResultCode());

        String data = call(new Request() {
            public void send(ApiPresenter p) {
                p.login(phone, "abc12345", "reg-id");
            }
        });
        assertEquals("0", MapResult.parseResult(data).getResultCode());
        // The same login reply is parsed twice: once for the result code and once as a User.
        User user = JSONObject.parseObject(data, User.class);
        assertEquals(phone, user.getPhone());

        MapResult wrong = MapResult.parseResult(call(new Request() {
            public void send(ApiPresenter p) {
                p.login(phone, "wrong999", "reg-id");
            }
        }));
        // Checks only that the code is not "0" and that a reason is present, not its text.
        assertNotEquals("0", wrong.getResultCode());
        assertNotNull(wrong.getResultReason());
    }
}
