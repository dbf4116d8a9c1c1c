package ATNT;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the file choosers: folders and the files whose extension is one of the given ones,
 * whatever the case ("essai.XML" passes the {"xml"} filter). The description is returned as given,
 * because FrameMDI chooses the file format by comparing it with the chosen filter's description.
 */
public class MonFiltre extends FileFilter {

    private String[] Extensions;
    private String Description;

    public MonFiltre(String[] extensions, String description) {
        Extensions = extensions;
        Description = description;
    }

    public boolean accept(File f) {
        // les dossiers restent visibles pour la navigation
        if (f.isDirectory()) {
            return true;
        }
        String nomFichier = f.getName().toLowerCase();
        for (int i = 0; i < Extensions.length; i++) {
            if (nomFichier.endsWith("." + Extensions[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return Description;
    }
}
