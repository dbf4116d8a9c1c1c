package ATNT;

import org.jfree.chart.title.TextTitle;

/**
 * The PanelProprietes form (title text, colour, font, style, size and the legend switch) for a
 * jFrameFFT chart: each change is pushed to the window given by setFenetreFFT.
 */
public class PanelProprietesFFT extends PanelProprietes {

    private jFrameFFT fenetreFFT;

    public void setFenetreFFT(jFrameFFT FenetreFFT) {
        fenetreFFT = FenetreFFT;
    }

    /**
     * setTitreGraphe and setFenetreFFT must be called first. Unlike PanelProprietes, the font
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
        init = false;
    }

    @Override
    protected void appliquerTitre(TextTitle titre) {
        fenetreFFT.setTitre(titre);
    }

    @Override
    protected void rafraichir() {
        fenetreFFT.Refresh();
    }

    /**
     * jFrameFFT calls setAvecLegende before setFenetreFFT: that first change is not pushed.
     */
    @Override
    protected void appliquerLegende(boolean avecLegende) {
        if (fenetreFFT != null) {
            fenetreFFT.setAvecLegende(avecLegende);
            fenetreFFT.Refresh();
        }
    }
}
