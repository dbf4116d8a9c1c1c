// Stand-in for com.borland.jbcl.layout.PaneConstraints (not served by any registry): names a pane and the pane it splits.
package com.borland.jbcl.layout;

/**
 * Constraint of a component in a PaneLayout: its own name, the name of the pane it splits, the side
 * it takes ("Root", "Right", "Left", "Top", "Bottom") and the share of the split pane it takes.
 */
public class PaneConstraints {
    public String name;
    public String splitComponentName;
    public String position;
    public float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
