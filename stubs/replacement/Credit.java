/*
 * Part of the replacement server (see ReplacementServer): credit applications. An application
 * (order) and its customer are created by the ID card; every form, file slot and checklist item
 * of the customer is kept and read back; the automatic review is computed from what the order
 * holds; the lender's staff decide through /operator/decide (new plan, more information, approval),
 * which the app never calls. Also the lead requests, the dictionaries, the privacy PDF and the
 * face-compare service.
 */
package replacement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import replacement.Accounts.User;
import replacement.ReplacementServer.Call;
import replacement.ReplacementServer.Failure;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Keeps its applications, customers, leads and cars in in-memory maps held by one instance. App
 * routes look up a customer or an order through customer or order, which answer 404 when the
 * record belongs to another user. An order's status goes from 2000 or 2299 to 2003 through
 * autoAudit and to 2004 through startTrade; decide then sets 2106, 2007 or 2010, and
 * answerDecision turns 2106 into 2107, or 2007 or 2008 into 2009. A save that names a known item
 * key marks that item 1 and messages the user, while decide marks each item it asks for as 2.
 */
final class Credit {
    private static final String KEY = "pt_list_credit_";
    static final String CARD = KEY + "1001customerCardInfoStatus";
    static final String DRIVER = KEY + "1002customerDriverInfoStatus";
    static final String FACE = KEY + "1003customerFaceInfoStatus";
    static final String ADDRESS = KEY + "1004customerAddressInfoStatus";
    static final String AUTO_CREDIT = KEY + "1005customerAutoCreditStatus";
    static final String HOUSE = KEY + "2005customerHouseInfoStatus";
    /** The checklist items of an application, with their names. */
    static final Map<String, String> ITEMS = new LinkedHashMap<>();

    static {
        ITEMS.put(CARD, "身份证信息");
        ITEMS.put(DRIVER, "驾驶证信息");
        ITEMS.put(FACE, "手持人脸照");
        ITEMS.put(ADDRESS, "通讯地址");
        ITEMS.put(AUTO_CREDIT, "大数据信审隐私条款");
        ITEMS.put(KEY + "2001customerWokerInfoStatus", "工作信息");
        ITEMS.put(KEY + "2002customerCheckMarriageInfoStatus", "婚姻状况");
        ITEMS.put(KEY + "2002customerMarriageInfoStatus", "配偶信息");
        ITEMS.put(KEY + "2003customerContactFirstInfoStatus", "第一联系人信息");
        ITEMS.put(KEY + "2007customerContactSecondeStatus", "第二联系人信息");
        ITEMS.put(KEY + "2004customerEducationInfoStatus", "最高学历");
        ITEMS.put(HOUSE, "住房信息");
        ITEMS.put(KEY + "2006customerSecurityInfoStatus", "担保人信息");
        ITEMS.put(KEY + "2008customerInComeInfoStatus", "收入类证明");
        ITEMS.put(KEY + "2009customerHouseMoreInfoStatus", "房产类证明");
        ITEMS.put(KEY + "2010customerOtherAssetStatus", "其他资产类证明");
        ITEMS.put(KEY + "2011customerRelationInfoStatus", "关系类证明");
        ITEMS.put(KEY + "2012customerOtherFileStatus", "其他资料");
    }

    static final class Customer {
        final String id;
        final User user;
        final Order order;
        /** Forms by name: card, address, work, guarantor, spouse, house, edu; contacts by item key. */
        final Map<String, JSONObject> forms = new HashMap<>();
        final Map<String, JSONArray> files = new HashMap<>();
        final Map<String, Integer> items = new HashMap<>();
        int merries = -1;

        Customer(String id, User user, Order order) {
            this.id = id;
            this.user = user;
            this.order = order;
        }
    }

    static final class Order {
        final String tradeCode;
        Customer customer;
        String status = "2000";
        JSONObject decision;
        String signUrl;
        String pdfUrl;

        Order(String tradeCode) {
            this.tradeCode = tradeCode;
        }
    }

    private final ReplacementServer server;
    private final Map<String, Customer> customers = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, JSONObject> leads = new LinkedHashMap<>();
    private final JSONArray cars = new JSONArray();
    private final JSONObject dictionaries = JSON.parseObject("{\"version\":1,"
            + "\"customer_workType\":{\"1\":\"国有企业\",\"2\":\"民营企业\",\"3\":\"外资企业\",\"4\":\"事业单位\",\"5\":\"个体经营\"},"
            + "\"customer_industryType\":{\"1\":\"制造业\",\"2\":\"批发零售\",\"3\":\"交通运输\",\"4\":\"信息技术\",\"5\":\"金融\",\"6\":\"教育\",\"7\":\"其他\"},"
            + "\"customer_position\":{\"1\":\"普通员工\",\"2\":\"基层管理\",\"3\":\"中层管理\",\"4\":\"高层管理\",\"5\":\"负责人\"},"
            + "\"customer_sex\":{\"0\":\"男\",\"1\":\"女\"},"
            + "\"customer_realation_type\":{\"1\":\"父母\",\"2\":\"配偶\",\"3\":\"子女\",\"4\":\"兄弟姐妹\",\"5\":\"朋友\",\"6\":\"同事\"},"
            + "\"customer_married\":{\"1\":\"未婚\",\"2\":\"已婚\",\"3\":\"离异\",\"4\":\"丧偶\"},"
            + "\"customer_house_type\":{\"1\":\"自有住房\",\"2\":\"按揭住房\",\"3\":\"租房\",\"4\":\"与父母同住\",\"5\":\"单位宿舍\"},"
            + "\"customer_registrationType\":{\"1\":\"本地城镇\",\"2\":\"本地农村\",\"3\":\"外地城镇\",\"4\":\"外地农村\"}}");

    Credit(ReplacementServer server) {
        this.server = server;
        String[][] held = {{"1", "轿车 A 1.5L 舒适版", "首付 10% 起，36 期"}, {"2", "SUV B 2.0T 豪华版", "首付 20% 起，24 期"}};
        for (String[] car : held) {
            cars.add(new JSONObject(true).fluentPut("id", car[0]).fluentPut("app_name", car[1]).fluentPut("app_desc", car[2])
                    .fluentPut("link_url", "/car_information/detail/" + car[0]).fluentPut("link_target", "_self").fluentPut("app_image", ""));
        }
        server.route("/app/dc/query/cache/data", call -> call.data().getIntValue("version") >= dictionaries.getIntValue("version") ? null : dictionaries);
        server.route("/app/recommend/car_information", call -> cars);
        server.route("/app/creditReview/personal", this::lead);
        server.route("/app/creditReview/address", this::leadAddress);
        server.route("/app/od/add/card", this::card);
        server.route("/app/odquery/get/card", call -> customer(call, call.dataText()).forms.get("card"));
        server.route("/app/listquery/list", this::slots);
        server.route("/app/list/upload/file/infomation", this::saveFiles);
        server.route("/app/od/add/address", call -> form(call, "address", "phone", "请输入电话号码", "address", "请输入详细地址"));
        server.route("/app/od/add/work", call -> form(call, "work", "workName", "请输入单位名称", "hireDate", "请选择入职时间"));
        server.route("/app/od/add/guarantor", call -> form(call, "guarantor", "name", "请输入担保人的姓名", "cardId", "请输入担保人的身份证号"));
        server.route("/app/od/add/spouse", call -> form(call, "spouse"));
        server.route("/app/od/add/edu", call -> form(call, "edu", "education", "请选择学历"));
        server.route("/app/odquery/get/address", call -> customer(call, call.dataText()).forms.get("address"));
        server.route("/app/odquery/get/work", call -> withTime(customer(call, call.dataText()).forms.get("work"), "hireDate"));
        server.route("/app/odquery/get/guarantor", call -> withTime(customer(call, call.dataText()).forms.get("guarantor"), "cardEffectDate"));
        server.route("/app/odquery/get/spouse", call -> customer(call, call.dataText()).forms.get("spouse"));
        server.route("/odquery/get/edu", call -> customer(call, call.dataText()).forms.get("edu"));
        server.route("/app/od/add/merries", this::merries);
        server.route("/odquery/get/merries", call -> {
            int merries = customer(call, call.dataText()).merries;
            return merries < 0 ? "" : merries;
        });
        server.route("/app/od/add/housetype", this::house);
        server.route("/app/odquery/get/housetype", call -> customer(call, call.dataText()).forms.get("house"));
        server.route("/app/od/add/contact", this::contact);
        server.route("/app/odquery/get/contact", call -> {
            JSONArray list = customer(call, call.data().getString("targetid")).files.get("contact:" + call.data().getString("dataListCode"));
            return list == null ? new JSONArray() : list;
        });
        server.route("/app/bsw/data/query/bslist", this::checklist);
        server.route("/app/bsw/privacy/compoundSignInPrivacy", this::signPrivacy);
        server.route("/app/bsw/privacy/queryPrivacyPdf", call -> {
            Order order = order(call, call.data().getString("tbTradeInfoCode"));
            if (order.pdfUrl == null) {
                throw new Failure(400, "隐私条款尚未签署");
            }
            return new JSONObject().fluentPut("privacyClauseFinalTemplateAddress", order.pdfUrl);
        });
        server.route("/app/bsw/trade/AutoAuditByTradeCode", this::autoAudit);
        server.route("/app/bsw/trade/startTrade", this::startTrade);
        server.route("/app/bsw/trade/getTradeInfoOnly", call -> {
            Order order = order(call, call.data().getString("tradeCode"));
            return new JSONObject(true).fluentPut("id", order.customer.id).fluentPut("status", order.status);
        });
        server.route("/app/bsw/trade/examine/result", this::decision);
        server.route("/app/bsw/trade/update/status", this::answerDecision);
        server.route("/operator/decide", this::decide);
    }

    private Customer customer(Call call, String customerId) {
        Customer customer = customers.get(customerId);
        if (customer == null || customer.user != call.user()) {
            throw new Failure(404, "客户不存在");
        }
        return customer;
    }

    private Order order(Call call, String tradeCode) {
        Order order = orders.get(tradeCode);
        if (order == null || order.customer.user != call.user()) {
            throw new Failure(404, "订单不存在");
        }
        return order;
    }

    /** Marks a checklist item of the customer done, and tells the user. */
    private void done(Customer customer, String key) {
        if (ITEMS.containsKey(key)) {
            customer.items.put(key, 1);
            server.accounts.message(customer.user, 5, "资料已提交", "「" + ITEMS.get(key) + "」已提交，订单号 " + customer.order.tradeCode);
        }
    }

    /** The item that a save body names in its "infomation" block. */
    private void done(Customer customer, JSONObject data) {
        JSONObject info = data.getJSONObject("infomation");
        if (info != null) {
            done(customer, info.getString("dataListCode"));
        }
    }

    private Object form(Call call, String name, String... required) {
        JSONObject data = call.data();
        for (int i = 0; i < required.length; i += 2) {
            Accounts.required(data, required[i], required[i + 1]);
        }
        Customer customer = customer(call, data.getString("customerId"));
        data.remove("infomation");
        customer.forms.put(name, data);
        done(customer, call.data());
        return null;
    }

    /** The form with its yyyy-MM-dd date field answered as epoch milliseconds. */
    private static JSONObject withTime(JSONObject form, String field) {
        if (form == null) {
            return null;
        }
        JSONObject answer = (JSONObject) form.clone();
        try {
            answer.put(field, new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(form.getString(field)).getTime());
        } catch (ParseException | NullPointerException e) {
            answer.put(field, null);
        }
        return answer;
    }

    /** /app/od/add/card: the ID card creates the application and its customer for the user. */
    private Object card(Call call) {
        User user = call.user();
        JSONObject card = call.data();
        Accounts.required(card, "name", "请输入姓名");
        Accounts.required(card, "cardId", "请输入身份证号");
        JSONArray fileInfo = card.getJSONArray("fileInfo");
        if (fileInfo == null || fileInfo.size() < 2) {
            throw new Failure(400, "请上传身份证正反面");
        }
        Order order = orders.get(card.getString("orderId"));
        Customer customer;
        if (order != null && order.customer.user == user) {
            customer = order.customer;
        } else {
            order = new Order(String.format(Locale.US, "T%08d", orders.size() + 1));
            customer = new Customer(String.valueOf(10001 + customers.size()), user, order);
            order.customer = customer;
            orders.put(order.tradeCode, order);
            customers.put(customer.id, customer);
            JSONArray driver = new JSONArray();
            driver.add(slot(customer, DRIVER, 1, ""));
            driver.add(slot(customer, DRIVER, 2, ""));
            customer.files.put(DRIVER, driver);
            JSONArray face = new JSONArray();
            face.add(slot(customer, FACE, 1, ""));
            customer.files.put(FACE, face);
        }
        card.remove("infomation");
        card.put("id", customer.id);
        card.put("orderId", order.tradeCode);
        if (card.getString("sex") == null) {
            card.put("sex", "");
        }
        customer.forms.put("card", card);
        done(customer, CARD);
        return new JSONObject(true).fluentPut("orderId", order.tradeCode).fluentPut("customerId", customer.id);
    }

    private static JSONObject slot(Customer customer, String key, int listType, String address) {
        return new JSONObject(true).fluentPut("fileAddress", address).fluentPut("listType", listType)
                .fluentPut("source", key).fluentPut("referId", customer.id);
    }

    /** /app/listquery/list: the file slots of one item of the customer. */
    private Object slots(Call call) {
        JSONObject data = call.data();
        JSONArray files = customer(call, data.getString("referId")).files.get(data.getString("source"));
        return files == null ? new JSONArray() : files;
    }

    /** /app/list/upload/file/infomation: the files of one item, as the app lists them. */
    private Object saveFiles(Call call) {
        JSONObject data = call.data();
        JSONObject info = data.getJSONObject("infomation");
        if (info == null) {
            throw new Failure(400, "缺少资料类型");
        }
        Customer customer = customer(call, info.getString("targetid"));
        JSONArray list = new JSONArray();
        for (Object item : data.getJSONArray("list") == null ? new JSONArray() : data.getJSONArray("list")) {
            JSONObject file = (JSONObject) item;
            if (file.getString("fileAddress") != null && !file.getString("fileAddress").isEmpty()) {
                list.add(slot(customer, info.getString("dataListCode"), file.getIntValue("listType"), file.getString("fileAddress")));
            }
        }
        if (list.isEmpty()) {
            throw new Failure(400, "请上传文件");
        }
        customer.files.put(info.getString("dataListCode"), list);
        done(customer, info.getString("dataListCode"));
        return null;
    }

    private Object merries(Call call) {
        JSONObject data = call.data();
        Customer customer = customer(call, data.getString("customerId"));
        String status = data.getString("status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new Failure(400, "请选择婚姻状况");
        }
        customer.merries = Integer.parseInt(status);
        done(customer, data);
        return null;
    }

    private Object house(Call call) {
        JSONObject data = call.data();
        Customer customer = customer(call, data.getString("tbCustomerInfoId"));
        customer.forms.put("house", new JSONObject().fluentPut("houseType", Accounts.required(data, "houseType", "请选择房产类型")));
        done(customer, HOUSE);
        return null;
    }

    private Object contact(Call call) {
        JSONObject data = call.data();
        JSONObject info = data.getJSONObject("infomation");
        JSONArray list = data.getJSONArray("list");
        if (info == null || list == null || list.isEmpty()) {
            throw new Failure(400, "请填写联系人");
        }
        Customer customer = customer(call, info.getString("targetid"));
        customer.files.put("contact:" + info.getString("dataListCode"), list);
        done(customer, info.getString("dataListCode"));
        return null;
    }

    /** /app/bsw/data/query/bslist: every item of the application with its state. */
    private Object checklist(Call call) {
        Customer customer = order(call, call.data().getString("tradeCode")).customer;
        JSONArray list = new JSONArray();
        ITEMS.forEach((key, name) -> list.add(new JSONObject(true).fluentPut("key", key).fluentPut("keyName", name)
                .fluentPut("status", customer.items.getOrDefault(key, 0))));
        return new JSONObject(true).fluentPut("merries", customer.merries).fluentPut("listData", list);
    }

    /** Stores the signature for the order, makes the signed privacy PDF and completes the item. */
    private Object signPrivacy(Call call) {
        JSONObject data = call.data();
        Order order = order(call, data.getString("tbTradeInfoCode"));
        order.signUrl = Accounts.required(data, "signUrl", "请签名");
        JSONArray signature = new JSONArray();
        signature.add(slot(order.customer, AUTO_CREDIT, 1, order.signUrl));
        order.customer.files.put(AUTO_CREDIT, signature);
        JSONObject card = order.customer.forms.get("card");
        order.pdfUrl = server.saveFile("privacy.pdf", Pdf.page("Privacy terms of order " + order.tradeCode,
                "Customer " + order.customer.id + " (ID " + card.getString("cardId") + ") signed at " + order.signUrl));
        done(order.customer, AUTO_CREDIT);
        return null;
    }

    /**
     * Starts or polls the automatic review: it passes when the order holds (besides the card it was
     * made with) the two licence pages, the face, the address and the signature. Passing moves the
     * order on to the manual-review information (2003); otherwise it stands rejected (2299) until
     * it passes.
     */
    private Object autoAudit(Call call) {
        Order order = order(call, call.data().getString("tradeCode"));
        if (!order.status.equals("2000") && !order.status.equals("2299")) {
            return order.status.equals("2001") ? "0" : "1";
        }
        Customer customer = order.customer;
        boolean passed = customer.forms.containsKey("address") && order.signUrl != null
                && filled(customer, DRIVER) == 2 && filled(customer, FACE) >= 1;
        String status = passed ? "2003" : "2299";
        if (!status.equals(order.status)) {
            order.status = status;
            server.accounts.message(customer.user, passed ? 5 : 1, passed ? "大数据信审通过" : "大数据信审未通过",
                    passed ? "请填写人工信审信息，订单号 " + order.tradeCode : "请补全身份证、驾驶证、人脸、地址与签名后重新提交，订单号 " + order.tradeCode);
        }
        return passed ? "1" : "0";
    }

    private static int filled(Customer customer, String key) {
        int count = 0;
        for (Object file : customer.files.getOrDefault(key, new JSONArray())) {
            if (!((JSONObject) file).getString("fileAddress").isEmpty()) {
                count++;
            }
        }
        return count;
    }

    private Object startTrade(Call call) {
        Order order = order(call, call.data().getString("tradeCode"));
        if (!order.status.equals("2003")) {
            throw new Failure(400, "当前状态不能提交人工信审");
        }
        order.status = "2004";
        server.accounts.message(order.customer.user, 5, "已提交人工信审", "人工信审已开始，订单号 " + order.tradeCode);
        return null;
    }

    /**
     * The lender's decision on an application (not called by the app): "newPlan" with
     * oldProductSchema and newProductSchema, "supplement" with the item keys asked for, or
     * "approve"; each with a result text for the user. Body {tradeCode, decision, result, ...}.
     */
    private Object decide(Call call) {
        JSONObject body = call.json();
        Order order = orders.get(body.getString("tradeCode"));
        if (order == null) {
            throw new Failure(404, "订单不存在");
        }
        String result = Accounts.required(body, "result", "请填写审核意见");
        JSONObject decision = new JSONObject(true).fluentPut("result", result);
        switch (String.valueOf(body.getString("decision"))) {
            case "newPlan":
                order.status = "2106";
                decision.put("oldProductSchema", body.getJSONObject("oldProductSchema"));
                decision.put("newProductSchema", body.getJSONObject("newProductSchema"));
                break;
            case "supplement":
                order.status = "2007";
                JSONArray list = new JSONArray();
                for (Object key : body.getJSONArray("items") == null ? new JSONArray() : body.getJSONArray("items")) {
                    if (!ITEMS.containsKey(String.valueOf(key))) {
                        throw new Failure(400, "未知资料: " + key);
                    }
                    order.customer.items.put((String) key, 2);
                    list.add(new JSONObject(true).fluentPut("key", key).fluentPut("keyName", ITEMS.get(key)));
                }
                decision.put("list", list);
                break;
            case "approve":
                order.status = "2010";
                break;
            default:
                throw new Failure(400, "未知审核结果");
        }
        order.decision = decision;
        server.accounts.message(order.customer.user, 5, "信审结果", result + "，订单号 " + order.tradeCode);
        return new JSONObject().fluentPut("status", order.status);
    }

    /** /app/bsw/trade/examine/result: the decision, each item asked for with its status as it stands now. */
    private Object decision(Call call) {
        Order order = order(call, call.data().getString("tradeCode"));
        JSONArray list = order.decision == null ? null : order.decision.getJSONArray("list");
        for (Object item : list == null ? new JSONArray() : list) {
            ((JSONObject) item).put("status", order.customer.items.get(((JSONObject) item).getString("key")));
        }
        return order.decision;
    }

    /** /app/bsw/trade/update/status: the user accepts the new plan or has sent the supplements. */
    private Object answerDecision(Call call) {
        Order order = order(call, call.data().getString("tradeCode"));
        if (order.status.equals("2106")) {
            order.status = "2107";
            server.accounts.message(order.customer.user, 5, "新方案已确认", "新金融方案已确认，订单号 " + order.tradeCode);
        } else if (order.status.equals("2007") || order.status.equals("2008")) {
            order.status = "2009";
            server.accounts.message(order.customer.user, 5, "补充资料已提交", "补充资料已提交审核，订单号 " + order.tradeCode);
        } else {
            throw new Failure(400, "当前状态不能提交");
        }
        return null;
    }

    /** /app/creditReview/personal: a lead; step "0" until its address is given. */
    private Object lead(Call call) {
        JSONObject body = call.json();
        Accounts.required(body, "idCardImage", "请上传身份证头像面");
        Accounts.required(body, "name", "请输入姓名");
        String number = Accounts.required(body, "number", "请输入身份证号");
        JSONObject lead = null;
        for (JSONObject old : leads.values()) {
            if (number.equals(old.getString("number"))) {
                lead = old;
            }
        }
        if (lead == null) {
            lead = body.fluentPut("creditReviewId", "R" + (leads.size() + 1));
            leads.put(lead.getString("creditReviewId"), lead);
        } else {
            lead.putAll(body);
        }
        return new JSONObject(true).fluentPut("creditReviewId", lead.getString("creditReviewId"))
                .fluentPut("step", lead.containsKey("currentAddress") ? "1" : "0");
    }

    private Object leadAddress(Call call) {
        JSONObject body = call.json();
        JSONObject lead = leads.get(body.getString("creditReviewId"));
        if (lead == null) {
            throw new Failure(404, "信审记录不存在");
        }
        lead.put("mobile", Accounts.required(body, "mobile", "请输入电话号码"));
        lead.put("currentAddress", Accounts.required(body, "currentAddress", "请输入详细地址"));
        return null;
    }

    /** The cars the server holds, for its pages. */
    JSONArray cars() {
        return cars;
    }

    /**
     * The face-compare service: a match, with the query photo as the matched one, when both images
     * decode; no match otherwise. Not enveloped: {code: 1, message, result: {code, photo}}.
     */
    JSONObject comparePhotos(String body) {
        JSONObject request = JSON.parseObject(body);
        String query = request == null ? null : request.getString("queryImagePackage");
        String database = request == null ? null : request.getString("databaseImageContent");
        if (query == null || database == null) {
            return new JSONObject(true).fluentPut("code", 0).fluentPut("message", "缺少比对图片");
        }
        boolean queryDecodes = decodes(query);
        boolean match = queryDecodes && decodes(database);
        return new JSONObject(true).fluentPut("code", 1).fluentPut("message", match ? "比对成功" : "比对失败")
                .fluentPut("result", new JSONObject(true).fluentPut("code", match ? "0" : "1").fluentPut("photo", queryDecodes ? query : ""));
    }

    private static boolean decodes(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64))) != null;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
