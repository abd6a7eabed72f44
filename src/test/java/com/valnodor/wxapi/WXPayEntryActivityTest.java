/*
 * Drives WXPayEntryActivity as the WeChat SDK would: a set-up activity gets a PayResp with a
 * chosen errCode through onResp. errCode 0, the SDK's success code, must start PaySuccessActivity
 * and finish the activity. errCode -2, the SDK's user-cancel code, must show the "支付失败" toast,
 * start nothing and still finish.
 */
package com.valnodor.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valnodor.ui.publicarea.PaySuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private static WXPayEntryActivity answer(int errCode) {
        // setup() runs the activity through create, start and resume, so onResp acts on a live
        // activity as it would after a real payment.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void paidAnswerOpensSuccessOtherwiseFailureToast() {
        WXPayEntryActivity ok = answer(0);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ok.isFinishing());
        WXPayEntryActivity cancelled = answer(-2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A null next started activity means the cancelled answer launched no screen; the toast is
        // its only visible effect.
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());
    }
}
