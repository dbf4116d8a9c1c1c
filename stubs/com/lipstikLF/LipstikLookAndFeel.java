// Stand-in for com.lipstikLF.LipstikLookAndFeel (not served by any registry): the plain Metal look under the Lipstik name.
package com.lipstikLF;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class LipstikLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Lipstik";
    }

    public String getID() {
        return "Lipstik";
    }

    public String getDescription() {
        return "Stand-in for the Lipstik look and feel: plain Metal";
    }
}
