/*
 * Smoke-tests navigation: each listed MGo helper must open its screen under Robolectric through
 * AppTestCase.open, with an account logged in first. Fragment pages are judged by the class of the
 * fragment placed in R.id.fragmentContent of the hosting ContentActivity. Stand-alone activities
 * are judged by the class of the activity that opens. Both tables are LinkedHashMaps, so screens
 * open in the listed order, and each key doubles as the failure message.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.minovel.sidcarddemo.EtopIdcardScanActivity;
import com.minovel.utils.IdCardInfoConfig;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.ShowPhotoActivity;
import com.zalsalix.flcs.customer.app.activity.SignatureActivity;
import com.zalsalix.flcs.customer.app.activity.WebActivityNoBackActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewMapActivity;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.bean.SecurityInfo;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Every activity, and every page that a MGo helper opens, opens with its layout and resources. */
public class ScreensTest extends AppTestCase {

    @Test
    public void everyScreenOpens() {
        // Runs with a logged-in account. Each loggedIn call in these test files uses its own phone
        // number.
        loggedIn("13800000100");
        // Only a name on the guarantor and a sex on the card are set before these objects are
        // handed to the pages that take them.
        SecurityInfo guarantor = new SecurityInfo();
        guarantor.setName("张三");
        CardedInfo card = new CardedInfo();
        card.setSex("男");
        // Keys are the expected fragment simple names, not labels.
        Map<String, Consumer<Activity>> pages = new LinkedHashMap<>();
        pages.put("LoginFragment", MGo::goLogin);
        pages.put("PwdLoginFragment", MGo::goPwdLogin);
        pages.put("SettingFragment", MGo::goSetting);
        pages.put("RegisterFragment", a -> MGo.goRegister(a, 1, "wx", 1));
        pages.put("EditPwdFragment", MGo::goEditPwd);
        pages.put("ForgetPwdFragment", MGo::goForgetPwd);
        pages.put("EditUserFragment", MGo::goEditUser);
        pages.put("AccountFragment", MGo::goAccount);
        pages.put("MyMessageFragment", MGo::goMessageList);
        pages.put("AboutFragment", MGo::goAbout);
        pages.put("PofileFragment", MGo::goSettingProfile);
        // The key repeats the fragment class name as it is spelled.
        pages.put("CreditSuccessFragemnt", MGo::goCreditSuccess);
        pages.put("SupplyFragment", a -> MGo.goSupply(a, "T1", "1"));
        pages.put("SupplyJobFragment", a -> MGo.goSupplyJob(a, "T1", "1", 0));
        pages.put("SupplyContactsFragment", a -> MGo.goSupplyContacts(a, "T1", "1", 1, 0));
        pages.put("SupplyMarriage02Fragment", a -> MGo.goSupplyMarriage(a, "T1", "1", 0));
        pages.put("SupplyMarriage01Fragment", a -> MGo.goSupplyMarriage01(a, "T1", "1", 0));
        pages.put("SupplyHouse01Fragment", a -> MGo.goSupplyHouse01(a, "1", 0));
        pages.put("CreditNewPlanFragment", a -> MGo.goCreditNewPlan(a, "T1"));
        pages.put("SupplyEducationFragment", a -> MGo.goSupplyEducation(a, "1", 0));
        pages.put("Security01Fragment", a -> MGo.goSecurity01(a, "1", 0));
        pages.put("Security02Fragment", a -> MGo.goSecurity02(a, guarantor, 0));
        pages.put("Security03Fragment", a -> MGo.goSecurity03(a, guarantor, 0));
        pages.put("SupplyUpPhotoFragment", a -> MGo.goSupplyUpPhoto(a, "T1", "1", 0, "key", "上传"));
        pages.put("SupplyUpPhototAllFragment", a -> MGo.goSupplyUpAllPhoto(a, "T1", "1", 0));
        pages.put("CreditAddressFragment", a -> MGo.goCreditAddress(a, "T1", "1", 0));
        // The trailing space keeps this second CreditAddressFragment entry from replacing the
        // first in the map. trim() removes the space before the class name is compared.
        pages.put("CreditAddressFragment ", a -> MGo.goCreditAddressProfile(a, 3, "R1"));
        // showCredit, with an empty title, is expected to place CreditCardedFragment.
        pages.put("CreditCardedFragment", a -> MGo.showCredit(a, "", "1", "P1", "C1"));
        pages.put("CreditCardedHomeFragment", MGo::goCreditCardedHome);
        pages.put("CreditCardedCommitHomeFragment", a -> MGo.goGetCreditCardedHome(a, card));
        pages.put("CreditCardedCommitFragment", a -> MGo.goCreditCommitCarded(a, "", card));
        pages.put("CreditDriverFragment", a -> MGo.goCreditDriver(a, "T1", "1", 0));
        pages.put("CreditFaceFragment", a -> MGo.goCreditFace(a, "T1", "1", 0));
        pages.put("CreditStateFragment", a -> MGo.goCreditState(a, "T1", "1", true));
        // The PDF address lies under the test server's files path.
        pages.put("PdfShowFragment", a -> MGo.goPdfShow(a, 0, "", "", server.url() + "/files/none.pdf"));
        pages.put("MyCreditFragment", MGo::goMyCredit);
        for (Map.Entry<String, Consumer<Activity>> page : pages.entrySet()) {
            // Every fragment page is expected to be hosted by ContentActivity.
            ContentActivity screen = open(page.getValue());
            Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
            // A null fragment here means the page opened with an empty container.
            assertNotNull(page.getKey(), shown);
            // The comparison uses the simple class name, so the page must be exactly that class.
            assertEquals(page.getKey().trim(), shown.getClass().getSimpleName());
        }

        // Activities are keyed by class and compared with equals on getClass, so a subclass would
        // not match.
        Map<Class<? extends Activity>, Consumer<Activity>> screens = new LinkedHashMap<>();
        screens.put(MainActivity.class, MGo::goMainActivity);
        screens.put(SelectCarActivity.class, MGo::goSelectCarActivity);
        screens.put(WebActivityNoBackActivity.class, a -> MGo.goWebNoback(a, "", server.url() + "/car/index", false));
        screens.put(WebViewActivity.class, a -> MGo.goWeb(a, "关于我们", server.url() + "/about_us/index", false));
        screens.put(WebViewMapActivity.class, a -> MGo.goWebMap(a, "地图", server.url() + "/about_us/index", true));
        screens.put(ShowPhotoActivity.class, a -> MGo.showPhotoActivity(a, server.url() + "/files/none.jpg"));
        screens.put(SignatureActivity.class, a -> MGo.goSignature(a, 1, "T1", "1", ""));
        // The scanner is started directly, with a default IdCardInfoConfig under the idcardConfig
        // extra.
        screens.put(EtopIdcardScanActivity.class, a -> a.startActivity(new Intent(a, EtopIdcardScanActivity.class)
                .putExtra("idcardConfig", new IdCardInfoConfig())));
        for (Map.Entry<Class<? extends Activity>, Consumer<Activity>> screen : screens.entrySet()) {
            // open must return the activity that the helper started, not the one it was called
            // from.
            assertEquals(screen.getKey(), open(screen.getValue()).getClass());
        }
    }
}
