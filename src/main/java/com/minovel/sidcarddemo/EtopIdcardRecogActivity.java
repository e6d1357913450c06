/*
 * Recognizes a card from an image file named in the launching Intent and returns the extracted
 * fields to the caller. onCreate initializes the shared kernel, then a worker thread runs
 * recognition and reports the result strings, while onDestroy releases the kernel.
 */
package com.minovel.sidcarddemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.minovel.SIDCard.SIDCardAPI;

import java.util.ArrayList;

public class EtopIdcardRecogActivity extends Activity {
	private SIDCardAPI sidCardApi;

	private ArrayList<String> results = new ArrayList<String>();
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sidCardApi = SIDCardAPI.getSidInstance();
		int nReturn = sidCardApi.initSidKernal(this);
		// An init failure is only shown; recognition is still attempted.
		if (nReturn != 0) {
			Toast.makeText(this, "激活失败：" + nReturn, Toast.LENGTH_SHORT).show();
		}

		Intent intent = getIntent();
		final String imagePath = intent.getStringExtra("imageFilePath");
		final int type = intent.getIntExtra("type", -1);

		// Without an image path no work starts and the screen stays open.
		if (!TextUtils.isEmpty(imagePath)) {
			progressDialog = ProgressDialog.show(this, "", "正在识别...");
			new Thread(new Runnable() {

				@Override
				public void run() {
					// onDestroy releases the kernel under the same lock, so it never runs while a
					// recognition is still reading from it, and a destroyed screen starts none.
					synchronized (sidCardApi) {
						if (isDestroyed()) return;
					
						sidCardApi.SIDCardSetRecogType(type);

						int nReturn = sidCardApi.SIDCardRecogImgaeFile(imagePath);

						// 如果成功，返回0
						if (nReturn == 0) {
							// Type 1 collects result indices 0 to 5; any other type collects
							// indices 6 and 7.
							if (type == 1) {
								for (int i = 0; i < 6; i++) {
									results.add(sidCardApi.SIDCardGetResult(i));
								}
							} else {							
								for (int i = 6; i < 8; i++) {

									results.add(sidCardApi.SIDCardGetResult(i));
								}
							}
							Intent intent = new Intent();
							intent.putStringArrayListExtra("listResult", results);
							setResult(RESULT_OK, intent);
							finish();

						} else {

							// No result is set here, so the caller receives RESULT_CANCELED.
							finish();
						}

					}
				}
			}).start();

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		synchronized (sidCardApi) {
			sidCardApi.releaseKernal();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

}
