/*
 * Drives the home tab of MainActivity end to end against the ShopServerRule server, under
 * Robolectric. Each test builds a fresh MainActivity and, because loading is asynchronous, polls
 * with waitFor until the screen or adapter reaches the expected state before asserting. The tests
 * cover the plate texts and the goods list with paging and retry, partial home data, the gift
 * coupon dialog, the upgrade dialog and the toFragmentName launch extra. The gift helper at the
 * end finds the coupon dialog among the activity's fragments.
 */
package com.valnodor.ui.home;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.ui.adapter.HomeAdapter;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.widget.MyPtrClassicFrameLayout;
import com.valnodor.widget.VersionUpgradeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * A fresh rule per test gives each test its own server state, so logins, failures and
     * collected coupons never carry over.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void startsOnHomeTabFilledFromTheShop() {
        // setup() runs create, start and resume, so the tab requests its data during this line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a launch extra the activity must open on the home tab.
        assertTrue(ShopServerRule.shownTab(activity) instanceof HomeFragment);
        // Waits for a text that only shows once the home data has arrived, so the check below does
        // not race the request.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("维修必备"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        // All the expected texts must be present at once; containsAll ignores their order and
        // position.
        assertTrue(texts.containsAll(Arrays.asList("充电好物", "贴身守护", "办公游戏", "手机配件", "新品上架：二十瓦快充")));
    }

    @Test
    public void refreshLoadsTheGoodsListAndLoadMoreAppendsThePageAfter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyPtrClassicFrameLayout ptr = activity.findViewById(R.id.mPtrFrameLayout);
        RecyclerView list = activity.findViewById(R.id.fragment_home_recycleviewId);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // With true the refresh runs at once rather than waiting for a pull gesture.
        ptr.autoRefresh(true);
        // Uses >= because the opening load and the refresh can both land before this check.
        waitFor(() -> adapter.getData().size() >= 10);
        // Scrolling to the last row is what triggers load-more.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The first page holds 10 goods and the page after holds 2, so 10 + 2 = 12 is reached only
        // if the next page was appended and the list was not replaced.
        waitFor(() -> adapter.getData().size() == 12);
        // Counting distinct pids proves no row was loaded twice: 12 rows with 12 distinct pids.
        assertEquals(12, adapter.getData().stream().map(g -> g.getPid()).distinct().count());
    }

    @Test
    public void goodsListLoadsOnOpenAndRetriesAFailedPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fragment_home_recycleviewId);
        HomeAdapter adapter = (HomeAdapter) list.getAdapter();
        // Unlike the refresh test, this wait relies only on the load that runs when the tab opens.
        waitFor(() -> adapter.getData().size() == 10);
        // Only the next request to this path fails, so the retry below reaches the real page.
        shop.server.failNext("api/v1/homePage/getGoodsListBySecondPlateId");
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The failed page leaves a retry footer as the last row rather than dropping load-more.
        waitFor(() -> texts(list).contains("加载失败，点击重试"));
        // Clicking the footer row (the last adapter position) must ask for the same page again.
        list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1).performClick();
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals(12, adapter.getData().stream().map(g -> g.getPid()).distinct().count());
    }

    @Test
    public void homeWithFewerThanFourDailyEntriesFillsTheSlotsItHas() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("维修必备"));
        // The home fragment is shown only after the marker text appears, so its first data is
        // already bound.
        HomeFragment home = (HomeFragment) ShopServerRule.shownTab(activity);
        // One entry, so only the first daily slot gets a new title and the other slots must keep
        // the titles they already showed.
        home.loadNewHomeData(new Gson().fromJson("{\"data\":{\"plateSecondList\":[{\"title\":\"今日特价\"}]}}", NewHomeBean.class));
        // A reply with no plateSecondList must leave the slots as they are rather than clear them.
        home.loadNewHomeData(new Gson().fromJson("{\"data\":{}}", NewHomeBean.class));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("今日特价", "贴身守护", "办公游戏", "维修必备")));
    }

    @Test
    public void loggedInUserWithCouponsCollectsThemFromTheGiftDialog() {
        // Logging in before the activity is built lets the home tab fetch coupons for this
        // account.
        shop.logIn("13800000000", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The gift dialog appears only after the coupon request returns.
        waitFor(() -> gift(activity) != null);
        GiftDialog dialog = gift(activity);
        RecyclerView coupons = dialog.getView().findViewById(R.id.mRecyclerView);
        // The logged-in account is offered exactly two coupons.
        assertEquals(2, coupons.getAdapter().getItemCount());
        // The dialog shows the summed value of the offered coupons, here "40".
        assertEquals("40", ((TextView) dialog.getView().findViewById(R.id.total_sum)).getText().toString());
        dialog.getView().findViewById(R.id.mButton).performClick();
        // The dialog closes only after the collect request succeeds.
        waitFor(() -> gift(activity) == null);
        // The list is emptied once the coupons are collected.
        assertEquals(0, coupons.getAdapter().getItemCount());
        // collected: the home page no longer offers them
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the second activity's home data, so a missing dialog means none was offered
        // rather than not yet loaded.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("维修必备"));
        assertEquals(null, gift(again));
    }

    @Test
    public void upgradeDownloadsThePackageAndOpensTheInstaller() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Grants storage permissions up front so the download runs without a runtime permission
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Allowing package installs keeps the install-permission settings screen from being
        // started instead of the installer.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        VersionUpgradeDialog dialog = new VersionUpgradeDialog();
        dialog.show(activity.getSupportFragmentManager(), "upgrade");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Drops activities started during setup, so the next started activity can only be the
        // installer.
        shadowOf(activity).clearNextStartedActivities();
        ShopApi.click(dialog.getDialog().findViewById(R.id.tv_version_upgrade));
        // The download runs in the background, so this polls until an activity is started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is handed to the installer through the app's file provider, not as a raw
        // file path.
        assertEquals("content://com.valnodor.fileprovider/download/valnodor.apk", install.getData().toString());
        // The downloaded file must land in the external cache directory and must not be empty.
        assertTrue(new java.io.File(activity.getExternalCacheDir(), "valnodor.apk").length() > 0);
    }

    @Test
    public void upgradePromptStaysOpenOnBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VersionUpgradeDialog dialog = new VersionUpgradeDialog();
        dialog.show(activity.getSupportFragmentManager(), "upgrade");
        // Runs the show transaction at once so getDialog() is not null below.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Presses back on the dialog itself, as the system would.
        dialog.getDialog().onBackPressed();
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void toFragmentNameTwoOpensTheCartTab() {
        // Index 2 in toFragmentName selects the cart tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("toFragmentName", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(ShopServerRule.shownTab(activity) instanceof com.valnodor.ui.shopingcart.ShopingCartFragment);
        // The third child of the tab bar is the cart button, which must also appear selected, not
        // only have its fragment shown.
        View cartTab = ((android.view.ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(2);
        assertTrue(cartTab.isSelected());
    }

    /**
     * Answers the GiftDialog that is currently showing, or null when there is none or it is
     * hidden.
     */
    private static GiftDialog gift(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A GiftDialog that is still attached after dismissal is skipped, because its dialog
            // no longer shows.
            if (f instanceof GiftDialog && ((GiftDialog) f).getDialog().isShowing()) {
                return (GiftDialog) f;
            }
        }
        return null;
    }
}
