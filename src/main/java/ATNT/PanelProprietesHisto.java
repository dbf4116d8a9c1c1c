package ATNT;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.title.TextTitle;

/**
 * The PanelProprietes form (title text, colour, font, style, size and the legend switch) plus the
 * direction of the category labels, for a jFrameHistogramme chart: each change is pushed to the
 * window given by setFenetreHisto.
 */
public class PanelProprietesHisto extends PanelProprietes {

    private jFrameHistogramme fenetreHisto;
    private JComboBox jSens;

    public PanelProprietesHisto() {
        JLabel jLabelSens = new JLabel("libellés X:");
        jSens = new JComboBox<>();
        // The index is the code of jFrameHistogramme.getIntSens/setIntSens.
        jSens.setModel(new DefaultComboBoxModel<>(new String[]{"vers le bas 90°", "vers le bas 45°", "horizontal", "vers le haut 45°", "vers le haut 90°"}));
        jSens.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                jSensItemStateChanged(evt);
            }
        });
        // The direction row goes under the legend box, in the same frame.
        JPanel jPanelSens = new JPanel(new BorderLayout(6, 0));
        jPanelSens.add(jLabelSens, BorderLayout.WEST);
        jPanelSens.add(jSens, BorderLayout.CENTER);
        JPanel jPanelLegende = new JPanel(new BorderLayout(0, 6));
        ((GroupLayout) jPanel1.getLayout()).replace(jLegende, jPanelLegende);
        jPanelLegende.add(jLegende, BorderLayout.NORTH);
        jPanelLegende.add(jPanelSens, BorderLayout.SOUTH);
    }

    public void setFenetreHisto(jFrameHistogramme FenetreHisto) {
        fenetreHisto = FenetreHisto;
    }

    /**
     * Nothing is kept: initialisation reads the direction back from the window with getIntSens.
     */
    public void setSens(CategoryLabelPositions Sens) {
    }

    /**
     * setTitreGraphe and setFenetreHisto must be called first. Unlike PanelProprietes, the font
     * (matched by family), style and size are taken from the title even when it is empty, so a
     * title typed later keeps them, and the text is editable when the title exists.
     */
    @Override
    public void initialisation() {
        super.initialisation();
        init = true;
        jFont.setSelectedItem(titre.getFont().getFamily());
        jStyleFont.setSelectedIndex(titre.getFont().getStyle());
        jSpinnerTaille.setValue(Integer.valueOf(titre.getFont().getSize()));
        jTextTitre.setEditable(jTitre.isSelected());
        jSens.setSelectedIndex(fenetreHisto.getIntSens());
        init = false;
    }

    @Override
    protected void appliquerTitre(TextTitle titre) {
        fenetreHisto.setTitre(titre);
    }

    @Override
    protected void rafraichir() {
        fenetreHisto.Refresh();
    }

    /**
     * jFrameHistogramme calls setAvecLegende before setFenetreHisto: that first change is not
     * pushed.
     */
    @Override
    protected void appliquerLegende(boolean avecLegende) {
        if (fenetreHisto != null) {
            fenetreHisto.setAvecLegende(avecLegende);
            fenetreHisto.Refresh();
        }
    }

    private void jSensItemStateChanged(ItemEvent evt) {
        if (!init && evt.getStateChange() == ItemEvent.SELECTED) {
            fenetreHisto.setIntSens(jSens.getSelectedIndex());
            fenetreHisto.Refresh();
        }
    }
}
