/*
 * Gathers the inputs of a candidate request through setters: the box, the position, the model and
 * the target. Only the box has a getter, so the other three are held but cannot be read back
 * through this class.
 */
package app.support;

import app.geom.Box;

/**
 * What a label model is asked for candidates with: the label's box, its position, the model and
 * the label.
 */
public class CandidateQuery {
  private Object position;
  private Object model;
  private Box box;
  private Object target;

  public void setPosition(Object position) {
    this.position = position;
  }

  public void setModel(Object model) {
    this.model = model;
  }

  public void setBox(Box box) {
    this.box = box;
  }

  public Box getBox() {
    return box;
  }

  public void setTarget(Object target) {
    this.target = target;
  }
}
