/*
 * Part of the replacement server (see ReplacementServer): the web pages the app opens under its
 * base URL. Pages call back into the app through its JavaScript bridge, window.android.
 */
package replacement;

import com.alibaba.fastjson.JSONObject;

import replacement.Accounts.User;

final class Pages {
    static String render(ReplacementServer server, String path, String query, User user) {
        StringBuilder body = new StringBuilder();
        String title;
        switch (path) {
            case "/car/index":
            case "/car_information/list":
                title = path.equals("/car/index") ? "首页" : "选车";
                for (Object item : server.credit.cars()) {
                    JSONObject car = (JSONObject) item;
                    body.append("<div class=\"car\"><h3>").append(car.getString("app_name")).append("</h3><p>")
                            .append(car.getString("app_desc")).append("</p><button onclick=\"android.requestCredit('")
                            .append(car.getString("id")).append("','P").append(car.getString("id")).append("','C1')\">申请贷款</button></div>");
                }
                body.append("<button onclick=\"android.requestAppCredit()\">免费预约</button>")
                        .append("<button onclick=\"android.requestAppMobile()\">拨打电话</button>");
                break;
            case "/protocol/detail/2_1":
                title = "服务协议";
                body.append("<p>使用本应用即表示您同意本服务协议。</p>");
                break;
            case "/protocol/detail/1_1":
                title = "隐私政策";
                body.append("<p>我们仅为信审目的使用您提交的资料。</p>");
                break;
            case "/docs/agreement.html":
            case "/app/agreement.html":
                title = "大数据信审隐私条款";
                body.append("<p>本人授权贷款机构查询、使用本人的征信及大数据信息用于信审。</p>");
                break;
            case "/about_us/index":
                title = "关于我们";
                body.append("<p>汽车金融服务。</p>");
                break;
            case "/member/feedback/add":
                title = "意见反馈";
                body.append("<textarea></textarea>");
                break;
            case "/member/issue/list":
                title = "常见问题";
                body.append("<p>如何申请贷款？在车辆页面点击“申请贷款”。</p>");
                break;
            case "/member/sign_in/detail":
            case "/member/booking/list":
            case "/member/car_information_favorite/list":
            case "/member/trade/list":
                if (user == null) {
                    return "<html><body><p>请先登录</p><button onclick=\"android.requestAppLogin()\">登录</button></body></html>";
                }
                title = path.contains("sign_in") ? "每日签到" : path.contains("booking") ? "我的预约" : path.contains("favorite") ? "我的收藏" : "我的订单";
                body.append("<p>").append(user.nickname).append("，暂无记录").append(query == null ? "" : "（" + query + "）").append("</p>");
                break;
            default:
                return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    static String notFound(String path) {
        return "<html><head><meta charset=\"utf-8\"><title>网页无法打开</title></head><body>" + path + "</body></html>";
    }
}
