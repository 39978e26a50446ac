/*
 * A FrameLayout that serves as an app-update panel in one of two modes, chosen by constructor. The
 * version/content constructors inflate a prompt that shows the dotted version and the update
 * notes, and they forward the download and cancel buttons to an OnSetClickHandlerListner. The
 * VersionInfo constructor inflates a progress layout and at once starts a DownloadThread. That
 * thread sizes the file, streams it to local storage from the last finished offset, and posts
 * progress and completion to mHandler on the thread that built the view. Pause and resume share
 * downStat and downloadThread with that thread under the DialogFrag monitor, and completion
 * installs the saved file.
 */
package com.hf.wuka.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hf.wuka.MyApplication;
import com.hf.wuka.R;
import com.hf.wuka.entity.FileInfo;
import com.hf.wuka.entity.VersionInfo;
import com.hf.wuka.util.NoDoubleClickListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * updateContext 版本更新内容
 * version_num 版本号
 * info 版本更新的对象
 */
public class DialogFrag extends FrameLayout implements View.OnClickListener {
    private TextView tv_progress,downcontext;//更新内容
    private ProgressBar progressbar;
    private Button download, cancelDown;
    private String updateContext;
    private String version_num;
    private OnSetClickHandlerListner listner;
    private String apkUrl;//apk下载地址
    private String saveFileName;//保存下载文件的路径
    private String appname = "/update.apk";//保存下载文件的名字
    private int progress = 0;//进度
    private FileInfo info;
    private boolean isPaused = false;//是否暂停下载
    private TextView versionView,tripinfo;
    private static final int INIT = 1;//初始
    private static final int DOWNLOADING = 2;//正在下载
    private static final int PAUSE = 3;//暂停下载
    /**
     * Only PAUSE and DOWNLOADING are assigned in the code; the download thread checks for PAUSE.
     */
    private int downStat = 0;//下载状态, one per dialog
    private DownloadThread downloadThread;//the thread downloading now, null once it stopped

    /**
     * Toggles the cancelDown button between pause and resume. Pausing only sets the flag. The
     * running thread notices it the next time progress rises by a whole percent, so bytes keep
     * arriving until then.
     */
    public NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (!isPaused) {//如果当前没有暂停下载
                isPaused = true;
                cancelDown.setText("继续下载");
                downStat = PAUSE;
            } else {
                isPaused = false;
                cancelDown.setText("暂停下载");
                // A thread that has not yet seen the pause goes on; a new one starts only after it stopped.
                synchronized (DialogFrag.this) {
                    downStat = DOWNLOADING;
                    if (downloadThread == null) {
                        // The new thread resumes from info's finished count. Because finished is
                        // no longer 0, the partial file is kept and extended.
                        downloadThread = new DownloadThread(info);
                        downloadThread.start();
                    }
                }
            }


        }
    };

    /**
     * Prompt mode. version_num must be non-empty and updateContext non-null, since init uses both
     * directly.
     */
    public DialogFrag(Context context, String version_num, String updateContext) {
        super(context);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }

    public DialogFrag(Context context, AttributeSet attrs, String version_num, String updateContext) {
        super(context, attrs);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }

    public DialogFrag(Context context, AttributeSet attrs, int defStyle, String version_num, String updateContext) {
        super(context, attrs, defStyle);
        this.version_num = version_num;
        this.updateContext = updateContext;
        init();
    }
    /**
     * Download mode. The download starts during construction, and mHandler's no-argument
     * constructor needs a Looper on the current thread, so this view should be built on such a
     * thread.
     */
    public DialogFrag(Context context, VersionInfo versiondata) {
        super(context);
        initDownload(versiondata);
    }
    /**
     * 下载界面小窗口
     */
    public void init() {
        View root = inflate(getContext(), R.layout.downloadfile, this);
        tripinfo= (TextView) root.findViewById(R.id.tripinfo);
        versionView= (TextView) root.findViewById(R.id.version_num);
        downcontext= (TextView) root.findViewById(R.id.downcontext);
        StringBuffer vsersioncopy = new StringBuffer();
        // Puts a dot after every character and then drops the last one, so 123 becomes 1.2.3.
        for (int i = 0; i < version_num.length(); i++) {
            vsersioncopy.append(version_num.charAt(i) + ".");
        }
        versionView.setText("最新版本:" + vsersioncopy.toString().substring(0, vsersioncopy.toString().length() - 1));
        // Each literal br in the notes becomes a line break, and the scrolling movement method
        // lets long notes scroll inside the TextView.
        downcontext.setText("更新内容\n"+updateContext.replace("br","\n"));
	    downcontext.setMovementMethod(ScrollingMovementMethod.getInstance());
        cancelDown = (Button) root.findViewById(R.id.cancelDown);
        download = (Button) root.findViewById(R.id.download);
        cancelDown.setOnClickListener(this);
        download.setOnClickListener(this);
    }

    /**
     * 下载界面小窗口
     */
    public void initDownload(VersionInfo versiondata) {
        View root = inflate(getContext(), R.layout.download_apk_layout, this);
        tripinfo= (TextView) root.findViewById(R.id.tripinfo);
        progressbar = (ProgressBar) root.findViewById(R.id.progressbar);
        tv_progress = (TextView) root.findViewById(R.id.tv_progress);
        cancelDown = (Button) root.findViewById(R.id.cancelDown);
        // Uses the no-double-click listener rather than this class's onClick, so this button
        // toggles pause instead of calling the listener.
        cancelDown.setOnClickListener(onClickListener);
        apkUrl = versiondata.getApkurl();//获取apk下载地址
        downloadApk();//执行下载
    }

    /**
     * 开始下载apk
     */
    private void downloadApk() {
        info = new FileInfo();
        info.setUrl(apkUrl);
        downloadThread = new DownloadThread(info);
        downloadThread.start();
    }

    /**
     * 获取文件大小
     */
    private void getLength() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(info.getUrl());
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(3000);
            // The file is named whatever the reply, so the download thread always has a path.
            File dir = new File(MyApplication.instance.LOCAL_DOWNLOADAPK_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            saveFileName = MyApplication.instance.LOCAL_DOWNLOADAPK_PATH + appname;
            info.setFileName(saveFileName);
            int length = -1;
            // The length changes only when the reply is 200 with a positive Content-Length.
            // Exceptions are only printed, so the thread then downloads with whatever length info
            // already held.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                length = conn.getContentLength();
            }
            if (length <= 0) {
                return;
            }
            info.setLength(length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both counters belong to the view, not to one thread, so a resumed thread carries on the
     * count and the throttle of the thread before it.
     */
    private int lastRate = 0;//记录最后一次更新的下载进度
    private int finished = 0;//记录当前已经下载多少数据
    /**
     * 更新进度条
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    installApk();
                    MyApplication.finishActivity();
                    break;
                case 1:
                    int rate = msg.arg1;
                    // 100 is never drawn here, since completion is reported by message 0 instead.
                    if (rate < 100) {
                        tv_progress.setText(rate + "%");
                        progressbar.setProgress(rate);
                    }
                    break;
            }
        }
    };

    class DownloadThread extends Thread {
        private FileInfo info;

        public DownloadThread(FileInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            getLength();
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            try {
                URL url = new URL(info.getUrl());
                conn = (HttpURLConnection) url.openConnection();
                int start = info.getFinished();
                // Asks the server for the bytes from the saved offset onward; the value after the
                // dash is the stored length.
                conn.setRequestProperty("Range", "bytes=" + start + "-" + info.getLength());
                File ApkFile = new File(info.getFileName());
                if (!ApkFile.exists()) {
                    ApkFile.createNewFile();
                } else {
                    // A fresh start (finished 0) deletes any old file first, while a resume keeps
                    // the partial bytes already written.
                    if (finished == 0) {
                        ApkFile.delete();
                        ApkFile.createNewFile();
                    }
                }
                File file = new File(info.getFileName());
                // In rwd mode, each chunk's content is written straight to storage. Seeking to
                // start places resumed bytes after the existing ones.
                raf = new RandomAccessFile(file, "rwd");
                raf.seek(start);
		        conn.connect();
                InputStream is = conn.getInputStream();
                byte[] buf = new byte[1024 * 4];
                int numread;
                while ((numread = is.read(buf)) != -1) {
                    raf.write(buf, 0, numread);
                    finished += numread;
                    // Progress is a percent of the stored length; for example, 524288 of 1048576
                    // bytes gives 50. The float cast stops integer division from rounding every
                    // partial value down to 0.
                    progress = (int) (((float) finished / info.getLength()) * 100);
                    info.setFinished(finished);
		            Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = progress;
                    // Messages go out only when progress climbs at least one whole percent past
                    // the last one sent, which also limits how often the pause check below runs.
                    if (progress >= (lastRate + 1)) {
                        mHandler.sendMessage(msg);
                        lastRate = progress;
                        synchronized (DialogFrag.this) {
                            if (downStat == PAUSE) {
                                //暂停时直接结束，不触发安装
                                downloadThread = null;
                                return;
                            }
                        }
                    }
                }
                // Reached only when the stream ends without a pause, so installation runs once per
                // completed download.
                mHandler.sendEmptyMessage(0);
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the thread reference on failure lets the next resume click start a new
                // thread.
                synchronized (DialogFrag.this) {
                    downloadThread = null;
                }
            } finally {
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelDown://取消下载
                // listner must be set through onDownloadFile before either button is tapped.
                listner.cancelDownFile();//取消下载
                break;
            case R.id.download:
                listner.downLoadFile();//下载
                break;
        }
    }

    /**
     * 安装文件，一般固定写法
     */
    public void installApk() {
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            System.out.println("not found apk");
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);//固定写法
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the saved file as a package archive through a file URI; the new-task flag lets the
        // view's context start it.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        getContext().startActivity(i);
    }


    /**
     * 下载文件事件
     *
     * @param listner
     */
    public void onDownloadFile(OnSetClickHandlerListner listner) {
        this.listner = listner;
    }

    public interface OnSetClickHandlerListner {
        void downLoadFile();

        void cancelDownFile();
    }


    /**
     * 取消下载按钮
     */
    public void  cancelGone() {
           // Both layouts bind cancelDown, so this works in either mode.
           cancelDown.setVisibility(View.GONE);
    }
}
