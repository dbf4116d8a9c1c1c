// Stand-in for com.borland.jbcl.layout.PaneLayout (not served by any registry): splits a container into named panes.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The components are replayed in the order they were added. The "Root" one (or one without
 * constraints, or whose split pane is unknown) takes the whole area. Each other one takes
 * proportion of the pane now held by splitComponentName, on the given side; that pane keeps the
 * rest. Example: label Root, then field Right 0.8: the label keeps the left 20%, the field the
 * right 80%.
 */
public class PaneLayout implements LayoutManager2 {

    private final ArrayList<Component> composants = new ArrayList<Component>();
    private final ArrayList<PaneConstraints> contraintes = new ArrayList<PaneConstraints>();

    /** A pane: a leaf holds one component, a split holds the old pane and the new one. */
    private static class Noeud {
        Component composant;
        Noeud ancien, nouveau;
        String position;
        float proportion;

        boolean horizontal() {
            return "Right".equals(position) || "Left".equals(position);
        }
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        composants.add(comp);
        contraintes.add((PaneConstraints) constraints);
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, null);
    }

    public void removeLayoutComponent(Component comp) {
        int i = composants.indexOf(comp);
        if (i >= 0) {
            composants.remove(i);
            contraintes.remove(i);
        }
    }

    /** Builds the tree of panes from the components added so far. */
    private Noeud arbre() {
        Noeud racine = null;
        HashMap<String, Noeud> feuilles = new HashMap<String, Noeud>();
        for (int i = 0; i < composants.size(); i++) {
            PaneConstraints c = contraintes.get(i);
            Noeud feuille = new Noeud();
            feuille.composant = composants.get(i);
            Noeud cible = c == null ? null : feuilles.get(c.splitComponentName);
            if (c == null || "Root".equals(c.position) || cible == null) {
                racine = feuille;
            } else {
                // The split pane's leaf becomes a split node: its component moves to a new leaf.
                Noeud ancien = new Noeud();
                ancien.composant = cible.composant;
                cible.composant = null;
                cible.ancien = ancien;
                cible.nouveau = feuille;
                cible.position = c.position;
                cible.proportion = c.proportion;
                feuilles.put(c.splitComponentName, ancien);
            }
            if (c != null) {
                feuilles.put(c.name, feuille);
            }
        }
        return racine;
    }

    private void placer(Noeud n, Rectangle r) {
        if (n.composant != null) {
            n.composant.setBounds(r);
            return;
        }
        Rectangle a = new Rectangle(r), b = new Rectangle(r);
        if (n.horizontal()) {
            b.width = Math.round(r.width * n.proportion);
            a.width = r.width - b.width;
            if ("Right".equals(n.position)) b.x = r.x + a.width; else a.x = r.x + b.width;
        } else {
            b.height = Math.round(r.height * n.proportion);
            a.height = r.height - b.height;
            if ("Bottom".equals(n.position)) b.y = r.y + a.height; else a.y = r.y + b.height;
        }
        placer(n.ancien, a);
        placer(n.nouveau, b);
    }

    /** Side by side panes add their widths, stacked panes add their heights. */
    private Dimension taille(Noeud n, boolean minimum) {
        if (n == null) return new Dimension(0, 0);
        if (n.composant != null) return minimum ? n.composant.getMinimumSize() : n.composant.getPreferredSize();
        Dimension a = taille(n.ancien, minimum), b = taille(n.nouveau, minimum);
        if (n.horizontal()) return new Dimension(a.width + b.width, Math.max(a.height, b.height));
        return new Dimension(Math.max(a.width, b.width), a.height + b.height);
    }

    private Dimension avecBords(Container parent, Dimension d) {
        Insets in = parent.getInsets();
        return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }

    public void layoutContainer(Container parent) {
        Noeud racine = arbre();
        if (racine == null) return;
        Insets in = parent.getInsets();
        placer(racine, new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right,
                parent.getHeight() - in.top - in.bottom));
    }

    public Dimension preferredLayoutSize(Container parent) {
        return avecBords(parent, taille(arbre(), false));
    }

    public Dimension minimumLayoutSize(Container parent) {
        return avecBords(parent, taille(arbre(), true));
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
