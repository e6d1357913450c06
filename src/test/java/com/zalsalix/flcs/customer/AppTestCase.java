package com.zalsalix.flcs.customer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import replacement.ReplacementServer;

/**
 * Runs the app in Robolectric against the replacement server, started in-process for each test,
 * with the app's settings pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final OkHttpClient HTTP = new OkHttpClient();
    protected ReplacementServer server;
    protected final List<String> serverLog = new CopyOnWriteArrayList<>();
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // Process-wide state that outlives a test here, where each test has its own data dir: the
        // FileProvider's paths, and ButterKnife's click gate when a test ended inside a click.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = new ReplacementServer(0, serverLog::add).start();
        for (String setting : new String[]{App.BASE_URL_SETTING, App.FACE_URL_SETTING, App.PAGE_URL_SETTING}) {
            System.setProperty(setting, server.url());
        }
    }

    @After
    public void stopServer() {
        // Closes the screens the test opened, as Android does, newest first.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        controllers.clear();
        server.stop();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets time pass on the main looper. */
    protected static void later(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, where the server's replies arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts an activity for the intent, as Android would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** The controller that runs the launched activity, to take it through the system's steps. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new IllegalStateException("not launched");
    }

    /** The screen that a MGo helper opens from a plain activity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Consumer<Activity> go) {
        FragmentActivity from = launch(FragmentActivity.class, new Intent());
        go.accept(from);
        return (T) next(from);
    }

    /** Starts the activity that the given one asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            return (T) launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view, which must be shown with a size, as a user would. */
    protected static void click(View view) {
        idle();
        assertTrue("not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    /** Clicks the view that shows the text (or the row holding it), in the dialog shown last. */
    protected static void clickInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + dialogTexts(), view);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The first view of the type under the root. */
    protected static <T extends View> T first(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first view of the type in the dialog shown last. */
    protected static <T extends View> T inDialog(Class<T> type) {
        return first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    protected static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** A photo (a real JPEG) under the app's files dir, as a camera or the scan screen saves one. */
    protected static String picture(String name) {
        File file = new File(App.getInstance().getFilesDir(), "IDCard/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff6699cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String pref(String key) {
        return PreferenceUtils.getString(App.getInstance(), key);
    }

    /** The SMS code the server wrote to its log for the mobile. */
    protected String smsCode(String mobile) {
        Pattern pattern = Pattern.compile("SMS code for " + mobile + " .*: (\\d{6})");
        String code = null;
        for (String line : serverLog) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        assertNotNull("no SMS code for " + mobile, code);
        return code;
    }

    protected static final String DRIVER = "pt_list_credit_1002customerDriverInfoStatus";
    protected static final String FACE = "pt_list_credit_1003customerFaceInfoStatus";
    protected static final String ADDRESS = "pt_list_credit_1004customerAddressInfoStatus";

    /** An application whose ID card the server holds, made through the API: [orderId, customerId]. */
    protected String[] application(String session) {
        JSONObject card = new JSONObject().fluentPut("name", "张三").fluentPut("cardId", "130606199003071234").fluentPut("sex", "0")
                .fluentPut("fileInfo", new JSONArray().fluentAdd(new JSONObject().fluentPut("fileAddress", "front").fluentPut("listType", 1))
                        .fluentAdd(new JSONObject().fluentPut("fileAddress", "back").fluentPut("listType", 2)));
        JSONObject ids = (JSONObject) api("/app/od/add/card", new JSONObject().fluentPut("data", card), session);
        PreferenceUtils.putString(App.getInstance(), Constants.tradeInfoCode, ids.getString("orderId"));
        PreferenceUtils.putString(App.getInstance(), Constants.CustomID, ids.getString("customerId"));
        return new String[]{ids.getString("orderId"), ids.getString("customerId")};
    }

    protected void saveFiles(String session, String customerId, String key, String... addresses) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < addresses.length; i++) {
            list.add(new JSONObject().fluentPut("fileAddress", addresses[i]).fluentPut("listType", i + 1));
        }
        api("/app/list/upload/file/infomation", new JSONObject().fluentPut("data", new JSONObject().fluentPut("list", list)
                .fluentPut("infomation", new JSONObject().fluentPut("dataListCode", key).fluentPut("targetid", customerId))), session);
    }

    protected void saveAddress(String session, String customerId) {
        api("/app/od/add/address", new JSONObject().fluentPut("data", new JSONObject().fluentPut("customerId", customerId)
                .fluentPut("phone", "13800000500").fluentPut("address", "北京市 东城区示例路1号").fluentPut("cityname", "北京市 东城区")
                .fluentPut("infomation", new JSONObject().fluentPut("dataListCode", ADDRESS))), session);
    }

    protected static void pick(Activity screen, String picture) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture))));
        idle();
    }

    protected static void editInDialog(Activity screen, int row, String text) {
        click(screen, row);
        inDialog(EditText.class).setText(text);
        clickInDialog("确定");
    }

    /** An application that passed the automatic review, its manual-review information next. */
    protected String[] reviewedApplication(String session) {
        String[] ids = application(session);
        saveFiles(session, ids[1], DRIVER, "left", "right");
        saveFiles(session, ids[1], FACE, "face");
        saveAddress(session, ids[1]);
        api("/app/bsw/privacy/compoundSignInPrivacy", new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("tbTradeInfoCode", ids[0]).fluentPut("signUrl", server.url() + "/files/sign.png")), session);
        assertEquals("1", api("/app/bsw/trade/AutoAuditByTradeCode", new JSONObject().fluentPut("data", new JSONObject().fluentPut("tradeCode", ids[0])), session));
        return ids;
    }

    /** The dictionaries the forms choose from, fetched and cached as the main screen does. */
    protected static void dictionaries() {
        com.zalsalix.flcs.customer.http.CacheHelper.getInitData(null);
        waitFor(() -> com.zalsalix.flcs.customer.utils.ACache.get(App.getInstance()).getAsJSONObject(Constants.DC_VERSION) != null);
    }

    /** Calls the server as the app does, and answers the "data" of the envelope. */
    protected Object api(String path, Object body, String session) {
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body instanceof String ? (String) body : JSONObject.toJSONString(body)));
        if (session != null) {
            request.header("JSESSIONID", session);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            if (answer.getIntValue("status") != 200) {
                throw new AssertionError(path + ": " + answer.getString("message"));
            }
            return answer.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user with a password through the server, and stores the session as a login does. */
    protected String loggedIn(String mobile) {
        api("/app/sms/send", new JSONObject().fluentPut("mobile", mobile), null);
        JSONObject login = (JSONObject) api("/app/login/index", new JSONObject().fluentPut("mobile", mobile).fluentPut("smsVerificationCode", smsCode(mobile)), null);
        String session = login.getString("session");
        api("/app/login/completePwd", new JSONObject().fluentPut("password", "abc123"), session);
        PreferenceUtils.putString(App.getInstance(), Constants.SESSION, session);
        PreferenceUtils.putString(App.getInstance(), Constants.MOBILE, mobile);
        return session;
    }
}
