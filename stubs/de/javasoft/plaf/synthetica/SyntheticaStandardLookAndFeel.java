// Stand-in for de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel (not served by any registry): the plain Metal look under the Synthetica name.
package de.javasoft.plaf.synthetica;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class SyntheticaStandardLookAndFeel extends MetalLookAndFeel {

    /** Declares ParseException because the caller catches it. */
    public SyntheticaStandardLookAndFeel() throws java.text.ParseException {
    }

    public String getName() {
        return "SyntheticaStandard";
    }

    public String getID() {
        return "SyntheticaStandard";
    }

    public String getDescription() {
        return "Stand-in for the Synthetica Standard look and feel: plain Metal";
    }
}
