/*
 * Turns order status codes into display text and keeps two code sets: one for statuses marked red
 * and one for statuses hidden by default. initStatus must run first, because until then all three
 * static fields are null. Before it runs, the getters return null and getStatus returns an empty
 * string. Calling initStatus again replaces all three with fresh collections. The getters return
 * the live collections, so any change a caller makes is seen by every later lookup.
 */
package com.zalsalix.flcs.customer.manage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class OrderStatusManager {
    private static Map<String, String> statusMap;//订单状态状态对应值
    private static HashSet<String> redList;//红色需要处理的状态
    private static HashSet<String> grayList;//需要过滤展示的状态

    /**
     * 初始化订单状态对应的文字
     */
    public static void initStatus() {
        // Several codes share one text: 2001 and 2101 both map to 否决, and 3003 and 3005 both map
        // to 已签约. Text therefore cannot be turned back into a single code.
        statusMap = new HashMap<>();
        statusMap.put("0000", "订单取消");

        //自建线索
        statusMap.put("1001", "已留资");
        statusMap.put("1002", "已预约");
        statusMap.put("1003", "未赴约");
        statusMap.put("1004", "转化进单");
        statusMap.put("1005", "取消预约");
        statusMap.put("1006", "已赴约");

        //接受商单
        statusMap.put("2000", "大数据信审");
        statusMap.put("2001", "否决");
        statusMap.put("2002", "已取消");
        statusMap.put("2003", "草稿");
        statusMap.put("2004", "已提交");
        statusMap.put("2005", "审核中");
        statusMap.put("2006", "附条件");
        statusMap.put("2007", "补充资料");
        statusMap.put("2008", "审批退回");
        statusMap.put("2009", "回复");
        statusMap.put("2010", "审核通过");
        statusMap.put("2101", "否决");
        statusMap.put("2106", "附条件");
        statusMap.put("2107", "补充资料");
        statusMap.put("2108", "审批退回");
        statusMap.put("2109", "回复");
        statusMap.put("2110", "审核通过");
        statusMap.put("2299", "大数据信审否决");
        statusMap.put("2222", "附条件拒绝");

        //电子合同状态
        statusMap.put("3001", "已取消");
        statusMap.put("3002", "未签约");
        statusMap.put("3003", "已签约");
        statusMap.put("3004", "重签否决");
        statusMap.put("3005", "已签约");

        //支付状态
        statusMap.put("3006", "未支付");
        statusMap.put("3007", "已支付");
        //交付状态
        statusMap.put("4001", "未备车");
        statusMap.put("4002", "已备车");

        //交易状态
        statusMap.put("5001", "已取消");
        statusMap.put("5002", "进单完成");
        statusMap.put("5004", "提车申请");
        statusMap.put("5005", "补充回复");
        statusMap.put("5006", "补充资料");
        statusMap.put("5007", "提车审核通过");
        statusMap.put("5008", "可提车");

        statusMap.put("9999", "订单完成");

        //状态红色状态，需要代客户需要处理的各个环节
        redList = new HashSet<>();
        // Membership here is by raw code, and getStatus's remapping is not applied. A caller must
        // test the code it received, not the one whose text getStatus shows.
        redList.add("1002");
        redList.add("1003");
        redList.add("2003");
        redList.add("2006");
        redList.add("2006");
        redList.add("2106");
        redList.add("2007");
        redList.add("2008");
        redList.add("3002");
        redList.add("3004");
        redList.add("4001");
        redList.add("5006");
        redList.add("5008");

        //默认不展示的状态
        grayList=new HashSet<>();
        grayList.add("2001");
        grayList.add("2002");
        grayList.add("3001");
        grayList.add("5001");
    }

    /**
     * 获取状态文字
     *
     * @param code
     * @return
     */
    public static String getStatus(String code) {
        String status = "";
        if (getStatusMap() != null) {


            // These eight codes all display as 审核中. For example, getStatus("2010") turns the code
            // into 2005 and returns 审核中, so entries such as 2010 审核通过 are never shown through this
            // method.
            if (code.equals("2001") || code.equals("2004") || code.equals("2006") || code.equals("2009") || code.equals("2010") || code.equals("2107") || code.equals("2108") || code.equals("2109")) {
                code = "2005";
            }
            //大数据信审状态显示为草稿
            if (code.equals("2000")) {
                code = "2003";
            }

            // A code with no entry after remapping gives null from HashMap.get, not an empty
            // string. Once the map exists, a null code throws NullPointerException at the equals
            // calls above.
            if (getStatusMap() != null)
                status = getStatusMap().get(code);
        }
        return status;
    }

    public static Map<String, String> getStatusMap() {
        return statusMap;
    }

    public static HashSet<String> getRedList() {
        return redList;
    }

    public static HashSet<String> getGrayList() {
        return grayList;
    }
}
