/*
 * Lets the user drag a port label box during an edit and, on release, settles on a port position
 * from the port model. onAdded stores the press point, the box, its centre and the starting
 * position, and records undo state when the canvas has undo. onRemoved then snaps to a lone
 * self-loop bend or to a matching candidate, or restores the start on cancel, and writes the
 * result back to the edit context. onChanged and onRefresh clear the edit state, so a later
 * onRemoved does nothing.
 */
package app.diagram;

import app.geom.Box;
import app.geom.Point;
import app.geom.LineSegment;
import app.graph.Edge;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.support.Candidate;
import app.support.CandidateQuery;

/**
 * Handles the relocation of an edge's port position while it is edited,
 * snapping to nearby candidate positions.
 */
class NodeRelocator implements NodeEventHandler {

  /**
   * reset() keeps this field, startX, startY and anchor, and clears the edit state.
   */
  private PortModel model;
  private UndoBuffer undoBuffer;

  private Box labelBox;
  private Point anchor;

  /**
   * originalPosition is the port held at press time, or the model's default if the context held
   * none. currentPosition is the last position written back.
   */
  private PortPosition originalPosition;
  private PortPosition currentPosition;

  private double startX;
  private double startY;

  /**
   * Creates a new instance of this handler for the given model.
   */
  NodeRelocator(final PortModel model) {
    this.model = model;
  }

  public void onAdded(final EditEvent event) {
    this.startX = event.getX();
    this.startY = event.getY();
    final PortEditContext editContext = (PortEditContext) event.getContext();
    labelBox = editContext.getBox();
    // The box centre at press time is the fallback for a cancelled edit when no undo buffer
    // exists.
    anchor = labelBox.getCenter();
    final Object port = editContext.getPort();
    originalPosition = (PortPosition) (port instanceof PortPosition
        ? port
        : model.getDefaultPosition());
    currentPosition = originalPosition;
    EditorCanvas canvas = event.getCanvas();
    // Cleared first so that, without undo, no buffer from an earlier edit is restored on cancel.
    undoBuffer = null;
    if (canvas.isUndoEnabled()) {
      undoBuffer = canvas.getUndoBuffer();
      undoBuffer.setContext(canvas.undoContext);
      undoBuffer.record(new Point(startX, startY), editContext);
    }
  }

  public void onRemoved(final EditEvent event) {
    // A reset ended the edit: there is nothing left to restore or write back.
    if (labelBox == null) {
      return;
    }
    RelocationState state = new RelocationState(this, event);
    if (event.isAccepted()) {
      // self-loops with a single bend snap to that bend, other edges to candidate positions
      final SnapResult snap = isSelfLoop(((PortEditContext) event.getContext()).getEdge())
          ? snapToBend(state)
          : snapToCandidate(state);
      final ElementList snaps = new ElementList();
      // When nothing snapped, the state is reset and an empty snap list goes to computeLocation.
      if (snap == null) {
        state.reset();
      } else {
        snaps.add(snap);
        state.port = snap.getPosition();
      }

      Point center = state.computeLocation(snaps);
      Box startBox = state.getBox();
      double zoom = state.getZoom();
      // At zoom below 1 the tolerance is fixed at 0.1. Above that it shrinks with zoom: at zoom 4
      // it is 0.025, so finer moves still count.
      double tolerance = zoom < 1.0 ? 0.1 : 0.1 / zoom;
      if (Point.distance(startBox.getCenter(), center) > tolerance) {
        // adjust position
        EdgeView view = state.editContext.getView();
        state.box.setCenter(center);
        // The port is rebuilt from the moved box and both end views only when the centre really
        // moved.
        state.port = (PortPosition) state.model.createPosition(
            state.box,
            view,
            view.getSourceView(),
            view.getTargetView());
      }
    } else {
      // Without undo, the box goes back to its centre at the press.
      if (undoBuffer != null) {
        undoBuffer.restore();
      } else {
        labelBox.setCenter(anchor);
      }
      state.reset();
    }
    currentPosition = state.port;
    // The edit context always receives the final position, whether snapped, moved, or reset.
    state.editContext.setPort(state.port);
  }

  private boolean isSelfLoop(Edge edge) {
    final EdgeView view = ((DiagramGraph) edge.getGraph()).getView(edge);
    // Only a self-loop with exactly one bend qualifies. Self-loops with zero or several bends use
    // candidate snapping.
    return edge.isSelfLoop() && (view.bendCount() == 1);
  }

  public void onChanged(final EditEvent event) {
    reset();
  }

  public void onRefresh() {
    reset();
  }

  /**
   * Clearing labelBox is what makes a later onRemoved return at once.
   */
  private void reset() {
    undoBuffer = null;
    labelBox = null;
    originalPosition = null;
    currentPosition = null;
  }

  private SnapResult snapToBend(RelocationState state) {
    double snapDistance = state.getSnapDistance();
    PortModel model = state.model;
    Box box = state.box;
    EdgeView view = state.editContext.getView();
    // The found position is returned with the bend as the snap point; the marker shows the bend on
    // the canvas.
    PortPosition position = model.findPosition(box, view, originalPosition, (byte) 0);

    Point bend = view.firstBend().getLocation();
    if (Point.distance(box.getCenter(), bend) < snapDistance) {
      EdgeShape marker = new EdgeShape();
      marker.addShape(bend);
      marker.showIn(state.canvas);
      return new SnapResult(position, bend, marker);
    }
    return null;
  }


  private SnapResult snapToCandidate(RelocationState state) {
    double snapDistance = state.getSnapDistance();
    PortModel model = state.model;
    PortPosition original = state.originalPosition;
    Box box = state.box;
    PortEditContext editContext = state.editContext;
    EdgeView view = editContext.getView();
    NodeVisual sourceView = view.getSourceView();
    NodeVisual targetView = view.getTargetView();

    PortPosition chosenAnchor = model.findPosition(box, view, original, (byte) 0);
    // location is the centre of the box placed at the chosen anchor; snapping is considered only
    // if the current centre is within snapDistance of it.
    Point location = model.locate(box.getBounds(), view, sourceView, targetView, chosenAnchor).getCenter();

    EdgeShape marker = null;


    // A marker exists only when the anchor has a segment. Without one the candidate loop picks
    // nothing, and the anchor itself is returned.
    LineSegment segment = chosenAnchor.getSegment();
    if (segment != null) {
      Point start = segment.getStart();
      Point end = segment.getEnd();
      marker = new EdgeShape(
          start.getX(), start.getY(),
          end.getX(), end.getY());
      marker.showIn(state.canvas);
    }

    if (Point.distance(box.getCenter(), location) < snapDistance) {
      CandidateQuery query = new CandidateQuery();
      query.setPosition(chosenAnchor);
      query.setModel(model);
      query.setBox(box);
      query.setTarget(editContext.getTarget());

      ElementList candidates = model.getCandidates(query, view, sourceView, targetView);
      Candidate best = null;
      // A candidate must also lie within half the snap distance of the anchor location. With
      // snapDistance 10, a candidate 4 away beats the anchor and one 6 away does not; among
      // several, the closest wins.
      double bestDistance = snapDistance * 0.5d;
      if (candidates != null && !candidates.isEmpty()) {
        // Edge segments number one more than bends: two bends give three segments. This count
        // turns negative segment indices into positive ones.
        int segmentCount = view.bendCount() + 1;

        for (ElementCursor c = candidates.cursor(); c.ok(); c.next()) {
          Candidate candidate = (Candidate) c.current();
          Point center = candidate.getBox().getCenter();
          if (marker != null) {
            // Only candidates on the anchor's segment and side are drawn and compared.
            if (isSamePosition(chosenAnchor,
                candidate.getPosition(),
                segmentCount)) {
              marker.addShape(center);
              double distance = Point.distance(center, location);
              if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
              }
            }
          }
        }
      }

      if (best != null) {
        return new SnapResult((PortPosition) best.getPosition(),
            best.getBox().getCenter(),
            marker);
      }
      // No candidate was close enough, so the snap falls back to the anchor and its location.
      return new SnapResult(chosenAnchor, location, marker);
    }
    return null;
  }

  /**
   * Whether first and second are at the same location; negative segment indices count from the
   * end.
   */
  private static boolean isSamePosition(Object first, Object second, int segmentCount) {
    // Example with segmentCount = 3: indices -1 and 2 compare equal when the sides match.
    PortPosition p1 = (PortPosition) first;
    PortPosition p2 = (PortPosition) second;
    int index1 = p1.getSegmentIndex();
    int index2 = p2.getSegmentIndex();
    if (index1 < 0) {
      index1 += segmentCount;
    }
    if (index2 < 0) {
      index2 += segmentCount;
    }
    return (index1 == index2) && (p1.getSide() == p2.getSide());
  }

  /**
   * Accessors for the handler's state.
   */
  static double getStartX(NodeRelocator relocator) {
    // Static package-level readers of the handler's fields, taking the instance as argument.
    return relocator.startX;
  }

  static double getStartY(NodeRelocator relocator) {
    return relocator.startY;
  }

  static Point getAnchor(NodeRelocator relocator) {
    return relocator.anchor;
  }

  static PortModel getModel(NodeRelocator relocator) {
    return relocator.model;
  }

  static PortPosition getCurrentPosition(NodeRelocator relocator) {
    return relocator.currentPosition;
  }

  static PortPosition getOriginalPosition(NodeRelocator relocator) {
    return relocator.originalPosition;
  }

  static UndoBuffer getUndoBuffer(NodeRelocator relocator) {
    return relocator.undoBuffer;
  }

  static Box getLabelBox(NodeRelocator relocator) {
    return relocator.labelBox;
  }

}
