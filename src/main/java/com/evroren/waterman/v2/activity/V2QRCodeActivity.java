/*
 * Shows the current user's QR code, fetched from the web service, and lets the user save it to
 * public storage or share it. onCreate binds the views and calls loadQrCode, which fills the image
 * view and the description. The save and share actions read the bitmap back from that image view,
 * so they only work once a response has set it. The share button shows or hides a panel of two
 * targets, and each target calls shareToPlatform with its own platform id. While that panel is
 * visible, a back press closes it instead of leaving the screen.
 */
package com.evroren.waterman.v2.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.evroren.waterman.R;
import com.evroren.waterman.base.AppManager;
import com.evroren.waterman.base.BaseActivity;
import com.evroren.waterman.manager.WebServiceClient;
import com.evroren.waterman.util.BitmapCodec;
import com.evroren.waterman.util.UtilTool;

import java.util.HashMap;
import java.util.Map;

import me.shaohui.shareutil.share.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;

public class V2QRCodeActivity extends BaseActivity {
    @BindView(R.id.common_title) TextView common_tilte;
    @BindView(R.id.common_left) ImageButton common_left;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.iv) ImageView imageView;
    /**
     * Panel holding the two share targets. Only shareQrCode and onBackPressed change its
     * visibility.
     */
    @BindView(R.id.panel) View panel;

    @OnClick(R.id.common_left) void common_left(View view) { finish(); }
    /**
     * Checks run in order: no image gives a toast, platform id 3 not installed gives a toast, and
     * otherwise the panel toggles. The install check always uses id 3, even though the timeline
     * target later shares with id 4.
     */
    @OnClick(R.id.btn_share) void shareQrCode(View view) {
        if (imageView.getDrawable() == null) {
            ToastUtils.showShortToast(V2QRCodeActivity.this, "未能获取到验证码");
        }
        else if (!me.shaohui.shareutil.ShareUtil.isInstalled(3, this)) {
            ToastUtils.showShortToast(V2QRCodeActivity.this, "您未安装微信客户端");
        } else {
            if (panel.getVisibility() == View.VISIBLE)
                panel.setVisibility(View.GONE);
            else
                panel.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.tv_friends) void share2Friends(View view) { shareToPlatform(3); }
    @OnClick(R.id.tv_timeline) void share2Timeline(View view) { shareToPlatform(4); }

    /**
     * Only reachable through the panel, which opens only once an image is showing. The drawable is
     * turned into a bitmap, and a new mutable copy goes to the library. Each of the three listener
     * outcomes shows its own toast.
     */
    private void shareToPlatform(int platform_id) {
        Bitmap bitmap = ImageUtils.drawable2Bitmap(imageView.getDrawable());
        me.shaohui.shareutil.ShareUtil.shareImage(this, platform_id, bitmap.copy(bitmap.getConfig(), true), new ShareListener() {
            @Override
            public void shareSuccess() {
                ToastUtils.showShortToast(V2QRCodeActivity.this, "分享成功");
            }

            @Override
            public void shareFailure(Exception e) {
                ToastUtils.showShortToast(V2QRCodeActivity.this, "分享失败");
            }

            @Override
            public void shareCancel() {
                ToastUtils.showShortToast(V2QRCodeActivity.this, "取消分享");
            }
        });
    }

    /**
     * With the panel open, the first back press only hides it; a second back press runs the normal
     * back behaviour.
     */
    @Override public void onBackPressed() {
        if (panel.getVisibility() == View.VISIBLE) panel.setVisibility(View.GONE);
        else super.onBackPressed();
    }

    /**
     * The same fixed path is used for the write and for the scan broadcast, and a new save
     * replaces the earlier file.
     */
    @OnClick(R.id.btn_save) void saveQrCode(View view) {
        Bitmap bitmap = ImageUtils.drawable2Bitmap(imageView.getDrawable());
        // Null while nothing has been loaded into the image view, so the method stops before
        // writing anything.
        if (bitmap == null) {
            ToastUtils.showShortToast(V2QRCodeActivity.this, "未能获取到二维码");
            return;
        }
        // Works on a new mutable copy rather than on the bitmap taken from the view.
        bitmap = bitmap.copy(bitmap.getConfig(), true);
        // Writes the JPEG stream to qrcode.jpg in the public directory named by getPackageName().
        // The false append flag overwrites any earlier save.
        if (FileUtils.writeFileFromIS(Environment.getExternalStoragePublicDirectory(getPackageName()).getPath() + "/qrcode.jpg", BitmapCodec.toJpegStream(bitmap), false)) {
            // let the media scanner pick up the saved file
            Uri uri = Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(getPackageName()).getPath() + "/qrcode.jpg");
            // The scan request is sent only after a successful write, so a failed save never
            // points the scanner at a stale file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            ToastUtils.showShortToast(V2QRCodeActivity.this, "保存成功");
        }
        else {
            ToastUtils.showShortToast(V2QRCodeActivity.this, "保存失败");
        }
        BitmapCodec.toPngStream(bitmap, 100);
    }

    /**
     * ButterKnife.bind must come before the title is set and before loadQrCode, because both use
     * the bound views.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v2_qrcode);
        ButterKnife.bind(this);
        common_tilte.setText("我的二维码");
        loadQrCode();
    }

    /**
     * Posts the user's uid and the screen width in pixels under "QRCode". The loading dialog shown
     * here is dismissed in both callbacks.
     */
    private void loadQrCode() {
        loadingDialog.show();

        Map<String, String> params = new HashMap<>();
        params.put("uid", AppManager.getInstance().getCurrentUser().getuID());
        params.put("width", String.valueOf(com.blankj.utilcode.utils.ScreenUtils.getScreenWidth(getApplicationContext())));
        WebServiceClient.getInstance().post("QRCode", params, new WebServiceClient.ResponseCallback() {
            @Override
            public void onSuccess(String responseStr) {
                // The dialog is dismissed before parsing, so a JSON error still leaves the screen
                // usable.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                try {
                    // the image data is the part after the last comma, if any
                    String[] array = (new JSONObject(responseStr)).get("img").toString().split(",");
                    // For "data:image/png;base64,AAAA" the split gives two parts and index 1,
                    // "AAAA", is used. For "AAAA" with no comma, index 0, the whole string, is
                    // used.
                    String imgString = array[array.length > 1 ? array.length - 1 : 0];
                    Bitmap bitmap = ImageUtils.scale(BitmapCodec.decodeBase64(imgString), imageView.getWidth(), imageView.getHeight());
                    // An empty image string leaves the image view as it was.
                    if (!StringUtils.isEmpty(imgString)) {
                        imageView.setImageBitmap(bitmap);
                    }
                    String desc = (new JSONObject(responseStr)).get("description").toString();
                    tv_desc.setText(desc);
                    String invitationCode = (new JSONObject(responseStr)).get("invitationCode").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the server's message is shown, and the image view stays empty.
                loadingDialog.dismiss();
                UtilTool.showErrorToast(activity, message);
            }
        });
    }
}
