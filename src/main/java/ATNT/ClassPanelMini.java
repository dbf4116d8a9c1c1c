/*
 * Titled Swing panel showing a vertical column of thumbnail buttons, kept in one list per chart
 * type (XY, FFT, histogram, 3D); clicking a button asks its docking View to show itself. addImage
 * picks the per-type method from styleChart, and that method, on the event thread, either appends
 * a new button or swaps the icon of the button already at index nro. The buttons of all four lists
 * share panelPrincipal, so the on-screen order follows the order of adds across types, while each
 * list index counts only its own type. Only FFT thumbnail paths are recorded, so that
 * deleteFichierImage can delete those files later.
 */
package ATNT;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import net.infonode.docking.View;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.JXTitledPanel;
import org.jdesktop.swingx.border.DropShadowBorder;

@SuppressWarnings("serial")
public class ClassPanelMini extends JXTitledPanel {

	/**
	 * The index of a button in each list is the nro passed to addImage for that chart type, and
	 * each button is also a child of panelPrincipal.
	 */
	ArrayList <JButton> ListeImageXY = new ArrayList <JButton>();
	ArrayList <JButton> ListeImageFFT = new ArrayList <JButton>();
	ArrayList <JButton> ListeImageHisto = new ArrayList <JButton>();
	ArrayList <JButton> ListeImage3D = new ArrayList <JButton>();
	/**
	 * A path is added on every FFT addImage call, refreshes included, so one path can appear
	 * several times.
	 */
	ArrayList <String> listeNomImage = new ArrayList<String>();

	JXPanel panelPrincipal = new JXPanel();
	int nroImage;

	/**
	 * These match the styleChart argument of addImage, and any other value makes addImage do
	 * nothing.
	 */
	final int chart_XY = 0;
	final int chart_FFT = 1;
	final int chart_HISTO = 2;
	final int chart_3D = 3;

	public ClassPanelMini() {
		setBorder(new DropShadowBorder());
		setTitle("Graphes");
		getContentContainer().add(panelPrincipal, BorderLayout.CENTER);
		// The Y axis BoxLayout stacks the buttons top to bottom in the order they were added.
		panelPrincipal.setLayout (new BoxLayout(panelPrincipal, BoxLayout.Y_AXIS));
		panelPrincipal.setAutoscrolls(true);
		setAutoscrolls(true);
	}

	/**
	 * A new button is appended at the end of the list, not at nro: with two XY buttons and nro 5,
	 * the button lands at index 2, and a later call with nro 5 appends yet another.
	 */
	private void addImageXY(final String imgMini,final View vueFrameGraphique, final int nro){
		final JXPanel panelEnCours = this;
		 // The list size is checked when the Runnable runs on the event thread, not when this
		 // method is called.
		 SwingUtilities.invokeLater(new Runnable() {
			 public void run() {
				 if (ListeImageXY.size() <= nro){
					JButton btnImage = new JButton();
				 	btnImage.setIcon(new ImageIcon(imgMini));
				 	btnImage.setBorderPainted(false);
				 	btnImage.setBorder(BorderFactory.createLoweredBevelBorder());
				 	btnImage.addActionListener(new ActionListener()	{
				 		public void actionPerformed(ActionEvent e)
				 		{
				 			vueFrameGraphique.makeVisible();
				 		}
				 	});
				 	ListeImageXY.add(btnImage);
				 	panelPrincipal.add(btnImage);
				}	else {
					// Only the icon changes, so a click still shows the View given when the button
					// was first created, even if a different View is passed now.
					JButton boutonEnCours = ListeImageXY.get(nro);
					boutonEnCours.setIcon(new ImageIcon(imgMini));
				}
			 }
		 });
	}

	/**
	 * Works like addImageXY, using the FFT list.
	 */
	private void addImageFFT(final String imgMini,final View vueFrameGraphique, final int nro){
		final JXPanel panelEnCours = this;
		 SwingUtilities.invokeLater(new Runnable() {
			 public void run() {
				 if (ListeImageFFT.size() <= nro){
					JButton btnImage = new JButton();
				 	btnImage.setIcon(new ImageIcon(imgMini));
				 	btnImage.setBorderPainted(false);
				 	btnImage.setBorder(BorderFactory.createLoweredBevelBorder());
				 	btnImage.addActionListener(new ActionListener()	{
				 		public void actionPerformed(ActionEvent e)
				 		{
				 			vueFrameGraphique.makeVisible();
				 		}
				 	});
				 	ListeImageFFT.add(btnImage);
				 	panelPrincipal.add(btnImage);
				} else {
					JButton boutonEnCours = ListeImageFFT.get(nro);
					boutonEnCours.setIcon(new ImageIcon(imgMini));
				}
			 }
		 });
	}

	/**
	 * Works like addImageXY, using the histogram list.
	 */
	private void addImageHisto(final String imgMini,final View vueFrameGraphique, final int nro){
		final JXPanel panelEnCours = this;
		 SwingUtilities.invokeLater(new Runnable() {
			 public void run() {
				 if (ListeImageHisto.size() <= nro){
					JButton btnImage = new JButton();
				 	btnImage.setIcon(new ImageIcon(imgMini));
				 	btnImage.setBorderPainted(false);
				 	btnImage.setBorder(BorderFactory.createLoweredBevelBorder());
				 	btnImage.addActionListener(new ActionListener()	{
				 		public void actionPerformed(ActionEvent e)
				 		{
				 			vueFrameGraphique.makeVisible();
				 		}
				 	});
				 	ListeImageHisto.add(btnImage);
				 	panelPrincipal.add(btnImage);
				}	else {
					JButton boutonEnCours = ListeImageHisto.get(nro);
					boutonEnCours.setIcon(new ImageIcon(imgMini));
				}
			 }
		 });
	}

	/**
	 * Works like addImageXY, using the 3D list.
	 */
	private void addImage3D(final String imgMini,final View vueFrameGraphique, final int nro){
		final JXPanel panelEnCours = this;
		 SwingUtilities.invokeLater(new Runnable() {
			 public void run() {
				 if (ListeImage3D.size() <= nro){
					JButton btnImage = new JButton();
				 	btnImage.setIcon(new ImageIcon(imgMini));
				 	btnImage.setBorderPainted(false);
				 	btnImage.setBorder(BorderFactory.createLoweredBevelBorder());
				 	btnImage.addActionListener(new ActionListener()	{
				 		public void actionPerformed(ActionEvent e)
				 		{
				 			vueFrameGraphique.makeVisible();
				 		}
				 	});
				 	ListeImage3D.add(btnImage);
				 	panelPrincipal.add(btnImage);
				}	else {
					JButton boutonEnCours = ListeImage3D.get(nro);
					boutonEnCours.setIcon(new ImageIcon(imgMini));
				}
			 }
		 });
	}

	/**
	 * The FFT path is recorded at once on the calling thread, while the button work is deferred
	 * through invokeLater.
	 */
	public void addImage(String imgMini,final View vueFrameGraphique, int nro, int styleChart){
		switch(styleChart) {
			case(chart_XY):
				addImageXY(imgMini, vueFrameGraphique, nro);
			break;
			case(chart_FFT):
				addImageFFT(imgMini, vueFrameGraphique, nro);
				listeNomImage.add(imgMini);
			break;
			case(chart_HISTO):
				addImageHisto(imgMini, vueFrameGraphique, nro);
			break;
			case(chart_3D):
				addImage3D(imgMini, vueFrameGraphique, nro);
			break;
		}
	}

	/**
	 * The result of File.delete is ignored, and the list is not cleared, so a second call tries
	 * the same paths again.
	 */
	public void deleteFichierImage(){
		// effacer tous les fichiers de la liste.
		// il s’agit des fichiers images crées& utilisé pour afficher les miniatures.

		for (int i=0;i<listeNomImage.size();i++){
			File fichierImage = new File(listeNomImage.get(i));
			fichierImage.delete();
		}
	}

	/**
	 * Runs on the calling thread, not through invokeLater like the add methods. A window that never
	 * drew has no thumbnail, so an index past the XY list does nothing. The button is fetched
	 * before the list entry is dropped so it can still be removed from the panel.
	 */
	public void removeImageXY(int index) {
		if (index >= ListeImageXY.size()) return;
		JButton boutonEnCours = ListeImageXY.get(index);
		panelPrincipal.remove(boutonEnCours);
		// Later buttons shift down by one: removing index 0 from [A, B] leaves B at index 0, so a
		// later addImage with nro 1 appends a new button instead of refreshing B.
		ListeImageXY.remove(index);
		// The inner panel and the titled panel are both refreshed so that the removed button
		// disappears.
		panelPrincipal.updateUI();
		panelPrincipal.repaint();
		updateUI();
		repaint();
	}

	/**
	 * Works like removeImageXY, using the FFT list; the recorded thumbnail path stays in
	 * listeNomImage.
	 */
	public void removeImageFFT(int index) {
		if (index >= ListeImageFFT.size()) return;
		JButton boutonEnCours = ListeImageFFT.get(index);
		panelPrincipal.remove(boutonEnCours);
		ListeImageFFT.remove(index);
		panelPrincipal.updateUI();
		panelPrincipal.repaint();
		updateUI();
		repaint();
	}

	/**
	 * Works like removeImageXY, using the histogram list.
	 */
	public void removeImageHisto(int index) {
		if (index >= ListeImageHisto.size()) return;
		JButton boutonEnCours = ListeImageHisto.get(index);
		panelPrincipal.remove(boutonEnCours);
		ListeImageHisto.remove(index);
		panelPrincipal.updateUI();
		panelPrincipal.repaint();
		updateUI();
		repaint();
	}

	/**
	 * Works like removeImageXY, using the 3D list.
	 */
	public void removeImage3D(int index) {
		if (index >= ListeImage3D.size()) return;
		JButton boutonEnCours = ListeImage3D.get(index);
		panelPrincipal.remove(boutonEnCours);
		ListeImage3D.remove(index);
		panelPrincipal.updateUI();
		panelPrincipal.repaint();
		updateUI();
		repaint();
	}

	/**
	 * The four lists and the panel are emptied, but listeNomImage keeps its paths, so
	 * deleteFichierImage can still delete the FFT files afterwards.
	 */
	public void removeAllImage(){
		ListeImageFFT.clear();
		ListeImageXY.clear();
		ListeImageHisto.clear();
		ListeImage3D.clear();
		panelPrincipal.removeAll();
	}

	/**
	 * Each of these removes only the buttons of its own chart type from the shared panel, so the
	 * buttons of other chart types stay shown.
	 */
	public void removeAllImageXY() {
		for (JButton bouton : ListeImageXY) panelPrincipal.remove(bouton);
		ListeImageXY.clear();
	}

	public void removeAllImageFFT() {
		for (JButton bouton : ListeImageFFT) panelPrincipal.remove(bouton);
		ListeImageFFT.clear();
	}

	public void removeAllImageHisto() {
		for (JButton bouton : ListeImageHisto) panelPrincipal.remove(bouton);
		ListeImageHisto.clear();
	}

	public void removeAllImage3D() {
		for (JButton bouton : ListeImage3D) panelPrincipal.remove(bouton);
		ListeImage3D.clear();
	}

}
