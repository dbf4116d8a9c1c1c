/*
 * Builds one popup menu of 22 Greek-letter items and appends the chosen letter to the end of a
 * target text component. The constructor gives every item the same font, its letter as label and a
 * listener of its own inner class, then adds the items to the popup in a fixed order. Callers
 * fetch the popup with getPopupMenuVariableGrec and must call setJTextComponent before any item is
 * chosen. Each listener reads the target only when it fires, so one instance can serve several
 * text fields if the target is reset between uses.
 */
package ATNT;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * 
 * Description de la classe ClassPopupCharGrec permettant d'ajouter les char grec sur un JTextComponent
 * 
 */

public class ClassPopupCharGrec {
    private String TexteEnCours;
    /**
     * Holds every letter item; the order of the add calls at the end of the constructor is the
     * order in which the items appear, top to bottom.
     */
    private JPopupMenu jPopupMenuVariableGrec = new JPopupMenu();
    /**
     * One item per letter. Each is paired with an inner listener class below that appends a
     * hard-coded character equal to the label set here, so a label and its listener's string must
     * be changed together.
     */
    private JMenuItem jMenuSigma = new JMenuItem();
    private JMenuItem jMenuPhi = new JMenuItem();
    private JMenuItem jMenuLambda = new JMenuItem();
    private JMenuItem jMenuRho = new JMenuItem();
    private JMenuItem jMenuNu = new JMenuItem();
    private JMenuItem jMenuZeta = new JMenuItem();
    private JMenuItem jMenuXi = new JMenuItem();
    private JMenuItem jMenuEpsilon = new JMenuItem();
    private JMenuItem jMenuAlpha = new JMenuItem();
    private JMenuItem jMenuTheta = new JMenuItem();
    private JMenuItem jMenuBeta = new JMenuItem();
    private JMenuItem jMenuGamma = new JMenuItem();
    private JMenuItem jMenuDelta = new JMenuItem();
    private JMenuItem jMenuDeltaMajuscule = new JMenuItem();
    private JMenuItem jMenuChi = new JMenuItem();
    private JMenuItem jMenuOmega = new JMenuItem();
    private JMenuItem jMenuMu = new JMenuItem();
    private JMenuItem jMenuPsi = new JMenuItem();
    private JMenuItem jMenuEta = new JMenuItem();
    private JMenuItem jMenuPi = new JMenuItem();
    private JMenuItem jMenuOmegaMajuscule = new JMenuItem();
    private JMenuItem jMenuPhiMajuscule = new JMenuItem();
    /**
     * Target of every insertion. It stays null until setJTextComponent is called, and choosing an
     * item before that makes AjoutLettreGrecque throw a NullPointerException on
     * composant.getText().
     */
    private JTextComponent composant;

    /**
     * Constructeur de la classe ClassPopUpCharGrec
     */
    public ClassPopupCharGrec() {
        // Every item gets the same plain 14-point Dialog font (style 0 is Font.PLAIN), its letter
        // as label and one listener instance of the inner class of the same name, so each item
        // inserts exactly one character per click.
        jMenuSigma.addActionListener(new ClassPopupCharGrec.jMenuSigma_actionAdapter());
        jMenuSigma.setFont(new Font("Dialog", 0, 14));
        jMenuSigma.setText("\u03C3");
        jMenuPhi.setFont(new Font("Dialog", 0, 14));
        jMenuPhi.setText("\u03C6");
        jMenuPhi.addActionListener(new ClassPopupCharGrec.jMenuPhi_actionAdapter());
        jMenuLambda.setFont(new Font("Dialog", 0, 14));
        jMenuLambda.setText("\u03BB");
        jMenuLambda.addActionListener(new ClassPopupCharGrec.jMenuLambda_actionAdapter());
        jMenuRho.setFont(new Font("Dialog", 0, 14));
        jMenuRho.setText("\u03C1");
        jMenuRho.addActionListener(new ClassPopupCharGrec.jMenuRho_actionAdapter());
        jMenuNu.setFont(new Font("Dialog", 0, 14));
        jMenuNu.setText("\u03BD");
        jMenuNu.addActionListener(new ClassPopupCharGrec.jMenuNu_actionAdapter());
        jMenuZeta.setFont(new Font("Dialog", 0, 14));
        jMenuZeta.setText("\u03B6");
        jMenuZeta.addActionListener(new ClassPopupCharGrec.jMenuZeta_actionAdapter());
        jMenuXi.setFont(new Font("Dialog", 0, 14));
        jMenuXi.setText("\u03BE");
        jMenuXi.addActionListener(new ClassPopupCharGrec.jMenuXi_actionAdapter());
        // Font of the popup itself; the items do not inherit it, since each one is given its own
        // font explicitly.
        jPopupMenuVariableGrec.setFont(new Font("Dialog", 0, 14));
        jMenuEpsilon.setFont(new Font("Dialog", 0, 14));
        jMenuEpsilon.setText("\u03B5");
        jMenuEpsilon.addActionListener(new ClassPopupCharGrec.jMenuEpsilon_actionAdapter());
        jMenuAlpha.setFont(new Font("Dialog", 0, 14));
        jMenuAlpha.setToolTipText("");
        jMenuAlpha.setActionCommand("");
        jMenuAlpha.setText("\u03B1");
        jMenuAlpha.addActionListener(new ClassPopupCharGrec.jMenuAlpha_actionAdapter());
        jMenuTheta.setFont(new Font("Dialog", 0, 14));
        jMenuTheta.setText("\u03B8");
        jMenuTheta.addActionListener(new ClassPopupCharGrec.jMenuTheta_actionAdapter());
        jMenuBeta.setFont(new Font("Dialog", 0, 14));
        jMenuBeta.setText("\u03B2");
        jMenuBeta.addActionListener(new ClassPopupCharGrec.jMenuBeta_actionAdapter());
        jMenuGamma.setFont(new Font("Dialog", 0, 14));
        jMenuGamma.setText("\u03B3");
        jMenuGamma.addActionListener(new ClassPopupCharGrec.jMenuGamma_actionAdapter());
        jMenuDelta.setFont(new Font("Dialog", 0, 14));
        jMenuDelta.setText("\u03B4");
        jMenuDelta.addActionListener(new ClassPopupCharGrec.jMenuDelta_actionAdapter());
        jMenuDeltaMajuscule.setFont(new Font("Dialog", 0, 14));
        jMenuDeltaMajuscule.setText("\u0394");
        jMenuDeltaMajuscule.addActionListener(new ClassPopupCharGrec.jMenuDeltaMajuscule_actionAdapter());
        jMenuChi.setFont(new Font("Dialog", 0, 14));
        jMenuChi.setText("\u03C7");
        jMenuChi.addActionListener(new ClassPopupCharGrec.jMenuChi_actionAdapter());
        jMenuOmega.setFont(new Font("Dialog", 0, 14));
        jMenuOmega.setText("\u03C9");
        jMenuOmega.addActionListener(new ClassPopupCharGrec.jMenuOmega_actionAdapter());
        jMenuMu.setFont(new Font("Dialog", 0, 14));
        jMenuMu.setText("\u03BC");
        jMenuMu.addActionListener(new ClassPopupCharGrec.jMenuMu_actionAdapter());
        jMenuPsi.setFont(new Font("Dialog", 0, 14));
        jMenuPsi.setText("\u03C8");
        jMenuPsi.addActionListener(new ClassPopupCharGrec.jMenuPsi_actionAdapter());
        jMenuEta.setFont(new Font("Dialog", 0, 14));
        jMenuEta.setText("\u03B7");
        jMenuEta.addActionListener(new ClassPopupCharGrec.jMenuEta_actionAdapter());
        jMenuPi.setFont(new Font("Dialog", 0, 14));
        jMenuPi.setText("\u03C0");
        jMenuPi.addActionListener(new ClassPopupCharGrec.jMenuPi_actionAdapter());
        jMenuOmegaMajuscule.setFont(new Font("Dialog", 0, 14));
        jMenuOmegaMajuscule.setText("\u03A9");
        jMenuOmegaMajuscule.addActionListener(new ClassPopupCharGrec.jMenuOmegaMajuscule_actionAdapter());
        jMenuPhiMajuscule.setFont(new Font("Dialog", 0, 14));
        jMenuPhiMajuscule.setText("\u03A6");
        jMenuPhiMajuscule.addActionListener(new ClassPopupCharGrec.jMenuPhiMajuscule_actionAdapter());
        // Insertion order fixes the menu layout: lowercase letters in Greek alphabetical order,
        // the capital Delta right after delta, and the capitals Omega and Phi last. An item added
        // here without a listener in the block above would show but do nothing when chosen.
        this.jPopupMenuVariableGrec.add(this.jMenuAlpha);
        this.jPopupMenuVariableGrec.add(this.jMenuBeta);
        this.jPopupMenuVariableGrec.add(this.jMenuGamma);
        this.jPopupMenuVariableGrec.add(this.jMenuDelta);
        jPopupMenuVariableGrec.add(jMenuDeltaMajuscule);
        jPopupMenuVariableGrec.add(jMenuEpsilon);
        jPopupMenuVariableGrec.add(jMenuZeta);
        jPopupMenuVariableGrec.add(jMenuEta);
        this.jPopupMenuVariableGrec.add(this.jMenuTheta);
        jPopupMenuVariableGrec.add(jMenuLambda);
        jPopupMenuVariableGrec.add(jMenuMu);
        this.jPopupMenuVariableGrec.add(this.jMenuNu);
        this.jPopupMenuVariableGrec.add(this.jMenuXi);
        jPopupMenuVariableGrec.add(jMenuPi);
        this.jPopupMenuVariableGrec.add(this.jMenuRho);
        jPopupMenuVariableGrec.add(jMenuSigma);
        this.jPopupMenuVariableGrec.add(this.jMenuPhi);
        jPopupMenuVariableGrec.add(jMenuChi);
        jPopupMenuVariableGrec.add(jMenuPsi);
        jPopupMenuVariableGrec.add(jMenuOmega);
        jPopupMenuVariableGrec.add(jMenuOmegaMajuscule);
        jPopupMenuVariableGrec.add(jMenuPhiMajuscule);
    }

    /**
     * Only stores the reference. It can be called again at any time to redirect later insertions,
     * because the listeners go through AjoutLettreGrecque, which reads composant when an item
     * fires, not when the menu was built.
     */
    public void setJTextComponent(JTextComponent Composant) {
        this.composant = Composant;
    }

    /**
     * Ajoute la lettre grecque à la fin du texte du composant
     * 
     * @param LettreGrecque lettre à ajouter
     */
    private void AjoutLettreGrecque(String LettreGrecque) {
        // Reads the whole current text, appends the letter and writes the whole text back. The
        // letter therefore always lands at the end, whatever the caret position, and any selected
        // text is kept rather than replaced.
        StringBuffer TexteTampon = new StringBuffer(composant.getText());
        TexteTampon.append(LettreGrecque);
        composant.setText(TexteTampon.toString());
    }

    /**
     * @return le pop up avec les variables grecques
     */
    public JPopupMenu getPopupMenuVariableGrec() {
        // Returns the same popup instance on every call; its items and listeners were wired once
        // in the constructor and are not rebuilt.
        return jPopupMenuVariableGrec;
    }

    /**
     * Non-static inner listeners: each calls AjoutLettreGrecque on the enclosing instance and so
     * uses that instance's current composant. Every class below differs only in the character it
     * appends, which matches the label of the item it is registered on.
     */
    class jMenuAlpha_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B1");
        }
    }

    class jMenuBeta_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B2");
        }
    }

    class jMenuGamma_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B3");
        }
    }

    class jMenuDelta_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B4");
        }
    }

    class jMenuEpsilon_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B5");
        }
    }

    class jMenuZeta_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B6");
        }
    }

    class jMenuEta_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B7");
        }
    }

    class jMenuTheta_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03B8");
        }
    }

    class jMenuLambda_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03BB");
        }
    }

    class jMenuMu_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03BC");
        }
    }

    class jMenuNu_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03BD");
        }
    }

    class jMenuXi_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03BE");
        }
    }

    class jMenuPi_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C0");
        }
    }

    class jMenuRho_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C1");
        }
    }

    class jMenuSigma_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C3");
        }
    }

    class jMenuPhi_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C6");
        }
    }

    class jMenuChi_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C7");
        }
    }

    class jMenuPsi_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C8");
        }
    }

    class jMenuOmega_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03C9");
        }
    }

    /**
     * The three capital-letter listeners are registered on the items whose names end in Majuscule,
     * not on the lowercase item of the same letter.
     */
    class jMenuOmegaMajuscule_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03A9");
        }
    }

    class jMenuDeltaMajuscule_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u0394");
        }
    }

    class jMenuPhiMajuscule_actionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            AjoutLettreGrecque("\u03A6");
        }
    }
}
