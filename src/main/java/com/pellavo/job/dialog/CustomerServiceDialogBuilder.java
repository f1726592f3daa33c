/*
 * Builds a dialog that shows a customer-service QR image loaded from a network address and lets
 * the user save that image to the gallery. onCreateContent inflates the layout, wires the close
 * icon to dismiss, and loads the image through the shared image loader. A long press on the image
 * opens a confirm dialog. Its accept action downloads the same address into the app's external
 * files directory, decodes the downloaded file and stores it in the gallery under a new name, then
 * shows a toast. The image address is fixed once per process from the job.img.base system
 * property, or from a built-in base when that property is unset.
 */
package com.pellavo.job.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.pellavo.job.R;
import com.pellavo.job.util.ApplicationUtils;
import com.pellavo.job.util.BitmapUtils;
import com.quadalio.qfim.http.download.DownLoadUtils;
import com.quadalio.qfim.http.download.DownloadListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import java.io.File;

public class CustomerServiceDialogBuilder extends QMUIDialogBuilder<CustomerServiceDialogBuilder> {
    /**
     * Resolved once when the class loads, so setting the property afterwards does not change the
     * address this class uses.
     */
    private static final String CUSTOM_URL = System.getProperty("job.img.base", "https://img.jobsite.example") + "/Image/kefucom.png";

    public CustomerServiceDialogBuilder(Context context) {
        super(context);
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        // A fully transparent dialog background, so only the inflated layout's own backgrounds are
        // drawn.
        mDialogView.setBackgroundColor(Color.parseColor("#00000000"));
        // A 290 dp minimum width, converted to pixels for the current screen density.
        mRootView.setMinWidth(QMUIDisplayHelper.dp2px(context, 290));
        // Taps outside do not close the dialog; the close icon is the way out.
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_customer_service, parent, false);

        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView ivQr = rootView.findViewById(R.id.ivQr);
        ILFactory.getLoader().loadNet(ivQr, CUSTOM_URL, null);

        ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The confirm dialog is built on the top activity rather than on this dialog's
                // context.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(ApplicationUtils.getTopActivity())
                        .setMessage("确定保存图片吗？");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Every save downloads to this same fixed path, so each download replaces
                        // the previous temporary copy.
                        String filePath = ApplicationUtils.getApp().getExternalFilesDir("").getAbsolutePath() + File.separator + "img" + File.separator + "custom.jpg";
                        DownLoadUtils.INSTANCE.download(CUSTOM_URL, filePath, new DownloadListener() {
                            @Override
                            public void onSuccess(String path) {
                                // The millisecond timestamp gives each gallery copy its own name,
                                // so repeated saves do not collide.
                                String fileName =  System.currentTimeMillis()+".jpg";
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                BitmapUtils.saveToDcim(bitmap,fileName,dialog.getContext());
                                // The toast uses the outer dialog's context, while the gallery
                                // save uses the confirm dialog's context.
                                Toast.makeText(mDialog.getContext(), "保存成功", Toast.LENGTH_SHORT).show();}
                            @Override
                            public void onProgress(int progress) { }
                            @Override
                            public void onFailure(String msg) { }
                            @Override
                            public void onStart() {
                            }
                        });
                        // Closes the confirm dialog without waiting for the listener, so the
                        // success toast can appear after it is gone.
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                return false;
            }
        });

        return rootView;
    }
}
