/*
 * Static helpers for an Android app: MD5 hex digests, turning Unix timestamps, counts and
 * durations into display strings, showing and hiding the soft keyboard through InputMethodManager,
 * density conversions and screen metrics, device MAC lookups, and click throttling. isRapidClick
 * and isQuickClick, and through it isFastClick and isFastDoubleClick, all read and write the one
 * static lastClickTime, so a click accepted by any of them starts the window for all. Several
 * methods catch failures and return a default such as "", -1 or 0.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvavel.sixninexiu.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CommonUtil {
	/**
	 * 
	 * MD5小写（不补前导0）
	 * @param str
	 * @return
	 */
	public final static String getMd5(String str) {
        // Hashes the platform default charset bytes, unlike getMd5Hex which uses UTF-8; a null str
        // throws inside the try and yields "".
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            // Signum 1 reads the digest as a positive number; toString(16) gives lowercase hex
            // without leading zeros, so a digest whose first byte is 0x0a yields 31 characters,
            // not 32.
            return (new BigInteger(1, md.digest())).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
	
	/**
	 * Md5加密字符串32位
	 * @param info
	 * @return
	 */
	public static String getMd5Hex(String info) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// A null info throws NullPointerException here, which neither catch clause handles.
			md.update(info.getBytes("UTF-8"));
			byte[] encryption = md.digest();

			StringBuffer strBuf = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				// Masking with 0xff turns the signed byte into 0..255, and one-digit values get a
				// leading "0": byte 0x05 gives "05" and byte -1 gives "ff", so the result is
				// always 32 lowercase characters.
				if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
					strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
				} else {
					strBuf.append(Integer.toHexString(0xff & encryption[i]));
				}
			}

			return strBuf.toString();
		} catch (NoSuchAlgorithmException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

    /**
     * Takes seconds since the epoch; multiplying by 1000 gives the milliseconds Date needs, and
     * the text uses the device's default time zone.
     */
    public static String formatDateTime(long unixTimeStamp){
    		Date date = new Date(unixTimeStamp*1000);
    		SimpleDateFormat sdf = new SimpleDateFormat(
	        "yyyy-MM-dd HH:mm:ss");  
    		return sdf.format(date);
	}
    
    /**
     * Same seconds input as formatDateTime, printed as year, month and day with Chinese unit
     * characters.
     */
    public static String formatDateChinese(long unixTimeStamp){
		Date date = new Date(unixTimeStamp*1000);
		SimpleDateFormat sdf = new SimpleDateFormat(
        "yyyy年MM月dd日");  
		return sdf.format(date);
   }
    
    public static String formatDate(long unixTimeStamp){
		Date date = new Date(unixTimeStamp*1000);
		SimpleDateFormat sdf = new SimpleDateFormat(
        "yyyy-MM-dd");  
		return sdf.format(date);
   }
    /**
     * Expects milliseconds: the value reaches Date unscaled, so a seconds timestamp such as
     * 1000000000 prints a date about 11.6 days after the epoch, in January 1970.
     */
    @Deprecated
    public static String formatDateTimeMillis(long unixTimeStamp){
		Date date = new Date(unixTimeStamp);
		SimpleDateFormat sdf = new SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss");  
		return sdf.format(date);
    }

    /**
     * Milliseconds of the last click that was let through; shared by isRapidClick and
     * isQuickClick, so a click passed by one counts against the other.
     */
    protected static long lastClickTime ;
    public static boolean isRapidClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // A click under 1000 ms after the last accepted one is reported as rapid and does not move
        // lastClickTime, so the window counts from the accepted click: taps at t, t+500 and t+1000
        // ms give false, true, false. A zero or negative gap counts as a new accepted click.
        if ((curClickTime - lastClickTime) > 0 && (curClickTime - lastClickTime) < 1000) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }
	/**
     * format the today date to time stamp string.
     * @return String, format like "yyyy-MM-dd"
     */
    public static String getTodayDate(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
    }
    
    /**
     * Returns the same text as getTodayDate.
     */
    public static String getCurrentDate(){
    	Date date = new Date(System.currentTimeMillis());
    	SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd");  
    		return sdf.format(date);
    }
    
    public static String getCurrentDateTime(){
    	Date date = new Date(System.currentTimeMillis());
    	SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");  
    		return sdf.format(date);
    }
    
    public static String getCurrentDateChinese(){
    	Date date = new Date(System.currentTimeMillis());
    	SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy年MM月dd日");  
    		return sdf.format(date);
    }

	/**
	 * The application context is used only to reach InputMethodManager; the window token comes
	 * from the given view.
	 */
	public static void hideKeyboardFromView(Context context, EditText view) {
		if(context != null && view != null) {
			InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (null != imm) {
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
	}

    public static String formatCount(int count){
    	if(count <= 0){
    		return "0";
    	}
    	// Only counts strictly above 10000 are shortened, so 10000 stays "10000"; from 9999999 up
    	// the text is fixed at "999.99w".
    	if(count > 10000){
    		if(count >= 9999999){
    			return "999.99w";
    		}
    		int w = count / 10000;
    		int qw = count % 10000;
    		// The one decimal is the thousands digit, truncated, and shows only when the remainder
    		// exceeds 999: 25300 gives "2.5w", 20500 gives "2w".
    		if(qw > 999){
    			return w + "." + (qw / 1000) + "w";
    		}
    		return w + "w";
    	}else{
    		return count + "";
    	}
    }
    
    public static String formatCountWan(int count){
    	if(count <= 0){
    		return "0";
    	}
    	// Unlike formatCount, shortening starts at exactly 10000 with no upper cap, and a decimal
    	// shows for any nonzero remainder: 12345 gives "1.2万", 10500 gives "1.0万", 20000 gives
    	// "2万".
    	if(count >= 10000){
    		int w = count / 10000;
    		int qw = count % 10000;
    		if(qw > 0){
    			return w + "." + (qw / 1000) + "万";
    		}
    		return w + "万";
    	}else{
    		return count + "";
    	}
    }

    /**
     * Seconds become minutes and seconds, each padded to two digits below 10; minutes never roll
     * into hours, so 3725 gives "62:05" and 65 gives "01:05".
     */
    public static String formatDuration(int duration){
    	int minute = duration / 60;
    	int second = duration % 60;
    	String durStr = "00:";
    	if(minute > 9){
    		durStr = minute + ":";
    	}else if(minute > 0){
    		durStr = "0" + minute + ":";
    	}
    	if(second > 9){
    		durStr += second;
    	}else{
    		durStr = durStr + "0" + second;
    	}
    	return durStr;
    }

    public static String formatCountLong(long count){
    	if(count <= 0){
    		return "0";
    	}
    	// Truncates to whole 万 with no decimal, so 19999 gives "1万".
    	if(count >= 10000){
    		long w = count / 10000;
    		return w + "万";
    	}else{
    		return count + "";
    	}
    }
	/**
	 * Like formatDuration but minutes are never padded: 65 gives "1:05" and 5 gives "0:05".
	 */
	public static String formatDurationLong(long duration){
		long minute = duration / 60;
		long second = duration % 60;
		String durStr = "0:";
		if(minute > 0){
			durStr = minute + ":";
		}
		if(second > 9){
			durStr += second;
		}else{
			durStr = durStr + "0" + second;
		}
		return durStr;
	}
    
    public static void showKeyboard(EditText et) {
        if(et != null) {
            // Focus is requested before showSoftInput so the keyboard opens for this field; making
            // it focusable alone does not give it focus.
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.showSoftInput(et, 0);
            }
        }
    }

    /**
     * Returns false when either string is null, including when both are.
     */
    public static boolean equalsIgnoreCaseSafe(String str1, String str2) {
        boolean flag = false;
        if (str1 != null && str2 != null) {
            flag = str1.equalsIgnoreCase(str2);
        }
        return flag;
    }

	public static void hideKeyboard(final Context context, EditText mEditText ) {
		if ( context == null ) return;
		try {
			// A null mEditText or a missing service throws inside the try and is only logged.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.error("hiddenKeyBoard","错误信息"+e.getMessage()+"::"+e.getCause()+"::::"+e.getStackTrace());
		}
	}

	public static void toggleKeyboard(Context context) {
    	if ( context == null ) return;
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Needs context to be an Activity with a focused view; otherwise the cast or
			// getCurrentFocus() fails and the exception is printed and ignored.
			im.toggleSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
					InputMethodManager.SHOW_IMPLICIT,InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void toggleSoftInput2(Context context) {
    	if ( context == null ) return;
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Needs no window token or focused view, unlike toggleKeyboard.
			im.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int pxToDp(Context context,float px){
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values: 50 px at density 3
		// is 16.67 + 0.5, so 17. Requires a non-null context.
		return (int)(px / scale + 0.5f);	  
	}

	public static int dpToPx(Context context, float dp) {
		// A null context falls back to the application context; null resources give 0. Example: 10
		// dp at density 2.75 is 27.5, plus 0.5, so 28.
		if (context == null) context = AppGlobals.appContext;
		Resources resources = context.getResources();
		if (resources == null) return 0;
		return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
	}

	public static int spToPx(Context context,float sp){
		// scaledDensity includes the user's font size setting, so the same sp yields more pixels
		// with larger system fonts.
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int)(sp * scale + 0.5f);	  
	}

	public static void hideKeyboardForActivity(Context context) {
		if ( context == null ) return;
		try {
			InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Same Activity-with-focus requirement as toggleKeyboard, but uses the application
			// window token of the focused view.
			im.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil2.error("hiddenKeyBoard","错误信息"+e.getMessage()+"::"+e.getCause()+"::::"+e.getStackTrace());
		}
	}

	public static void hideActivityKeyboard(Activity activity) {
		if ( activity == null ) return;
		// peekDecorView returns null before the window's decor exists, and then nothing is hidden.
		View view=activity.getWindow().peekDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != view && imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}

	public static int getScreenWidth(Context mContext) {
		// -1 is returned when reading the metrics throws, for example with a null context.
		int widthPixels = -1;
		try {
			widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
		} catch (Exception e) {
			widthPixels = -1;
			e.printStackTrace();
		}
		return widthPixels;
	}

	public static int getScreenHeight(Context mContext) {
		int height = -1;
		try {
			height = mContext.getResources().getDisplayMetrics().heightPixels;
		} catch (Exception e) {
			height = -1;
			e.printStackTrace();
		}
		return height;
	}



	public static int getStatusBarHeight(Context context) {
		int statusBarHeight = 0;
		try {
			// Reads the internal R.dimen class by reflection to get the resource id of
			// status_bar_height, then resolves it to pixels; any failure leaves the result 0.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			int temp = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(temp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
	public static int daysBetween(long smdate,long bdate){
    	try {
			// Arguments are milliseconds; integer division truncates toward zero, so 36 hours
			// apart gives 1 and an earlier bdate gives a negative count.
			long betweenDays = (bdate - smdate) / (24 * 60 * 60 * 1000L);
			return (int) betweenDays;
		}catch (Exception e){
			return 0;
		}
	}
	public static boolean isLandscape() {

		// Reads the application context's configuration, so AppGlobals.appContext must be set.
		return AppGlobals.appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 获取WLAN的MAC地址
	 * @return
	 */
	public static String getWlanMacAddress() {
		String macSerial = "";
		// Any exception while listing interfaces is swallowed and leaves the result "".
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : interfaces) {
				// Only the interface named wlan0, in any letter case, is read; if none exists the
				// result stays "".
				if (equalsIgnoreCaseSafe(nif.getName(), "wlan0")) {
					byte[] macBytes = nif.getHardwareAddress();
					if(macBytes == null){
						return "";
					}
					StringBuilder res1 = new StringBuilder();
					for (byte b : macBytes) {
						// Each byte prints as two uppercase hex digits followed by a colon, and
						// the trailing colon is removed, so bytes 0x1A and 0x05 become "1A:05".
						res1.append(String.format("%02X:", b));
					}

					if (res1.length() > 0) {
						res1.deleteCharAt(res1.length() - 1);
					}
					macSerial = res1.toString();//得到mac地址
					break;
				}
			}
		} catch (Exception ex) {
		}
		return macSerial;
	}

	/**
	 * 获取蓝牙的MAC地址
	 * @param context 定义context对象
	 * @return 返回蓝牙的MAC地址
	 */
	public static String getBluetoothMacAddress(Context context) {
		String bluetoothMacAddress = "";
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Log.d("Bluetooth","device does not support bluetooth");
			// Returns null here, not "", when the device has no Bluetooth adapter.
			return null;
		}else{

			bluetoothMacAddress = mBluetoothAdapter.getAddress();
			// When the adapter reports this fixed address, the secure setting bluetooth_address is
			// read instead; if that read throws, the fixed address is returned, and the setting
			// itself may be null.
			if(TextUtils.equals(bluetoothMacAddress,"02:00:00:00:00:00")){
				try {
					bluetoothMacAddress = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
				} catch (Exception e) {
				}
			}
			return bluetoothMacAddress;
		}
	}

	public static boolean isQuickClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		// Same logic as isRapidClick with an 800 ms window on the same lastClickTime: taps at t
		// and t+900 ms both give false, while t and t+700 ms give false then true.
		if ((curClickTime - lastClickTime) > 0 && (curClickTime - lastClickTime) < 800) {
			flag = true;
		} else {
			lastClickTime = curClickTime;
		}
		return flag;
	}


	public static boolean isFastClick() {
		// Alias of isQuickClick, sharing its window and state.
		return isQuickClick();
	}

	public static boolean isFastDoubleClick() {
		return isQuickClick();
	}

	/**
	 * Alias of dpToPx, including its null-context fallback.
	 */
	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
