/*
 * Forwards every property change event, whatever the property name, to
 * FrameTableauValeurs.jEditeurCommentaire_propertyChange; any filtering is left to that handler.
 */
package ATNT;

import java.beans.PropertyChangeEvent;

class FrameTableauValeurs_jEditeurCommentaire_propertyChangeAdapter implements java.beans.PropertyChangeListener
{
  private FrameTableauValeurs adaptee;
  FrameTableauValeurs_jEditeurCommentaire_propertyChangeAdapter(FrameTableauValeurs adaptee)
  {
    this.adaptee = adaptee;
  }
  public void propertyChange(PropertyChangeEvent evt)
  {
    adaptee.jEditeurCommentaire_propertyChange(evt);
  }
}
