/*
 * Manages the list of websites allowed for one terminal, identified by the terminal_mac extra.
 * loadWebsites downloads a JSON list from a preference URL. confirmDelete asks the user before
 * deleteWebsite sends a raw command for that terminal to the router. Each network step shows the
 * loading view and reports to a callback built around this activity.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.R;
import com.belralio.app.android.adapter.StudySiteAdapter2;
import com.belralio.app.android.application.AppPreferences;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.network.RouterProtocol;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.ChannelConfig;
import com.belralio.app.android.utils.FileDownloader;

import java.util.ArrayList;
import java.util.List;

public class AllowedWebsiteActivity extends BaseServiceActivity {
    private TextView saveButton;
    private ImageView backButton;
    ListView websiteList;
    StudySiteAdapter2 adapter;
    List<StudySite> websites = new ArrayList<>();
    String terminalMac;
    int[] selectedIndexes;

    private static final int REQUEST_ADD_WEBSITE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allowed_websites);
        setupToolbar();
        // Only a default branch exists, so every channel reads the terminal MAC and installs the
        // service listener.
        switch (ChannelConfig.getChannelId(this.context)) {
            default:
                terminalMac = getIntent().getStringExtra("terminal_mac");
                serviceListener = new AllowedWebsiteServiceListener(this);
                break;
        }
    }

    /**
     * The download URL comes from app preferences; AllowedWebsiteResultCallback receives the
     * result.
     */
    final void loadWebsites() {
        AppUtils.showLoadingView(this);
        FileDownloader.download(AppPreferences.getInstance().getStudysJsonUrl(this), new AllowedWebsiteResultCallback(this));
    }

    final void initViews() {
        backButton=(ImageView) findViewById(R.id.back);
        saveButton=(TextView) findViewById(R.id.save);
        websiteList = (ListView) findViewById(R.id.website_list);
        backButton.setOnClickListener(new AllowedWebsiteCloseListener(this));
        saveButton.setOnClickListener(new AddWebsiteClickListener(this));
    }

    /**
     * index is not part of the command; it is only handed to StudySiteLoadCallback along with this
     * activity.
     */
    final void deleteWebsite(int index) {
        AppUtils.showLoadingView(this);
        RouterProtocol.getInstance().sendRawCommand(AppPreferences.getInstance().getDeviceId(this), service
                , terminalMac
                , new StudySiteLoadCallback(this, index));
    }

    final void confirmDelete(StudySite site, int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.del_tips));
        // The site name is percent-decoded for display; for example, a%20b shows as a b.
        builder.setMessage(getString(R.string.confirm_to_del_website) + " " + Uri.decode(site.getName()) + "?");
        builder.setPositiveButton(R.string.confirm, new DeleteSiteConfirmListener(this, site, index));
        builder.setNegativeButton(R.string.cancel, new DeleteSiteCancelListener(this));
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from REQUEST_ADD_WEBSITE, whatever resultCode is and even with null data,
        // leads to deleteWebsite(0).
        if (requestCode == REQUEST_ADD_WEBSITE) {
            deleteWebsite(0);
        }
    }

    final void loadDefaultWebsites() {
        // Sends setHostNum with the device id and the arguments 0 and 30;
        // MannualWebsiteResponseCallback handles the reply.
        RouterProtocol.getInstance().setHostNum(AppPreferences.getInstance().getDeviceId(this), service, 0, 30, new MannualWebsiteResponseCallback(this));
    }
}
