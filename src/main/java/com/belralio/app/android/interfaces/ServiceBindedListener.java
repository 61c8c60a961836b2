/*
 * Callback interface through which an implementer is handed a MainService instance.
 */
package com.belralio.app.android.interfaces;

import com.belralio.app.android.services.MainService;

public interface ServiceBindedListener {

	void onServiceBinded(MainService service);
}
