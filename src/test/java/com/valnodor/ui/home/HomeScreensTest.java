/*
 * Covers the home screen's entry points against the test shop server: search, the daily slot list,
 * news, category tabs, sorting and the goods list. It also checks how each paged list handles
 * load-more, a failed page and a failed refresh. home opens the main screen and waits for its
 * content text, and matching filters the request log by a fragment such as page=2, so tests can
 * count how often a page or sort was asked for. Each screen is reached by tapping in the one
 * before or through its static start method, then followed from the intent that started it. The
 * two private helpers at the end share the failure checks among the list screens.
 */
package com.valnodor.ui.home;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.home.Screens.follow;
import static com.valnodor.ui.home.Screens.next;
import static com.valnodor.ui.home.Screens.requests;
import static com.valnodor.ui.home.Screens.scrolledToEnd;
import static com.valnodor.ui.home.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.WebViewActivity;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.HeadNavigationBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once the home text is shown, so the sections are populated before callers
        // tap into them.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("维修必备"));
        return main;
    }

    private static List<String> matching(String part) {
        return requests().stream().filter(r -> r.contains(part)).collect(Collectors.toList());
    }

    @Test
    public void searchFromHomeBarListsMatchesAndOpensGoods() {
        home().findViewById(R.id.activity_home_searchId).performClick();
        HomeSearchActivity search = follow(HomeSearchActivity.class);
        EditText edit = search.findViewById(R.id.activity_home_search_edittextId);
        RecyclerView rv = search.findViewById(R.id.recycleviewId);
        edit.setText("套装");
        // The keyboard's search action runs the search; the same search also runs from the text
        // button below.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(rv).contains("没有更多数据"));
        // Two matches make a short page, so the end footer follows them directly.
        assertEquals(Arrays.asList("撬棒吸盘套装", "精密螺丝刀套装", "没有更多数据"), texts(rv));
        tapRow(rv, 1);
        // Row 1 is the second match, whose goods id is 8.
        assertEquals("8", next(ShopDetailActivity.class).getStringExtra("id"));

        edit.setText("没有这件");
        search.findViewById(R.id.activity_home_search_textviewId).performClick();
        waitFor(() -> texts(rv).contains("暂无数据"));
        // A keyword with no matches leaves only the empty-state row.
        assertEquals(Arrays.asList("暂无数据"), texts(rv));
    }

    @Test
    public void emptyKeywordShowsThePromptAndSendsNothing() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search.findViewById(R.id.activity_home_search_textviewId).performClick();
        // Idling the main looper runs anything the click posted, so the toast is in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入需要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        // With an empty keyword, no request reaches the server at all.
        assertTrue(requests().isEmpty());
    }

    @Test
    public void dailySlotListsItsGoodsWithAgentPricesOnlyForAgents() {
        home().findViewById(R.id.activity_home_evtujian_fourId).performClick();
        Intent intent = next(EveryRecommandShopListActivity.class);
        EveryRecommandShopListActivity list = Robolectric.buildActivity(EveryRecommandShopListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_every_recommand_recycleViewId);
        // Four adapter items mark the first load as done.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(texts(rv).containsAll(Arrays.asList("恒温电烙铁", "￥145.77(含税价)", "撬棒吸盘套装", "￥35.0", "精密螺丝刀套装")));
        // Without the agent flag, no agent price label appears in any row.
        assertFalse(texts(rv).toString().contains("代理"));
        assertTrue(scrolledToEnd(rv).contains("没有更多了"));
        // A single request for plate 4 shows the short first page ended paging without asking for
        // more.
        assertEquals(1, matching("secondePlateId=4").size());
        rv.scrollToPosition(0);
        // Scrolling back and idling lays row 1 out again so it can be tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(rv, 1);
        assertEquals("9", next(ShopDetailActivity.class).getStringExtra("id"));

        // The agent flag takes effect on a freshly built screen from the same intent, which then
        // shows agent prices.
        SharedPreferencesUtil.saveData(list, "isAgent", true);
        EveryRecommandShopListActivity agentList = Robolectric.buildActivity(EveryRecommandShopListActivity.class, intent).setup().get();
        RecyclerView agentRv = agentList.findViewById(R.id.activity_every_recommand_recycleViewId);
        waitFor(() -> agentRv.getAdapter().getItemCount() == 4);
        assertTrue(texts(agentRv).containsAll(Arrays.asList("￥111.87(代理含税价)", "(代理价￥28.0)")));
    }

    @Test
    public void newsListFromHomeOpensTheArticleLink() {
        home().findViewById(R.id.activity_home_banner_moreId).performClick();
        NewsflashActivity news = follow(NewsflashActivity.class);
        RecyclerView rv = news.findViewById(R.id.activity_newsflash_recycleViewId);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(scrolledToEnd(rv).contains("没有更多了"));
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv).containsAll(Arrays.asList("新品上架：二十瓦快充", "维修工具专场", "配送时效说明", "商城快讯")));
        tapRow(rv, 1);
        Intent web = next(WebViewActivity.class);
        // The article row opens the generic web screen with its link and title, not the news
        // detail screen.
        assertEquals(shop.server.baseUrl() + "news/2", web.getStringExtra("url"));
        assertEquals("维修工具专场", web.getStringExtra("title"));
    }

    @Test
    public void newsDetailShowsTheArticle() {
        NewsflashDetailActivity.start(RuntimeEnvironment.getApplication(), "2");
        NewsflashDetailActivity detail = follow(NewsflashDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("维修工具专场"));
        List<String> texts = texts(detail.getWindow().getDecorView());
        // Index 1 holds the date and index 2 the body, which is trimmed before comparing.
        assertEquals("精密工具限时九折。", texts.get(2).trim());
        assertTrue(texts.get(1).startsWith("2024-01-0"));
    }

    @Test
    public void categoryCellOpensOnePagePerUseTypeAndTheTagPopupSwitchesPage() {
        MainActivity main = home();
        GridView grid = main.findViewById(R.id.activity_home_banner_gridlayoutId);
        // Tapping the first category cell opens a tab screen with one page per use type.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        HomeTabActivity tab = follow(HomeTabActivity.class);
        View root = tab.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("快充充电器 20W"));
        assertTrue(texts(tab.findViewById(R.id.SlidingTabLayout)).containsAll(Arrays.asList("充电", "保护")));
        assertTrue(texts(root).containsAll(Arrays.asList("手机配件", "编织数据线 1米")));

        tab.findViewById(R.id.iv_edit).performClick();
        PopupWindow tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tags.isShowing());
        ViewGroup flow = tags.getContentView().findViewById(R.id.home_title_dialog_mXCFlowLayoutId);
        // The popup lists one tag per page; tapping the second selects page 1 and closes the
        // popup.
        assertEquals(2, flow.getChildCount());
        flow.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((CustomViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
        assertFalse(tags.isShowing());
    }

    @Test
    public void theChosenSortReachesTheRequestAndReordersThePages() {
        HomeTabActivity.start(RuntimeEnvironment.getApplication(), 0, "手机配件", "1");
        HomeTabActivity tab = follow(HomeTabActivity.class);
        waitFor(() -> texts(tab.getWindow().getDecorView()).contains("编织数据线 1米"));
        RecyclerView page = tab.findViewById(R.id.fragment_detail_recycleViewId);
        // Before sorting, the braided cable is the first row.
        assertEquals("编织数据线 1米", texts(page).get(0));

        ((HeadNavigationBar) tab.findViewById(R.id.activity_home_tab_headbarId)).getTvMore().performClick();
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.tv_sale_sort).performClick();
        // Choosing sale order sends two requests with orderBySaleNum=1, and the first asks for
        // page 1, so sorting reloads from the start.
        waitFor(() -> matching("orderBySaleNum=1").size() == 2);
        // Sale order puts the 20 W charger first.
        waitFor(() -> texts(page).get(0).equals("快充充电器 20W"));
        assertTrue(matching("orderBySaleNum=1").get(0).contains("page=1"));
    }

    @Test
    public void goodsListStartedForASearchListsAndOpensGoods() {
        // Started for a search on the keyword given here; the first hit is the phone case with id
        // 3.
        ShopListActivity.onStart(RuntimeEnvironment.getApplication(), "search", "手机", 0);
        ShopListActivity list = follow(ShopListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_shop_list_recycleViewId);
        waitFor(() -> texts(rv).contains("没有更多了"));
        assertEquals("透明手机壳", texts(rv).get(0));
        tapRow(rv, 0);
        assertEquals("3", next(ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void loadMoreAsksForTheNextPageUntilAShortPageEndsIt() {
        // A search intent with no keyword.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("flag", "search");
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_shop_list_recycleViewId);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        waitFor(() -> scrolledToEnd(rv).contains("没有更多了"));
        // Page 2 came back short, so its rows were appended and the end footer shown.
        assertTrue(rv.getAdapter().getItemCount() > 11);
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        scrolledToEnd(rv);
        // Scrolling to the end again after the end footer sends no repeat of page 2 and never asks
        // for page 3.
        assertEquals(1, matching("page=2").size());
        assertTrue(matching("page=3").isEmpty());
    }

    /** A failed load-more is retried from the footer with the same page; a failed refresh shows no stale rows. */
    private static void retriesTheFailedPageAndEmptiesOnRefresh(ShopServerRule shop, String path, RecyclerView rv, PtrFrameLayout ptr) {
        // The failure is armed after the first page has loaded, so it hits the page-2 request
        // triggered by scrolling.
        shop.server.failNext(path);
        waitFor(() -> scrolledToEnd(rv).contains("加载失败，点击重试"));
        // The last adapter position is the failure footer; tapping it retries.
        rv.getLayoutManager().findViewByPosition(rv.getAdapter().getItemCount() - 1).performClick();
        waitFor(() -> scrolledToEnd(rv).contains("没有更多了"));
        // Page 2 is asked for twice, once for the failed attempt and once for the retry, so the
        // retry used the same page number.
        assertEquals(2, matching("page=2").size());
        emptiesOnAFailedRefresh(shop, path, rv, ptr);
    }

    /** A failed refresh ends with no stale rows. */
    private static void emptiesOnAFailedRefresh(ShopServerRule shop, String path, RecyclerView rv, PtrFrameLayout ptr) {
        shop.server.failNext(path);
        // A real header refresh is used here, and the wait needs the frame to have left its
        // refreshing state as well as the rows to be gone.
        ptr.autoRefresh(true);
        waitFor(() -> !ptr.isRefreshing() && texts(rv).isEmpty());
    }

    @Test
    public void dailyListRetriesAFailedPageAndEmptiesOnAFailedRefresh() {
        EveryRecommandShopListActivity.onStart(RuntimeEnvironment.getApplication(), 5);
        EveryRecommandShopListActivity list = follow(EveryRecommandShopListActivity.class);
        RecyclerView rv = list.findViewById(R.id.activity_every_recommand_recycleViewId);
        // Eleven items mean the first page has loaded before the failure is armed.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        retriesTheFailedPageAndEmptiesOnRefresh(shop, "api/v1/homePage/getGoodsListBySecondPlateId", rv,
                list.findViewById(R.id.activity_every_recommand_PtrClassicFrameLayoutId));
    }

    @Test
    public void goodsListRetriesAFailedPageAndEmptiesOnAFailedRefresh() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class).putExtra("flag", "search");
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_shop_list_recycleViewId);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        retriesTheFailedPageAndEmptiesOnRefresh(shop, "api/v1/goods/search", rv,
                list.findViewById(R.id.activity_shop_list_PtrClassicFrameLayoutId));
    }

    @Test
    public void newsListEndsAFailedRefreshWithoutStaleRows() {
        NewsflashActivity.onStart(RuntimeEnvironment.getApplication());
        NewsflashActivity news = follow(NewsflashActivity.class);
        RecyclerView newsRv = news.findViewById(R.id.activity_newsflash_recycleViewId);
        waitFor(() -> newsRv.getAdapter().getItemCount() == 4);
        // The news list is only checked for the failed refresh.
        emptiesOnAFailedRefresh(shop, "api/v1/news/listNews", newsRv, news.findViewById(R.id.activity_newsflash_ptrId));
    }

    @Test
    public void categoryPageEndsAFailedRefreshWithoutStaleRows() {
        HomeTabActivity.start(RuntimeEnvironment.getApplication(), 0, "手机配件", "1");
        HomeTabActivity tab = follow(HomeTabActivity.class);
        waitFor(() -> texts(tab.getWindow().getDecorView()).contains("编织数据线 1米"));
        // Waiting on the text first ensures the page has rows for the failed refresh to clear.
        RecyclerView page = tab.findViewById(R.id.fragment_detail_recycleViewId);
        emptiesOnAFailedRefresh(shop, "api/v1/goods/getGoodsListByGoodsTypeAndUsetype", page,
                tab.findViewById(R.id.fragment_detail_PtrClassicFrameLayoutId));
    }
}
