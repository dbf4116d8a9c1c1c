/*
 * Starts the application. main records an optional file path from the command line. Configuration
 * shows a splash image and loads ATN.ini from the working directory, writing a default file if
 * loading fails. Initialisation_LAF installs the Swing look and feel chosen by the BASE and
 * NRO_BASE keys, and the constructor then builds and shows the main FrameMDI window. Every static
 * method here shares the static Properties FichierConfiguration, and saveFichierConfiguration
 * writes it back to the same file. The order of calls in main installs the look and feel before
 * the frame is created.
 */
package ATNT;

import com.birosoft.liquid.LiquidLookAndFeel;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.jgoodies.looks.plastic.theme.BrownSugar;
import com.jgoodies.looks.plastic.theme.DarkStar;
import com.jgoodies.looks.plastic.theme.DesertBluer;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import com.jgoodies.looks.plastic.theme.SkyGreen;
import com.jgoodies.looks.plastic.theme.SkyKrupp;
import com.lipstikLF.LipstikLookAndFeel;
import com.nilo.plaf.nimrod.NimRODLookAndFeel;
import com.nilo.plaf.nimrod.NimRODTheme;

import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.infonode.gui.laf.InfoNodeLookAndFeel;
import net.infonode.gui.laf.InfoNodeLookAndFeelThemes;

public class ApplicationTracer {

   /**
    * Never set to true in this class, so the constructor always takes the validate branch below.
    */
   boolean packFrame = false;
   /**
    * Shared configuration read by Configuration and Initialisation_LAF and written by
    * saveFichierConfiguration; it stays empty until Configuration loads or fills it.
    */
   static Properties FichierConfiguration = new Properties();
   /**
    * Locale built from the LANGUE and PAYS keys, or a French fallback when the file cannot be
    * read.
    */
   static Locale LangLocal;
   /**
    * Set by main from the first command-line argument; it stays null when none is given, and then
    * no file is opened.
    */
   static File FichierOuverture;
   static ImageIcon imgName;



   public ApplicationTracer() {
        // The frame is created after main has run Initialisation_LAF, so its components are built
        // under the chosen look and feel.
        FrameMDI frame = new FrameMDI();
        //Validate frames that have preset sizes
        //Pack frames that have useful preferred size info, e.g. from their layout
        if (packFrame) {
            frame.pack();
        } else {
            frame.validate();
        }
        // The icon is looked up as a resource in the same package as this class.
        Image icone = Toolkit.getDefaultToolkit().getImage(ApplicationTracer.class.getResource("ATN_logox32.png"));
        frame.setIconImage(icone);
        frame.setVisible(true);
        // Maximizing is requested once the frame is visible, so the window opens filling the
        // screen.
        frame.setExtendedState(Frame.MAXIMIZED_BOTH);


         //-----------ouverture d'un fichier issu de la ligne de commande ----------------
       if(FichierOuverture!=null) frame.OuvertureFormatXML(FichierOuverture);
    }



   
   /**
    * Replaces the shared object itself, so a later saveFichierConfiguration writes the given
    * Properties and not the one loaded before.
    */
   static void setFichierConfiguration(Properties fichierConfig){
       ApplicationTracer.FichierConfiguration = fichierConfig;
   }

   /**
    * Overwrites ATN.ini in the working directory with every current key, with no header comment;
    * an I/O error is only logged at SEVERE, and nothing is shown to the user or thrown.
    */
   static void saveFichierConfiguration(){
       FileOutputStream FichierConfig=null;
        try{
            FichierConfig = new FileOutputStream("ATN.ini");
            FichierConfiguration.store(FichierConfig, null);
            FichierConfig.close();
            }catch(IOException ex){
                Logger.getLogger(ApplicationTracer.class.getName()).log(Level.SEVERE, null, ex);
            }
            finally{
                // The finally block closes the stream again, which covers a write that threw
                // before the close above; closing an already closed FileOutputStream has no
                // effect.
                try {
                    if (FichierConfig != null) FichierConfig.close();
                } catch (IOException ex) {
                    Logger.getLogger(ApplicationTracer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
   }



   static void Configuration() {
        
        // The splash image is shown before ATN.ini is read, so it appears even when the error
        // dialog below follows.
        imgName = new ImageIcon(ApplicationTracer.class.getResource("ATN_Demarrage_HD.png"));
        new ClassSplashScreen(imgName,new java.awt.Frame(),300);
        
        try {
            FileInputStream FichierConfig = new FileInputStream("ATN.ini");
            // The inner finally closes the input stream whether or not load succeeds, before any
            // key is read.
            try {
                FichierConfiguration.load(FichierConfig);
            } finally {
                FichierConfig.close();
            }
             // getProperty returns null for a missing key, so toString throws NullPointerException
             // here. Like a missing or unreadable file, that sends control to the catch block,
             // which rewrites the file with defaults.
             String langue = FichierConfiguration.getProperty("LANGUE").toString();
             String pays = FichierConfiguration.getProperty("PAYS").toString();
             LangLocal = new Locale(langue, pays);
        } catch (Exception ex) {
            // Any exception from the try block, not only a missing file, shows this dialog and
            // leads to the defaults being written.
            JOptionPane.showMessageDialog(null, "Fichier de configuration:  ATN.ini\n             non trouvé\n création du fichier par défaut", "chargement impossible", JOptionPane.ERROR_MESSAGE);
          LangLocal=new Locale("fr", "Locale.FRENCH");
          FileOutputStream FichierConfig = null;
          try {
            FichierConfig = new FileOutputStream("ATN.ini");
            // These calls overwrite only the listed keys, so any other keys already loaded from a
            // partly valid file stay in FichierConfiguration and are stored as well. With BASE
            // Classique and NRO_BASE 0, Initialisation_LAF then tries the GTK look and feel.
            FichierConfiguration.setProperty("LANGUE", "fr");
            FichierConfiguration.setProperty("PAYS", "Locale.FRENCH");
            FichierConfiguration.setProperty("BASE", "Classique");
            FichierConfiguration.setProperty("NRO_BASE", "0");
            FichierConfiguration.setProperty("Nbre_File_Recents", "10");
            FichierConfiguration.setProperty("LAF_Vue", "0");
            FichierConfiguration.setProperty("LogicielVisualisationPDF","");
            FichierConfiguration.setProperty("LogicielVisualisationHTML","");
            FichierConfiguration.setProperty("FichierCSS","");
            FichierConfiguration.setProperty("EnregistrementAutomatique", "true");
            FichierConfiguration.setProperty("DelaiEnregistrementAutomatique", "5");
            FichierConfiguration.setProperty("DERIVEE_nbrePoints", "3");
            FichierConfiguration.setProperty("DERIVEE_lissage","affine (ax+b)");
            FichierConfiguration.setProperty("MESSAGE_Curseur", "true");
            FichierConfiguration.setProperty("MESSAGE_Delete", "true");
            FichierConfiguration.store(FichierConfig,null);
            FichierConfig.close();
            // Errors while writing the defaults are logged. LangLocal is already set above.
          }catch(Exception exFichierConfig){
              Logger.getLogger(ApplicationTracer.class.getName()).log(Level.SEVERE, null, exFichierConfig);
          }finally{
              try {
                  if (FichierConfig != null) FichierConfig.close();
              } catch (IOException exFermeture) {
                  Logger.getLogger(ApplicationTracer.class.getName()).log(Level.SEVERE, null, exFermeture);
              }
          }
        }
    }





   /**
    * Installs a look and feel by class name. Any failure, such as a class not present on this
    * platform, is ignored, and the current look and feel stays.
    */
   private static void BaseLAF(String NomLAF){
      try {
            UIManager.setLookAndFeel(NomLAF);
        } catch (Exception eLAF) {
              
        }

    }

   /**
    * BASE names a family and NRO_BASE picks an entry in it; for example, BASE Plastic3D with
    * NRO_BASE 2 installs Plastic3D with the DesertBluer theme. An unknown BASE, or a number with
    * no matching case, leaves the look and feel unchanged. A missing key throws
    * NullPointerException and a non-integer NRO_BASE throws NumberFormatException. Neither is
    * caught here, so main catches it and still builds the frame.
    */
   static void Initialisation_LAF(){
   int NroBase=0;

        NroBase=Integer.parseInt(FichierConfiguration.getProperty("NRO_BASE").toString());
         // Each family test compares for equality with a different name, so at most one of the
         // four blocks runs.
         if(FichierConfiguration.getProperty("BASE").compareTo("Classique")==0){
            switch (NroBase){
                case 0:
                   BaseLAF("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
                   break;
                case 1:
                      BaseLAF("javax.swing.plaf.metal.MetalLookAndFeel");
                   break;
                case 2:
                      BaseLAF("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
                   break;
                case 3:
                       BaseLAF("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                   break;
                case 4:
                    try {
                        UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
                    } catch (Exception e0) {
                    }
                    break;
             }
         }
         
         if(FichierConfiguration.getProperty("BASE").compareTo("Plastic3D")==0){
            switch (NroBase){
               case 0:
                   // In each case the theme is made current before a new Plastic3DLookAndFeel
                   // instance is installed.
                   Plastic3DLookAndFeel.setCurrentTheme(new BrownSugar());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                break;
               case 1:
                   Plastic3DLookAndFeel.setCurrentTheme(new DarkStar());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                   break;
               case 2:
                   Plastic3DLookAndFeel.setCurrentTheme(new DesertBluer());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                   break;
               case 3:
                   Plastic3DLookAndFeel.setCurrentTheme(new ExperienceBlue());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                   break;
               case 4:
                   Plastic3DLookAndFeel.setCurrentTheme(new SkyGreen());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                   break;
               case 5:
                   Plastic3DLookAndFeel.setCurrentTheme(new SkyKrupp());
                    try {
                        UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
                    } catch (Exception e0) {
                    }
                   break;
            }
        }
         
         if(FichierConfiguration.getProperty("BASE").compareTo("Extra")==0){         
            switch (NroBase){
               case 0:
                    try {
                         UIManager.setLookAndFeel(new KunststoffLookAndFeel());
                    } catch (Exception e0) {

                    }
                break;


               case 1:
                    // The Liquid options are static settings applied to the class before this
                    // instance is installed.
                    LiquidLookAndFeel LookMac = new LiquidLookAndFeel();

                    LiquidLookAndFeel.setShowTableGrids(true);
                    LiquidLookAndFeel.setPanelTransparency(true);
                    LiquidLookAndFeel.setDefaultRowBackgroundMode(true);

                    try {
                        UIManager.setLookAndFeel(LookMac);
                    } catch (Exception eLiquid) {

                   }

                   break;

                case 2:
                   try {

                        // The colours and opacities are set on the theme, and the theme is made
                        // current, before the NimROD look and feel is installed. Only
                        // UnsupportedLookAndFeelException is caught here, and its stack trace is
                        // printed.
                        NimRODTheme nt = new NimRODTheme();
                        nt.setPrimary1(new Color(  0,133,235));   // blue - ATN - Base
                        nt.setPrimary2(new Color( 10,143,245));
                        nt.setPrimary3(new Color( 20,153,255));
                        // following controls white boxes backgrounds,
                        // window background and slider knobs
                        nt.setWhite(   new Color(250,250,250));
                        nt.setBlack(   new Color( 33, 33, 33));   // black - ATN - Base
                        // following controls button shadow and
                        // disabled foreground color
                        nt.setSecondary1(new Color(222,222,214));
                        nt.setSecondary2(new Color(232,232,224));    // beige with yellow tone - ATN - Base
                        nt.setSecondary3(new Color(242,242,234));
                        // opacity for menus
                        nt.setMenuOpacity(203);       // 203 brillant - 128 assombri - ATN - Base
                        nt.setFrameOpacity(200);      // 200 sombre  - 255 clair ATN - Base

                        NimRODLookAndFeel NimRODLF = new NimRODLookAndFeel();
                        NimRODLookAndFeel.setCurrentTheme(nt);

                        UIManager.setLookAndFeel(NimRODLF);


                    } catch ( UnsupportedLookAndFeelException ex ) {
                        ex.printStackTrace();

                    }
                   break;

               case 3:
                    try {
                        // This constructor declares java.text.ParseException, hence the second
                        // catch; both failures only print a stack trace.
                        UIManager.setLookAndFeel(new SyntheticaStandardLookAndFeel());
                    } catch (UnsupportedLookAndFeelException ex ) {
                        ex.printStackTrace();
                    } catch (ParseException ex ) {
                        ex.printStackTrace();
                    }
                   break;
               case 4:
                   try {
                        UIManager.setLookAndFeel(new LipstikLookAndFeel());
                    } catch (UnsupportedLookAndFeelException ex ) {
                        ex.printStackTrace();
                    }
                   break;
               
            }
         }

         if(FichierConfiguration.getProperty("BASE").compareTo("InfoNode")==0){
             switch(NroBase){
                 case 0:
                      try {
                        UIManager.setLookAndFeel(new InfoNodeLookAndFeel());
                    } catch (Exception e0) {
                       
                    }
                     break;
                 case 1:
                       try {
                       // Cases 1 to 4 build InfoNode with a named theme from
                       // InfoNodeLookAndFeelThemes, while case 0 uses its default constructor.
                       InfoNodeLookAndFeel aQuaLaf = new InfoNodeLookAndFeel(InfoNodeLookAndFeelThemes.getBlueIceTheme());
                       UIManager.setLookAndFeel(aQuaLaf);
                        } catch (Exception e0) {
                           
                        }
                     break;
                  case 2:
                        try {
                        InfoNodeLookAndFeel aQuaLaf = new InfoNodeLookAndFeel(InfoNodeLookAndFeelThemes.getDarkBlueGreenTheme());
                         UIManager.setLookAndFeel(aQuaLaf);
                        } catch (Exception e0) {
                          
                        }
                     break;
                  case 3:
                       try {
                        InfoNodeLookAndFeel aQuaLaf = new InfoNodeLookAndFeel(InfoNodeLookAndFeelThemes.getGrayTheme());
                         UIManager.setLookAndFeel(aQuaLaf);
                        } catch (Exception e0) {
                           
                        }
                     break;
                  case 4:
                      try {
                        InfoNodeLookAndFeel aQuaLaf = new InfoNodeLookAndFeel(InfoNodeLookAndFeelThemes.getSoftGrayTheme());
                         UIManager.setLookAndFeel(aQuaLaf);
                        } catch (Exception e0) {
                           
                        }
                     break;
             }

         }


   }

   
                             
    /**
     * Configuration must run before Initialisation_LAF, because the latter reads keys that the
     * former loads or writes. Any exception from either is printed, and the window is still
     * created under whatever look and feel is installed at that point.
     */
    public static void main(String[] args) {
       try {
             // Set first, so the file given on the command line is opened even if a step below
             // throws.
             if(args.length>0) FichierOuverture=new File(args[0]);
            Configuration();
            Initialisation_LAF();
            
        } catch (Exception e) {
           e.printStackTrace();
        }
        new ApplicationTracer();
    }

}
