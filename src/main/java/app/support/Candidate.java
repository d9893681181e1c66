/*
 * Pairs a label position with the box the label would take there; both values are set once in the
 * constructor and never change.
 */
package app.support;

import app.geom.Box;

/**
 * A position a label may take, with the box it has there.
 */
public class Candidate {
  private final Box box;
  private final Object position;

  public Candidate(Box box, Object position) {
    this.box = box;
    this.position = position;
  }

  public Box getBox() {
    return box;
  }

  public Object getPosition() {
    return position;
  }
}
