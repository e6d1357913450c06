/*
 * Static helpers that each send one POST request for the booking and credit-review flow. Every
 * method builds its URL from App.getBASE_URL() plus a fixed path, turns its input into a request
 * body, and hands the body and the caller's BaseJsonRes to ApiRequest.ins().post. Most methods
 * pass a JSONObject or String through UserManager.getInstance().getStrParams; setProfileInfo,
 * setAddressProfile and getcarList post the caller's string unchanged. Methods that take a
 * tradeCode or ids first build a small JSONObject from them. The class has no fields, so calls
 * share no state and results come back only through the callback.
 */
package com.zalsalix.flcs.customer.http.api;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.http.ApiRequest;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.manage.UserManager;
import com.zalsalix.flcs.customer.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约流程信息录入api
 *
 *
 */
public class CreditApiUtils {

	/**
	 * 客户——学历信息
	 * 
	 * @param res
	 */
    public static void setEdu(JSONObject data, BaseJsonRes res) {
        L.e("客户——学历信息");
        String url = App.getBASE_URL() + "/app/od/add/edu";

        // The body is whatever getStrParams makes of the caller's JSONObject; this method adds no
        // fields of its own.
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——身份证
     */
    public static void setCarded(JSONObject data, BaseJsonRes res) {
        L.e("客户——上传身份证");
        String url = App.getBASE_URL() + "/app/od/add/card";
        String params;
        params = UserManager.getInstance().getStrParams(data);

        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——留资信息
     * @param res
     */
    public static void setProfileInfo(String params, BaseJsonRes res) {
        // No getStrParams step here, so the caller must pass the finished body string; it goes to
        // a creditReview path, not an od/add path.
        L.e("客户——上传留资信息");
        String url = App.getBASE_URL() + "/app/creditReview/personal";

        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——客户住址
     */
    public static void setAddress(JSONObject data, BaseJsonRes res) {
        L.e("客户——客户住址");
        String url = App.getBASE_URL() + "/app/od/add/address";
        // setAddress and setAddressProfile log the same text but differ: this one wraps a
        // JSONObject and posts to od/add/address, the other posts a caller-built string to
        // creditReview/address.
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——客户住址
     */
    public static void setAddressProfile(String params, BaseJsonRes res) {
        L.e("客户——客户住址");
        // The params string is sent exactly as given, with nothing added.
        String url = App.getBASE_URL() + "/app/creditReview/address";

        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——客户工作详情新增修改
     */
    public static void setWorkInfo(JSONObject data, BaseJsonRes res) {
        L.e("客户——客户工作详情新增修改");
        String url = App.getBASE_URL() + "/app/od/add/work";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——改担保人新增修改
     * @param res
     */
    public static void setGuarantor(JSONObject data, BaseJsonRes res) {
        L.e("客户——改担保人新增修改");
        String url = App.getBASE_URL() + "/app/od/add/guarantor";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——紧急联系人
     * @param res
     */
    public static void setContact(JSONObject data, BaseJsonRes res) {
        L.e("客户——紧急联系人");
        String url = App.getBASE_URL() + "/app/od/add/contact";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——配偶信息
     * @param res
     */
    public static void setSpouse(JSONObject data, BaseJsonRes res) {
        L.e("客户——配偶信息");
        String url = App.getBASE_URL() + "/app/od/add/spouse";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——信审选择商品
     * @param res
     */
    public static void setProduct(JSONObject data, BaseJsonRes res) {
        L.e("客户——信审选择商品");
        String url = App.getBASE_URL() + "/app/od/order/customer";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——学历信息
     *
     * @param res
     */
    public static void getEdu(String data, BaseJsonRes res) {
        L.e("客户——学历信息");
        String url = App.getBASE_URL() + "/odquery/get/edu";

        // The read methods take a String (an id or prepared text) and so use the String overload
        // of getStrParams; the request is still a POST.
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——获取身份证信息
     */
    public static void getCarded(String data, BaseJsonRes res) {
        L.e("客户——获取身份证信息");
        String url = App.getBASE_URL() + "/app/odquery/get/card";
        String params;
        params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——客户住址
     *
     * @param res
     */
    public static void getAddress(String data, BaseJsonRes res) {
        L.e("客户——客户住址");
        String url = App.getBASE_URL() + "/app/odquery/get/address";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——客户工作详情新增修改
     */
    public static void getWorkInfo(String data, BaseJsonRes res) {
        L.e("客户——客户工作详情新增修改");
        String url = App.getBASE_URL() + "/app/odquery/get/work";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——查看担保人
     *
     * @param res
     */
    public static void getGuarantor(String data, BaseJsonRes res) {
        L.e("客户——查看担保人");
        String url = App.getBASE_URL() + "/app/odquery/get/guarantor";
        String params = UserManager.getInstance().getStrParams(data);
        // The full body is logged before sending, which no other method in this class does.
        L.e("获取担保人信息params=" + params);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——获取配偶信息
     */
    public static void getMerriesState(String data, BaseJsonRes res) {
        L.e("客户——配偶信息");
        String url = App.getBASE_URL() + "/odquery/get/merries";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——提交配偶信息数据
     *
     * @param id
     * @param res
     */
    public static void setMerriesState(String id, String isMerriesState, BaseJsonRes res) {
        L.e("客户——配偶信息");
        String url = App.getBASE_URL() + "/app/od/add/merries";
        // The body carries customerId, status and a nested object under the key infomation,
        // spelled exactly that way in what is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", id);
            object.put("status", isMerriesState);

            // The CheckListFragment result is written out by fastjson and parsed again by org.json
            // so it can be nested as a JSONObject. If getInfoMation returns null, toJSONString
            // gives "null", new JSONObject throws, the exception is printed, and the body goes out
            // with only customerId and status.
            String infoStr = JSON.toJSONString(CheckListFragment.getInfoMation(1, id, CheckListFragment.CheckListKey.customerCheckMarriageInfoStatus));
            object.put("infomation", new JSONObject(infoStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);

        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——紧急联系人
     *
     * @param res
     */
    public static void getContact(JSONObject data, BaseJsonRes res) {
        L.e("客户——紧急联系人");
        String url = App.getBASE_URL() + "/app/odquery/get/contact";
        // This is the only getter here that takes a JSONObject, so the JSONObject overload of
        // getStrParams is used.
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 客户——配偶信息
     *
     * @param res
     */
    public static void getSpouse(String data, BaseJsonRes res) {
        L.e("客户——配偶信息");

        String url = App.getBASE_URL() + "/app/odquery/get/spouse";
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 新增客户——房屋类型
     *
     * @param res
     */
    public static void setCreditHouse(String tbCustomerInfoId, String houseType, BaseJsonRes res) {
        L.e("新增客户——房屋类型");

        String url = App.getBASE_URL() + "/app/od/add/housetype";
        // Two fields are sent, tbCustomerInfoId and houseType; if a put throws, whatever the
        // object holds so far is still posted.
        JSONObject object = new JSONObject();
        try {
            object.put("tbCustomerInfoId", tbCustomerInfoId);
            object.put("houseType", houseType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);

        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 获取客户——房屋类型
     *
     * @param res
     */
    public static void getHouse(String tbCustomerInfoId, BaseJsonRes res) {
        L.e("获取客户——房屋类型");
        String url = App.getBASE_URL() + "/app/odquery/get/housetype";

        // The bare id string goes to getStrParams with no field name, unlike setCreditHouse, which
        // names the field tbCustomerInfoId.
        String params = UserManager.getInstance().getStrParams(tbCustomerInfoId);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 大数据信审
     *
     * @param res
     */
    public static void autoDataCredit(String tradeCode, BaseJsonRes res) {
        L.e("大数据自动信审");
        String url = App.getBASE_URL() + "/app/bsw/trade/AutoAuditByTradeCode";
        // The body is a single tradeCode field, wrapped by getStrParams before posting.
        JSONObject object = new JSONObject();
        try {
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 人工信审
     *
     * @param res
     */
    public static void startTrade(String tradeCode, BaseJsonRes res) {
        L.e("开始人工信审");
        String url = App.getBASE_URL() + "/app/bsw/trade/startTrade";
        JSONObject object = new JSONObject();
        try {
            // The fixed value flcs-core is sent under key with every startTrade request, next to
            // the tradeCode.
            object.put("key", "flcs-core");
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 信审状态
     *
     * @param res
     */
    public static void getCreditState(String tradeCode, BaseJsonRes res) {
        L.e("客户——大数据信审状态");
        String url = App.getBASE_URL() + "/app/bsw/trade/AutoAuditByTradeCode";
        // The body has the same single tradeCode field that autoDataCredit builds.
        JSONObject object = new JSONObject();
        try {
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * Sends the fixed type pt_list_credit with the tradeCode to the bslist query path.
     */
    public static void checkCreditFileList(String tradeCode, BaseJsonRes res) {
        L.e("客户——查询补充资料状态");
        String url = App.getBASE_URL() + "/app/bsw/data/query/bslist";
        JSONObject object = new JSONObject();
        try {
            object.put("type", "pt_list_credit");
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 获取信审结果
     *
     * @param res
     */
    public static void getCreditResult(String tradeCode, BaseJsonRes res) {
        L.e("获取信审结果");
        String url = App.getBASE_URL() + "/app/bsw/trade/examine/result";
        JSONObject object = new JSONObject();
        try {
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 更改订单下一个状态
     *
     * @param res
     */
    public static void setOrderStatus(String tradeCode, BaseJsonRes res) {
        L.e("更改订单下一个状态");
        String url = App.getBASE_URL() + "/app/bsw/trade/update/status";
        // Only the tradeCode is sent; the request names no target status.
        JSONObject data = new JSONObject();
        try {
            data.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(data);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 取消订单
     *
     * @param res
     */
    public static void cancelOrder(String tradeCode, BaseJsonRes res) {
        L.e("取消订单");
        String url = App.getBASE_URL() + "/app/bsw/trade/cancelTrade";
        // The trade to cancel is chosen only by tradeCode; nothing else goes in the body.
        JSONObject object = new JSONObject();
        try {
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 获取订单详情
     *
     * @param res
     */
    public static void getOrderInfo(String tradeCode, BaseJsonRes res) {
        L.e("获取订单详情");

        String url = App.getBASE_URL() + "/app/bsw/trade/getTradeInfoOnly";
        // Like the other trade calls, the body is a lone tradeCode passed through getStrParams.
        JSONObject object = new JSONObject();
        try {
            object.put("tradeCode", tradeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 预约信审结束获取车辆推荐
     *
     * @param params
     * @param res
     */
    public static void getcarList(String params, BaseJsonRes res) {
        L.e("预约信审结束获取车辆推荐");

        String url = App.getBASE_URL() + "/app/recommend/car_information";
        // The caller's params go out as is, with no getStrParams step, so the caller must build
        // the whole body.
        ApiRequest.ins().post(url, params, res);
    }


    /**
     * 客户——签署大数据信审隐私条款
     *
     * @param res
     */
    public static void signPrivacy(String tbTradeInfoCode, String signUrl, BaseJsonRes res) {
        L.e("客户——签署大数据信审隐私条款");
        String url = App.getBASE_URL() + "/app/bsw/privacy/compoundSignInPrivacy";
        // The trade code is sent under the key tbTradeInfoCode together with the caller's signUrl.
        JSONObject object = new JSONObject();
        try {
            object.put("tbTradeInfoCode", tbTradeInfoCode);
            object.put("signUrl", signUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    public static void getsignPrivacyPdf(String id, BaseJsonRes res) {
        L.e("客户——查看签署大数据信审隐私条款");
        String url = App.getBASE_URL() + "/app/bsw/privacy/queryPrivacyPdf";
        JSONObject object = new JSONObject();
        try {
            // The id parameter is sent as tbTradeInfoCode, the same key signPrivacy uses, so
            // callers pass the trade code here.
            object.put("tbTradeInfoCode", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }


}
