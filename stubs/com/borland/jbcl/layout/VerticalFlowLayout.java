// Stand-in for com.borland.jbcl.layout.VerticalFlowLayout (not served by any registry): stacks components top to bottom.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Components are stacked from the top at their preferred height, 5 pixels apart, each as wide as
 * the container (less 5 pixels on each side). Hidden components take no room.
 */
public class VerticalFlowLayout implements LayoutManager {

    private static final int ECART = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int largeur = parent.getWidth() - in.left - in.right - 2 * ECART;
        int y = in.top + ECART;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            int h = c.getPreferredSize().height;
            c.setBounds(in.left + ECART, y, largeur, h);
            y += h + ECART;
        }
    }

    private Dimension taille(Container parent, boolean minimum) {
        Insets in = parent.getInsets();
        int l = 0, h = ECART;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
            l = Math.max(l, d.width);
            h += d.height + ECART;
        }
        return new Dimension(l + 2 * ECART + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return taille(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return taille(parent, true);
    }
}
