/*
 * Static Android helpers: toasts, cached screen metrics and dp/px conversion, soft keyboard
 * control, date formatting and comparison, image download and encoding, clipboard, device and app
 * info, view measuring, activity launching and dialling a fixed number. Screen width, height and
 * density live in static fields that initScreen fills. getScreenW and getScreenH fill them on
 * first use, but dp2px and px2dp read screenDensity directly, so initScreen must run before them.
 * The NoRepeat toast methods share one static Toast.
 */
package com.evroren.waterman.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evroren.waterman.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class UtilTool {

    /**
     * These stay 0 until initScreen runs, and the getters treat 0 as not yet read.
     */
    public static int screenW;
    public static int screenH;
    public static float screenDensity;

    /**
     * Request code passed to requestPermissions, so an activity's permission result can be matched
     * against it.
     */
    public static final int PERMISSIONS_REQUEST_CALL_PHONE = 2110;
    /**
     * Reused by both NoRepeat methods; it keeps the application context of whichever call created
     * it.
     */
    private static Toast toast;

    public static void showErrorToast(Context context, String errorMsg) {
        // A null message is replaced by the fixed default text "登录失败", whatever the caller was
        // doing.
        if (errorMsg == null) {
            errorMsg = "登录失败";
        }
        showToast(context, errorMsg);
    }

    public static void showToast(Context context, String msg) {

        // The application context is used, so the toast keeps no reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }


    public static void showLongToast(Context context, String msg) {
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastNoRepeat(Context context, String msg) {
        // The first call creates the toast. Later calls change the text and duration of the same
        // toast, so quick calls replace the message rather than queueing new toasts.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toast.show();
    }

    public static void showLongToastNoRepeat(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_LONG);
        }

        toast.show();
    }

    public static int getScreenW(Activity activity) {
        // A width of 0 means the metrics have not been read yet, so initScreen runs first.
        if (screenW == 0) {
            initScreen(activity);
        }
        return screenW;
    }

    public static int getScreenH(Activity activity) {
        if (screenH == 0) {
            initScreen(activity);
        }
        return screenH;
    }

    public static void initScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
        screenDensity = dm.density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Before initScreen has run, the density is 0
        // and the result is 0.
        return (int) (dp * screenDensity + 0.5f);
    }

    public static int px2dp(float px) {
        // For example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33. With density
        // still 0 the division gives infinity, which the cast turns into Integer.MAX_VALUE.
        return (int) (px / screenDensity + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting; for example, 14 sp at 3.0 gives
        // 42.5, which truncates to 42.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // This needs the VIBRATE permission.
        vib.vibrate(milliseconds);
    }

    /***
     * @param editText   打开或关闭软键盘的控件
     * @param open: true打开, false闭关
     */
    public static void taggleInputMethod(EditText editText, boolean open) {
        if (open) {
            // The field takes focus first so the keyboard targets it; toggleSoftInput flips the
            // keyboard, so a keyboard that is already shown is hidden.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static String DateFormat(Date date, String pattern) {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /***
     * 判断简单的时间大小
     *
     * @return
     * @throws ParseException
     */

    public static boolean Dataless(String startdata, String enddata) throws ParseException {

        // Both strings must start with the "yyyy-MM-dd HH:mm" pattern, or ParseException is
        // thrown. The result is true only when the start is strictly earlier, so equal times give
        // false.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = format.parse(startdata);
        Date endDate = format.parse(enddata);
        return startDate.before(endDate);

    }

    // 判断SD卡是否存在
    public static boolean ifSDcardExit() {
        // Only a read-write mount counts; a read-only card gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得TextView控件的值
     *
     * @param textView
     * @return
     */
    public static String getStringFromText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static Bitmap getBitmapFromURL(String imgUrl) {
        Bitmap bitmap = null;

        URL url = null;
        try {
            // A malformed URL returns null before any network access.
            url = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        //和网络建立联系 传回一个流
        InputStream is = null;
        try {
            is = url.openStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed on every path once it has opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Bitmap 转为 PNG 字节数组
     *
     * @param bmp     图片
     * @param isClose 是否关闭图片
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean isClose) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        if (isClose) {
            // The bitmap is recycled only after compress has written its bytes; the caller must
            // not use bmp again when isClose is true.
            bmp.recycle();
        }

        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void copyToClipBoard(Context context, String txt) {
        ClipboardManager cb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard content with txt as plain text.
        cb.setText(txt);
    }

    public static String getMacAddress(Context context) {
        String macAddress = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        macAddress = info.getMacAddress();
        return macAddress;
    }

    public static String getAppVersionName(Context context) throws PackageManager.NameNotFoundException {

        String versionName = null;
        PackageManager manager = context.getPackageManager();
        PackageInfo info;

        info = manager.getPackageInfo(context.getPackageName(), 0);
        versionName = info.versionName;

        return versionName;
    }

    public static String getDeviceId(Context context) {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // This needs the READ_PHONE_STATE permission.
        deviceId = tm.getDeviceId();
        return deviceId;
    }

    public static int getViewWidth(View view) {
        // The view is measured outside any layout with no size limit, so the result is the size
        // its content asks for, not necessarily the size a parent gives it.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public void openInputMethod(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until something hides it explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void closeInputMethod(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void startActivity(Activity context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));

    }


    public static void startActivityClearTop(Activity context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // If an instance of cls is already in the task, the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static View getEmptyViewForList(Activity context) {
        // With a null root, the layout parameters on the XML root are not applied against any
        // parent.
        return LayoutInflater.from(context).inflate(R.layout.empty_view_list, null);
    }

    public static Spanned formatToHtmlStr(String html, String... replaceCharacters) {
        // The arguments are read in pairs of target and replacement, applied in order, so later
        // pairs see earlier results; for example, ("a&b", "&", "and") gives "aandb". An odd count
        // throws ArrayIndexOutOfBoundsException on the last target.
        for (int i = 0; i < replaceCharacters.length; i += 2) {
            html = html.replace(replaceCharacters[i], replaceCharacters[i + 1]);
        }
        return Html.fromHtml(html);
    }

    public static void telTo400(Context context) {
        // The number is dialled only if permission is already granted. Otherwise permission is
        // requested and nothing is dialled, and for that branch the context must be an Activity.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12345678900")));
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    public static Bitmap base64ToBitmap(String moneyBarCodeImage) {
        // Base64.decode throws IllegalArgumentException on invalid Base64, and the result is null
        // when the bytes are not an image.
        byte[] imageBytes = Base64.decode(moneyBarCodeImage, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }
}
