package ag.leonardo.capitalisatorx.essentials.license;

import ag.leonardo.capitalisatorx.commons.Messages;
import ag.leonardo.commons.build.ApplicationInfoService;
import ag.leonardo.licensefacade.api.ServiceConfiguration;
import ag.leonardo.licensefacade.api.ui.LicenseUIFonts;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Panel to display product information details.
 *
 */
public class AboutPanel extends JPanel {
    private JLabel buildInfoLabel;
    private JLabel copyrightLabel;
    private JTextArea licenseTerms;
    private JLabel versionLabel;

    /**
     * Supplies the text color for every label and the text area; the constructor sets it once.
     */
    private ServiceConfiguration uiConfiguration;

    public AboutPanel(ServiceConfiguration uiConfiguration) {
        this.uiConfiguration = uiConfiguration;
        initialize();
    }

    private void initialize() {
        setOpaque(false);
        // The 25-pixel left inset indents the whole column; top, right and bottom have no inset.
        setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 0));
        setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        // One constraints object is reused for all rows and only gridy is bumped, so every
        // component lands in column 0, anchored to the west edge.
        constraints.anchor = GridBagConstraints.WEST;
        add(getVersionLabel(), constraints);

        constraints.gridy++;
        add(getBuildInfoLabel(), constraints);

        constraints.gridy++;
        // The rigid areas in rows 2, 4 and 5 act as fixed vertical gaps of 20, 20 and 10 pixels
        // between the text blocks.
        add(Box.createRigidArea(new Dimension(10, 20)), constraints);

        constraints.gridy++;
        add(getLicenseTerms(), constraints);

        constraints.gridy++;
        add(Box.createRigidArea(new Dimension(10, 20)), constraints);

        constraints.gridy++;
        add(Box.createRigidArea(new Dimension(10, 10)), constraints);

        constraints.gridy++;
        add(getCopyrightLabel(), constraints);

        constraints.gridy++;
        // The filler label in the last row is the only component with weights, so it takes all
        // spare space and keeps the content packed at the top-left instead of centered.
        constraints.weighty = 1.0;
        constraints.weightx = 1.0;
        add(new JLabel(" "), constraints);
    }

    private JLabel getVersionLabel() {
        if (versionLabel == null) {
            String versionText = Messages.Version + ": 04.02.00";
            versionLabel = new JLabel(versionText);
            versionLabel.setFont(LicenseUIFonts.BIG_PLAIN_FONT);
            versionLabel.setForeground(uiConfiguration.getTextColor());
        }
        return versionLabel;
    }

    private JLabel getBuildInfoLabel() {
        if (buildInfoLabel == null) {
            buildInfoLabel = new JLabel();
            buildInfoLabel.setOpaque(false);
            buildInfoLabel.setFont(LicenseUIFonts.BIG_PLAIN_FONT);
            buildInfoLabel.setText(getBuildInfoText());
            buildInfoLabel.setForeground(uiConfiguration.getTextColor());
        }
        return buildInfoLabel;
    }

    private String getBuildInfoText() {
        // Loads the "build" resource bundle from the classpath; ResourceBundle.getBundle throws
        // MissingResourceException when it is not found, which aborts panel construction.
        return ApplicationInfoService.buildApplicationInfo(ResourceBundle.getBundle("build"));
    }

    private Component getLicenseTerms() {
        if (licenseTerms == null) {
            // Zero rows and 42 columns give the area a preferred width of 42 character columns, so
            // long terms wrap at word boundaries within that width instead of widening the panel.
            licenseTerms = new JTextArea(0, 42);
            licenseTerms.setAlignmentX(Component.LEFT_ALIGNMENT);
            licenseTerms.setOpaque(false);
            // Non-editable and non-opaque, so the terms read as static text over the parent's
            // background.
            licenseTerms.setEditable(false);
            licenseTerms.setLineWrap(true);
            licenseTerms.setWrapStyleWord(true);
            licenseTerms.setFont(LicenseUIFonts.BIG_PLAIN_FONT);
            licenseTerms.setForeground(uiConfiguration.getTextColor());
            licenseTerms.setText(getLicenseText());
        }
        return licenseTerms;
    }

    private String getLicenseText() {
        return Messages.terms;
    }

    private JLabel getCopyrightLabel() {
        if (copyrightLabel == null) {
            copyrightLabel = new JLabel();
            copyrightLabel.setText(Messages.Copyright);
            copyrightLabel.setForeground(uiConfiguration.getTextColor());
            copyrightLabel.setFont(LicenseUIFonts.BIG_PLAIN_FONT);
        }
        return copyrightLabel;
    }
}
