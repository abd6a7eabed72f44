/*
 * Tests the coupons screen, where each of its three tabs lists only its own kind of coupon. The
 * unused-coupons fragment's paging must recover from a failed page and leave nothing behind after
 * a failed refresh. The paging test sets the fragment's size field by reflection before hosting
 * it, so one coupon fills a page.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.ShopApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void unusedUsedAndExpiredTabsEachListTheirCoupons() {
        shop.logIn("13800000000", "123456");
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
        ViewGroup tabs = coupons.findViewById(R.id.activity_my_collect_tabLayout);
        assertEquals(3, tabs.getChildCount());
        assertTrue(texts(tabs).containsAll(java.util.List.of("未使用", "已使用", "已过期")));
        // expected[i] is the coupon that tab i alone should list.
        String[] expected = {"无门槛券", "新人券", "满减券"};
        for (int i = 0; i < 3; i++) {
            ShopApi.click(tabs.getChildAt(i));
            assertTrue(tabs.getChildAt(i).isSelected());
            View page = page(coupons, i);
            String want = expected[i];
            // Waits for the page's own coupon, then asserts the other two are absent.
            waitFor(() -> texts(page).contains(want));
            for (String other : expected) if (!other.equals(want)) assertTrue(!texts(page).contains(other));
        }
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetryAndAFailedRefreshLeavesNoStaleRow() throws Exception {
        shop.logIn("13800000000", "123456");
        // Sent before the fragment exists, so the fragment's first load already sees its result.
        ShopApi.post(shop, "api/v1/newHome/receiveCoupon");
        CouponsDetailFragment unused = CouponsDetailFragment.newInstance("未使用", 0);
        // getDeclaredField throws NoSuchFieldException if the field is renamed, and setAccessible
        // lets the test write it whatever its access. The method declares throws Exception for
        // these reflective calls.
        Field size = CouponsDetailFragment.class.getDeclaredField("size");
        size.setAccessible(true);
        size.setInt(unused, 1); // a page a coupon: the user's three unused coupons take three pages
        ActivityController<FragmentActivity> host = Session.startedHost(unused);
        RecyclerView list = unused.getView().findViewById(R.id.fragment_coupons_detail_recycleviewId);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitFor(() -> rows.size() == 1);
        // Armed before the resume, because the resume is what asks for page two.
        shop.server.failNext("api/v1/user/listMyCoupons");
        host.resume().visible(); // laid out now, the list asks for the next page
        // Does the steps MyOrderActivityTest writes out inline: the retry row sits at position 1,
        // and after tapping it the rows reach all 3.
        Session.retryFailedPage(list, 1, rows, 3);
        shop.server.failNext("api/v1/user/listMyCoupons");
        ((PtrFrameLayout) unused.getView().findViewById(R.id.fragment_coupons_detail_ptrClassicFrameLayoutId)).autoRefresh();
        // A failed refresh must empty the list rather than keep the old coupon row.
        waitFor(() -> texts(list).isEmpty());
    }

    private static View page(CouponsActivity a, int position) {
        // Pages are told apart by their "position" argument, stored as a String; when no fragment
        // matches, the AssertionError below is thrown.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (String.valueOf(position).equals(f.getArguments().getString("position"))) return f.getView();
        throw new AssertionError("no page " + position);
    }
}
