// Stand-in for the licence library's licence data dialog: shows the licence data or the about panel.
package ag.leonardo.licensefacade.api.ui.dialogs;

import ag.leonardo.licensefacade.api.ServiceConfiguration;
import ag.leonardo.licensefacade.api.model.LicenseProduct;
import ag.leonardo.licensefacade.api.ui.LicenseUIFonts;
import ag.leonardo.licensefacade.internal.LicenseServiceBase;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JTextArea;

/**
 * Dialog with the licence data or the about panel, chosen by {@link #setMode(LicenseDataMode)}.
 */
public class LicenseDataDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final LicenseServiceBase service;

	private final ServiceConfiguration configuration;

	private LicenseDataMode mode;

	public LicenseDataDialog(Frame owner, LicenseServiceBase service, ServiceConfiguration configuration, boolean modal) {
		super(owner, "Lizenzdaten", modal);
		this.service = service;
		this.configuration = configuration;
		// Dispose on close, so listeners get windowClosed.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Replaces the content: the about panel for ABOUT, the licence data for LICENSE_DATA.
	 */
	public void setMode(LicenseDataMode mode) {
		this.mode = mode;
		getContentPane().removeAll();
		if (mode == LicenseDataMode.ABOUT) {
			getContentPane().add(configuration.getAboutPanel(), BorderLayout.CENTER);
		} else {
			LicenseProduct product = service.getProduct();
			JTextArea text = new JTextArea(configuration.getApplicationInfoString(product == null ? null : product.getName()));
			text.setEditable(false);
			text.setFont(LicenseUIFonts.BIG_PLAIN_FONT);
			text.setForeground(configuration.getTextColor());
			text.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			getContentPane().add(text, BorderLayout.CENTER);
		}
		getContentPane().revalidate();
		pack();
	}

	public LicenseDataMode getMode() {
		return mode;
	}
}
