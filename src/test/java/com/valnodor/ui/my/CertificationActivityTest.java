/*
 * Checks real-name certification in Robolectric against the shop server that ShopServerRule
 * provides. One test certifies from the profile and then finds the masked name and ID and a locked
 * certify entry. The other feeds the form inputs it must reject, either locally or by the server's
 * answer.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.my.Session.profile;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String text(PersonActivity person, int id) {
        return ((TextView) person.findViewById(id)).getText().toString();
    }

    @Test
    public void certifiesThenTheProfileShowsTheMaskedNameAndId() {
        shop.logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonActivity person = profile(main);
        // Waits until the profile shows the uncertified state, so the tap below acts on loaded
        // data.
        waitFor(() -> text(person, R.id.activity_person_re_realNameId).equals("去实名"));
        click(person.findViewById(R.id.activity_person_re_renzhengId));
        // Built from the Intent that started(...) returns for the profile's launch, so the form
        // gets whatever extras the profile put there.
        CertificationActivity check = Robolectric.buildActivity(CertificationActivity.class, started(person, CertificationActivity.class)).setup().get();
        type(check, R.id.activity_certification_xingming_editextId, "张三丰");
        type(check, R.id.activity_certification_shenfenzheng_edId, "11010119900307123X");
        click(check.findViewById(R.id.activity_certification_queding_imageviewId));
        waitFor(check::isFinishing);

        PersonActivity again = profile(main);
        // The three-character name keeps only its first character, followed by two stars.
        waitFor(() -> text(again, R.id.activity_person_re_realNameId).equals("张**"));
        // The 18-character ID keeps its first six and last four characters around six stars, so
        // the shown value is 16 characters long.
        assertEquals("110101******123X", text(again, R.id.activity_person_re_idcardId));
        assertFalse(again.findViewById(R.id.activity_person_re_renzhengId).isClickable());
    }

    @Test
    public void checksNameAndIdAndShowsTheShopsRefusal() {
        shop.logIn("13800000000", "123456");
        CertificationActivity check = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        // Each case leaves one thing wrong (an empty name, an empty ID, a 15-character ID) and
        // names the toast it must produce.
        String[][] cases = {{"", "110101199003071234", "真实姓名不能为空"}, {"张三", "", "身份证不能为空"}, {"张三", "110101199003071", "请输入16位以上身份证"}};
        for (String[] c : cases) {
            type(check, R.id.activity_certification_xingming_editextId, c[0]);
            type(check, R.id.activity_certification_shenfenzheng_edId, c[1]);
            click(check.findViewById(R.id.activity_certification_queding_imageviewId));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rejections so far logged anything under the RetrofitConfig tag.
        assertEquals(0, ShadowLog.getLogsForTag("RetrofitConfig").size());
        // The name keeps the last case's value, and a 16-character ID passes the local checks. The
        // refusal therefore comes from the server and arrives later, hence waitFor.
        type(check, R.id.activity_certification_shenfenzheng_edId, "1101011990030712");
        click(check.findViewById(R.id.activity_certification_queding_imageviewId));
        waitFor(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
    }
}
