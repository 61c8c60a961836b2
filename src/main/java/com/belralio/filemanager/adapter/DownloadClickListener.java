/*
 * Reacts to a tap on one download row by branching on the task's f() status and updating text
 * views looked up in that row. Statuses 1–4 and 9 pass h() to o.e and show the paused text. Status
 * 5 clears the size text, then either opens or installs an apk archive, or shows the completed
 * text for other files. Statuses 6 and 7 pass h() to o.d. Status 8 asks for confirmation through a
 * dialog whose positive button is a DownloadCancelListener reading this listener's task. Any other
 * status does nothing.
 */
package com.belralio.filemanager.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.filemanager.util.FileUtils;

import org.d.a.h_2;

class DownloadClickListener implements View.OnClickListener
{
    /**
     * Gives access to the hosting activity, whose package manager and startActivity are used to
     * open an installed app.
     */
    final DownloadAdapter adapter;
    final h_2 task;
    /**
     * Row whose tvText and tvDownloadSize views are found by id on each click; null checks cover
     * rows lacking those views.
     */
    final View itemView;

    DownloadClickListener(DownloadAdapter adapter, h_2 task, View itemView)
    {
        this.adapter = adapter;
        this.task = task;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        Context context = view.getContext();
        // With no task, the click is ignored before any view lookup or status check.
        if (task == null)
        {
            return;
        }

        // task status codes of the download library
        switch (task.f())
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
                org.d.a.o.e(task.h());
                TextView tv = (TextView) itemView.findViewById(R.id.tvText);
                if (null != tv)
                {
                    tv.setText(context.getString(R.string.download_paused));
                }
                break;
            case 5:
                tv = (TextView) itemView.findViewById(R.id.tvDownloadSize);
                if (null != tv)
                {
                    tv.setText("");
                }
                tv = (TextView) itemView.findViewById(R.id.tvText);
                // The extension comes from o() through f.b and is compared ignoring case, so "APK"
                // and "apk" both take the install branch.
                String ext = org.d.a.h.f.b(task.o());
                if ("apk".equalsIgnoreCase(ext))
                {
                    // The package name is read from the archive stored at q(), then checked
                    // against installed packages to choose between opening the app and installing
                    // it.
                    String packageName = FileUtils.getArchivePackageName(context, task.q());
                    if (FileUtils.isPackageInstalled(context, packageName))
                    {
                        // 安装应用：进入应用
                        if (null != tv)
                        {
                            tv.setText(context.getString(R.string.download_open));
                            // If getting or starting the launch intent throws, the catch falls
                            // back to installing the archive at q() and shows the not-installed
                            // text instead of the open text.
                            try
                            {
                                PackageManager manager = adapter.activity.getPackageManager();
                                Intent openApp = manager.getLaunchIntentForPackage(packageName);
                                adapter.activity.startActivity(openApp);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                FileUtils.installApk(context, task.q());
                                tv.setText(context.getString(R.string.download_no_install));
                            }
                        }
                    }
                    else
                    {
                        // 未安装应用：安装应用
                        if (null != tv)
                        {
                            tv.setText(context.getString(R.string.download_no_install));
                        }
                        FileUtils.installApk(context, task.q());
                    }
                }
                else
                {
                    tv.setText(context.getString(R.string.download_download_completed));
                }
                break;
            case 6:
            case 7:
                org.d.a.o.d(task.h());
                break;
            case 8:
                // Cancel has no listener and only dismisses the dialog, so only confirm reaches
                // DownloadCancelListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.download_whether_re_download))
                        .setNegativeButton(context.getString(R.string.download_dialog_btn_cancel), null);
                builder.setPositiveButton(context.getString(R.string.download_dialog_btn_confirm), new DownloadCancelListener(this));
                builder.show();
                break;
        }
    }

}
