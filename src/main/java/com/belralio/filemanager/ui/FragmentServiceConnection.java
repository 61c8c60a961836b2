/*
 * ServiceConnection for MainService. On connect it unwraps the LocalBinder, stores the service on
 * the fragment, registers the fragment for view-mode events, sets the current path to the root and
 * shows the loading view. On disconnect it clears the fragment's service, and the fragment's null
 * checks then skip their service calls.
 */
package com.belralio.filemanager.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

class FragmentServiceConnection implements ServiceConnection{
        final AllFileFragment2 owner;

        FragmentServiceConnection(AllFileFragment2 allFileFragment2) {
            owner = allFileFragment2;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder must be a MainService.LocalBinder; any other binder type throws
            // ClassCastException.
            owner.service = ((MainService.LocalBinder) iBinder).getService();
            owner.service.addViewModeListener(owner);

            owner.mCurrentPath = owner.service.getRootPath();

            // The loading view is shown here but dismissed only when a list message reaches
            // FileListHandler.
            AppUtils.showLoadingView(owner.getActivity());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            owner.service = null;
        }
    }
