/*
 * Wraps the update client for this application. The constructor gets the client with the
 * configured web service URL, or a default, and an icon; if that fails the field stays null and
 * updateSoftware only logs. updateSoftware hands the client an AWT Frame embedded in the active
 * SWT shell, the product id and long version, and this object as the pre-exit handler.
 */
package ag.leonardo.capitalisatorx.commons.util;

import ag.leonardo.capitalisatorx.commons.CapitalisatorPropertiesFile;
import ag.leonardo.capitalisatorx.commons.ConfigLoaders;
import ag.leonardo.capitalisatorx.commons.ui.images.Images;
import ag.leonardo.capitalisatorx.essentials.license.CapitalisatorLicenseFacade;
import ag.leonardo.corex.util.LogUtil;
import ag.leonardo.update.client.UpdateClient;
import ag.leonardo.update.client.UpdateClientException;
import ag.leonardo.update.client.handler.PreExitHandler;

import java.awt.Frame;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UpdateClientUtil implements PreExitHandler {

	private UpdateClient updateClient;
	private Frame frame;

	public static final String RUNTIME_ASK_FOR_UPDATE_POLICY = "runtime.askForUpdatePolicy";
	public static final String RUNTIME_SEARCHFORUPDATES = "runtime.searchforupdates";

	/**
	 * Updating is allowed only when the license facade reports a standard license.
	 */
	public static boolean isOkToUpdateSoftware() {
		return CapitalisatorLicenseFacade.isStandard();
	}

	public UpdateClientUtil() {
		try {
			this.updateClient = UpdateClient.getInstance(getWebserviceUrl(), Images.getAWTImage("capx20.png"));
		} catch (UpdateClientException e) {
			LogUtil.logError(UpdateClientUtil.class, "UpdateClient could not be initialized", e);
		}
	}

	/**
	 * The default is used only when the property is absent.
	 */
	private String getWebserviceUrl() {
		return ConfigLoaders.CAPITALISATOR_CONFIG.findProperty(CapitalisatorPropertiesFile.SOFTWARE_UPDATER_URL)
				.orElse("https://services.vendor.example/updates/Updater");
	}

	public void updateSoftware(boolean silentOnNoUpdates) {
		if (updateClient == null) {
			LogUtil.logInfo(UpdateClientUtil.class, "calling updateSoftware with null updateClient");
			return;
		}
		// PRODUCT_ID is passed twice, in the first and fourth argument positions.
		updateClient.updateSoftware(getSwtAwtFrame(), CommonConstants.PRODUCT_ID, CommonConstants.PRODUCT_VERSION_LONG, CommonConstants.PRODUCT_ID, this,
				silentOnNoUpdates);
	}

	/**
	 * Creates the embedded frame once and reuses it later. If no shell is active on the first
	 * call, it returns null and tries again on the next call.
	 */
	private Frame getSwtAwtFrame() {
		Shell activeShell = Display.getDefault().getActiveShell();
		if (frame == null && activeShell != null) {
			frame = SWT_AWT.new_Frame(new Composite(activeShell, SWT.EMBEDDED));
		}
		return frame;
	}

	/**
	 * Nothing runs before exit here.
	 */
	@Override
	public void preExit() {
	}
}
