// Stand-in for com.borland.jbcl.layout.XYLayout (not served by any registry): absolute positions; the sources only create it.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Each component keeps the position it was given; one without a size gets its preferred size.
 * The container's preferred size reaches the lower right corner of the farthest component.
 */
public class XYLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        for (Component c : parent.getComponents()) {
            if (c.getWidth() == 0 || c.getHeight() == 0) {
                c.setSize(c.getPreferredSize());
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        Rectangle r = new Rectangle();
        for (Component c : parent.getComponents()) {
            r.add(new Rectangle(c.getLocation(), c.getWidth() == 0 ? c.getPreferredSize() : c.getSize()));
        }
        return new Dimension(r.x + r.width, r.y + r.height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }
}
