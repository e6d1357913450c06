/*
 * Shows a credit-file checklist for one order and customer, and opens the screen for whichever
 * item is tapped. On each resume the list is either taken from what was passed in or fetched
 * through CreditApiUtils, whose callback parses it and calls loadCheckList. That method may narrow
 * the list to five proof-upload items, drops the marriage items that don't apply, finds the first
 * item with status 0, hands the count and that key to sendEvent, and binds the list to the
 * adapter. Clicks read the same list by position and route the item's key through the static
 * openCheckListItem. CheckListKey holds the key strings, and getInfoMation builds a request object
 * from some of them.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import static com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment.CheckListKey.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.adpter.CheckListAdapter;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.bean.CheckListInfo;
import com.zalsalix.flcs.customer.bean.InfomationInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.WrapContentListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckListFragment extends BaseFragment {
	
	/**
	 * Both views are filled in by CheckListFragment_ViewBinding; a failed request or parse hides
	 * the list and shows the empty layout instead.
	 */
	@BindView(R.id.list_checklist) WrapContentListView list_checklist;
	@BindView(R.id.layout_empty) View layout_empty;
	
	
	/**
	 * Shared by loadCheckList, the adapter and the click handler, so an adapter position indexes
	 * this list; fetching and filtering swap in a new list, while the marriage removals edit it in
	 * place.
	 */
	private List<CheckListInfo> checkListInfos = new CopyOnWriteArrayList<>();
	private String orderId ="";
	private String customId ="";
	/**
	 * Key of the first item with status 0 after filtering, or empty if there is none; reset at the
	 * start of each loadCheckList.
	 */
	private String firstUnuploadedKey = "";
	private Boolean filterByKeys = false;//筛选条目
	/**
	 * Set once a response has been parsed; from then on every resume fetches again instead of
	 * reusing the list.
	 */
	private boolean fetched;
	/**
	 * -1 means the response had no "merries" value; any other value decides which marriage items
	 * loadCheckList removes.
	 */
	private int marriageStatus = -1;//婚姻状况
	/**
	 * Values go straight into fields, not into the argument bundle, which stays empty. With
	 * filterByKeys true, loadCheckList keeps only the five proof-upload items; it must not be
	 * null, since loadCheckList unboxes it.
	 */
	public static CheckListFragment newInstance(String orderId,String customId, Boolean filterByKeys) {
		Bundle args = new Bundle();
		CheckListFragment fragment = new CheckListFragment();
		fragment.setArguments(args);
		fragment.customId = customId;
		fragment.orderId = orderId;
		fragment.filterByKeys = filterByKeys;
		return fragment;
	}
	/**
	 * Starts with a ready list, so the first resume shows it without a request; filterByKeys stays
	 * false, so nothing is narrowed. The list is held as given, and loadCheckList may remove items
	 * from it.
	 */
	public static CheckListFragment newInstance(String orderId, String customId,
												List<CheckListInfo> checkListInfos) {
		Bundle args = new Bundle();
		CheckListFragment fragment = new CheckListFragment();
		fragment.setArguments(args);
		fragment.customId = customId;
		fragment.orderId = orderId;
		fragment.checkListInfos = checkListInfos;
		return fragment;
	}

	@Override
	public int getRootViewId() {
		return R.layout.fragment_checklist;
	}

	@Override
	public void initUI() {
	}

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// A supplied list is reused on every resume; a fetched, null or empty one is fetched again.
		if(checkListInfos!=null && checkListInfos.size()>0 && !fetched){
			loadCheckList();
		}else{
			// The answer arrives in callback, which refills the list and calls loadCheckList.
			CreditApiUtils.checkCreditFileList(orderId, callback);
		}
	}

	/**
	 * Handles the credit-file list response: on success it replaces the list with the parsed
	 * "listData" array and redraws it; on a failed request, or a body that isn't valid JSON or
	 * lacks "listData", it shows the empty layout.
	 */
	BaseJsonRes callback = new BaseJsonRes() {
		@Override
		public void onSuccess(String response) {
			// An empty body, the literal "null" or a screen already left returns early and leaves
			// the views as they are.
			if( StringUtils.isEmpty(response) || response.equals("null") || getActivity() == null ){
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(response);
				// A response without "merries" leaves the marriage status as not returned.
				marriageStatus = jsonObject.optInt("merries", -1);
				// getString throws JSONException when "listData" is absent, which lands in the
				// catch below and shows the empty layout.
				String listData = jsonObject.getString("listData");
				
				checkListInfos = JSON.parseArray(listData, CheckListInfo.class);
				// A null result is replaced with an empty list so loadCheckList and the adapter
				// still get a list to iterate.
				if (checkListInfos == null) {
					checkListInfos = new ArrayList<>();
				}
				// Marks the list as server-sourced so the next resume fetches again rather than
				// reusing it.
				fetched = true;
				loadCheckList();
			} catch (JSONException e) {
				e.printStackTrace();
				list_checklist.setVisibility(View.GONE);
				layout_empty.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFailure(String errMsg) {
			// Skips view changes once the fragment is no longer attached to an activity.
			if (getActivity() == null) return;
			list_checklist.setVisibility(View.GONE);
			layout_empty.setVisibility(View.VISIBLE);
		}
	};
	
	
	/**
	 * Builds the list the user sees from checkListInfos and binds it; called on resume with a
	 * supplied list and after each parsed response.
	 */
	private void loadCheckList() {
		firstUnuploadedKey = "";
		// Keeps only the income, property, other-asset, relation and other-file proof items, by
		// exact key match, in a new list that replaces the old one. Example: keys [work info,
		// income proof, other file] become [income proof, other file].
		if(filterByKeys){
			List<CheckListInfo> filteredInfos = new CopyOnWriteArrayList<>();
			Set<String> filterSet = new HashSet<>();
			filterSet.add(CheckListKey.customerInComeInfoStatus);
			filterSet.add(CheckListKey.customerHouseMoreInfoStatus);
			filterSet.add(CheckListKey.customerOtherAssetStatus);
			filterSet.add(CheckListKey.customerRelationInfoStatus);
			filterSet.add(CheckListKey.customerOtherFileStatus);
			for( CheckListInfo info : checkListInfos){
				if(filterByKeys){
					if(filterSet.contains(info.getKey()))filteredInfos.add(info);
				}
			}
			checkListInfos = filteredInfos;
		}
		
		try {
			// Items are removed by value during this index loop; i-- after a removal makes the
			// next pass read the item that slid into slot i. Keys are matched with contains, so a
			// key is removed if it includes one of the named key strings.
			for(int i=0;i<checkListInfos.size();i++){
				CheckListInfo info = checkListInfos.get(i);
				if(info!=null){
					
					// With a marriage status returned, both the first-contact and marriage-info
					// items are dropped; without one, only the check-marriage item is. Example:
					// marriageStatus 1 and keys [first contact, marriage, education] leave
					// [education].
					if(marriageStatus != -1){//已返回婚姻状况
						if(info.getKey().contains(customerContactFirstInfoStatus)
								|| info.getKey().contains(customerMarriageInfoStatus)){
							checkListInfos.remove(info);
							i--;
							continue;
						}
					}else{//未返回婚姻状况
						if(info.getKey().contains(customerCheckMarriageInfoStatus)){//简单验证夫妻关系
							checkListInfos.remove(info);
							i--;
							continue;
						}
					}
					

					//找到第一个未上传的key
					if(StringUtils.isEmpty(firstUnuploadedKey)){
						// Only the first status-0 item in the final order is recorded. Example:
						// statuses [1, 0, 0] give the key of the second item.
						if(info.getStatus()==0){//未上传
							firstUnuploadedKey = info.getKey();
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception, for instance from an item with a null key, stops the loop; the list is
			// still reported and shown as it stands at that point.
			L.e("补充资料Error "+e.getMessage());
		}
		// Hands the remaining item count and the first unuploaded key, empty if no item has status
		// 0, to sendEvent.
		sendEvent(4112,0,checkListInfos.size(),firstUnuploadedKey);
		L.e("第一个未上传的清单key sendEvent:"+firstUnuploadedKey);
		// The adapter and the listener share checkListInfos, so a clicked position indexes the
		// same list that is shown.
		list_checklist.setAdapter(new CheckListAdapter(getActivity(), checkListInfos));
		list_checklist.setOnItemClickListener(this :: onListItemClick);
	}
	/**
	 * Looks up the tapped item by position in checkListInfos and opens its screen with its current
	 * status; a null item or key opens nothing, but the tap is still reported to
	 * SensorsDataAutoTrackHelper.
	 */
	@SensorsDataInstrumented
	private void onListItemClick(AdapterView<?> parent, View view, int position,
                                 long id) {
		CheckListInfo info = checkListInfos.get(position);
		if(info!=null && info.getKey()!=null){
			openItem(info.getKey() ,info.getStatus());
		}
		SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}
	
	private void openItem(String key,int status) {
		openCheckListItem(getActivity(),orderId,customId,key,status);
	}

	/**
	 * Routes a checklist key to its screen by testing, in order, whether the key contains each
	 * known key string; the first match wins and a key that matches none opens nothing. The ID
	 * card item passes neither orderId nor status, and the five proof-upload items share one
	 * upload screen, told apart by the key and title passed along. key must not be null.
	 */
	public static void openCheckListItem(Activity context, String orderId, String customId, String key, int status){
		if(key.contains(customerAddressInfoStatus)){//通讯地址&户籍地址
			MGo.goCreditAddress( context,orderId,customId, status);
		}else if(key.contains(customerDriverInfoStatus)){//驾驶证信息
			MGo.goCreditDriver( context, orderId, customId, status);
		}else if(key.contains(customerCardInfoStatus)){//身份证信息
			MGo.goCreditCommitCarded(context, customId,  null);	
		}else if(key.contains(customerFaceInfoStatus)){//手持人脸照
			MGo.goCreditFace(context,orderId,customId,status);
		}else if(key.contains(customerAutoCreditStatus)){//大数据信审隐私条款
			// A status of 0 opens the agreement page in a web view; any other status shows the PDF
			// instead.
			if(status==0){//未上传
				MGo.goWebView(context, "大数据信审隐私条款",
						App.getPAGE_URL() + "/docs/agreement.html",
						orderId,customId, 1);
			}else{
				MGo.goPdfShow(context, 5,orderId,customId,"");
			}
		
		}else if(key.contains(customerContactFirstInfoStatus)){//第一联系人信息
			MGo.goSupplyContacts( context,orderId,customId,1,status);
		}else if(key.contains(customerContactSecondeStatus)){//第二联系人信息
			MGo.goSupplyContacts( context,orderId,customId,2,status);
		}else if(key.contains(customerEducationInfoStatus)){//最高学历
			MGo.goSupplyEducation( context,customId, status);
		}else if(key.contains(customerHouseInfoStatus)){//住房信息
			MGo.goSupplyHouse01(context,customId, status);
		}else if(key.contains(customerCheckMarriageInfoStatus)){
			MGo.goSupplyMarriage01(context,orderId, customId, status);
		}else if(key.contains(customerMarriageInfoStatus)){//结婚信息
			MGo.goSupplyMarriage(context,orderId, customId, status);
		}else if(key.contains(customerWokerInfoStatus)){//工作信息
			MGo.goSupplyJob( context,orderId,customId,status);
		}else if(key.contains(customerSecurityInfoStatus)){//信息安全声明
			MGo.goSecurity01(context,customId, status);
		}else if(key.contains(customerInComeInfoStatus)){//上传收入类证明
			MGo.goSupplyUpPhoto(context,orderId, customId, status, customerInComeInfoStatus, "上传收入类证明");
		}else if(key.contains(customerHouseMoreInfoStatus)){//上传房产类证明
			MGo.goSupplyUpPhoto(context,orderId, customId, status, customerHouseMoreInfoStatus, "上传房产类证明");
		}else if(key.contains(customerOtherAssetStatus)){//其他资产类证明
			MGo.goSupplyUpPhoto(context,orderId, customId, status, customerOtherAssetStatus, "上传其他资产类");
		}else if(key.contains(customerRelationInfoStatus)){//关系类证明
			MGo.goSupplyUpPhoto(context,orderId, customId, status, customerRelationInfoStatus, "上传关系类证明");
		}else if(key.contains(customerOtherFileStatus)){//其他资料
			MGo.goSupplyUpPhoto(context,orderId, customId, status, customerOtherFileStatus, "上传其他资料");
		}
	}
	
	
	/**
	 * Key strings that checklist items carry, each built from a prefix and a name. The credit keys
	 * are matched against item keys by loadCheckList and openCheckListItem; getInfoMation tests
	 * codes against some of the delivery keys. The fields are static but not final.
	 */
	public static final class CheckListKey {
		public static String customerWokerInfoStatus = "pt_list_credit_2001"+"customerWokerInfoStatus";//工作信息
		public static String customerMarriageInfoStatus = "pt_list_credit_2002"+"customerMarriageInfoStatus";//婚姻信息
		public static String customerCheckMarriageInfoStatus = "pt_list_credit_2002"+"customerCheckMarriageInfoStatus";//验证夫妻关系
		public static String customerContactFirstInfoStatus = "pt_list_credit_2003"+"customerContactFirstInfoStatus";//第一联系人
		public static String customerEducationInfoStatus = "pt_list_credit_2004"+"customerEducationInfoStatus";//最高教育
		public static String customerHouseInfoStatus = "pt_list_credit_2005"+"customerHouseInfoStatus";//住房信息
		public static String customerSecurityInfoStatus = "pt_list_credit_2006"+"customerSecurityInfoStatus";//信息安全声明
		public static String customerContactSecondeStatus = "pt_list_credit_2007"+"customerContactSecondeStatus";//第二联系人
		public static String customerInComeInfoStatus = "pt_list_credit_2008"+"customerInComeInfoStatus";//收入证明
		public static String customerHouseMoreInfoStatus = "pt_list_credit_2009"+"customerHouseMoreInfoStatus";//房产证明
		public static String customerOtherAssetStatus = "pt_list_credit_2010"+"customerOtherAssetStatus";//其他资产
		public static String customerRelationInfoStatus = "pt_list_credit_2011"+"customerRelationInfoStatus";//个人关系
		public static String customerOtherFileStatus = "pt_list_credit_2012"+"customerOtherFileStatus";//其他资料
		public static String customerSalaryStatus = "pt_list_credit_2013"+"customerSalaryStatus";//工资信息
		public static String customePlaceInfoStatus = "pt_list_credit_2014"+"customePlaceInfoStatus";//工作单位信息
		public static String customerCardInfoStatus = "pt_list_credit_1001"+"customerCardInfoStatus";//身份证信息
		public static String customerDriverInfoStatus = "pt_list_credit_1002"+"customerDriverInfoStatus";//驾驶证信息
		public static String customerFaceInfoStatus = "pt_list_credit_1003"+"customerFaceInfoStatus";//手持人脸照
		public static String customerAddressInfoStatus = "pt_list_credit_1004"+"customerAddressInfoStatus";//通讯地址&户籍地址
		public static String customerAutoCreditStatus = "pt_list_credit_1005"+"customerAutoCreditStatus";//大数据信审隐私条款
		
		//文件配置
		//提车文件信息
		public static String pt_list_delivery_carVehicleTaxStatus = "pt_list_delivery_"+"carVehicleTaxStatus";//车船使用税
		public static String pt_list_delivery_carPurchaseTaxStatus = "pt_list_delivery_"+"carPurchaseTaxStatus";//购置税
		public static String pt_list_delivery_carRegistrationAmount = "pt_list_delivery_"+"carRegistrationAmount";//上牌费
		public static String pt_list_delivery_carLicensePlateStatus = "pt_list_delivery_"+"carLicensePlateStatus";//上牌时间
		public static String pt_list_delivery_carFrameStatus = "pt_list_delivery_"+"carFrameStatus";//车架号
		public static String pt_list_delivery_carCertificateUpFileStatus = "pt_list_delivery_"+"carCertificateUpFileStatus";//合格证
		public static String pt_list_delivery_carInvoiceAmountStatus = "pt_list_delivery_"+"carInvoiceAmountStatus";//发票金额
		public static String pt_list_delivery_carGPSStatus = "pt_list_delivery_"+"carGPSStatus";//gps安装要求
		public static String pt_list_delivery_carInstallation = "pt_list_delivery_"+"carInstallation";//是否代安装
		public static String pt_list_delivery_carInsurancepolicyno = "pt_list_delivery_"+"carInsurancepolicyno";//车辆保单号
		public static String pt_list_delivery_carPolicyNumberStatus = "pt_list_delivery_"+"carPolicyNumberStatus";//保单号
		public static String pt_list_delivery_carPolicyTimeStatus = "pt_list_delivery_"+"carPolicyTimeStatus";//保险期限
		public static String pt_list_delivery_carInsuranceInvoice = "pt_list_delivery_"+"carInsuranceInvoice";//保险发票
		public static String pt_list_delivery_carInsuranceAmountStatus = "pt_list_delivery_"+"carInsuranceAmountStatus";//保险金额
		public static String pt_list_delivery_carTrafficAmountStatus = "pt_list_delivery_"+"carTrafficAmountStatus";//交强险金额
		public static String pt_list_delivery_carGPSMoneyStatus = "pt_list_delivery_"+"carGPSMoneyStatus";//GPS金额
		public static String pt_list_delivery_carInsuranceMoneyStatus = "pt_list_delivery_"+"carInsuranceMoneyStatus";//保险金额
		public static String pt_list_delivery_carTrafficMoneyStatus = "pt_list_delivery_"+"carTrafficMoneyStatus";//交强险金额
		public static String pt_list_delivery_carInsuranceTime = "pt_list_delivery_"+"carInsuranceTime";//保险有效时间
		public static String pt_list_delivery_carInvoiceMoneyStatus = "pt_list_delivery_"+"carInvoiceMoneyStatus";//车款发票金额
		//提车拍照信息
		public static String pt_list_delivery_carDrivingPermitStatus = "pt_list_delivery_"+"carDrivingPermitStatus";//行驶证
		public static String pt_list_delivery_carRegistrationCard = "pt_list_delivery_"+"carRegistrationCard";//登记证
		public static String pt_list_delivery_carTrafficUpFileStatus = "pt_list_delivery_"+"carTrafficUpFileStatus";//交强险保单
		public static String pt_list_delivery_carPolicyInvoiceUpFileStatus = "pt_list_delivery_"+"carPolicyInvoiceUpFileStatus";//保单发票
		public static String pt_list_delivery_carPolicyUpFileStatus = "pt_list_delivery_"+"carPolicyUpFileStatus";//车辆保险单
		public static String pt_list_delivery_carPurchaseTaxUpFileStatus = "pt_list_delivery_"+"carPurchaseTaxUpFileStatus";//购置税发票
		public static String pt_list_delivery_carInvoiceUpFileStatus = "pt_list_delivery_"+"carInvoiceUpFileStatus";//车款发票
	}

	/**
	 * Builds an InfomationInfo for one data-list code and target, with system "flcs" and a type
	 * picked from cusInfoType: 1 gives pt_list_credit, 2 gives pt_list_delivery, and any other
	 * value leaves the type unset.
	 */
	public static InfomationInfo getInfoMation(int cusInfoType,String targetId,String dataListCode) {
		InfomationInfo info = new InfomationInfo();
		info.setDataListCode(dataListCode);
		info.setTargetid(targetId);
		info.setSystem("flcs");
		if(cusInfoType==1){
			info.setType("pt_list_credit");
		}else if(cusInfoType==2){
			info.setType("pt_list_delivery");
		}
		Set<String> filterSet = new HashSet<>();
		filterSet.add(pt_list_delivery_carDrivingPermitStatus);
		filterSet.add(pt_list_delivery_carRegistrationCard);
		filterSet.add(pt_list_delivery_carTrafficUpFileStatus);
		filterSet.add(pt_list_delivery_carPolicyInvoiceUpFileStatus);
		filterSet.add(pt_list_delivery_carPolicyUpFileStatus);
		filterSet.add(pt_list_delivery_carInsuranceInvoice);
		filterSet.add(pt_list_delivery_carPurchaseTaxUpFileStatus);
		filterSet.add(pt_list_delivery_carCertificateUpFileStatus);
		filterSet.add(pt_list_delivery_carInvoiceUpFileStatus);
		filterSet.add(pt_list_delivery_carInsurancepolicyno);
		// The ten delivery codes above force the delivery type whatever cusInfoType was. Example:
		// cusInfoType 1 with the registration-card code yields pt_list_delivery.
		if(filterSet.contains(dataListCode))info.setType("pt_list_delivery");
		return info;
	}

}
