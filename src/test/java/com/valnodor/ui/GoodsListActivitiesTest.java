/*
 * Drives two goods-list screens through the same scenario against the test shop server. Each test
 * starts its screen through the screen's own launcher. pagesRefreshesAndOpens then builds the
 * queued intent into a live activity and walks it through the first page, load-more, a refresh and
 * a tap. Both screens share one list id, one refresh frame id and a BaseQuickAdapter, so data
 * reads the rows straight from the adapter and the helper needs only the class and the expected
 * first and last titles.
 */
package com.valnodor.ui;

import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.ui.publicarea.ShopDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class GoodsListActivitiesTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @SuppressWarnings("unchecked")
    private static List<GoodsListByTypeIdBean.DataBean> data(RecyclerView list) {
        // Reads the adapter's current backing list; the helper compares these references to tell a
        // refresh from a load-more.
        return ((BaseQuickAdapter<GoodsListByTypeIdBean.DataBean, ?>) list.getAdapter()).getData();
    }

    /** First page of ten, load-more appends the last two, a refresh goes back to the first page, a tap opens the goods. */
    private static void pagesRefreshesAndOpens(Class<? extends Activity> screen, String first, String last) {
        // Built from the intent the launcher just queued, so the extras the launcher sets reach
        // the screen.
        Activity activity = Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> data(list).size() == 10);
        assertEquals(first, data(list).get(0).getTitle());
        // Scrolling to the last row lets the adapter ask for the next page; the two extra rows
        // take the count from 10 to 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> data(list).size() == 12);
        assertEquals(last, data(list).get(11).getTitle());
        List<GoodsListByTypeIdBean.DataBean> appended = data(list);
        list.scrollToPosition(0);
        PullToRefresh.pull(activity.findViewById(R.id.ptr_frame));
        // A refresh installs a new list, so a changed reference means it landed; the view-holder
        // check waits for layout before the tap below.
        waitFor(() -> data(list) != appended && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(10, data(list).size());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The goods screen receives the tapped row's pid, turned into a string, as the id extra.
        assertEquals(String.valueOf(data(list).get(0).getPid()), detail.getStringExtra("id"));
    }

    @Test
    public void monthlySpecialsListTheBestSellersFirst() {
        EveryMonthSpecialListActivity.Launcher.start(RuntimeEnvironment.getApplication());
        pagesRefreshesAndOpens(EveryMonthSpecialListActivity.class, "钢化膜两片装", "游戏耳机");
    }

    @Test
    public void newArrivalsListTheNewestFirst() {
        RecentSkuListActivity.Companion.start(RuntimeEnvironment.getApplication());
        pagesRefreshesAndOpens(RecentSkuListActivity.class, "万用表", "快充充电器 20W");
    }
}
