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
  private PortModel context;
  private UndoBuffer undoBuffer;

  private Box position;
  private Point anchor;

  private PortPosition originalNode;
  private PortPosition currentNode;

  private double startX;
  private double startY;

  /**
   * Creates a new instance of this handler in the given context.
   */
  NodeRelocator(final PortModel ctx) {
    this.context = ctx;
  }

  public void onAdded(final EditEvent t) {
    this.startX = t.getX();
    this.startY = t.getY();
    final PortEditContext params = (PortEditContext) t.getContext();
    position = params.getBox();
    anchor = position.getCenter();
    final Object port = params.getPort();
    // Any port that is not a PortPosition, including null, falls back to the model's default
    // position.
    originalNode = (PortPosition) (port instanceof PortPosition
        ? port
        : context.getDefaultPosition());
    currentNode = originalNode;
    EditorCanvas res = t.getCanvas();
    undoBuffer = null;
    if (res.isUndoEnabled()) {
      undoBuffer = res.getUndoBuffer();
      undoBuffer.setContext(res.undoContext);
      // The start point and edit context are recorded before any change so restore() can return to
      // them.
      undoBuffer.record(new Point(startX, startY), params);
    }
  }

  public void onRemoved(final EditEvent t) {
    // A reset ended the edit: there is nothing left to restore or write back.
    if (position == null) {
      return;
    }
    RelocationState help = new RelocationState(this, t);
    if (t.isAccepted()) {
      // self-loops with a single bend snap to that bend, other edges to candidate positions
      final SnapResult p = isSelfLoop(((PortEditContext) t.getContext()).getEdge())
          ? tryDirectRoute(help)
          : tryAlternateRoute(help);
      final ElementList ib = new ElementList();
      if (p == null) {
        help.reset();
      } else {
        ib.add(p);
        help.port = p.getPosition();
      }

      Point center = help.computeLocation(ib);
      Box pt = help.getBox();
      double dist = help.getZoom();
      // The tolerance shrinks with zoom in model units: zoom 0.5 gives 0.1, zoom 4 gives 0.025.
      double eps = dist < 1.0 ? 0.1 : 0.1 / dist;
      // The position is rebuilt only when the snapped center differs noticeably from the current
      // box center.
      if (Point.distance(pt.getCenter(), center) > eps) {
        // adjust position
        EdgeView data = help.editContext.getView();
        help.box.setCenter(center);
        help.port = (PortPosition) help.model.createPosition(
            help.box,
            data,
            data.getSourceView(),
            data.getTargetView());
      }
    } else {
      // Without undo, the box goes back to its centre at the press.
      if (undoBuffer != null) {
        undoBuffer.restore();
      } else {
        position.setCenter(anchor);
      }
      help.reset();
    }
    // Both the accepted and the rejected paths write the resulting port back to the edit context.
    currentNode = help.port;
    help.editContext.setPort(help.port);
  }

  private boolean isSelfLoop(Edge param) {
    final EdgeView data = ((DiagramGraph) param.getGraph()).getView(param);
    return param.isSelfLoop() && (data.bendCount() == 1);
  }

  public void onChanged(final EditEvent t) {
    reset();
  }

  public void onRefresh() {
    reset();
  }

  private void reset() {
    undoBuffer = null;
    position = null;
    originalNode = null;
    currentNode = null;
  }

  private SnapResult tryDirectRoute(RelocationState hlp) {
    double dist = hlp.getSnapDistance();
    PortModel ctx = hlp.model;
    Box pt = hlp.box;
    EdgeView dt = hlp.editContext.getView();
    // The position is computed before the distance test but returned only when the box snaps to
    // the bend.
    PortPosition px = ctx.findPosition(pt, dt, originalNode, (byte) 0);

    Point auxiliary = dt.firstBend().getLocation();
    if (Point.distance(pt.getCenter(), auxiliary) < dist) {
      EdgeShape circle = new EdgeShape();
      circle.addShape(auxiliary);
      circle.showIn(hlp.canvas);
      return new SnapResult(px, auxiliary, circle);
    }
    return null;
  }


  private SnapResult tryAlternateRoute(RelocationState hlp) {
    double dist = hlp.getSnapDistance();
    PortModel ctx = hlp.model;
    PortPosition orgit = hlp.originalPosition;
    Box pt = hlp.box;
    PortEditContext dt = hlp.editContext;
    EdgeView data = dt.getView();
    NodeVisual eps1 = data.getSourceView();
    NodeVisual eps2 = data.getTargetView();

    PortPosition chosenAnchor = ctx.findPosition(pt, data, orgit, (byte) 0);
    Point auxiliary = ctx.locate(pt.getBounds(), data, eps1, eps2, chosenAnchor).getCenter();

    EdgeShape circle = null;


    LineSegment opx = chosenAnchor.getSegment();
    // The marker is shown whenever the chosen position has a segment, even when no snap follows.
    if (opx != null) {
      Point ux = opx.getStart();
      Point ax = opx.getEnd();
      circle = new EdgeShape(
          ux.getX(), ux.getY(),
          ax.getX(), ax.getY());
      circle.showIn(hlp.canvas);
    }

    if (Point.distance(pt.getCenter(), auxiliary) < dist) {
      CandidateQuery probe = new CandidateQuery();
      probe.setPosition(chosenAnchor);
      probe.setModel(ctx);
      probe.setBox(pt);
      probe.setTarget(dt.getTarget());

      ElementList cl = ctx.getCandidates(probe, data, eps1, eps2);
      Candidate mt = null;
      // A candidate must lie within half the snap distance of the computed point; the nearest one
      // wins.
      double lastDist = dist * 0.5d;
      if (cl != null && !cl.isEmpty()) {
        // Used to normalize negative segment indices, e.g. 2 points give 3, so index -1 maps to 2.
        int cardinality = data.bendCount() + 1;

        for (ElementCursor it = cl.cursor(); it.ok(); it.next()) {
          Candidate cnd = (Candidate) it.current();
          Point pre = cnd.getBox().getCenter();
          // Without a marker, candidates are ignored and the chosen anchor is returned.
          if (circle != null) {
            if (isSamePosition(chosenAnchor,
                cnd.getPosition(),
                cardinality)) {
              circle.addShape(pre);
              double crt = Point.distance(pre, auxiliary);
              if (crt < lastDist) {
                lastDist = crt;
                mt = cnd;
              }
            }
          }
        }
      }

      if (mt != null) {
        return new SnapResult((PortPosition) mt.getPosition(),
            mt.getBox().getCenter(),
            circle);
      }
      return new SnapResult(chosenAnchor, auxiliary, circle);
    }
    return null;
  }

  /**
   * Whether px1 and px2 are at the same location; negative segment indices
   * count from the end.
   */
  private static boolean isSamePosition(Object px1, Object px2, int c) {
    // Example with c = 3: indices -1 and 2 compare equal when the sides match.
    PortPosition po1 = (PortPosition) px1;
    PortPosition po2 = (PortPosition) px2;
    int z1 = po1.getSegmentIndex();
    int z2 = po2.getSegmentIndex();
    if (z1 < 0) {
      z1 += c;
    }
    if (z2 < 0) {
      z2 += c;
    }
    return (z1 == z2) && (po1.getSide() == po2.getSide());
  }

  /**
   * Accessors for the handler's state.
   */
  static double getStartX(NodeRelocator relocator) {
    // These package-level static accessors expose private state to other classes in the package.
    return relocator.startX;
  }

  static double getStartY(NodeRelocator relocator) {
    return relocator.startY;
  }

  static Point getAnchor(NodeRelocator relocator) {
    return relocator.anchor;
  }

  static PortModel getContext(NodeRelocator relocator) {
    return relocator.context;
  }

  static PortPosition getCurrentNode(NodeRelocator relocator) {
    return relocator.currentNode;
  }

  static PortPosition getOriginalNode(NodeRelocator relocator) {
    return relocator.originalNode;
  }

  static UndoBuffer getUndoBuffer(NodeRelocator relocator) {
    return relocator.undoBuffer;
  }

  static Box getPosition(NodeRelocator relocator) {
    return relocator.position;
  }

}
