/*
 * Shows a fixed-size warning with the look and feel's warning icon beside the text and an OK
 * button below. The caller builds it, calls setMessage, then places and shows it.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Small warning dialog: an icon, the message and an OK button that closes it
 * (FrameMDI.MessageWarning).
 */
public class DlgMessage extends JDialog {

    public DlgMessage(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        jLabelMessage = new JLabel();
        jPanelBouton = new JPanel();
        jBtnOK = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Message");
        // Not resizable: its size comes only from the pack in setMessage.
        setResizable(false);

        // The icon comes from UIManager, so it matches the look and feel in use when the dialog is
        // built.
        jLabelMessage.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
        jLabelMessage.setIconTextGap(15);
        jLabelMessage.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        getContentPane().add(jLabelMessage, BorderLayout.CENTER);

        jBtnOK.setText("OK");
        jBtnOK.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jBtnOKActionPerformed(evt);
            }
        });
        jPanelBouton.setLayout(new FlowLayout(FlowLayout.CENTER));
        jPanelBouton.add(jBtnOK);
        getContentPane().add(jPanelBouton, BorderLayout.SOUTH);
        // Enter presses OK, which closes the dialog.
        getRootPane().setDefaultButton(jBtnOK);
    }

    /**
     * The dialog is packed here, so it already has its size when the caller centres it.
     */
    public void setMessage(String Message) {
        // A plain JLabel shows a single line; a text starting with "<html>" is rendered as HTML
        // and can span several lines.
        jLabelMessage.setText(Message);
        pack();
    }

    /**
     * Disposing gives the same result as closing from the title bar.
     */
    private void jBtnOKActionPerformed(ActionEvent evt) {
        dispose();
    }

    private JButton jBtnOK;
    private JLabel jLabelMessage;
    private JPanel jPanelBouton;
}
