/*
 * Shows and edits the variables and constants of a file in an internal frame with two tabs, each
 * holding a table above a read-only text area. Initialisation needs setFichierEnCours first; it
 * rebuilds both table models from the file's InterfaceVariable and attaches listeners that send
 * each cell update to EnregistrementModificationTableExp or
 * EnregistrementModificationTableConstante. Those methods write the edit into the ClassVariable
 * and refresh the editor, the graph windows and the value table. The Add and Remove buttons act on
 * whichever tab is selected, and removing an experimental variable also removes the variables
 * whose expressions mention it. Selecting a row of the experimental table fills the text area
 * below with that variable's page details.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.infonode.docking.View;

public class FrameVariable extends JInternalFrame {
    
    private static final long serialVersionUID = 2804069L;
 
	/**
	 * Index of the file tab selected in FrameMDI, set each time the experimental table's selection
	 * changes; deleteVar reads it to fetch the file again from FrameMDI.GestionBureaux.
	 */
	int IndexFichier;
	/**
	 * Set by Initialisation; the remove buttons and getListeVariableDependante read it, so
	 * Initialisation must run before they are used.
	 */
	InterfaceVariable InterVariable;
	/**
	 * Built anew by each AffichageVariable call, which replaces the models that initComponents
	 * puts in the two tables; they stay null until then.
	 */
	DefaultTableModel DftModlExp, DftModlConstante;
	ClassFenetreFichier FichierEnCours;
	ClassTableauVariable ModeleVar;
	/**
	 * Choices offered in the unit cell editor; the first entry lets a variable have no unit, and
	 * because AffichageVariable makes the combo editable, other units can still be typed.
	 */
	String[] ListeUnite = { "", "m", "kg", "s", "A", "K", "mol", "cd", "m²", "m³", "m/s", "m/s²", "m-¹",
			"kg/m³", "m³/kg", "A/m²", "A/m", "mol/m³", "cd/m²", "Hz", "N", "Pa", "J", "W", "C", "V", "F", "Ω",
			"S", "Wb", "T", "H", "°C", "lm", "lx", "Bq", "Gy", "Sv", "Pa.s", "N.m", "N/m", "W/m²", "J/K", "J/(kg.K)", "J/kg",
			"W/(m.K)", "J/m³", "V/m", "C/m³", "C/m²", "F/m", "H/m", "J/mol", "J/(mol.K)", "C/kg", "Gy/s", "rad/s",
			"rad/s²", "W/sr", "W.m-².sr-¹" };
	JComboBox jComboBoxUnite = new JComboBox(ListeUnite);
	/**
	 * A single editor instance serves the unit column of both tables.
	 */
	DefaultCellEditor CelluleUnite = new DefaultCellEditor(jComboBoxUnite);
	/**
	 * Supplies the text field used to edit names and the popup menu that PopupGrec shows on it.
	 */
	SousMenuCharGrec ClassGrec = new SousMenuCharGrec();
	JTextField ChampGrec;
	JPopupMenu jMenuVarGrec;
	/**
	 * Built in the constructor around ChampGrec and installed on column 0 of both tables by
	 * AffichageVariable.
	 */
	DefaultCellEditor CelluleNom;
	/**
	 * Docking view closed by the Quit button; setVue must be called before Quit is used.
	 */
	View VueFrame;
    public JToolBar ToolBarPrincipal;
    public JButton jBtnAdd;
    public JButton jBtnQuit;
    public JButton jBtnRemove;
    public JPanel jPanelConstante;
    public JPanel jPanelVarExp;
    public JScrollPane jScrollPane1;
    public JScrollPane jScrollPane2;
    public JScrollPane jScrollPane3;
    public JScrollPane jScrollPane4;
    private JTabbedPane jTabPrincipal;
    public JTable jTableConstante;
    public JTable jTableVarExp;
    public JTextArea jTextConstante;
    public JTextArea jTextVarExp;
    
    /**
     * initComponents must run first because the selection listener is attached to jTableVarExp,
     * which it creates.
     */
    public FrameVariable() {
    	initComponents();
		ChampGrec = ClassGrec.jTextNom;
		jMenuVarGrec = ClassGrec.getPopupMenuVariableGrec();
		CelluleNom = new DefaultCellEditor(ChampGrec);
		ListSelectionModel ModeleSelection = jTableVarExp.getSelectionModel();
		// The listener sits on the selection model rather than the data model, so it stays in
		// place when AffichageVariable installs a new DefaultTableModel with setModel.
		ModeleSelection.addListSelectionListener(new SelectionLigneTable());
		// This first PopupGrec is the reason AffichageVariable checks isPopupGrecPresent before
		// adding another.
		ChampGrec.addMouseListener(new PopupGrec());
	}

	/**
	 * Updates the summary text whenever the experimental table's selection changes, including when
	 * the selection is cleared, which reaches AffichageRenseignement as row -1.
	 */
	class SelectionLigneTable implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			// The file is taken from FrameMDI's selected tab, not from FichierEnCours, and the
			// index is kept for deleteVar.
			IndexFichier = FrameMDI.jTabFichier.getSelectedTab().getIndex();
			boolean condition1 = FrameMDI.GestionBureaux.elementAt(IndexFichier).getInterfaceVariable().getNbreVariable() > 0;
			boolean condition2 = DftModlExp.getRowCount() > 0;
			// The single & evaluates both conditions; the summary is refreshed only when the
			// selected file has variables and the table has rows.
			if (condition1 & condition2) {
				AffichageRenseignement(jTableVarExp.getSelectedRow());
			}
		}
	}

	/**
	 * Shows the popup menu when a click on the name field carries a modifier mask equal to exactly
	 * 4; clicks with any other mask are ignored.
	 */
	class PopupGrec implements MouseListener {

		public void mouseClicked(MouseEvent e) {
			if (e.getModifiers() == 4) {
				// The menu opens at the click point, given in ChampGrec's own coordinates.
				ClassGrec.getPopupMenuVariableGrec().show(ChampGrec, e.getX(), e.getY());
			}
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}
	}

    /**
     * Builds the toolbar and the two tabs; each table model set here has four columns and one
     * empty row until AffichageVariable replaces it.
     */
    private void initComponents() {
        ToolBarPrincipal = new JToolBar();
        jBtnAdd = new JButton();
        jBtnRemove = new JButton();
        jBtnQuit = new JButton();
        jTabPrincipal = new JTabbedPane();
        jPanelVarExp = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableVarExp = new JTable();
        jScrollPane2 = new JScrollPane();
        jTextVarExp = new JTextArea();
        jPanelConstante = new JPanel();
        jScrollPane3 = new JScrollPane();
        jTableConstante = new JTable();
        jScrollPane4 = new JScrollPane();
        jTextConstante = new JTextArea();

        setTitle("Liste des variables");
        setPreferredSize(new Dimension(465, 400));
        ToolBarPrincipal.setRollover(true);
        jBtnAdd.setIcon(new ImageIcon(getClass().getResource("/ATNT/AjouterVarx24.png")));
        jBtnAdd.setText("Ajouter");
        jBtnAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnAddActionPerformed(evt);
            }
        });

        ToolBarPrincipal.add(jBtnAdd);

        jBtnRemove.setIcon(new ImageIcon(getClass().getResource("/ATNT/PoubelleVarx24.png")));
        jBtnRemove.setText("Supprimer");
        jBtnRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnRemoveActionPerformed(evt);
            }
        });

        ToolBarPrincipal.add(jBtnRemove);

        jBtnQuit.setIcon(new ImageIcon(getClass().getResource("/ATNT/Arretx24.png")));
        jBtnQuit.setText("Quitter");
        jBtnQuit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBtnQuitActionPerformed(evt);
            }
        });

        ToolBarPrincipal.add(jBtnQuit);

        getContentPane().add(ToolBarPrincipal, BorderLayout.NORTH);

        // Two rows and one column place the table above its text area at equal height.
        jPanelVarExp.setLayout(new GridLayout(2, 1, 0, 1));

        jTableVarExp.setModel(
                new DefaultTableModel(new Object[][] { { null, null, null, null } }, new String[] { "Nom", "Unitï¿½", "Prï¿½cision", "Description" }) {

                    // Per-column classes reported to JTable, giving the precision column an
                    // Integer type.
                    Class[] types = new Class[] { String.class, String.class,
                            java.lang.Integer.class, java.lang.String.class };

                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }
                });

        jScrollPane1.setViewportView(jTableVarExp);

        jPanelVarExp.add(jScrollPane1);

        jTextVarExp.setColumns(20);
        jTextVarExp.setRows(5);
        jScrollPane2.setViewportView(jTextVarExp);

        jPanelVarExp.add(jScrollPane2);

        jTabPrincipal.addTab("Var. expérimentale", jPanelVarExp);

        jPanelConstante.setLayout(new GridLayout(2, 1));

        jTableConstante.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null } },
                new String[] { "Nom", "Unitï¿½", "Prï¿½cision", "Commentaire" }) {

                    Class[] types = new Class[] { String.class, String.class,
                            java.lang.Integer.class, java.lang.String.class };

                    public Class getColumnClass(int columnIndex) {
                        return types[columnIndex];
                    }
                });

        jScrollPane3.setViewportView(jTableConstante);

        jPanelConstante.add(jScrollPane3);

        jTextConstante.setColumns(20);
        jTextConstante.setRows(5);
        jScrollPane4.setViewportView(jTextConstante);

        jPanelConstante.add(jScrollPane4);

        jTabPrincipal.addTab("Constante", jPanelConstante);

        getContentPane().add(jTabPrincipal, BorderLayout.CENTER);

        pack();
    }

    /**
     * Must be called before Initialisation and before any toolbar action, since they all go
     * through this file.
     */
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours) {
        this.FichierEnCours = fichierEnCours;
    }
    
    public void setVue(View vue){
        this.VueFrame = vue;
    }
    
	/**
	 * Builds the text shown under the experimental table for the variable at that row, treating -1
	 * (no selection) as row 0. Genre 0 is labelled experimental and genre 1 calculated; any other
	 * genre gets no label. A variable for which isVariableControle is true lists, per page, its
	 * point count, minimum, maximum and Δ n with the unit; any other lists its page count then one
	 * pair per page, so two pages of 10 and 12 values give "[1-10][2-12]".
	 */
	private void AffichageRenseignement(int nroSelection) {
		if (nroSelection == -1)
			nroSelection = 0;
		StringBuffer RenseignementVar = new StringBuffer();
		// The table row number is used directly as the index into the file's experimental variable
		// list.
		ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariableExp(nroSelection);
		RenseignementVar.append(VarEnCours.getNomUniteVariable());
		switch (VarEnCours.getgenreVariable()) {
		case 0:
			RenseignementVar.append(": variable expérimentale \n");
			break;
		case 1:
			RenseignementVar.append(": variable calculée \n");
			break;
		}
		if (VarEnCours.isVariableControle()) {
			RenseignementVar.append("\n");
			RenseignementVar.append("Variable de simulation:\n");
			for (int nroPage = 0; nroPage < VarEnCours.getNbrePage(); nroPage++) {
				RenseignementVar.append("page n°:" + Integer.toString(nroPage + 1) + "\n");
				RenseignementVar.append("   Nombre de points:" + Integer.toString(VarEnCours.getNbreValeur(nroPage)) + "\n");
				RenseignementVar.append("   Valeur minimum: " + Double.toString(VarEnCours.getValeurMin(nroPage)) + " " + VarEnCours.getUniteVariable() + "\n");
				RenseignementVar.append("   Valeur maximum: " + Double.toString(VarEnCours.getValeurMax(nroPage)) + " " + VarEnCours.getUniteVariable() + "\n");
				RenseignementVar.append("   Δ n: " + Double.toString(VarEnCours.getValeurDn(nroPage)) + " " + VarEnCours.getUniteVariable() + "\n");
			}
		} else {
			RenseignementVar.append("Nombre de page: " + VarEnCours.getNbrePage() + "\n");
			RenseignementVar.append("[numéro page - nombre de valeur]:");
			for (int i = 0; i < VarEnCours.getNbrePage(); i++) {
				RenseignementVar.append("[" + Integer.toString(i + 1) + "-" + Integer.toString(VarEnCours.getNbreValeur(i)) + "]");
			}
		}
		jTextVarExp.setText(RenseignementVar.toString());
	}

	/**
	 * Writes one edited cell of the experimental table back to its ClassVariable, then redisplays
	 * the summary and refreshes InterfaceVariable's tables.
	 */
	private void EnregistrementModificationTableExp(int nroLigne, int nroColonne) {
		ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementVariableExp(nroLigne);
		// The old name and old name-with-unit are captured before any change, because the renaming
		// calls below need both the old and the new form.
		String AncienNom = VarEnCours.getNomVariable();
		String AncienNomUnite = VarEnCours.getNomUniteVariable();
		FrameMDI.jTabFichier.getSelectedTab().getIndex();
		// The trimmed column 0 value is written as the name whatever column was edited, so the
		// space warning can appear on any edit.
		String NomVariableEnCours = DftModlExp.getValueAt(nroLigne, 0).toString().trim();
		VarEnCours.setNomVariable(NomVariableEnCours);
		if (NomVariableEnCours.contains(" ")) {
			JOptionPane.showMessageDialog(this, "<html>La variable <b>" + NomVariableEnCours + "</b> contient un espace.<br>"
							+ " Il ne vous ai donc <u>pas possible de modï¿½liser</u> <br>ou d'" + "<u>effectuer un calcul</u> avec cette variable</html>");
		}

		switch (nroColonne) {
		case 0:
			FichierEnCours.changeNomVariable(AncienNom, NomVariableEnCours);
			FichierEnCours.ChangeNomUniteVariable(AncienNomUnite, VarEnCours.getNomUniteVariable());
			VarEnCours.setNomVariable(NomVariableEnCours);
			// Each non-empty expression has the first match of the old name, read as a regular
			// expression by replaceFirst, replaced by the new name.
			for (int nroExp = 0; nroExp < VarEnCours.getListeExpression().size(); nroExp++) {
				if (VarEnCours.getExpression(nroExp).length() > 0) {
					VarEnCours.setExpression(VarEnCours.getExpression(nroExp).replaceFirst(AncienNom, NomVariableEnCours), nroExp);
				}
			}
			// Redraws the equations of the editor's current tab and refreshes the curve dialog so
			// they show the new name.
			FichierEnCours.getFrameEditeur().AffichageEquation(FichierEnCours.getFrameEditeur().getTabEnCours());
			FichierEnCours.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
			break;
		case 1:
			// A null unit cell leaves the stored unit unchanged, but the name-with-unit is still
			// passed on to the file.
			if (DftModlExp.getValueAt(nroLigne, 1) != null) {
				VarEnCours.setUniteVariable(DftModlExp.getValueAt(nroLigne, 1).toString().trim());
			}
			FichierEnCours.ChangeNomUniteVariable(AncienNomUnite, VarEnCours.getNomUniteVariable());
			FichierEnCours.getFrameEditeur().AffichageEquation(FichierEnCours.getFrameEditeur().getTabEnCours());
			FichierEnCours.getGestionnaireFenetreGraphique().ActualisationDlgCourbe();
			break;
		case 2:
			// A precision that is not an integer string is ignored.
			try {
				VarEnCours.setPrecisionVariable(Integer.parseInt(DftModlExp.getValueAt(nroLigne, 2).toString()));
				// The value table is refreshed for this variable only once the precision has
				// parsed.
				FichierEnCours.getFrameTableau().RefreshPrecision(VarEnCours.getNomUniteVariable());
			} catch (NumberFormatException ex) {
			}
			break;
		case 3:
			// A null description cell leaves the stored comment unchanged.
			if (DftModlExp.getValueAt(nroLigne, 3) != null) {
				VarEnCours.setCommentaire(DftModlExp.getValueAt(nroLigne, 3).toString());
			}
			break;
		}
		// Runs after every column case, so the summary follows the row just edited rather than the
		// current selection.
		AffichageRenseignement(nroLigne);
		FichierEnCours.getInterfaceVariable().ActualisationTabVariable();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Writes one edited cell of the constants table back to its ClassVariable; the old
	 * name-with-unit is kept so the editor can swap it for the new one.
	 */
	private void EnregistrementModificationTableConstante(int nroLigne, int nroColonne) {
		ClassVariable VarEnCours = FichierEnCours.getInterfaceVariable().getElementConstante(nroLigne);
		String AncienNomVar = VarEnCours.getNomUniteVariable();
		// Read untrimmed from column 0 on every call, whichever column changed.
		String NomVar = DftModlConstante.getValueAt(nroLigne, 0).toString();
		switch (nroColonne) {
		case 0:
			VarEnCours.setNomVariable(NomVar);
			FichierEnCours.getFrameEditeur().changerNomCst(AncienNomVar, VarEnCours.getNomUniteVariable());
			break;
		case 1:
			VarEnCours.setUniteVariable(DftModlConstante.getValueAt(nroLigne, 1).toString());
			FichierEnCours.getFrameEditeur().changerNomCst(AncienNomVar, VarEnCours.getNomUniteVariable());
			break;
		case 2:
			VarEnCours.setPrecisionVariable(Integer.parseInt(DftModlConstante.getValueAt(nroLigne, 2).toString()));
			break;
		}
		// After any column, InterfaceVariable's tables and every graph window are refreshed.
		FichierEnCours.getInterfaceVariable().ActualisationTabVariable();
		FichierEnCours.getGestionnaireFenetreGraphique().refreshAllFrameGraphique();
	}

    /**
     * Rows whose index is below InterfaceVariable's count of experimental variables or constants
     * go through the confirmed removal; higher rows are only dropped from the model. With no
     * selection the row is -1, which is below any count, so SuppressionVarExp or
     * SuppressionConstante shows the "select a row" message.
     */
    private void jBtnRemoveActionPerformed(ActionEvent evt) {
		int NroTable = jTabPrincipal.getSelectedIndex();
		int NroLigne = -1;
		switch (NroTable) {
		case 0:
			NroLigne = jTableVarExp.getSelectedRow();
			if (NroLigne < InterVariable.getNbreVariableExp()) {
				SuppressionVarExp(NroLigne);
			} else {
				DftModlExp.removeRow(NroLigne);
			}
			// Clears the summary once the last experimental row is gone, since no selection event
			// refreshes it.
			if(DftModlExp.getRowCount() == 0) jTextVarExp.setText("");
			break;
		case 1:
			NroLigne = jTableConstante.getSelectedRow();
			if (NroLigne < InterVariable.getNbreConstante()) {
				SuppressionConstante(NroLigne);
			} else {
				DftModlConstante.removeRow(NroLigne);
			}
			break;
		}
		// Refreshes the tables of the file selected in FrameMDI, looked up again by index.
		int Index = FrameMDI.jTabFichier.getSelectedTab().getIndex();
		FrameMDI.GestionBureaux.elementAt(Index).getInterfaceVariable().ActualisationTabVariable();
	}
    
    /**
     * Walks from the last row to the first so that removing a row does not shift rows not yet
     * checked; every row whose name equals nom exactly is removed.
     */
    public void removeVariableExp(String nom){
        for(int i = DftModlExp.getRowCount() - 1; i >= 0; i--){
            if (DftModlExp.getValueAt(i, 0).toString().compareTo(nom) == 0 ){
                DftModlExp.removeRow(i);
            }
        }
    }
    
	/**
	 * Returns the experimental-list variables whose expressions contain nomVar according to
	 * OutilsVariable.isVarPresente; only direct uses of nomVar are searched.
	 */
	private ArrayList<ClassVariable> getListeVariableDependante(String nomVar) {
		ArrayList<ClassVariable> listeEnCours = new ArrayList<ClassVariable>();
		ClassVariable var;
		OutilsVariable rechercheVar = new OutilsVariable();
		for (int i = 0; i < InterVariable.getNbreVariableExp(); i++) {
			var = InterVariable.getElementVariableExp(i);
			// only non-experimental variables have expressions to inspect
			if (var.getgenreVariable() != 0) {
				// Expression 0 serves all pages and expression j the page j-1. A variable is added
				// once, at its first matching expression.
				for (int j = 0; j < var.getListeExpression().size(); j++) {
					if(rechercheVar.isVarPresente(var.getExpression(j), nomVar)){
						listeEnCours.add(var);
						break;
					}
				}
			}
		}
		return listeEnCours;
	}

	/**
	 * Asks for confirmation before removing the variable at index together with the variables
	 * found by getListeVariableDependante, whose names are listed in the message; a No answer
	 * removes nothing.
	 */
	private void SuppressionVarExp(int index) {
		if (index == -1) {
			JOptionPane.showMessageDialog(this, "Vous devez sélectionner une ligne");
		} else {
			ClassVariable VarEnCours = InterVariable.getElementVariableExp(index);
			ArrayList<ClassVariable> listeVarDependant = getListeVariableDependante(VarEnCours.getNomVariable());
			StringBuffer Message = new StringBuffer("<html>Confirmez-vous la suppression de ");
			Message.append(VarEnCours.getNomUniteVariable());
			if(listeVarDependant.size() > 0){
				Message.append("<br> et les variables suivantes:<ul>");
				for(int nro = 0;nro < listeVarDependant.size();nro++){
					Message.append("<li>");
					Message.append(listeVarDependant.get(nro).getNomUniteVariable());
					Message.append("</li>");
				}
				Message.append("</ul></html>");
			}
			// The chosen variable is added after its dependants, so deleteVar removes the
			// dependants first.
			listeVarDependant.add(VarEnCours);
			int Reponse = JOptionPane.showConfirmDialog(this, Message.toString(), "", JOptionPane.YES_NO_OPTION);
			if (Reponse == JOptionPane.YES_OPTION) {
				deleteVar(listeVarDependant);
			}
		}
	}

	/**
	 * Removes each listed variable from the file, refreshes graph windows and the curve dialog,
	 * drops its name from every page and deletes its table rows. The row removals raise DELETE
	 * events, which the model listener skips, so nothing is written back.
	 */
	private void deleteVar(ArrayList<ClassVariable> liste){
		GestionWinChart GestionnaireGraphique = FichierEnCours.getGestionnaireFenetreGraphique();
		ClassVariable varEnCours;
		
		for(int nroVar = 0; nroVar < liste.size(); nroVar++){
			varEnCours = liste.get(nroVar);
			FichierEnCours.removeVariable(varEnCours);
			GestionnaireGraphique.refreshAllFrameGraphique();
			GestionnaireGraphique.ActualisationDlgCourbe();
			// From here on FichierEnCours is the file at IndexFichier, the index last recorded by
			// the selection listener, and every later method of this frame works on it.
			FichierEnCours = FrameMDI.GestionBureaux.elementAt(IndexFichier);
			for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
				FichierEnCours.getTabPage().get(nroPage).removeVariableElement(varEnCours.getNomVariable());
			}
			removeVariableExp(varEnCours.getNomVariable());
		}
	}
	
	/**
	 * Removes a constant after confirmation; the dialog has Yes, No and Cancel, and only Yes
	 * removes it.
	 */
	private void SuppressionConstante(int index) {
		if (index == -1) {
			JOptionPane.showMessageDialog(this, "Vous devez sélectionner une ligne");
		} else {
			ClassVariable VarEnCours = InterVariable.getElementConstante(index);
			String NomVar = VarEnCours.getNomUniteVariable();
			int Reponse = JOptionPane.showConfirmDialog(this, "Confirmez-vous la suppression de " + NomVar);
			if (Reponse == JOptionPane.YES_OPTION) {
				for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
					// Pages and the editor are given the name-with-unit, not the bare name.
					FichierEnCours.getTabPage().get(nroPage).removeVariableElement(NomVar);
				}
				FichierEnCours.getFrameEditeur().removeConstante(NomVar);
				// The same index serves the constant list and the table row, so table rows must
				// keep the order of that list.
				InterVariable.removeElementTabConstante(index);
				InterVariable.removeElementTabVariable(VarEnCours);
				DftModlConstante.removeRow(index);
			}
		}
	}

    /**
     * Tab 0 adds an experimental variable and tab 1 a constant.
     */
    private void jBtnAddActionPerformed(ActionEvent evt) {
		int NroTab = jTabPrincipal.getSelectedIndex();
		switch (NroTab) {
		case 0:
			AjouterUneLigneExp();
			break;
		case 1:
			AjouterUneLigneConstante();
			break;
		}
	}

	/**
	 * The row shows precision "5" and an empty description; being an INSERT event, it is not
	 * written back to the variable.
	 */
	public void addVarExp(ClassVariable VarEnCours) {
		DftModlExp.addRow(new Object[] { VarEnCours.getNomVariable(), VarEnCours.getUniteVariable(), "5", "" });
	}

	/**
	 * Compares against String.valueOf of each name cell, scanning every row.
	 */
	private boolean isNomPresent(String nom) {
		for (int i = 0; i < DftModlExp.getRowCount(); i++) {
			if (nom.equals(String.valueOf(DftModlExp.getValueAt(i, 0)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The constructor already adds a PopupGrec, and AffichageVariable runs on every
	 * Initialisation, so this check keeps one more listener from being added per call.
	 */
	private boolean isPopupGrecPresent() {
		for (MouseListener ecouteur : ChampGrec.getMouseListeners()) {
			if (ecouteur instanceof PopupGrec) {
				return true;
			}
		}
		return false;
	}

	private void AjouterUneLigneExp() {
		// The default name starts from the row count and skips names already in the table.
		// For example, 3 rows give "NomVar_4" when that name is free.
		int nroNom = DftModlExp.getRowCount() + 1;
		String NomVar = "NomVar_" + Integer.toString(nroNom);
		while (isNomPresent(NomVar)) {
			nroNom++;
			NomVar = "NomVar_" + Integer.toString(nroNom);
		}
		// The model row comes first; its INSERT event is ignored, and the matching variable is
		// then appended to the experimental list so that this row's index points to it.
		DftModlExp.addRow(new Object[] { NomVar, "", "5", "" });
		ClassVariable NouvelVar = new ClassVariable();
		NouvelVar.setNomVariable(NomVar);
		NouvelVar.setUniteVariable("");
		NouvelVar.setGenreVariable(0);
		NouvelVar.setPrecisionVariable(5);
		// The file's variable interface gets a page if it has none.
		if (FichierEnCours.getInterfaceVariable().getNbrePage() == 0) {
			FichierEnCours.getInterfaceVariable().addPage();
		}
		// The new variable gets one page per page of the file, and each page then receives the
		// name.
		NouvelVar.addPages(FichierEnCours.getTabPage().size());
		FichierEnCours.getInterfaceVariable().addElementTabVariableExp(NouvelVar);
		FichierEnCours.getInterfaceVariable().addElementTabVariable(NouvelVar);
		for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
			FichierEnCours.getTabPage().get(nroPage).addNomVariable(NomVar);
		}
		// The value table gains a column and the editor learns the name-with-unit, so the variable
		// is usable at once.
		FichierEnCours.getFrameTableau().AjouterColonne(NouvelVar);
		FichierEnCours.getFrameEditeur().addNomVariable(NouvelVar.getNomUniteVariable());
	}

	private void AjouterUneLigneConstante() {
		// The name comes from the row count alone, for example two rows give "NomCst_3".
		String NomConstante = "NomCst_" + Integer.toString(DftModlConstante.getRowCount() + 1);
		DftModlConstante.addRow(new Object[] { NomConstante, "" });
		ClassVariable NouvelVar = new ClassVariable();
		NouvelVar.setNomVariable(NomConstante);
		NouvelVar.setUniteVariable("");
		// Genre 5 marks a constant. AffichageVariable sends genre 5 to the constant table and
		// every other genre to the experimental table, as InterfaceVariable splits them.
		NouvelVar.setGenreVariable(5);
		// Each page of the new constant starts with one null value.
		NouvelVar.addPages(FichierEnCours.getTabPage().size());
		for (int i = 0; i < FichierEnCours.getTabPage().size(); i++) {
			NouvelVar.addValueNull(i);
		}
		if (FichierEnCours.getInterfaceVariable().getNbrePage() == 0) {
			FichierEnCours.getInterfaceVariable().addPage();
		}
		FichierEnCours.getInterfaceVariable().addElementTabConstante(NouvelVar);
		FichierEnCours.getInterfaceVariable().addElementTabVariable(NouvelVar);
		for (int nroPage = 0; nroPage < FichierEnCours.getTabPage().size(); nroPage++) {
			FichierEnCours.getTabPage().get(nroPage).addNomVariable("");
		}
		FichierEnCours.getFrameEditeur().addVariableConstante(NouvelVar.getNomUniteVariable());
	}   

    /**
     * Closes the docking view given to setVue rather than the internal frame itself.
     */
    private void jBtnQuitActionPerformed(ActionEvent evt) {
    	VueFrame.close();
    }

    /**
     * Binds InterVariable to the current file and rebuilds both tables.
     */
    public void Initialisation() {
		InterVariable = FichierEnCours.getInterfaceVariable();
		AffichageVariable();
	}
    
	void AffichageVariable() {
		// Affichage des variables
		ClassVariable Var;
		// New models on every call, so the listeners attached by an earlier call go away with the
		// models they were attached to.
		DftModlExp = new DefaultTableModel();
		DftModlExp.addColumn("Nom");
		DftModlExp.addColumn("Unité");
		DftModlExp.addColumn("précision");
		DftModlExp.addColumn("Description");
		jTableVarExp.setModel(DftModlExp);
		TableColumn ColonneUnite = jTableVarExp.getColumnModel().getColumn(1);
		ColonneUnite.setCellEditor(CelluleUnite);
		jTextVarExp.setEditable(false);
		TableColumn ColonneNom = jTableVarExp.getColumnModel().getColumn(0);
		ColonneNom.setCellEditor(CelluleNom);
		jComboBoxUnite.setEditable(true);
		DftModlExp.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// TableModelEvent types are INSERT, UPDATE and DELETE, so only updates, such as a
				// finished cell edit, are written back; rows added or removed by this class are
				// not.
				boolean condition = (e.getType() != TableModelEvent.DELETE) & (e.getType() != TableModelEvent.INSERT);
				if (condition) {
					EnregistrementModificationTableExp(e.getLastRow(), e.getColumn());
				}
			}
		});
		// This model has only the name and unit columns, so only those two can be edited.
		DftModlConstante = new DefaultTableModel();
		DftModlConstante.addColumn("Nom");
		DftModlConstante.addColumn("Unité");
		jTableConstante.setModel(DftModlConstante);
		TableColumn ColonneUniteCst = jTableConstante.getColumnModel().getColumn(1);
		ColonneUniteCst.setCellEditor(CelluleUnite);
		TableColumn ColonneNomCst = jTableConstante.getColumnModel().getColumn(0);
		ColonneNomCst.setCellEditor(CelluleNom);
		DftModlConstante.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				boolean condition = (e.getType() != TableModelEvent.DELETE) & (e.getType() != TableModelEvent.INSERT);
				if (condition) {
					EnregistrementModificationTableConstante(e.getLastRow(), e.getColumn());
				}
			}
		});

		// Restores the popup listener only when none is attached to the name field.
		if (!isPopupGrecPresent()) {
			ChampGrec.addMouseListener(new PopupGrec());
		}
		InterVariable.InitialisationTabs();
		// Fills the tables in InterfaceVariable's order; row n of each table is later used as
		// index n into the experimental or constant list, so this order ties rows to variables.
		for (int i = 0; i < InterVariable.getNbreVariable(); i++) {
			Var = InterVariable.getElementVariable(i);

			switch (Var.getgenreVariable()) {
			case 0:
				DftModlExp.addRow(new Object[] { Var.getNomVariable(), Var.getUniteVariable(), Integer.toString(Var.getPrecisionVariable()), Var.getCommentaire() });
				break;
			default:
				DftModlExp.addRow(new Object[] { Var.getNomVariable(), Var.getUniteVariable(), Integer.toString(Var.getPrecisionVariable()), Var.getCommentaire() });
				break;
			case 5:
				// DefaultTableModel cuts an added row to its column count, so only the name and
				// unit of a constant are kept.
				DftModlConstante.addRow(new Object[] { Var.getNomVariable(), Var.getUniteVariable(), Integer.toString(Var.getPrecisionVariable()), Var.getCommentaire() });
				break;
			}
		}
		updateUI();
	}
}
