/*
 * Runs the file browser screen: six category pages in a pager, an upload menu, a View/Pick mode
 * toggle, and a banner showing the progress of a long operation. onCreate sets up the window and
 * views and binds MainService. onStart builds the six fragments only once and attaches the
 * adapter, page listener and indicator. For request code 2, onActivityResult checks the
 * AlbumManager selection against the service's free space and queues each file with startUploads
 * to a URL on the gateway. The listener and callback fields post messages to handler, which
 * redraws the banner; onDestroy drops pending messages and unbinds.
 */
package com.belralio.filemanager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belralio.app.android.R;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.MainService.ViewMode;
import com.belralio.app.android.services.TaskStatusListener;
import com.belralio.filemanager.callback.ServiceEventListener;
import com.belralio.filemanager.ui.AllFileFragment;
import com.belralio.filemanager.ui.AllFileFragment2;
import com.belralio.filemanager.ui.BaseFileFragment;
import com.belralio.filemanager.ui.FileListFragment;
import com.belralio.filemanager.ui.FileListFragment2;
import com.belralio.filemanager.ui.MusicFragment;
import com.belralio.filemanager.ui.PackageFragment;
import com.belralio.filemanager.util.AlbumManager;
import com.belralio.filemanager.util.AlbumManager.AlbumImage;
import com.belralio.filemanager.util.FileUtils;
import com.belralio.filemanager.view.CustomViewPager;
import com.belralio.filemanager.view.TabPageIndicator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.d.a.h_2;

public class FileActivity extends FragmentActivity implements View.OnClickListener,
ServiceEventListener, org.d.a.g.al {
    private static final int MSG_DELAY = 400;
    private static final int MSG_SHOW_PROGRESS = 110;

    private static final int MSG_DUP_START = 111;
    private static final int MSG_DUP_END = 112;
    private static final int MSG_FINISH = 120;
    private static final int MSG_ERROR = 121;
    private static final int MSG_PROGRESS = 125;

    /**
     * Static, so the static getService can reach it without an instance; it stays null until
     * assigned.
     */
    static MainService service;
    private static String[] tabTitles;
    private final static int REQUEST_CODE_A = 100;
    private final static int REQUEST_CODE_B = 101;
    private static final int[] permissionIcons = {
        R.drawable.perm_group_calendar,
            R.drawable.perm_group_camera,
            R.drawable.perm_group_device_alarms,
            R.drawable.perm_group_location,
            R.drawable.perm_group_device_alarms,
            R.drawable.perm_group_location
    };
    /**
     * Holds the six page titles in page order. onCreate fills it and aliases it as tabTitles, so
     * both names refer to one array.
     */
    String[] tabNames = new String[6];
    ArrayList<BaseFileFragment> fragments;
    private ImageView backButton;
    private ImageView uploadButton;// 上传按钮
    private ImageView selectButton;
    private TabPageIndicator tabIndicator;

    /**
     * Index of the primary page, written by FilePagerAdapter.setPrimaryItem. bindPopupItem and
     * onBackPressed read it to find the current fragment.
     */
    int currentPage;

    private TextView titleText;
    private TextView subtitleText;
    android.support.v4.app.FragmentPagerAdapter pagerAdapter;
    CustomViewPager viewPager;
    private View dupView;
    private View dupProgressView;
    private View dupErrorView;
    private TextView dupProgressText;
    private ProgressBar progressBar;
    private Intent serviceIntent;
    Dialog uploadDialog;
    /**
     * The same instance must reach bindService in onCreate and unbindService in onDestroy.
     */
    private ServiceConnection serviceConnection = new FileServiceConnection(this);
    /**
     * 返回当前页面的索引
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public static MainService getService() {
        return service;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainService.isActive = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        org.d.a.o.a(this);
        setContentView(R.layout.activity_file_list);

        // Each title's index must line up with the fragment added at the same index in onStart,
        // because the adapter pairs them by position.
        tabNames[0] = getString(R.string.type_item_file);
        tabNames[1] = getString(R.string.type_item_music);
        tabNames[2] = getString(R.string.type_item_video);
        tabNames[3] = getString(R.string.type_item_pic);
        tabNames[4] = getString(R.string.type_item_txt);
        tabNames[5] = getString(R.string.type_item_pack);
        tabTitles = tabNames;
        backButton = (ImageView) this.findViewById(R.id.usb_index_back);
        titleText = (TextView) this.findViewById(R.id.title_text);
        uploadButton= (ImageView) this.findViewById(R.id.title_upload);
        uploadButton.setOnClickListener(this);

        selectButton = (ImageView) this.findViewById(R.id.title_select);
        selectButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        dupView = this.findViewById(R.id.dup_view);
        dupErrorView = this.findViewById(R.id.dup_error_view);
        dupProgressView = this.findViewById(R.id.dup_progress_view);
        // A max of 100 lets the progress values be used directly as percentages.
        progressBar = (ProgressBar)this.findViewById(R.id.opreation_progress);
        progressBar.setMax(100);
        dupProgressText = (TextView)this.findViewById(R.id.dup_progress_tv);
        // Hides the banner and zeroes the bar, so nothing shows until the first progress message.
        this.resetProgress();

        // Left empty here and filled by onStart; its size is the guard that stops onStart from
        // adding the pages twice.
        fragments = new ArrayList<BaseFileFragment>();
        this.pagerAdapter = new FilePagerAdapter(getSupportFragmentManager());
        viewPager = (CustomViewPager) this.findViewById(R.id.pager);
        tabIndicator = (TabPageIndicator) this.findViewById(R.id.indicator);

        serviceIntent = new Intent(this, MainService.class);
        // BIND_AUTO_CREATE creates MainService if needed; onDestroy undoes this binding.
        this.bindService(serviceIntent, this.serviceConnection,
                Context.BIND_AUTO_CREATE);
    }




    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so this empty-list check makes
        // page setup happen once per activity instance.
        if (this.fragments.size() <= 0) {
            fragments.add(AllFileFragment.newInstance("", ""));
            fragments.add(MusicFragment.newInstance("", ""));
            fragments.add(FileListFragment2.newInstance("", ""));
            fragments.add(FileListFragment.newInstance("", ""));
            fragments.add(AllFileFragment2.newInstance("", ""));
            fragments.add(PackageFragment.newInstance("", ""));
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new FilePageChangeListener(FileActivity.this));
            tabIndicator.setViewPager(viewPager);
            // Posted to the handler, so ScrollToPositionTask runs after onStart returns and the
            // pager already has its adapter.
            handler.post(new ScrollToPositionTask(FileActivity.this));
        }
    }

    // view mode change.
    public void onServiceEvent(ViewMode newMode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.usb_index_back:
            finish();
            break;
        case R.id.title_upload:
            showUploadMenu(v);
            return;
        case R.id.title_select:// change mode.
            // Toggles the mode. Only View switches to Pick; any other mode switches back to View.
            if (MainService.getViewMode().equals(ViewMode.View)) {
                service.setViewMode(ViewMode.Pick);
            } else {
                service.setViewMode(ViewMode.View);
            }
            return;
        }
    }

    /**
     * Builds a fresh dialog from popuwindow_upload on each tap, with every listed item sharing
     * popupClickListener. Cancelling the dialog returns the service to View mode.
     */
    private void showUploadMenu(View v){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuwindow_upload, null);
        bindPopupItem(contentView, R.id.pop_close);
        bindPopupItem(contentView, R.id.category_pictrue);
        bindPopupItem(contentView, R.id.category_video);
        bindPopupItem(contentView, R.id.category_music);
        bindPopupItem(contentView, R.id.category_txt);
        bindPopupItem(contentView, R.id.category_afile);
        bindPopupItem(contentView, R.id.category_newfile);
        uploadDialog = new Dialog(this, R.style.dialog);
        uploadDialog.setContentView(contentView);
        uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                service.setViewMode(MainService.ViewMode.View);
            }
        });
        uploadDialog.show();
          
    }
    /**
     * Items missing from the layout are skipped. category_newfile shows only when the current page
     * is an AllFileFragment, and is otherwise INVISIBLE so it keeps its space. This needs onStart
     * to have filled fragments, since currentPage indexes into it.
     */
    private void bindPopupItem(View layout, int id){
        View typeItem = layout.findViewById(id);
        if (typeItem != null) {
            typeItem.setOnClickListener(popupClickListener);
            typeItem.setPressed(true);
            if(id == R.id.category_newfile){
                if((Fragment) fragments.get(currentPage) instanceof AllFileFragment){
                    typeItem.setVisibility(View.VISIBLE);
                }else{
                    typeItem.setVisibility(View.INVISIBLE);
                }
             }
        }
    }
    private View.OnClickListener popupClickListener = new FileActivityClickListener(this);
    /**
     * Grows with every file queued in onActivityResult and is not cleared in this class. The count
     * given to AlbumManager and shown in the toast therefore accumulates over the activity's life.
     */
    private List<AlbumManager.AlbumImage> uploadItems = new ArrayList<AlbumManager.AlbumImage>();
    /**
     * Sums the sizes of all listed files and returns true when the sum exceeds totalSpace minus
     * usedSpace. For example, files of 3 MB and 4 MB against 10 MB total and 5 MB used give 7 > 5,
     * so true. An empty list sums to 0 and returns false unless free space is negative.
     */
    public boolean isSpaceInsufficient(List<AlbumManager.AlbumImage> list) {
        Long selectionBytes = 0L;
        Iterator<AlbumImage> iter = list.iterator();
        while (iter.hasNext()) {
            AlbumImage image = iter.next();
            selectionBytes += FileUtils.getFileSize(image.getPath());
        }
        boolean isCanUpload = selectionBytes > (this.service.totalSpace
                .longValue() - this.service.usedSpace.longValue());
        return isCanUpload;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread. Listener callbacks therefore reach the banner views only through these
     * messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_PROGRESS:
                // msg.obj carries the boxed Integer percentage posted by progressCallback.
                updateProgress((Integer)msg.obj);
                break;
            case MSG_FINISH:
                showFinished();
                break;
            case MSG_ERROR:
                showError();
                break;
            }
        }
    };
    /**
     * Only request code 2 is handled, and resultCode and data are ignored. The chosen files come
     * from the AlbumManager singleton rather than the Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String url ;
        switch (requestCode) {
        case 2:
            if(AlbumManager.getInstance().hasSelection()){
                AlbumManager.getInstance().setSelectionActive(false);
                List<AlbumImage> list = AlbumManager.getInstance().getSelection();
                // If the selection does not fit, nothing is uploaded, and the selection is cleared
                // before leaving the switch.
                if(isSpaceInsufficient(list)){
                    Toast.makeText(this,this.getString(R.string.upload_file_outof_memery),Toast.LENGTH_SHORT).show();
                    list.clear();
                    AlbumManager.getInstance().getSelection().clear();
                    break;
                }
                for(int i=0;i<list.size();i++){
                    AlbumImage image = list.get(i);
                    uploadItems.add(image);
                    // Updated inside the loop, so AlbumManager sees the running total after each
                    // file.
                    AlbumManager.getInstance().setUploadCount(uploadItems.size());
                    String path = image.getPath();
                    // Each file gets its own URL, built from the gateway IP, the root path encoded
                    // with '/' kept, and a millisecond timestamp as t. For example, root /mnt/a b
                    // is sent as /mnt/a%20b.
                    url = "http://" + RouterProtocol.getInstance().getGatewayIp()
                            + "/upload.csp?uploadpath="
                            + Uri.encode(service.getRootPath(), "/") + "&t=" + System.currentTimeMillis();
                    service.startUploads(this, url, path, "file");
                }
                // Shows the accumulated uploadItems size, not just this batch.
                Toast.makeText(this,uploadItems.size()+this.getString(R.string.upload_file_note),Toast.LENGTH_SHORT).show();
                list.clear();
            }
            // Runs for every code-2 result, including when there was no selection.
            AlbumManager.getInstance().getSelection().clear();
            break;
        }
    }

    @Override
    public void onBackPressed() {
    	// Back first leaves Pick mode. In View mode on an AllFileFragment page, it calls loadFiles
    	// while the pending path differs from the root path, and exits only once they match. Other
    	// pages exit at once.
    	if (MainService.getViewMode() == ViewMode.Pick) {
            service.setViewMode(ViewMode.View);
        }else{
        	BaseFileFragment fragment = fragments.get(currentPage);
            if (fragment instanceof AllFileFragment) {
                if (!service.getRootPath().equals(service.getPendingPath())) {
                    fragment.loadFiles();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes queued progress, finish and error messages so the handler does not touch views
        // after the activity is gone.
        if(handler !=null){
            if (handler.hasMessages(MSG_PROGRESS)) {
                handler.removeMessages(MSG_PROGRESS);
            }
            if (handler.hasMessages(MSG_FINISH)) {
                handler.removeMessages(MSG_FINISH);
            }
            if (handler.hasMessages(MSG_ERROR)) {
                handler.removeMessages(MSG_ERROR);
            }
        }
        // Resets the service to View so Pick mode does not outlive this screen.
        if (MainService.getViewMode().equals(ViewMode.Pick)) {
            service.setViewMode(ViewMode.View);
        }
    
        super.onDestroy();
        this.unbindService(this.serviceConnection);
    }
    
    
    class FilePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public FilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With six titles, the modulo keeps any position inside the array.
            return tabTitles[position % tabTitles.length].toUpperCase();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Keeps currentPage in step with the page the pager shows.
            currentPage = position;
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Six pages, matching the six fragments added in onStart.
            return tabTitles.length;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
    
    /**
     * Shows the banner with the progress view and hides the error view. progress is a 0–100 value
     * for the bar; for example, 42 shows the operation_dup text followed by 42%.
     */
    void updateProgress(int progress){
        dupView.setVisibility(View.VISIBLE);
        dupErrorView.setVisibility(View.GONE);
        dupProgressView.setVisibility(View.VISIBLE);
        dupProgressText.setText(this.getString(R.string.operation_dup)+progress+"%");
        progressBar.setProgress(progress);
    }
    /**
     * Uses the same layout as a progress update, but with the finish text and a full bar.
     */
    private void showFinished(){
        dupView.setVisibility(View.VISIBLE);
        dupErrorView.setVisibility(View.GONE);
        dupProgressView.setVisibility(View.VISIBLE);
        dupProgressText.setText(this.getString(R.string.operation_finish));
        progressBar.setProgress(100);
    }
    /**
     * Shows the error view in place of the progress view and resets the text and bar to 0%.
     */
    final void showError(){
        dupView.setVisibility(View.VISIBLE);
        dupErrorView.setVisibility(View.VISIBLE);
        dupProgressView.setVisibility(View.GONE);
        dupProgressText.setText(this.getString(R.string.operation_dup)+0+"%");
        progressBar.setProgress(0);
    }
    /**
     * Hides all three banner views and returns the text and bar to 0%. onCreate calls it once the
     * views are found.
     */
    final void resetProgress() {
        dupView.setVisibility(View.GONE);
        dupErrorView.setVisibility(View.GONE);
        dupProgressView.setVisibility(View.GONE);
        dupProgressText.setText(this.getString(R.string.operation_dup)+0+"%");
        progressBar.setProgress(0);
    }


    /**
     * Both outcomes put the service back in View mode, then leave all view changes to handler.
     */
    TaskStatusListener statusListener = new TaskStatusListener() {

        @Override
        public void onFailed(int task, String message) {
            service.setViewMode(MainService.ViewMode.View);
            handler.sendEmptyMessage(MSG_ERROR);
        }

        @Override
        public void onComplete(int task, String paths) {
        	service.setViewMode(MainService.ViewMode.View);
            handler.sendEmptyMessage(MSG_FINISH);
        }
    };
    /**
     * Toasts use FileActivity.this as context; the finish toast appends task.o() to the completed
     * text.
     */
    MainService.TransferListener downloadListener = new MainService.TransferListener() {

        @Override
        public void onDownloadStart(String identify, h_2 task) {
        }

        @Override
        public void onDownloadFinish(String identify, h_2 task) {
            String text = getString(R.string.download_download_completed2)
                    + task.o();
            Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDownloadFail(String identify, h_2 task,
                org.d.a.g.r.a_2 error) {
            String text = getString(R.string.download_download_error2);
            Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
        }

    };
    /**
     * Uses the same TransferListener interface as downloadListener, so these onDownload methods
     * report upload outcomes with upload strings.
     */
    MainService.TransferListener uploadListener = new MainService.TransferListener() {
        @Override
        public void onDownloadStart(String identify, h_2 task) {
        }

        @Override
        public void onDownloadFinish(String identify, h_2 task) {
            String text = getString(R.string.upload_upload_complete) 
                    + task.o();
            Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onDownloadFail(String identify, h_2 task,
                org.d.a.g.r.a_2 error) {
            String text = getString(R.string.upload_upload_error);
            Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
        }

    };

    MainService.OperationCallback dupCallback = new MainService.OperationCallback() {

        @Override
        public void callback(String tip) {
            handler.sendEmptyMessage(MSG_DUP_START);
        }
    };
    MainService.OperationCallback progressCallback = new MainService.OperationCallback() {

        @Override
        public void callback(String tip) {
            // tip must parse as an integer, or Integer.valueOf throws NumberFormatException; for
            // example, "37" becomes 37 for the bar.
            handler.obtainMessage(MSG_PROGRESS, Integer.valueOf(tip)).sendToTarget();
        }
    };
    MainService.OperationCallback finishCallback = new MainService.OperationCallback() {

        @Override
        public void callback(String path) {
            // Ignores the path and only posts MSG_FINISH.
            handler.sendEmptyMessage(MSG_FINISH);
        }
    };
	/**
	 * Shows the same completed toast as downloadListener.onDownloadFinish.
	 */
	@Override
	public void a(h_2 mTask) {
		 String text = getString(R.string.download_download_completed2)
	                + mTask.o();
	        Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void b(h_2 mTask) {
		
	}
	@Override
	public void c(h_2 mTask) {
		
	}
	@Override
	public void d(h_2 mTask) {
		
	}
	@Override
	public void e(h_2 mTask) {
		
	}
	/**
	 * Shows the same error toast as downloadListener.onDownloadFail; url and error are not used.
	 */
	@Override
	public void a(String url, h_2 mTask, org.d.a.g.r.a_2 error) {
		 String text = getString(R.string.download_download_error2);
	        Toast.makeText(FileActivity.this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void a(h_2 mTask, float progress, long speed) {
		
	}
	@Override
	public void a(h_2 mTask, int preTaskStatus) {
		
	}
	


}
