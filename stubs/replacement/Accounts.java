/*
 * Part of the replacement server (see ReplacementServer): users, SMS codes (no SMS gateway here:
 * each code is written to the server's log), sessions, WeChat bindings, profiles and the messages
 * the server records for each user.
 */
package replacement;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import replacement.ReplacementServer.Call;
import replacement.ReplacementServer.Failure;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class Accounts {
    static final String WECHAT = "weixinNativeLoginPlugin";
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,18}");
    private static final int PAGE_SIZE = 10;

    static final class User {
        final int id;
        String mobile = "";
        String username;
        String passwordHash;
        String nickname;
        String signature = "";
        String avatar = "";
        String birth = "";
        String gender = "";
        final Map<String, String> social = new LinkedHashMap<>();
        final List<JSONObject> messages = new ArrayList<>();

        User(int id) {
            this.id = id;
            username = "user" + id;
            nickname = "用户" + id;
        }
    }

    private final ReplacementServer server;
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int messageIds;

    Accounts(ReplacementServer server) {
        this.server = server;
        server.route("/app/sms/send", this::sendCode);
        server.route("/app/login/index", this::codeLogin);
        server.route("/app/login/flush", call -> profileWithSession(call.user(), call.session));
        server.route("/app/login/pwdLogin", this::passwordLogin);
        server.route("/app/login/completePwd", this::completePassword);
        server.route("/app/login/completeMobile", this::completeMobile);
        server.route("/app/login/getPwdBack", this::passwordBack);
        server.route("/app/login/changePwd", this::changePassword);
        server.route("/app/login/logout", call -> {
            call.user();
            sessions.remove(call.session);
            return null;
        });
        server.route("/social_user_login/thirdAppLogin", this::socialLogin);
        server.route("/app/member/bindThirdApp", call -> {
            JSONObject body = call.json();
            bind(call.user(), body.getString("loginPluginId"), required(body, "uniqueId", "缺少微信账号"));
            return null;
        });
        server.route("/member/social_user/bindList", call -> {
            JSONArray list = new JSONArray();
            call.user().social.forEach((plugin, id) -> list.add(new JSONObject().fluentPut("loginPluginId", plugin).fluentPut("uniqueId", id)));
            return list;
        });
        server.route("/member/social_user/unbind", call -> {
            if (call.user().social.remove(call.json().getString("loginPluginId")) == null) {
                throw new Failure(400, "未绑定该账号");
            }
            return null;
        });
        server.route("/app/member/profile", call -> profile(call.user()));
        server.route("/app/member/nickname", call -> call.user().nickname = required(call.json(), "nickname", "昵称不能为空"));
        server.route("/app/member/signature", call -> call.user().signature = required(call.json(), "signature", "签名不能为空"));
        server.route("/app/member/birth", call -> call.user().birth = required(call.json(), "birth", "请选择生日"));
        server.route("/app/member/gender", this::gender);
        server.route("/app/member/avatar", call -> call.user().avatar = required(call.json(), "avatar", "请上传头像"));
        server.route("/app/member/avatar_upload", call -> {
            call.user();
            if (call.files.size() != 1) {
                throw new Failure(400, "请选择一张头像图片");
            }
            Map.Entry<String, byte[]> file = call.files.entrySet().iterator().next();
            return new JSONObject().fluentPut("url", server.saveFile(file.getKey(), file.getValue()));
        });
        server.route("/app/push_message/list", this::messages);
    }

    User userOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** Records a message for the user, shown in the app's message list. */
    void message(User user, int type, String result, String content) {
        user.messages.add(0, new JSONObject(true).fluentPut("id", String.valueOf(++messageIds))
                .fluentPut("mess_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .fluentPut("mess_content", content).fluentPut("mess_result", result).fluentPut("messageType", type));
    }

    static String required(JSONObject body, String key, String message) {
        String value = body.getString(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(400, message);
        }
        return value.trim();
    }

    private Object sendCode(Call call) {
        JSONObject body = call.json();
        String mobile = mobile(body.getString("mobile"));
        int type = body.getIntValue("smsType");
        if (type == 1 && byMobile(mobile) == null) {
            throw new Failure(400, "该手机号未注册");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        codes.put(mobile + "#" + type, code);
        server.log("SMS code for " + mobile + " (type " + type + "): " + code);
        return null;
    }

    private void checkCode(String mobile, int type, String code) {
        if (code == null || !code.equals(codes.get(mobile + "#" + type))) {
            throw new Failure(400, "验证码错误");
        }
        codes.remove(mobile + "#" + type);
    }

    private Object codeLogin(Call call) {
        JSONObject body = call.json();
        String mobile = mobile(body.getString("mobile"));
        checkCode(mobile, 0, body.getString("smsVerificationCode"));
        User user = byMobile(mobile);
        if (user == null) {
            user = newUser();
            user.mobile = mobile;
            message(user, 6, "注册成功", "欢迎注册，您的账号为 " + mobile);
        }
        JSONObject answer = profileWithSession(user, openSession(user));
        return answer.fluentPut("hasPwd", user.passwordHash != null);
    }

    private Object passwordLogin(Call call) {
        JSONObject body = call.json();
        String account = required(body, "mobile", "请输入手机号或用户名");
        User user = null;
        for (User candidate : users) {
            if (account.equals(candidate.mobile) || account.equals(candidate.username)) {
                user = candidate;
            }
        }
        if (user == null || user.passwordHash == null || !user.passwordHash.equals(hash(body.getString("password")))) {
            throw new Failure(400, "账号或密码错误");
        }
        return profileWithSession(user, openSession(user));
    }

    private Object completePassword(Call call) {
        User user = call.user();
        user.passwordHash = hash(password(call.json().getString("password")));
        return profileWithSession(user, call.session);
    }

    private Object passwordBack(Call call) {
        JSONObject body = call.json();
        String mobile = mobile(body.getString("mobile"));
        User user = byMobile(mobile);
        if (user == null) {
            throw new Failure(400, "该手机号未注册");
        }
        String password = password(body.getString("newPwd"));
        checkCode(mobile, 1, body.getString("verificationCode"));
        user.passwordHash = hash(password);
        sessions.values().removeIf(u -> u == user);
        return null;
    }

    private Object changePassword(Call call) {
        User user = call.user();
        JSONObject body = call.json();
        if (user.passwordHash == null || !user.passwordHash.equals(hash(body.getString("oldPwd")))) {
            throw new Failure(400, "原密码错误");
        }
        user.passwordHash = hash(password(body.getString("newPwd")));
        sessions.values().removeIf(u -> u == user);
        return null;
    }

    /** WeChat login: the account bound to the WeChat id, or a new one without a mobile yet. */
    private Object socialLogin(Call call) {
        JSONObject body = call.json();
        String plugin = body.getString("loginPluginId");
        String uniqueId = required(body, "uniqueId", "缺少微信账号");
        User user = bySocial(plugin, uniqueId);
        if (user == null) {
            user = newUser();
            bind(user, plugin, uniqueId);
            if (body.getString("nickname") != null) {
                user.nickname = body.getString("nickname");
            }
        }
        boolean hasMobile = !user.mobile.isEmpty();
        JSONObject answer = hasMobile && user.passwordHash != null ? profileWithSession(user, openSession(user))
                : new JSONObject(true).fluentPut("session", openSession(user));
        return answer.fluentPut("hasMobile", hasMobile).fluentPut("hasPwd", user.passwordHash != null);
    }

    /** Binds a mobile to the WeChat account; a user who has that mobile already takes the binding. */
    private Object completeMobile(Call call) {
        JSONObject body = call.json();
        String mobile = mobile(body.getString("mobile"));
        String plugin = body.getString("loginPluginId");
        User social = bySocial(plugin, required(body, "uniqueId", "缺少微信账号"));
        if (social == null) {
            throw new Failure(400, "微信账号未登录");
        }
        checkCode(mobile, 2, body.getString("verificationCode"));
        User user = byMobile(mobile);
        if (user == null) {
            user = social;
            user.mobile = mobile;
        } else if (user != social) {
            bind(user, plugin, social.social.remove(plugin));
        }
        return new JSONObject(true).fluentPut("mobile", user.mobile).fluentPut("username", user.username)
                .fluentPut("session", openSession(user)).fluentPut("hasPwd", user.passwordHash != null);
    }

    private Object gender(Call call) {
        String gender = call.json().getString("gender");
        if ("1".equals(gender)) {
            return call.user().gender = "MALE";
        } else if ("0".equals(gender)) {
            return call.user().gender = "FEMALE";
        }
        throw new Failure(400, "请选择性别");
    }

    private Object messages(Call call) {
        List<JSONObject> all = call.user().messages;
        int page = Math.max(call.json().getIntValue("pageNumber"), 1);
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
    }

    private void bind(User user, String plugin, String uniqueId) {
        User other = bySocial(plugin, uniqueId);
        if (other != null && other != user) {
            throw new Failure(400, "该微信已绑定其他账号");
        }
        user.social.put(plugin == null ? WECHAT : plugin, uniqueId);
    }

    private JSONObject profile(User user) {
        return new JSONObject(true).fluentPut("gender", user.gender).fluentPut("signature", user.signature)
                .fluentPut("nickname", user.nickname).fluentPut("birth", user.birth).fluentPut("avatar", user.avatar);
    }

    private JSONObject profileWithSession(User user, String session) {
        return profile(user).fluentPut("session", session).fluentPut("mobile", user.mobile).fluentPut("username", user.username);
    }

    private String openSession(User user) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user);
        return session;
    }

    private User newUser() {
        User user = new User(users.size() + 1);
        users.add(user);
        return user;
    }

    private User byMobile(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User bySocial(String plugin, String uniqueId) {
        return users.stream().filter(u -> uniqueId.equals(u.social.get(plugin == null ? WECHAT : plugin))).findFirst().orElse(null);
    }

    private static String mobile(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new Failure(400, "请输入手机号");
        }
        if (!MOBILE.matcher(mobile.trim()).matches()) {
            throw new Failure(400, "手机号格式不正确");
        }
        return mobile.trim();
    }

    private static String password(String password) {
        if (password == null || !PASSWORD.matcher(password).matches()) {
            throw new Failure(400, "请输入6-18位的字母和数字");
        }
        return password;
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
