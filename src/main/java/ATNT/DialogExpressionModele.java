/*
 * Builds a frame where the user types an expression for the selected curve's Y variable as a
 * function of its X variable, then computes the parameters that expression contains.
 * setFichierEnCours must run before setCourbeEnCours, because setCourbeEnCours reads the X and Y
 * data through the file; setVue and setFenetreGraphique are needed before Quitter and the final
 * Valider. The buttons work in order: jButtonOK fills the table with one row per parameter and
 * enables Calculer; jBtnCalculer runs ClassVarModel and shows values, uncertainties and relative
 * gap; jBtnOKFin builds, displays and registers a ClassModel. The three steps share ClassVarModel,
 * the table model and the two value hashtables.
 */
package ATNT;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import net.infonode.docking.View;

// fenetre d'ajout avec formulations mathématiques
// elle est rattachée à la courbe sélectionnée

public class DialogExpressionModele extends JInternalFrame
{
  private static final  long serialVersionUID =7;
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabelVarY = new JLabel();
  JButton jButtonOK = new JButton();
  /**
   * Localized labels from the "menu" bundle, loaded in jbInit for ApplicationTracer.LangLocal.
   */
  ResourceBundle ResButton;
  IconResourceBundle ResIcon =new IconResourceBundle();

  ImageIcon ImgValider = new ImageIcon();
  ImageIcon ImgQuitter = new ImageIcon();
  ImageIcon ImgCalculatrice = new ImageIcon();

  JPanel jPanel2 = new JPanel();
  JScrollPane jScrollPane1 = new JScrollPane();
  /**
   * Four columns (name, initial value, final value, uncertainty), read by index 0 to 3 in the
   * later handlers; rows are rebuilt by each jButtonOK click.
   */
  DefaultTableModel ModeleTabListe = new DefaultTableModel();
  JTable jTableVariable = new JTable(ModeleTabListe);
  PaneLayout paneLayout1 = new PaneLayout();
  PaneLayout paneLayout2 = new PaneLayout();
  JPanel jPanel3 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jBtnCalculer = new JButton();
  JButton jBtnQuit = new JButton();
  /**
   * Holds the expression, the X and Y data and the computation results; the three button handlers
   * all read and write this one instance.
   */
  Var_modelisation ClassVarModel = new Var_modelisation();
  /**
   * Name to initial value, filled by put in jBtnCalculer, which overwrites a name already present.
   */
  Hashtable<String,Double> TableauValeurInitiale = new Hashtable<String,Double>();

  String NomX;
  String NomY;
  /**
   * X values of the curve's page, set in setCourbeEnCours and reused in jBtnOKFin as the model's
   * abscissas.
   */
  ArrayList <Double> ValeurX;
  ArrayList <Double> ValeurY;


  /**
   * Name to final value returned by run; its size bounds the loops in jBtnCalculer and jBtnOKFin.
   */
  Hashtable<String,Double> TableauValeurFinale = new Hashtable<String,Double> ();
  JButton jBtnOKFin = new JButton();
  DecimalFormat FormatValeur = new DecimalFormat();
  DecimalFormat FormatIncertitude = new DecimalFormat();
  DecimalFormat FormatEcart = new DecimalFormat();
  JPanel jPanel4 = new JPanel();
  JLabel jLabelTitreValeurEcart = new JLabel();
  JLabel jLabelValeurEcartRelatif = new JLabel();
  SousMenuCharGrec PopupGrec =new SousMenuCharGrec ();
  /**
   * The expression field is the text field owned by PopupGrec, and that component's popup menu is
   * shown over it on right-click.
   */
  JTextField jTextExpression=PopupGrec.jTextNom;
  int nroFenetre;
  private View Vue;
  private ClassFenetreFichier FichierEnCours;
  private FrameGraphique fenetreGraphiqueEnCours;
  private ClassCourbe courbeEnCours;
  /**
   * Page of the current curve, used to pick which values of each variable are read.
   */
  private int nroPage;
  




    /**
     * Any exception from jbInit, such as a missing bundle key, is only printed, leaving a partly
     * built frame.
     */
    public DialogExpressionModele()
    {
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
           ex.printStackTrace();
        }
    }

    void jbInit() throws Exception
    {
        ResButton = ResourceBundle.getBundle("menu", ApplicationTracer.LangLocal);
        ImgValider =(ImageIcon)ResIcon.handleGetObject("Validerx24");
        ImgQuitter =(ImageIcon)ResIcon.handleGetObject("Quitterx24");
        ImgCalculatrice = (ImageIcon)ResIcon.handleGetObject("Calculatricex24");

        getContentPane().setLayout(verticalFlowLayout1);
        jLabelVarY.setToolTipText("");
        jLabelVarY.setText("");
        jButtonOK.setText(ResButton.getString("Valider"));
        jButtonOK.addActionListener(new DialogExpressionModele_jButtonOK_actionAdapter(this));

        jButtonOK.setIcon(ImgValider);

        jPanel1.setLayout(paneLayout1);
        jPanel2.setLayout(paneLayout2);
        jTableVariable.setMaximumSize(new Dimension(380, 403));
        jTableVariable.setPreferredSize(new Dimension(380, 403));
        jScrollPane1.setPreferredSize(new Dimension(100, 100));
        this.setClosable(true);
        this.setIcon(false);
        this.setIconifiable(false);
        this.setMaximizable(true);
        this.setResizable(true);
        this.setTitle(ResButton.getString("Modele_personnalise"));
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setDebugGraphicsOptions(0);
        jPanel3.setLayout(flowLayout1);
        jBtnCalculer.setText(ResButton.getString("Calculer"));
        jBtnCalculer.addActionListener(new DialogExpressionModele_jBtnCalculer_actionAdapter(this));

        jBtnCalculer.setIcon(ImgCalculatrice);
        // Calculer starts disabled and is enabled only after jButtonOK finds at least one
        // parameter.
        jBtnCalculer.setEnabled(false);

        jBtnQuit.setText(ResButton.getString("Quitter"));
        jBtnQuit.addActionListener(new DialogExpressionModele_jBtnQuit_actionAdapter(this));
        jBtnQuit.setIcon(ImgQuitter);
        jBtnOKFin.setActionCommand("jBtnOK");
        jBtnOKFin.setText(ResButton.getString("Valider"));
        jBtnOKFin.addActionListener(new DialogExpressionModele_jBtnOKFin_actionAdapter(this));
        jBtnOKFin.setIcon(ImgValider);
        // Final Valider starts disabled and is enabled only after a calculation without a stop
        // number.
        jBtnOKFin.setEnabled(false);
        jLabelTitreValeurEcart.setFont(new Font("Dialog", 0, 12));
        jLabelTitreValeurEcart.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabelTitreValeurEcart.setHorizontalTextPosition(SwingConstants.LEADING);
        jLabelTitreValeurEcart.setText("Ecart relatif = ");
        jLabelValeurEcartRelatif.setFont(new Font("Dialog", 1, 12));
        jLabelValeurEcartRelatif.setText("");
        jTextExpression.addMouseListener(new
          DialogExpressionModele_jTextExpression_mouseAdapter(this));
        getContentPane().add(jPanel1, null);
        jPanel1.add(jLabelVarY, new PaneConstraints("jLabelVarY", "jLabelVarY", "Root", 0.5f));
        jPanel1.add(jTextExpression, new PaneConstraints("jTextExpression", "jLabelVarY", "Right", 0.80526316f));
        jPanel1.add(jButtonOK, new PaneConstraints("jButtonOK", "jTextExpression", "Right", 0.28758168f));
        getContentPane().add(jPanel2, null);
        jPanel2.add(jScrollPane1, new PaneConstraints("jScrollPane1", "jScrollPane1", "Root", 1.0f));
        jScrollPane1.getViewport().add(jTableVariable, null);
        getContentPane().add(jPanel4, null);
        jPanel4.add(jLabelTitreValeurEcart, null);
        jPanel4.add(jLabelValeurEcartRelatif, null);
        getContentPane().add(jPanel3, null);
        jPanel3.add(jBtnCalculer, null);
        jPanel3.add(jBtnOKFin, null);
        jPanel3.add(jBtnQuit, null);
        // Column order is fixed here; the handlers address columns 0 to 3 by number.
        ModeleTabListe.addColumn(ResButton.getString("Nom_variable"));
        ModeleTabListe.addColumn(ResButton.getString("Valeurs_initiale"));
        ModeleTabListe.addColumn(ResButton.getString("Valeurs_finale"));
        ModeleTabListe.addColumn("Incertitude");

        jTableVariable.getColumnModel().getColumn(0).setMaxWidth(150);
        jTableVariable.getColumnModel().getColumn(0).setResizable(true);
        jTableVariable.getColumnModel().getColumn(1).setMaxWidth(100);
        jTableVariable.getColumnModel().getColumn(1).setResizable(true);
        jTableVariable.getColumnModel().getColumn(2).setMaxWidth(100);
        jTableVariable.getColumnModel().getColumn(2).setResizable(true);
        jTableVariable.getColumnModel().getColumn(3).setMaxWidth(100);
        jTableVariable.getColumnModel().getColumn(3).setResizable(true);
        
        // These digit limits hold only until jBtnCalculer applies a pattern, which sets its own
        // digit counts.
        FormatValeur.setMaximumFractionDigits(2);
        FormatValeur.setMaximumIntegerDigits(3);
        FormatIncertitude.setMaximumFractionDigits(2);
        FormatIncertitude.setMaximumIntegerDigits(3);
        FormatEcart.setMaximumIntegerDigits(Integer.MAX_VALUE);
        FormatEcart.setMaximumFractionDigits(2);
        
    }

/**
 * Stores the curve and its axis names and page, and shows the label as "Y (X) =", e.g. names v and
 * t give "v (t) =". It then hands the names and the page's values to ClassVarModel. FichierEnCours
 * must already be set.
 */
public void setCourbeEnCours( ClassCourbe courbe)
{
	this.courbeEnCours=courbe;
	this.NomX = new String (courbeEnCours.getTexteAbscisse());
	this.NomY = new String (courbeEnCours.getTexteOrdonnee());
	nroPage     = courbeEnCours.getPage();
	this.jLabelVarY.setText ( this.NomY+" "+"("+this.NomX+") =");
	ClassVarModel.setNomVarX(this.NomX);
	ClassVarModel.setNomY(NomY);
	
	// Values of the variable named as the abscissa, taken on the curve's page.
	ValeurX     = FichierEnCours.getInterfaceVariable().getElementNomVariable(NomX).getValeurs(nroPage);
	ClassVarModel.setTableauXr(ValeurX) ;
	ValeurY     = FichierEnCours.getInterfaceVariable().getElementNomVariable(NomY).getValeurs(nroPage);
	ClassVarModel.setTableauYr(ValeurY) ;
}

public void setVue (View vue)
  {
  	this.Vue=vue;
  }
    public void setFichierEnCours(ClassFenetreFichier fichierEnCours)
    {
        this.FichierEnCours = fichierEnCours;
    }
    public void setFenetreGraphique(FrameGraphique fenetreGraphique)
    {
        this.fenetreGraphiqueEnCours = fenetreGraphique;
    }
  // crée le tableau des variable


  void jButtonOK_actionPerformed(ActionEvent e)
  {
    // cherche le nombre de variable
    ClassVarModel.setExpressionYm(jTextExpression.getText());
    int NbreVar = ClassVarModel.getNbreVar();
    ArrayList TableauVariable = ClassVarModel.getTableauVariable();
    ModeleTabListe.setRowCount(0);
    for (int i=0;i<NbreVar;i++)
    {
      ModeleTabListe.addRow(new Object [] {TableauVariable.get(i).toString(),new Double(1),""});
    }
    // l'utilisateur entre la valeur initiale de chaque variable

    if (NbreVar>0)
    {
      jBtnCalculer.setEnabled(true);
      this.jBtnOKFin.setEnabled(false);
    }
    else
    {
      this.jBtnCalculer.setEnabled(false);
      this.jBtnOKFin.setEnabled(false);
    }
  }

  /**
   * Closes the docking view holding this frame; Vue must have been set.
   */
  void jBtnQuit_actionPerformed(ActionEvent e)
  {
  	Vue.close();
  }

  /**
   * Reads column 1 of each row as a double, so a non-numeric entry throws NumberFormatException
   * before any computation. It then calls run, shows an error dialog for a positive stop number,
   * or otherwise fills columns 2 and 3 and the gap label.
   */
  void jBtnCalculer_actionPerformed(ActionEvent e)
  {
    // stocke les valeurs initiales dans un tableau
    for (int i=0; i<ModeleTabListe.getRowCount(); i++)
    {
      TableauValeurInitiale.put (ModeleTabListe.getValueAt(i,0).toString(),Double.parseDouble(ModeleTabListe.getValueAt(i,1).toString()));
    }
    // run receives all initial values and returns the final value of each parameter by name.
    TableauValeurFinale = ClassVarModel.run(TableauValeurInitiale);
    // A positive stop number is an error: 1 for a division by zero, 2 for a null Hessian
    // determinant, 3 for a partial derivative that cannot be built, 4 for a diverging search.
    int NroArret = ClassVarModel.getNroArret();
    if (NroArret>0)
    {
    	// gestion des erreurs si par exemple le déterminant est nul
      StringBuffer Texte =new StringBuffer ();
      switch (NroArret)
      {
        case 1:
          Texte.append("Division par 0");
          break;
        case 2:
          Texte.append("le déterminant de la matrice HESSIENNE est nul");
          break;
        case 3:
          Texte.append("dérivée partielle impossible");
          break;
        case 4:
          Texte.append("le calcul diverge");
          break;
      }
      javax.swing.JOptionPane.showMessageDialog(this, Texte.toString(), "calcul interrompu", javax.swing.JOptionPane.ERROR_MESSAGE);
    }
    else
    {
      Hashtable TableauIncertitude = ClassVarModel.getValeursIncertitudes();
      // Row i of the table is paired with the final map by name, so the map must hold every name
      // listed in the table's first rows.
      for (int i =0; i< TableauValeurFinale.size(); i++)
      {
        String NomVar =new String (ModeleTabListe.getValueAt(i,0).toString());
        double ValeurParametre = Double.parseDouble(TableauValeurFinale.get(NomVar).toString());
        double ValeurIncertitude  = Double.parseDouble(TableauIncertitude.get(NomVar).toString());
        // notation scientifique pour les valeurs trop grandes ou trop petites
        if ((ValeurIncertitude>1000)||(ValeurIncertitude<0.001))
        {
            FormatIncertitude.applyPattern("##0.##E0#");
        }
   	else
        {
            FormatIncertitude.applyPattern(" ##0.##");
        }
        // The value test uses the absolute value and a 0.01 lower bound, so -0.005 goes to
        // scientific notation while 0.005 uncertainty would not.
        if ((Math.abs(ValeurParametre)>1000)||(Math.abs(ValeurParametre)<0.01))
        {
            FormatValeur.applyPattern("##0.##E0#");
        }
   	else
   	{
   		FormatValeur.applyPattern(" ##0.##");
   	}
        ModeleTabListe.setValueAt(FormatValeur.format(ValeurParametre),i,2);
        ModeleTabListe.setValueAt(FormatIncertitude.format(ValeurIncertitude), i,3);
        // The gap is the same on every pass; if the final map is empty the loop never runs and the
        // label keeps its old text.
        double EcartRelatif = ClassVarModel.getEcartRelatif();
        jLabelValeurEcartRelatif.setText(new String (FormatEcart.format(EcartRelatif)+" %"));

      } // for


    }
    jBtnOKFin.setEnabled(NroArret<=0);

  }

  /**
   * Builds an HTML summary with the expression in blue, a 1-based page number (page 0 shows "nro
   * page: 1"), a colour swatch and one "name = value ± uncertainty" line per table row. It then
   * creates a ClassModel, displays its curve in the modelling tab, registers it with the graphic's
   * parameters and closes the view.
   */
  public void jBtnOKFin_actionPerformed(ActionEvent e)
  {
    StringBuffer  Texte = new StringBuffer();
    // Colour chosen in the graphic's modelling tab, used both for the swatch and for the model
    // itself.
    Color couleurModele =fenetreGraphiqueEnCours.getOngletModelisation().getCouleurModele();

    Texte.append("<html><font color ='#0000FF'>"+NomY+" = "+jTextExpression.getText().toString()+"</font><br>");
    Texte.append("nro page: "+Integer.toString(this.courbeEnCours.getPage()+1));
    Texte.append("<br><font color =rgb("+couleurModele.getRed()+","+couleurModele.getGreen()+","+couleurModele.getBlue()+")>couleur: ■■■</font><br>");
    // Columns 2 and 3 hold the strings already formatted by jBtnCalculer, so the summary shows
    // them exactly as displayed.
    for (int i =0 ; i< ModeleTabListe.getRowCount(); i++)
    {
      String NomVariable =new String( ModeleTabListe.getValueAt(i,0).toString());
      String ValeurVariable = new String( ModeleTabListe.getValueAt(i,2).toString());
      String ValeurIncertitude = new String (ModeleTabListe.getValueAt(i,3).toString());
      Texte.append(NomVariable+" = "+ValeurVariable+" ± "+ValeurIncertitude+"<br>");
    }
    Texte.append("<font color ='"+"#FF554C"+"'><b>Ecart Relatif = "+jLabelValeurEcartRelatif.getText());
    Texte.append("</font></b></html>");
    
    String nomVarX = new String (this.courbeEnCours.getTexteAbscisse().toString());
    String nomVarY = new String (this.courbeEnCours.getTexteOrdonnee().toString());
    ClassModel NouveauModele = new ClassModel();
    NouveauModele.setNomX(nomVarX);
    NouveauModele.setNomY(nomVarY);
    // Name has the form "Modèle:<curve name> - page n°<page+1>".
    String NomModel = "Modèle:"+courbeEnCours.getNomCourbe()+" - page n°"+Integer.toString(this.courbeEnCours.getPage()+1);
    NouveauModele.setNom(NomModel.toString());
    NouveauModele.setTexteResultat(Texte.toString());
    NouveauModele.setColor(couleurModele);
    NouveauModele.setNroPage(this.courbeEnCours.getPage());
    NouveauModele.setNroPlot(this.courbeEnCours.getnroPlot());
    // The model pairs the measured X values with the Y values ClassVarModel computed from the
    // fitted expression.
    NouveauModele.setValeurXY(ValeurX,ClassVarModel.getValeursYm());
    NouveauModele.setExpressionMath(jTextExpression.getText().toString());
    // Holds each parameter's value under its name and its uncertainty under "Incertitude_" plus
    // the name, plus "EcartRelatif"; parameters a and b give five entries.
    Hashtable<String,Object> TableauCoefficient =new Hashtable<String,Object> ();
    for (int i = 0 ;i < TableauValeurFinale.size(); i++)
    {
    	// Names come from ClassVarModel's variable list here, not from the table rows.
    	String NomVariable =new String(ClassVarModel.getTableauVariable().get(i).toString());
    	double Valeur = Double.parseDouble(TableauValeurFinale.get(NomVariable).toString());
    	TableauCoefficient.put(NomVariable,new Double(Valeur));
    	StringBuffer TexteIncertitude =new StringBuffer ("Incertitude_"+NomVariable) ;
    	double ValeurIncertitude = ClassVarModel.getValeurIncertitude(NomVariable);
    	TableauCoefficient.put(TexteIncertitude.toString(),new Double (ValeurIncertitude));
    }
    TableauCoefficient.put ("EcartRelatif",ClassVarModel.getEcartRelatif());
    NouveauModele.setCoefficient(TableauCoefficient);
    NouveauModele.InitCourbeModele();
    fenetreGraphiqueEnCours.getOngletModelisation().AffichageCourbeModele(NouveauModele.getCourbe(),courbeEnCours.getNomCourbe(),true);
    fenetreGraphiqueEnCours.getParametreGraphique().addModele(NouveauModele);
    // Reuses the Quitter handler to close the view; that handler ignores its event, so null is
    // accepted.
    jBtnQuit_actionPerformed(null);

  }

  void jTextExpression_mouseClicked(MouseEvent e)
  {
    // The modifiers must equal BUTTON3_MASK exactly, so a right-click with Shift or Ctrl held does
    // not open the menu.
    if (e.getModifiers()==InputEvent.BUTTON3_MASK)
    {
      this.PopupGrec.getPopupMenuVariableGrec().show(jTextExpression,e.getX(),e.getY());
    }
  }

}
