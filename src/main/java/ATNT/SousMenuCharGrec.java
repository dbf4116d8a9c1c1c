/*
 * Builds a popup menu of 22 single-character items and appends the clicked item's character to the
 * end of a text field. The constructor gives each item a plain 14-point Dialog font, a label made
 * from an int code cast to char, and its own inner listener class that appends that same code.
 * Callers should call setSource first so that clicks edit their own field rather than the internal
 * jTextNom. They then fetch the menu with getPopupMenuVariableGrec and show it themselves.
 * TexteOriginal keeps a snapshot of the field's text taken by setSource or setTexte, and appending
 * never updates it.
 */
package ATNT;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class SousMenuCharGrec {

	//composants
	JTextField jTextNom = new JTextField();

	//Menu
	private JPopupMenu jPopupMenuVariableGrec = new JPopupMenu();
	private JMenuItem jMenuSigma = new JMenuItem();
	private JMenuItem jMenuPhi = new JMenuItem();
	private JMenuItem jMenuLambda = new JMenuItem();
	private JMenuItem jMenuRho = new JMenuItem();
	private JMenuItem jMenuNu = new JMenuItem();
	private JMenuItem jMenuZeta = new JMenuItem();
	private JMenuItem jMenuXi = new JMenuItem();
	private JMenuItem jMenuEpsilon = new JMenuItem();
	JMenuItem jMenuAlpha = new JMenuItem();
	JMenuItem jMenuTheta = new JMenuItem();
	JMenuItem jMenuBeta = new JMenuItem();
	JMenuItem jMenuGamma = new JMenuItem();
	JMenuItem jMenuDelta = new JMenuItem();
	JMenuItem jMenuDeltaMajuscule = new JMenuItem();
	JMenuItem jMenuChi = new JMenuItem();
	JMenuItem jMenuOmega = new JMenuItem();
	JMenuItem jMenuMu = new JMenuItem();
	JMenuItem jMenuPsi = new JMenuItem();
	JMenuItem jMenuEta = new JMenuItem();
	JMenuItem jMenuPi = new JMenuItem();
	JMenuItem jMenuOmegaMajuscule = new JMenuItem();
	JMenuItem jMenuPhiMajuscule = new JMenuItem();

	/**
	 * Copy of the target's text taken by setTexte or setSource. AjoutLettreGrecque leaves it
	 * alone, so getTexte returns the text as it was before any character was added.
	 */
	private String TexteOriginal;
	/**
	 * Null until setSource assigns it, and the private setTexte reads it, so that method must not
	 * run before the assignment.
	 */
	private JTextField Source;

	/**
	 * Each item needs the same three steps: a font with style 0 (plain) and size 14, a
	 * one-character label from a char cast, and a listener that appends the same code. A new item
	 * also needs an add call below, or it never appears in the menu.
	 */
	public SousMenuCharGrec()
	{
		//Menu des lettres grecques
		jMenuSigma.addActionListener(new SousMenuCharGrec.jMenuSigma_actionAdapter());
		jMenuSigma.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuSigma.setText("" + (char)963);
		jMenuPhi.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuPhi.setText("" + (char)966);
		jMenuPhi.addActionListener(new SousMenuCharGrec.jMenuPhi_actionAdapter());
		jMenuLambda.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuLambda.setText("" + (char)955);
		jMenuLambda.addActionListener(new SousMenuCharGrec.jMenuLambda_actionAdapter());
		jMenuRho.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuRho.setText("" + (char)961);
		jMenuRho.addActionListener(new SousMenuCharGrec.jMenuRho_actionAdapter());
		jMenuNu.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuNu.setText("" + (char)957);
		jMenuNu.addActionListener(new SousMenuCharGrec.jMenuNu_actionAdapter());
		jMenuZeta.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuZeta.setText("" + (char)950);
		jMenuZeta.addActionListener(new SousMenuCharGrec.jMenuZeta_actionAdapter());
		jMenuXi.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuXi.setText("" + (char)958);
		jMenuXi.addActionListener(new SousMenuCharGrec.jMenuXi_actionAdapter());
		// The popup itself gets the same font as its items.
		jPopupMenuVariableGrec.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuEpsilon.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuEpsilon.setText("" + (char)949);
		jMenuEpsilon.addActionListener(new SousMenuCharGrec.jMenuEpsilon_actionAdapter());
		jMenuAlpha.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuAlpha.setToolTipText("");
		// The listener never reads the action command, so this empty value does not change what is
		// appended.
		jMenuAlpha.setActionCommand("");
		jMenuAlpha.setText("" + (char)945);
		jMenuAlpha.addActionListener(new SousMenuCharGrec.jMenuAlpha_actionAdapter());
		jMenuTheta.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuTheta.setText("" + (char)952);
		jMenuTheta.addActionListener(new SousMenuCharGrec.jMenuTheta_actionAdapter());
		jMenuBeta.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuBeta.setText("" + (char)946);
		jMenuBeta.addActionListener(new SousMenuCharGrec.jMenuBeta_actionAdapter());
		jMenuGamma.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuGamma.setText("" + (char)947);
		jMenuGamma.addActionListener(new SousMenuCharGrec.jMenuGamma_actionAdapter());
		jMenuDelta.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuDelta.setText("" + (char)948);
		jMenuDelta.addActionListener(new SousMenuCharGrec.jMenuDelta_actionAdapter());
		jMenuDeltaMajuscule.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuDeltaMajuscule.setText("" + (char)916);
		jMenuDeltaMajuscule.addActionListener(new SousMenuCharGrec.jMenuDeltaMajuscule_actionAdapter());
		jMenuChi.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuChi.setText("" + (char)967);
		jMenuChi.addActionListener(new SousMenuCharGrec.jMenuChi_actionAdapter());
		jMenuOmega.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuOmega.setText("" + (char)969);
		jMenuOmega.addActionListener(new SousMenuCharGrec.jMenuOmega_actionAdapter());
		jMenuMu.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuMu.setText("" + (char)956);
		jMenuMu.addActionListener(new SousMenuCharGrec.jMenuMu_actionAdapter());
		jMenuPsi.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuPsi.setText("" + (char)968);
		jMenuPsi.addActionListener(new SousMenuCharGrec.jMenuPsi_actionAdapter());
		jMenuEta.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuEta.setText("" + (char)951);
		jMenuEta.addActionListener(new SousMenuCharGrec.jMenuEta_actionAdapter());
		jMenuPi.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuPi.setText("" + (char)960);
		jMenuPi.addActionListener(new SousMenuCharGrec.jMenuPi_actionAdapter());
		jMenuOmegaMajuscule.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuOmegaMajuscule.setText("" + (char)937);
		jMenuOmegaMajuscule.addActionListener(new SousMenuCharGrec.jMenuOmegaMajuscule_actionAdapter());
		jMenuPhiMajuscule.setFont(new java.awt.Font("Dialog", 0, 14));
		jMenuPhiMajuscule.setText("" + (char)934);
		jMenuPhiMajuscule.addActionListener(new SousMenuCharGrec.jMenuPhiMajuscule_actionAdapter());
		// Moving a line in this block reorders the menu without touching any listener.
		jPopupMenuVariableGrec.add(jMenuAlpha);
		jPopupMenuVariableGrec.add(jMenuBeta);
		jPopupMenuVariableGrec.add(jMenuGamma);
		jPopupMenuVariableGrec.add(jMenuDelta);
		jPopupMenuVariableGrec.add(jMenuDeltaMajuscule);
		jPopupMenuVariableGrec.add(jMenuEpsilon);
		jPopupMenuVariableGrec.add(jMenuZeta);
		jPopupMenuVariableGrec.add(jMenuEta);
		jPopupMenuVariableGrec.add(jMenuTheta);
		jPopupMenuVariableGrec.add(jMenuLambda);
		jPopupMenuVariableGrec.add(jMenuMu);
		jPopupMenuVariableGrec.add(jMenuNu);
		jPopupMenuVariableGrec.add(jMenuXi);
		jPopupMenuVariableGrec.add(jMenuPi);
		jPopupMenuVariableGrec.add(jMenuRho);
		jPopupMenuVariableGrec.add(jMenuSigma);
		jPopupMenuVariableGrec.add(jMenuPhi);
		jPopupMenuVariableGrec.add(jMenuChi);
		jPopupMenuVariableGrec.add(jMenuPsi);
		jPopupMenuVariableGrec.add(jMenuOmega);
		jPopupMenuVariableGrec.add(jMenuOmegaMajuscule);
		jPopupMenuVariableGrec.add(jMenuPhiMajuscule);
	}
	/**
	 * Sets both the snapshot and the current target's text; new String throws NullPointerException
	 * on null input. Example: after setTexte("a"), getTexte still returns "a" even once characters
	 * have been appended.
	 */
	public void setTexte(String StrText)
	{
		TexteOriginal = new String(StrText);
		jTextNom.setText(StrText);
	}
	/**
	 * Reads from Source, so it only works after setSource has assigned it. Calling toString on a
	 * String returns the same text.
	 */
	private void setTexte()
	{
		TexteOriginal = new String(Source.getText().toString());
	}

	public String getTexte()
	{
		return TexteOriginal;
	}

	/**
	 * Redirects all later appends to ChampTexte and snapshots its current text, leaving the
	 * previously held field as it was. A null argument makes the snapshot step throw
	 * NullPointerException.
	 */
	public void setSource(JTextField ChampTexte)
	{
		Source = ChampTexte;
		jTextNom = Source;
		setTexte();
	}

	/**
	 * Always appends at the end, whatever the caret position or selection, by rebuilding the whole
	 * string and setting it back. Example: field text "x+" and the item with code 946 clicked
	 * gives "x+" followed by that single character.
	 */
	private void AjoutLettreGrecque(String LettreGrecque)
	{
		StringBuffer TexteTampon = new StringBuffer(jTextNom.getText());
		TexteTampon.append(LettreGrecque);
		jTextNom.setText(TexteTampon.toString());
	}
	/**
	 * One menu per instance, built in the constructor. Positioning and showing it are left to the
	 * caller.
	 */
	public JPopupMenu getPopupMenuVariableGrec()
	{
		return jPopupMenuVariableGrec;
	}
	/**
	 * Each listener is a non-static inner class so it can call the enclosing instance's
	 * AjoutLettreGrecque, and it ignores the event object.
	 */
	class jMenuAlpha_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)945);
		}
	}
	class jMenuBeta_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)946);
		}
	}
	class jMenuGamma_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)947);
		}
	}
	class jMenuDelta_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)948);
		}
	}
	class jMenuEpsilon_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)949);
		}
	}
	class jMenuZeta_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)950);
		}
	}
		class jMenuEta_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)951);
		}
	}
	class jMenuTheta_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)952);
		}
	}
	class jMenuLambda_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)955);
		}
	}
	class jMenuMu_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)956);
		}
	}
	class jMenuNu_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)957);
		}
	}
	class jMenuXi_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)958);
		}
	}
	class jMenuPi_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)960);
		}
	}
	class jMenuRho_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)961);
		}
	}
	/**
	 * The code passed here must match the one used for this item's label in the constructor, or
	 * the menu would show one character and insert another.
	 */
	class jMenuSigma_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)963);
		}
	}
	class jMenuPhi_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
			AjoutLettreGrecque("" + (char)966);
		}
	}
	class jMenuChi_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)967);
		}
	}
	class jMenuPsi_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)968);
		}
	}
	class jMenuOmega_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)969);
		}
	}
	/**
	 * The last items added to the menu follow the same pattern, each with its own class rather
	 * than one listener shared by all items.
	 */
	class jMenuOmegaMajuscule_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)937);
		}
	}
	class jMenuDeltaMajuscule_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)916);
		}
	}
	class jMenuPhiMajuscule_actionAdapter implements java.awt.event.ActionListener {
		public void actionPerformed(ActionEvent e) {
					AjoutLettreGrecque("" + (char)934);
		}
	}
}
