/*
 * Static helpers for system-level requests: a face comparison against a separate face service,
 * multipart image uploads, queries and saves of uploaded-file records, a file download, and the
 * fetch of initial cache data. JSON calls go through ApiRequest. The upload and download methods
 * build OkHttpUtils requests directly and set their own headers from values kept in
 * PreferenceUtils. Images are compressed with Compressor before they are attached, and results are
 * delivered through the callback passed in.
 */
package com.zalsalix.flcs.customer.http.api;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.http.ApiRequest;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.manage.UserManager;
import com.zalsalix.flcs.customer.utils.AppUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统api
 *
 *
 */
public class SystemApiUtils {

    /**
     * 人脸识别
     */
    public static void checkFacePhoto(String photoStr, String idNum, Callback res){
        try {
            // photoStr goes in as queryImagePackage, idNum as databaseImageContent, and
            // databaseImageType is fixed to "3".
            JSONObject object = new JSONObject();
            object.put("queryImagePackage", photoStr);
            object.put("databaseImageContent", idNum);
            object.put("databaseImageType", "3");

            // The body is plain toString output, not getStrParams, and it is sent to
            // App.getFACE_URL() with an X-Auth-Token header through the static ApiRequest.post
            // overload.
            String params  = object.toString();
            L.e(params);
            ApiRequest.post(App.getFACE_URL() + "/face/pair-package-photo", "X-Auth-Token",
                    "YOUR_AUTH_TOKEN", params, res);
        } catch (JSONException e) {
            // If building the JSON throws, no request is made and res is never called.
            e.printStackTrace();
        }
    }

    /**
     * 上传图片接口
     *
     * @param files
     * @param res
     */
    public static void uploadFiles(List<File> files, BaseJsonRes res) {
        String url = App.getBASE_URL() + "/app/oraflfile/upload";
        L.e("上传图片接口：：：" + url);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        // Tagging the request with its URL lets OkHttpUtils cancel it later by that tag.
        builder.tag(url);
        // The request bypasses ApiRequest, so the version header (the app's versionCode) and the
        // stored JSESSIONID are set here by hand.
        builder.addHeader("version", "" + AppUtils.versionCode(App.getInstance()));
        builder.addHeader("JSESSIONID", PreferenceUtils.getString(App.getInstance(),
                Constants.SESSION));
        for (File file : files) {
            try {
                // Each file is compressed and the compressed copy is attached under the form field
                // files. A file that fails to compress is skipped and the request still runs; an
                // empty list, or all files failing, sends a form with no files.
                File newFile =
                        new Compressor(App.getInstance()).compressToFile(file);
                builder.addFile("files", newFile.getName(), newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        builder.build().execute(res);
    }

    public static void uploadFilesAvater(List<File> files, BaseJsonRes res) {
        String url = App.getBASE_URL() + "/app/member/avatar_upload";
        L.e("上传图片接口：：：" + url);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        builder.tag(url);
        // This method runs the same compress-and-attach loop as uploadFiles, but it sends a type
        // header of b_android instead of version.
        builder.addHeader("type", "b_android");
        builder.addHeader("JSESSIONID", PreferenceUtils.getString(App.getInstance(),
                Constants.SESSION));
        String token = PreferenceUtils.getString(App.getInstance(), Constants.TOKEN);
        // The Authorization Bearer header is added only when a non-empty token is stored.
        if (!StringUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer " + token);
        }
        for (File file : files) {
            try {
                File newFile = new Compressor(App.getInstance()).compressToFile(file);
                builder.addFile("files", newFile.getName(), newFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        builder.build().execute(res);
    }


    /**
     * 查询上传文件
     */

    public static void getUpPhotoInfo(String type, String code, BaseJsonRes res) {
        L.e("查询上传文件");
        String url = App.getBASE_URL() + "/app/listquery/list";

        // jsonStr starts empty, so if building the JSON throws, an empty body is posted.
        String jsonStr = "";
        try {
            JSONObject object = new JSONObject();
            // The body is built here, not with getStrParams. userId sits at the top level, and
            // data holds type "1", the caller's type as source and code as referId.
            object.put("userId", UserManager.getInstance().getUserID());
            JSONObject dataObject = new JSONObject();
            dataObject.put("type", "1");
            dataObject.put("source", type);
            dataObject.put("referId", code);
            object.put("data", dataObject);
            jsonStr = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.ins().post(url, jsonStr, res);
    }


    /**
     * 批量保存上传文件
     */

    public static void saveUpPhotoInfo(JSONObject object, BaseJsonRes res) {
        L.e("批量保存上传文件");
        String url = App.getBASE_URL() + "/app/list/upload/file/infomation";
        // The caller supplies the whole record set as one JSONObject, which getStrParams wraps
        // before posting.
        String params = UserManager.getInstance().getStrParams(object);
        ApiRequest.ins().post(url, params, res);
    }

    /**
     * 下载文件
     */
    public static void downFile(String url, FileCallBack fileCallBack) {
        L.e("下载文件");
        // This is a plain GET with no session or version headers; the FileCallBack decides where
        // the downloaded bytes are written.
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(fileCallBack);
    }

    /**
     * 下载初始化数据
     */
    public static void getInitData(BaseJsonRes res) {
        String url = App.getBASE_URL() + "/app/dc/query/cache/data";
        try {
            JSONObject contentObj = new JSONObject();
            JSONObject objData = new JSONObject();
            // Sends the stored DC_VERSION integer as data.version; this method does not update
            // that stored value. If building the JSON throws, nothing is posted and res is not
            // called.
            objData.put("version", PreferenceUtils.getInt(App.getInstance(), Constants.DC_VERSION));
            contentObj.put("data", objData);
            ApiRequest.ins().post(url, contentObj.toString(), res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
