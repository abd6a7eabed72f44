/*
 * Runs BaseTask against test answers and checks what reaches a screen's ResponseListener and the
 * saved log-in. The run helper builds a task for one observable and binds it to a View that never
 * ends. It stores whichever callback fires in result, sets answered and waits until answered is
 * true. The tests feed it parsed JSON answers, a transport error, or real getUserInfo calls made
 * before and after shop.logIn.
 */
package com.valnodor.utils;

import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.valnodor.MyApp;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.BaseBean;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BaseContract;
import com.valnodor.ui.inter.ResponseListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** The request task every screen's calls go through, and the token the requests carry. */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Slot 0 holds the onSuccess value and slot 1 the onFail throwable. Neither slot is cleared
     * between runs in one test, so an assertion reads the last value written to that slot. JUnit
     * makes a fresh instance for each test method.
     */
    private final Object[] result = new Object[2];
    /**
     * Set by either callback. run waits until it is true, so a test must reset it to false before
     * a second run; otherwise waitFor passes at once on the earlier answer.
     */
    private boolean answered;

    private <T> void run(Observable<BaseBean<T>> observable) {
        new BaseTask.Builder<T>(MyApp.getContext()).observable(observable).build().handleResponse(new View(), new ResponseListener<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
                answered = true;
            }

            @Override
            public void onFail(Throwable e) {
                result[1] = e;
                answered = true;
            }
        });
        // run returns only after a callback has fired, so the assertions after it see the stored
        // result.
        waitFor(() -> answered);
    }

    /**
     * Gson is given the raw BaseBean.class, so T is lost and the cast is unchecked. The answers
     * here carry no data field, so only code, message and success decide the outcome.
     */
    private static <T> Observable<BaseBean<T>> answer(String json) {
        return Observable.just(new Gson().<BaseBean<T>>fromJson(json, BaseBean.class));
    }

    @Test
    public void notLoggedInAnswerClearsTheSavedLogIn() {
        shop.logIn("13800000000", "123456");
        // Code 700 must reach onFail with the server message as the throwable's message, and it
        // must also drop the log-in that shop.logIn saved.
        run(answer("{\"code\":\"700\",\"message\":\"未登录\",\"success\":false}"));
        assertEquals("未登录", ((Throwable) result[1]).getMessage());
        assertFalse(UserAccountManage.isLogin(MyApp.getContext()));
    }

    @Test
    public void successWithoutDataStillSucceedsAndFailureWithoutDataFails() {
        // A success answer with no data must still call onSuccess, with a null value, rather than
        // treat the missing data as an error.
        run(answer("{\"code\":\"200\",\"message\":\"ok\",\"success\":true}"));
        assertTrue(answered);
        assertNull(result[0]);
        assertNull(result[1]);
        // Reset so that the next run waits for its own answer instead of returning on this one.
        answered = false;
        run(answer("{\"code\":\"500\",\"message\":\"库存不足\",\"success\":false}"));
        assertEquals("库存不足", ((Throwable) result[1]).getMessage());
        answered = false;
        // A transport error passes through to onFail with its own message and is not replaced by a
        // generic one.
        run(Observable.error(new java.io.IOException("no network")));
        assertEquals("no network", ((Throwable) result[1]).getMessage());
    }

    @Test
    public void savedTokenIsSentWithEveryRequest() {
        // The service comes from the app's shared Retrofit builder, so whatever that builder adds
        // to each request applies here. Only the base URL is set in this test.
        MyService service = HttpUtils.getRetrofitBuilder().baseUrl("http://203.0.113.10:8080/").build().create(MyService.class);
        run(service.getUserInfo());
        // No log-in is saved yet, so the call yields no user data.
        assertNull(result[0]);
        shop.logIn("13800000000", "123456");
        answered = false;
        run(service.getUserInfo());
        // The service was built before logging in, yet now returns the logged-in phone. The token
        // must therefore be read for each request, not fixed when the service was made.
        assertEquals("13800000000", ((UserInfoBean.DataBean) result[0]).getPhone());
    }

    /** A screen that is never destroyed. */
    private static class View implements BaseContract.BaseView {
        /**
         * The subject never emits, so RxLifecycle.bind never ends the request stream, and every
         * answer reaches the listener.
         */
        private final PublishSubject<Object> lifecycle = PublishSubject.create();

        /**
         * The loading and state callbacks do nothing, so the tests observe only the
         * ResponseListener results.
         */
        @Override public void showLoading() { }
        @Override public void showNoNet() { }
        @Override public void showFaild() { }
        @Override public void showSuccess() { }
        @Override public void onRetry() { }

        @Override
        public <T> LifecycleTransformer<T> bindToLife() {
            return RxLifecycle.bind(lifecycle);
        }
    }
}
