/*
 * Tests the favourites grid, which has two columns and opens ShopDetailActivity when a title is
 * tapped. The more button toggles a delete mode in which a cross removes the item from the list at
 * once and from the server. The paging test adds ten goods to the seeded two, so the first page
 * holds ten rows and the second the last two.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.my.CollectBean;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.ui.publicarea.ShopDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void gridOpensGoodsAndDeleteModeRemovesTheCrossedOnes() {
        shop.logIn("13800000000", "123456");
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView grid = mine.findViewById(R.id.activity_my_recycleviewId);
        // Waiting for position 1 means both seeded items are laid out.
        waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertTrue(texts(grid).containsAll(java.util.List.of("编织数据线 1米", "精密螺丝刀套装", "￥19.9")));
        // touch goes through the grid's touch handling, as a finger would, rather than calling
        // performClick on the view.
        ShopApi.touch(grid, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_collection_layout_titleId));
        assertEquals(ShopDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        View more = mine.findViewById(R.id.tv_more);
        ShopApi.click(more);
        // In delete mode the more button's label changes.
        assertTrue(texts(mine.getWindow().getDecorView()).contains("完成"));
        waitFor(() -> true);
        ShopApi.touch(grid, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_collection_layout_chachaId));
        // The crossed item leaves the adapter data at once.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
        ShopApi.click(more);
        // Tapping more again ends delete mode, which restores the label.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("删除"));
        String left = ShopApi.post(shop, "api/v1/user/listCollect", "page", "1", "size", "10").toString();
        assertTrue(left.contains("精密螺丝刀套装") && !left.contains("编织数据线"));
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetryAndAnEmptyRefreshDropsTheOldRows() {
        shop.logIn("13800000000", "123456");
        for (int goods : new int[]{1, 3, 4, 5, 6, 7, 9, 10, 11, 12}) ShopApi.post(shop, "api/v1/user/addCollect", "goodsId", "" + goods);
        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView grid = mine.findViewById(R.id.activity_my_recycleviewId);
        // rows is the adapter's own list, so the waits below see its later changes.
        List<CollectBean.DataBean> rows = ((BaseQuickAdapter<CollectBean.DataBean, ?>) grid.getAdapter()).getData();
        waitFor(() -> rows.size() == 10);
        shop.server.failNext("api/v1/user/listCollect");
        // Position 10 is just past the ten loaded rows, which asks for the failing page two.
        // retryFailedPage then taps the retry row there and expects 12 rows.
        grid.scrollToPosition(10);
        Session.retryFailedPage(grid, 10, rows, 12);
        // Deletes every loaded favourite on the server, using each row's pid.
        ShopApi.post(shop, "api/v1/user/delCollectBatch", "isDel", "1",
                "collectIds", rows.stream().map(r -> "" + r.getPid()).collect(Collectors.joining(",")));
        ((PtrFrameLayout) mine.findViewById(R.id.activity_my_ptrClassicFrameLayoutId)).autoRefresh();
        // A refresh answered with nothing must drop all the old rows.
        waitFor(() -> rows.isEmpty());
    }
}
