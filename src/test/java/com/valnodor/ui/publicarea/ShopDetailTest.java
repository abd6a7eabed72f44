/*
 * Exercises the goods detail screen against the rule's server. open starts the screen through
 * ShopDetailActivity.onStart, follows the started intent and waits for the title to fill, which
 * marks the goods answer as loaded. The dialog helpers find the spec, share and send-to dialogs by
 * fragment tag and return null once a dialog is gone, so tests can check both opening and closing.
 * Screens.requests lists calls in the order sent, and tests use indexes into it to check which
 * request came first and what it carried.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.home.Screens.follow;
import static com.valnodor.ui.home.Screens.next;
import static com.valnodor.ui.home.Screens.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnebex.photoview.PhotoView;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.utils.PermissionUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs queued main-looper work so the effects of a click, such as toasts, dialogs and started
     * activities, are visible before the next check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShopDetailActivity open(String id) {
        ShopDetailActivity.onStart(app, id);
        ShopDetailActivity detail = follow(ShopDetailActivity.class);
        // An empty title means the goods request has not answered yet.
        waitFor(() -> ((TextView) detail.findViewById(R.id.activity_shop_detail_titalId)).length() > 0);
        return detail;
    }

    /**
     * Every click is followed by idle, so callers never need to drain the looper themselves.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    private static void click(Dialog d, int id) {
        click(d.getWindow().getDecorView(), id);
    }

    /**
     * Idles first so a just-committed fragment transaction has run. Returns null when the fragment
     * is absent, has no dialog, or its dialog is no longer showing.
     */
    private static Dialog dialog(ShopDetailActivity detail, String tag) {
        idle();
        DialogFragment fragment = (DialogFragment) detail.getFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    private static List<String> shown(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /**
     * Clicks the child at index in the spec flow layout. Tests use 0 for the first spec and 1 for
     * the second; clicking a chosen tag again clears it.
     */
    private static void tag(Dialog d, int index) {
        ((ViewGroup) d.findViewById(R.id.dialog_detail_format_flowId)).getChildAt(index).performClick();
        idle();
    }

    /**
     * Favourite state is read from the button's text colour: colorPrimary when collected,
     * 0xFF666666 when not.
     */
    private static int collectColor(ShopDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.activity_shop_detail_collectId)).getCurrentTextColor();
    }

    @Test
    public void detailShowsTheGoodsWithBannerCountAndImages() {
        ShopDetailActivity detail = open("2");
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("1/2", "￥22.49(含税价)", "编织数据线 1米", "耐弯折", "编织数据线 1米，耐弯折。",
                "快递费:￥6.0元(首件价格)", "广东深圳", "正品保证", "七天无理由退换")));
        // The sold count is only checked for presence, since its number is not fixed; with nobody
        // logged in no agent price is shown.
        assertTrue(texts.toString().contains("已售"));
        assertFalse(texts.toString().contains("代理"));
        // Goods 2 has two detail images, matching the 1/2 banner counter.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.image_list)).getChildCount());
        ((ViewPager) detail.findViewById(R.id.activity_shop_detail_viewpagerId)).setCurrentItem(1);
        assertTrue(texts(detail.findViewById(R.id.activity_shop_detail_banner_relaId)).contains("2/2"));

        ScrollView scroll = detail.findViewById(R.id.activity_shop_detail_scrollId);
        // The ScrollView is moved to 300 so the top button has something to undo; idleFor lets the
        // smooth scroll back to 0 finish.
        scroll.scrollTo(0, 300);
        assertEquals(300, scroll.getScrollY());
        click(detail, R.id.activity_shop_detail_imageviewId);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, scroll.getScrollY());
        click(detail, R.id.activity_shop_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aLoggedInUserIsLoadedFirstAndFavouritesSwitch() {
        shop.logIn("13800000000", "123456");
        ShopDetailActivity detail = open("2");
        List<String> sent = requests();
        // With a session, user info is asked for first, and the goods request then carries the
        // account; index 0 and 1 pin that order.
        assertTrue(sent.get(0).contains("api/v1/user/getUserInfo"));
        assertTrue(sent.get(1).contains("api/v1/goods/getGoodsById?pid=2&account=13800000000"));
        int red = detail.getResources().getColor(R.color.colorPrimary);
        assertEquals(red, collectColor(detail));

        click(detail, R.id.activity_shop_detail_collectId);
        // The first click removes the favourite through delCollectBatch, which is the third
        // request sent; the second click adds it back and shows a toast.
        waitFor(() -> collectColor(detail) == 0xFF666666);
        assertTrue(requests().get(2).contains("api/v1/user/delCollectBatch?collectIds="));
        click(detail, R.id.activity_shop_detail_collectId);
        waitFor(() -> collectColor(detail) == red);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // This account gets no agent price, so the field stays INVISIBLE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.activity_shop_detail_agent_priceId).getVisibility());
    }

    @Test
    public void theAgentPriceShowsOnlyToAgents() {
        shop.logIn("13900000000", "123456");
        ShopDetailActivity detail = open("2");
        TextView agent = detail.findViewById(R.id.activity_shop_detail_agent_priceId);
        assertEquals(View.VISIBLE, agent.getVisibility());
        // Only the account logged in here sees the agent price, both on the screen and in the spec
        // dialog.
        assertEquals("(代理含税价￥16.95元)", agent.getText().toString());
        click(detail, R.id.activity_shop_detail_guigeId);
        assertTrue(shown(dialog(detail, "FORMAT")).contains("代理含税价￥16.95"));
    }

    @Test
    public void theSpecDialogChoosesAndClearsTagsAndCountsTheQuantity() {
        ShopDetailActivity detail = open("2");
        click(detail, R.id.activity_shop_detail_guigeId);
        Dialog d = dialog(detail, "FORMAT");
        // The dialog opens with no spec chosen, both tags listed and a quantity of 1.
        assertTrue(shown(d).containsAll(Arrays.asList("￥22.49(含税价)", "未选择规格", "标准款", "豪华款", "1")));
        tag(d, 1);
        // Choosing the second tag switches the price and stock and also writes the spec name to
        // the detail screen's own field.
        assertTrue(shown(d).containsAll(Arrays.asList("￥33.73(含税价)", "库存：20件", "选中规格：豪华款")));
        assertEquals("豪华款", ((TextView) detail.findViewById(R.id.specificationsId)).getText().toString());
        tag(d, 1);
        assertTrue(shown(d).contains("未选择规格"));
        // Buying with no spec chosen is refused with a toast and no request.
        click(d, R.id.dialog_detail_format_imbuyId);
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        // The quantity counts with no spec chosen: two pluses take 1 to 3.
        click(d, R.id.dialog_detail_format_jiaId);
        click(d, R.id.dialog_detail_format_jiaId);
        assertEquals("3", ((TextView) d.findViewById(R.id.dialog_detail_format_numId)).getText().toString());
        // Tapping the number opens a count dialog; its right button writes the typed value, here
        // 7, back to the spec dialog.
        click(d, R.id.dialog_detail_format_numId);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.tv_count)).setText("7");
        click(count, R.id.dialog_app_rightId);
        assertEquals("7", ((TextView) d.findViewById(R.id.dialog_detail_format_numId)).getText().toString());

        // The close button dismisses the spec dialog, so the tag lookup returns null.
        click(d, R.id.dialog_detail_format_chachaId);
        assertNull(dialog(detail, "FORMAT"));
    }

    @Test
    public void theQuantityStopsAtOneAndTheServerRefusesMoreThanTheStockLeavingTheCartAsItWas() {
        shop.logIn("13800000000", "123456");
        ShopDetailActivity detail = open("4");
        click(detail, R.id.activity_shop_detail_guigeId);
        Dialog d = dialog(detail, "FORMAT");
        // At quantity 1 the minus button shows a toast and leaves the number at 1.
        click(d, R.id.dialog_detail_format_jianId);
        assertEquals("数量不能再少了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) d.findViewById(R.id.dialog_detail_format_numId)).getText().toString());

        tag(d, 1);
        click(d, R.id.dialog_detail_format_numId);
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.tv_count)).setText("21");
        click(count, R.id.dialog_app_rightId);
        click(d, R.id.dialog_detail_format_joinshopcartId);
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().get(2).contains("api/v1/cart/addCart?goodsId=4&specificationId=402&num=21"));
        // The server, not the screen, is asked, so the check covers what was stored.
        assertEquals(2, ShopApi.post(shop, "api/v1/cart/listMyCart", "page", "1", "size", "10").getAsJsonArray("data").size());
    }

    @Test
    public void addToCartAndBuyNowFromTheSpecDialog() {
        shop.logIn("13800000000", "123456");
        ShopDetailActivity detail = open("4");
        // With a session, the buy button opens the spec dialog instead of ordering at once.
        click(detail, R.id.activity_shop_detail_imbuyId);
        Dialog d = dialog(detail, "FORMAT");
        // The first tag is spec 401, and one plus makes the quantity 2, as the addCart request
        // shows.
        tag(d, 0);
        click(d, R.id.dialog_detail_format_jiaId);
        click(d, R.id.dialog_detail_format_joinshopcartId);
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requests().get(2).contains("api/v1/cart/addCart?goodsId=4&specificationId=401&num=2"));

        // Buy now starts ConfirmMenuNewActivity with the chosen lines and closes the spec dialog.
        click(d, R.id.dialog_detail_format_imbuyId);
        ConfirmMenuHandleBean order = (ConfirmMenuHandleBean) next(ConfirmMenuNewActivity.class).getSerializableExtra("data");
        ConfirmMenuHandleBean.GoodsBean goods = order.getGoodsBeans().get(0);
        assertEquals(401, goods.getSpecificationId());
        assertEquals(2, goods.getNum());
        assertEquals("标准款", goods.getSpecificationName());
        // stripTrailingZeros keeps the scale out of the match; 56.5 is two units at 28.25 each.
        assertEquals("56.5", order.getAllTotalPriceWithTax().stripTrailingZeros().toPlainString());
        assertNull(dialog(detail, "FORMAT"));
    }

    @Test
    public void aSoldOutSpecCannotBeBoughtAndGoesToCustomerService() {
        shop.logIn("13800000000", "123456");
        // The permissions from PermissionUtils are granted up front, since the test expects
        // KeFuActivity to start without a prompt.
        shadowOf(app).grantPermissions(PermissionUtils.getHuanXinPermissions().toArray(new String[0]));
        ShopDetailActivity detail = open("3");
        click(detail, R.id.activity_shop_detail_guigeId);
        Dialog d = dialog(detail, "FORMAT");
        tag(d, 1);
        assertTrue(shown(d).contains("库存：0件"));
        // A spec with zero stock empties the buy button's label, and clicking it leads to customer
        // service instead of buying.
        assertEquals("", ((TextView) d.findViewById(R.id.dialog_detail_format_imbuyId)).getText().toString());
        click(d, R.id.dialog_detail_format_imbuyId);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(KeFuActivity.class);
    }

    @Test
    public void pullingTheSpecListSwapsTheTopLayoutAndTheImageOpensTheViewer() {
        ShopDetailActivity detail = open("1");
        click(detail, R.id.activity_shop_detail_guigeId);
        Dialog d = dialog(detail, "FORMAT");
        View image = d.findViewById(R.id.dialog_detail_format_iamgeviewId);
        View scroll = d.findViewById(R.id.dialog_detail_format_scrollviewId);
        // Dragging the spec list down by 400 makes the top image MATCH_CONSTRAINT; dragging back
        // up gives it a positive width again.
        drag(scroll, 400);
        assertEquals(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, image.getLayoutParams().width);
        drag(scroll, -400);
        assertTrue(image.getLayoutParams().width > 0);

        // With the second tag chosen, the image opens the viewer on page 2 of 2, captioned with
        // that spec's name.
        tag(d, 1);
        image.performClick();
        ShopDetailImageActivity viewer = follow(ShopDetailImageActivity.class);
        List<String> texts = texts(viewer.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("2/2", "型号：豪华款")));
        ((ViewPager) viewer.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(texts(viewer.getWindow().getDecorView()).containsAll(Arrays.asList("1/2", "型号：标准款")));
        // The pager's first child is taken as page 0 after setCurrentItem(0).
        PhotoView photo = (PhotoView) ((ViewPager) viewer.findViewById(R.id.viewpager)).getChildAt(0);
        float before = photo.getScale();
        // A double tap zooms the PhotoView, so its scale must grow.
        tapTwice(photo);
        assertTrue(photo.getScale() > before);
    }

    /**
     * Sends DOWN at (50, 300), ten MOVE steps 10 ms apart that each add a tenth of dy, then UP at
     * 120 ms; for dy 400, y runs 340, 380 and so on up to 700.
     */
    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = 50, y = 300;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * Two taps of 10 ms each, starting 100 ms apart at the same point, so the view reads them as
     * one double tap.
     */
    private static void tapTwice(View v) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_DOWN, 40, 40, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100 + 10, MotionEvent.ACTION_UP, 40, 40, 0));
        }
    }

    @Test
    public void shareAndSendToAnswerThatWeChatIsMissing() {
        ShopDetailActivity detail = open("1");
        click(detail, R.id.shop_detail_shareId);
        Dialog share = dialog(detail, "SHARE");
        click(share, R.id.dialog_share_wechatId);
        // No WeChat package is installed in this test, so the share button answers with a toast
        // instead of sharing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.activity_shop_detail_sendto_llId);
        Dialog sendTo = dialog(detail, "SENDTO");
        // The send-to dialog's cancel button closes it, and the tag lookup then returns null.
        click(sendTo, R.id.dialog_share_cancelId);
        assertNull(dialog(detail, "SENDTO"));
    }

    @Test
    public void theCartButtonOpensTheSpecDialogAndTheCartTab() {
        shop.logIn("13800000000", "123456");
        ShopDetailActivity detail = open("1");
        click(detail, R.id.activity_shop_detail_shopingcartId);
        // For a logged-in user, one cart click both shows the spec dialog and starts MainActivity
        // with toFragmentName set to 2.
        assertTrue(dialog(detail, "FORMAT") != null);
        assertEquals(2, next(MainActivity.class).getIntExtra("toFragmentName", 0));
    }

    @Test
    public void aLoggedOutUserPressingCartBuyOrCollectGoesToLogin() {
        ShopDetailActivity detail = open("1");
        // Each of the three buttons sends a logged-out user to LoginActivity; next consumes each
        // start, so the following check sees only its own.
        for (int id : new int[]{R.id.activity_shop_detail_shopingcartId, R.id.activity_shop_detail_imbuyId, R.id.activity_shop_detail_collectId}) {
            click(detail, id);
            next(LoginActivity.class);
        }
        assertNull(dialog(detail, "FORMAT"));
    }
}
