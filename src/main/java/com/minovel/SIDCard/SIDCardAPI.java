/*
 * Wraps a native card-recognition library behind one shared instance. Callers get the instance
 * from getSidInstance, call initSidKernal once with a Context, use the native recognition and
 * result methods, then call releaseKernal to unload the kernel and drop the instance so the next
 * getSidInstance builds a fresh one. The static kernelInitialized flag and the cached initResult
 * let repeated init calls answer without reaching native code again.
 */
package com.minovel.SIDCard;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.minovel.utils.UserIdUtils;

public class SIDCardAPI {
	private static SIDCardAPI sInstance = null;
	private String userId;
	/**
	 * Result of the last kernel init, -10 until initSidKernal has run on this object, so that
	 * value comes back when init is skipped because no shared instance exists.
	 */
	private int initResult;
	private static boolean kernelInitialized = false;
	
	
	public static SIDCardAPI getSidInstance() {
		synchronized (SIDCardAPI.class) {
			if (sInstance == null) {				
				sInstance = new SIDCardAPI();

			}
		}
		return sInstance;
	}

	public SIDCardAPI() {
		userId = UserIdUtils.getUserId();
		initResult = -10;
		
		
	}

	public int initSidKernal(Context mContext) {

		if(!kernelInitialized && sInstance != null){
			int nRet = 0;
			// The license path is the cache directory plus the user id, e.g. user id abc gives
			// cacheDir/abc.lic.
			String file = mContext.getCacheDir().getPath() + "/" + userId + ".lic";
			TelephonyManager tm = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			nRet = sInstance.SIDCardKernalInit("", file, userId ,
					2, 3, tm, mContext);
			// Set even when nRet is nonzero, so a failed init is not retried, and later calls
			// answer the same result until releaseKernal resets this flag.
			kernelInitialized = true;
			Log.e("nRet", "" + nRet);
			initResult = nRet;
		}else if (kernelInitialized && sInstance != null){
			return sInstance.initResult;
		}
		
		
		
		return initResult;
			
	}

	public  void releaseKernal() {

		if (sInstance != null) {
			sInstance.SIDCardKernalUnInit();
			// Dropping the instance makes the next getSidInstance build a new one with a fresh
			// user id and an initResult of -10.
			sInstance = null;
			kernelInitialized = false;
		}

	}
	

	public native int SIDCardRecognizeNV21Corner(byte[] pData, int imgWidth,
			int imgHeight, int[] pLeft, int[] pTop);

	public native int SIDCardSetRecogType(int nType);

	public native int SIDCardGetRecogType();

	public native int SIDCardDetectNV21Corner(byte[] pData, int imgWidth,
			int imgHeight, int[] pLeft, int[] pTop);

	public native int SIDCardRecognizeNV21(byte[] pData, int imgWidth,
			int imgHeight, char[] sResult, int nSize);

	public native int SIDCardRecogOtherImgaeFileW(String file, char[] sResult,
			int nSize);

	public native String SIDCardGetEndTime();

	public native String SIDCardGetResult(int index);

	public native int SIDCardSaveHeadImage(String file);

	public native int SIDCardSaveCardImage(String file);

	public native int SIDCardRecogImgaeFile(String file);
	
	
	private native int SIDCardKernalInit(String section, String key, String userId,
			int maximgwidth, int maximgheight,  TelephonyManager tm, Context mContext);
	
	private native void SIDCardKernalUnInit();

	

	static {
		// Runs when the class loads, before any native method here can be called.
		System.loadLibrary("AndroidSIDCard");
	}

}
